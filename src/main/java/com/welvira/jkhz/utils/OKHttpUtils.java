/*
 * Wraps one shared OkHttp client for the app's HTTP calls and file downloads. The get, post, put
 * and delete helpers build a Request with different headers and pass it to request, which checks
 * connectivity, enqueues the call, parses the reply body as JSON and, on the UI thread, routes it
 * to a DataCallback method chosen by the JSON "code" field. A 200 reply that carries access_token
 * replaces the stored session, which later post, put and delete calls send as X-Access-Token. The
 * other methods use the same client to download images to files or Bitmaps, or copy an asset into
 * the cache directory.
 */
package com.welvira.jkhz.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.welvira.jkhz.base.retrofit.http.cookie.LoggingInterceptor;
import com.welvira.jkhz.base.retrofit.http.cookie.TokenInterceptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class OKHttpUtils {

    private OkHttpClient mOkHttpClient;
    private DataCallback mDataCallback;
    /**
     * Built once, when the class loads, from the external storage root plus the WelviRa/Photos
     * subfolders.
     */
    public static String PHOTO_DIR = Environment.getExternalStorageDirectory() + File.separator
            + "WelviRa" + File.separator + "Photos";
    /**
     * Written by cachePhotos on each download attempt and then copied into that method's local
     * result.
     */
    private static boolean isSaved;

    /**
     * 请求结果回调接口
     */
    public interface DataCallback {
        void noNetWork();//没有网络

        void onFailure(Call call, IOException e);

        /**
         * Receives both the raw body text and its parsed form, so an implementation can re-parse
         * it or read fields directly; a JSONException thrown here is caught and printed by
         * request.
         */
        void on200(Call call, String responses, JSONObject uniData) throws JSONException;

        void on603(JSONObject uniData);

        void onOther(JSONObject uniData);
    }

    /* @param activity          activity用于切换到主线程回调
            * @param request           网络请求request对象
              @param callback          请求结果回调接口
    */
    private static void request(final Activity activity, Request request, final DataCallback callback) {
        // When there is no connection, no call is enqueued and only noNetWork runs, synchronously
        // on the caller's thread.
        if (JudgeNetUtils.isConnected(activity)) {

            LogUtils.i("X-Access-Token: " + SharePrefUtils.getInstance().getSession());
                getOkHttpClient().newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(final Call call, final IOException e) {
                        LogUtils.i("test: 请求错误");
                        LogUtils.i("infousername", "onFailure: 请求错误  ===" + call.toString());
                        e.printStackTrace();
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onFailure(call, e);
                                }
                            }
                        });
                    }

                    @Override
                    public void onResponse(final Call call, Response response) throws IOException {
                        try {
                            // string() reads the whole body into memory, and a body can be
                            // consumed only once, so the text is kept in json for both parsing and
                            // on200.
                            final String json = response.body().string();
                            final JSONObject object = new JSONObject(json);
                            LogUtils.i("返回的json：" + json);

                            // With a null activity the reply is still read and parsed, but no
                            // callback method runs.
                            if (activity != null) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // optInt yields 0 when "code" is missing or not numeric,
                                        // so such replies reach onOther; for example {"code":500}
                                        // and {} both go there.
                                        if (200 == (object.optInt("code"))) {
                                            // The token is saved before on200 runs, so a request
                                            // issued from on200 already sends the new
                                            // X-Access-Token.
                                            if (!TextUtils.isEmpty(object.optString("access_token"))) {
                                                SharePrefUtils.getInstance().setSessionId(object.optString("access_token"));
                                            }
                                            try {
                                                if (callback != null) {
                                                    callback.on200(call,json,object);
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        } else if (603 == (object.optInt("code"))) {
                                            if (callback != null) {
                                                callback.on603(object);
                                            }
                                        } else {
                                            if (callback!=null){
                                                callback.onOther(object);
                                            }
                                        }
                                    }
                                });
                            }
                        } catch (final JSONException e) {
                            e.printStackTrace();
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (callback != null) {
                                        callback.onFailure(call, new IOException(e));
                                    }
                                }
                            });
                        }
                    }
                });
            }
        else {
            if (callback != null) {
                callback.noNetWork();
            }
        }
    }

    //Get
    public static void get(final Activity activity, String url, final DataCallback dataCallback) {
        // Sends no User-Agent or X-Access-Token of its own; any other headers come only from the
        // client's interceptors.
        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();
        request(activity, request, dataCallback);
    }
     //请求中不包含token
    public static void getNoHeader(final Activity activity, String url, final DataCallback dataCallback) {
        Request request = new Request.Builder()
                .url(url)
                .addHeader("User-Agent","Android")
                .get()
                .build();
        request(activity, request, dataCallback);
    }

    //Post
    public static void post(final Activity activity, String url, RequestBody requestBody, final DataCallback calback) {
        // The session is read when the request is built, so a token stored later does not change
        // this request.
        Request request = new Request.Builder()
                .url(url)
                .addHeader("User-Agent", "Android")
                .addHeader("X-Access-Token", SharePrefUtils.getInstance().getSession())
                .post(requestBody)
                .build();
        request(activity, request, calback);
    }
    //Post
    public static void postWithNoHeader(final Activity activity, String url, RequestBody requestBody, final DataCallback callback) {
        Request request = new Request.Builder()
                .url(url)
                .addHeader("User-Agent", "Android")
                .post(requestBody)
                .build();
        request(activity, request, callback);
    }

    //Put
    public static void put(final Activity activity, String url, RequestBody requestBody, final DataCallback calback) {
        Request request = new Request.Builder()
                .url(url)
                .addHeader("User-Agent", "Android")
                .addHeader("X-Access-Token", SharePrefUtils.getInstance().getSession())
                .put(requestBody)
                .build();
        // Logs the same session value that was just placed in the X-Access-Token header.
        LogUtils.i("OKHTTP", "=====111=====" + SharePrefUtils.getInstance().getSession());
        request(activity, request, calback);
    }

    //Delete
    public static void delete(final Activity activity, String url, RequestBody requestBody, final DataCallback callback) {
        Request request;
        // A null body selects the no-argument delete(), which sends DELETE with no body; otherwise
        // the given body is attached.
        if(requestBody==null) {
            request = new Request.Builder()
                    .url(url)
                    .addHeader("User-Agent", "Android")
                    .addHeader("X-Access-Token", SharePrefUtils.getInstance().getSession())
                    .delete()
                    .build();
        }
        else {
            request = new Request.Builder()
                    .url(url)
                    .addHeader("User-Agent", "Android")
                    .addHeader("X-Access-Token", SharePrefUtils.getInstance().getSession())
                    .delete(requestBody)
                    .build();
        }
        request(activity, request, callback);

    }

    /**
     * The first call loads OnNewInstance and builds the client; every later call returns that same
     * instance, so all requests share its interceptors, timeout and disk cache.
     */
    public static OkHttpClient getOkHttpClient() {

        return OnNewInstance.INSTANCE;
    }

    /* 单例模式
    */
    private static class OnNewInstance {
        /**
         * The holder class initializes only when INSTANCE is first read, and by then the outer
         * class's dirs field has been set, so mFile points at the WelviRa/Cache folder.
         */
        private static File mFile = new File(dirs);//缓存目录
        /**
         * Caps the HTTP response cache at 1024 * 1024 * 10 = 10,485,760 bytes (10 MiB).
         */
        private static Cache mCache = new Cache(mFile, 1024 * 1024 * 10);
        /**
         * Interceptors run in the order added: TokenInterceptor first, then LoggingInterceptor.
         */
        private static final OkHttpClient INSTANCE = new OkHttpClient.Builder()
                .addInterceptor(new TokenInterceptor())    //token拦截器
                .addInterceptor(new LoggingInterceptor())//打印日志
                .connectTimeout(30, TimeUnit.SECONDS)  //设置超时时间
                .cache(mCache)
                .build();
    }

    //缓存目录
    private static String dirs = Environment.getExternalStorageDirectory() + File.separator
            + "WelviRa" + File.separator + "Cache";

    /**
     * 图片下载回调
     */
    public interface FileCallback {
        /**
         * For cachePhoto's callback overload, this is invoked on the UI thread after the file has
         * been written.
         */
        void onNewFile(File file);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void cachePhoto(Context context, String sPath, String name) {
        // deleteOnExit only schedules the existing file for deletion when the VM exits; it stays
        // on disk for now.
        File file = FileUtils.getPhotoFile(context, name);
        if (file != null) {
            //删除已存在的文件，作废
            file.deleteOnExit();
        }
        //下载新的文件
        File mapFile = new File(context.getExternalFilesDir("unknown"), name + ".png");

        if (!TextUtils.isEmpty(sPath)) {
            Request request = new Request.Builder()
                    .url(sPath)
                    .get()
                    .build();
            // Fire-and-forget: failures are ignored and the caller gets no notice when the write
            // finishes.
            getOkHttpClient().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                }
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Any response that arrives, whatever its HTTP status, has its body bytes
                    // written to mapFile.
                    FileOutputStream fos = new FileOutputStream(mapFile);
                    fos.write(response.body().bytes());
                    fos.flush();
                }
            });
        }
    }

    /**
     * 下载图片并缓存到本地，返回是否已保存
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static boolean cachePhotos(Context context, String sPath, String name) {
        // Same preparation as the asynchronous cachePhoto, but the download below is blocking.
        File file = FileUtils.getPhotoFile(context, name);
        if (file != null) {
            //删除已存在的文件，作废
            file.deleteOnExit();
        }
        //下载新的文件
        final File mapFile = new File(context.getExternalFilesDir("unknown"), name + ".png");

        boolean saved;
        if (!TextUtils.isEmpty(sPath)) {
            Request request = new Request.Builder()
                    .url(sPath)
                    .get()
                    .build();
            try {
                // execute() blocks the calling thread until the reply arrives, so this method must
                // run off the Android main thread.
                Response response = getOkHttpClient().newCall(request).execute();
                FileOutputStream fos = new FileOutputStream(mapFile);
                fos.write(response.body().bytes());
                fos.flush();
                // Set only when the body bytes were written without an IOException; an HTTP error
                // status still counts as saved if its body was written.
                isSaved = true;
            } catch (IOException e) {
                isSaved = false;
            }
            saved = isSaved;
        }else {//地址为空
            // An empty or null URL makes no request and reports false.
            saved = false;
        }
        return saved;
    }

    /**
     * 下载缩略图并缓存到本地，完成后回调
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void cachePhoto(final Activity context, final String sPath, String name, final FileCallback callback) {
        // Unlike the other cachePhoto, this overload does not check for an existing photo file;
        // the target is overwritten when the download completes.
        final File mapFile = new File(context.getExternalFilesDir("unknown"), name + ".png");

        if (!TextUtils.isEmpty(sPath)) {
            // The request goes to the thumbnail URL derived from sPath, not to sPath itself.
            String thumbnail = BitmapUtils.getThumbnail(sPath);
            Request request = new Request.Builder()
                    .url(thumbnail)
                    .get()
                    .build();
            getOkHttpClient().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // On network failure nothing but a log line happens; the FileCallback is never
                    // called.
                    LogUtils.i("------onFailure---》》");
                }

                @Override
                public void onResponse(Call call, Response response) {
                    FileOutputStream fos = null;
                    try {
                        fos = new FileOutputStream(mapFile);
                        fos.write(response.body().bytes());
                        fos.flush();
                        // The callback is posted only after the write and flush succeed, so the
                        // file it receives is complete; IO errors skip it.
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onNewFile(mapFile);
                            }
                        });
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Copies an asset of the same name into the app cache directory and returns that File so code
     * that needs a real path can use it.
     */
    public static File getAssetsCacheFile(Context context, String fileName) {

        // The File object is returned even when the copy fails, so the caller may get a missing or
        // partial file.
        File cacheFile = new File(context.getCacheDir(), fileName);
        try {
            InputStream inputStream = context.getAssets().open(fileName);
            try {
                FileOutputStream outputStream = new FileOutputStream(cacheFile);
                try {
                    byte[] buf = new byte[1024];
                    int len;
                    // read returns -1 at end of stream, which ends the loop; each pass copies at
                    // most 1024 bytes.
                    while ((len = inputStream.read(buf)) > 0) {
                        outputStream.write(buf, 0, len);
                    }
                } finally {
                    outputStream.close();
                }
            } finally {
                inputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return cacheFile;
    }

    /*图像下载回调接口*/
    public interface IFileCallByteBack {
        /**
         * Invoked on the UI thread; the Bitmap is null when BitmapFactory cannot decode the
         * downloaded bytes.
         */
        void onSuccess(Bitmap file);

        void onError();
    }

    /*下载图片并解码为Bitmap*/
    public static void getBitmap(final Activity context, String url, final IFileCallByteBack fileCallByteBack) {
        // If any argument is missing, no request is made and neither callback method runs.
        if (context != null && !TextUtils.isEmpty(url) && fileCallByteBack != null) {
            Request request = new Request.Builder()
                    .url(url)
                    .get()
                    .build();
            getOkHttpClient().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            fileCallByteBack.onError();
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Decodes straight from the response stream, so the whole image is never
                    // buffered as a byte array first.
                    final Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            fileCallByteBack.onSuccess(bitmap);
                        }
                    });

                }
            });
        }
    }

    /**
     * Stores the callback in the instance field; the static request helpers take their callback as
     * an argument instead.
     */
    public void setDataCallback(DataCallback dataCallback) {
        mDataCallback = dataCallback;
    }
}
