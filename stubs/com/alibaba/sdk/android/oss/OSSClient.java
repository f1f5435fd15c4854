// Stand-in for Alibaba OSS's OSSClient: a PutObject stores the bytes or file under <files dir>/oss/<bucket>/<object key> (or under the folder of system property oss.dir) and calls back from a worker thread.
package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class OSSClient implements OSS {
    private final File mRoot;
    private final String mEndpoint;
    private final OSSCredentialProvider mCredentialProvider;
    private final ExecutorService mExecutor;

    public OSSClient(Context context, String endpoint, OSSCredentialProvider credentialProvider, ClientConfiguration conf) {
        mRoot = new File(System.getProperty("oss.dir", new File(context.getFilesDir(), "oss").getPath()));
        mEndpoint = endpoint;
        mCredentialProvider = credentialProvider;
        mExecutor = Executors.newFixedThreadPool(conf.getMaxConcurrentRequest(), runnable -> {
            Thread thread = new Thread(runnable, "oss-client");
            thread.setDaemon(true);
            return thread;
        });
    }

    @Override
    public PutObjectResult putObject(PutObjectRequest request) throws ClientException, ServiceException {
        // Writes the object to a local file under mRoot instead of sending it to the endpoint; the
        // endpoint and credential provider are stored but never read, unlike OSSClient, which
        // signs and uploads each request.
        File target = new File(new File(mRoot, request.getBucketName()), request.getObjectKey());
        target.getParentFile().mkdirs();
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            OutputStream out = new FileOutputStream(target);
            try {
                if (request.getUploadData() != null) {
                    out.write(request.getUploadData());
                    md5.update(request.getUploadData());
                } else {
                    InputStream in = new FileInputStream(request.getUploadFilePath());
                    try {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                            md5.update(buffer, 0, n);
                        }
                    } finally {
                        in.close();
                    }
                }
            } finally {
                out.close();
            }
            StringBuilder eTag = new StringBuilder();
            for (byte b : md5.digest()) {
                eTag.append(String.format("%02X", b));
            }
            PutObjectResult result = new PutObjectResult();
            result.setStatusCode(200);
            result.setETag(eTag.toString());
            return result;
        } catch (IOException | NoSuchAlgorithmException e) {
            target.delete();
            throw new ClientException(e);
        }
    }

    @Override
    public void asyncPutObject(final PutObjectRequest request, final OSSCompletedCallback<PutObjectRequest, PutObjectResult> completedCallback) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    completedCallback.onSuccess(request, putObject(request));
                } catch (ClientException e) {
                    completedCallback.onFailure(request, e, null);
                } catch (ServiceException e) {
                    completedCallback.onFailure(request, null, e);
                }
            }
        });
    }
}
