/*
 * Compresses images one request at a time on the IntentService worker thread, writing each result
 * as a JPEG under the app's external "compress" files directory. A start broadcast goes out when
 * the service is created. An end broadcast goes out when it is destroyed, which IntentService does
 * once its queue is empty, and it carries every ItemMap handled by that instance. Each ItemMap is
 * filled in place with its output path and upload keys, or marked with an error status.
 */
package com.welvira.jkhz.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.welvira.jkhz.utils.BitmapCompressor;
import com.welvira.jkhz.utils.Constant;
import com.welvira.jkhz.utils.SharePrefUtils;
import com.welvira.jkhz.utils.helper.ItemMap;
import com.welvira.jkhz.utils.helper.MoreMapSelectHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 图片压缩服务：逐张压缩到不超过 maxFileSize(KB)，开始和全部结束时发送广播，
 * 结束广播带上压缩结果(ItemMap：outPath、上传用的 objectKey 和 fileUrl)
 */
public class CompressorIntentService extends IntentService {
    private static final String ACTION_COMPRESS = "gui.com.lgimagecompressor.action.COMPRESS";
    /**
     * Collects every processed parameter, failed ones included, for the end broadcast. It lives
     * only as long as this service instance.
     */
    private ArrayList<ItemMap> compressResults = new ArrayList<>();

    public CompressorIntentService() {
        super("CompressorIntentService");
        // If the process is killed with requests still queued, those intents are not delivered
        // again.
        setIntentRedelivery(false);
    }

    public static void startActionCompress(Context context, ItemMap param) {
        Intent intent = new Intent(context, CompressorIntentService.class);
        intent.setAction(ACTION_COMPRESS);
        intent.putExtra(Constant.COMPRESS_PARAM, param);
        context.startService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Intent intent = new Intent(Constant.ACTION_COMPRESS_BROADCAST);
        intent.putExtra(Constant.KEY_COMPRESS_FLAG, Constant.FLAG_BEGAIIN);
        sendBroadcast(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Intent intent = new Intent(Constant.ACTION_COMPRESS_BROADCAST);
        intent.putExtra(Constant.KEY_COMPRESS_FLAG, Constant.FLAG_END);
        intent.putParcelableArrayListExtra(Constant.KEY_COMPRESS_RESULT, compressResults);
        sendBroadcast(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null && ACTION_COMPRESS.equals(intent.getAction())) {
            ItemMap param = intent.getParcelableExtra(Constant.COMPRESS_PARAM);
            compress(param);
            // Added after compress returns whether it succeeded or failed, so receivers must check
            // each item's status.
            compressResults.add(param);
        }
    }

    private void compress(ItemMap param) {
        Bitmap bitmap = BitmapCompressor.getBitmap(param.getOriginFilePath());
        if (bitmap == null) {
            param.setStatus(ItemMap.RESULT_ERROR);
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Quality drops by 10 from 100 until the size in whole kilobytes is within getMaxFileSize,
        // or quality reaches 10. With a limit of 200 and sizes of 800, 450 and 190 KB at qualities
        // 100, 90 and 80, the loop stops at 80. At quality 10 the output is kept even if it is
        // still too large. Because of integer division, up to 1023 bytes over the limit still
        // pass.
        while (out.size() / 1024 > param.getMaxFileSize() && quality > 10) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        bitmap.recycle();
        // The name is the epoch second, then a random number from 100000 to 999999, then the final
        // size in KB, for example "<seconds>482913__190__.jpg".
        String name = System.currentTimeMillis() / 1000 + "" + (int) ((Math.random() * 9 + 1) * 100000)
                + "__" + out.size() / 1024 + "__.jpg";
        File outFile = new File(getExternalFilesDir("compress"), name);
        try (FileOutputStream fos = new FileOutputStream(outFile)) {
            fos.write(out.toByteArray());
        } catch (IOException e) {
            param.setStatus(ItemMap.RESULT_ERROR);
            return;
        }
        // The remote object key and the URL both use the IM account as the folder and reuse the
        // local file name.
        String path = SharePrefUtils.getInstance().getIm_Account() + File.separator + name;
        param.setOutPath(outFile.getPath());
        param.setObjectKey("chat/" + path);
        param.setFileUrl(MoreMapSelectHelper.ALI_MAP_CHAT + path);
    }
}
