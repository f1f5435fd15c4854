/*
 * Re-encodes one image file as a full-quality JPEG on a background thread. The constructor stores
 * the context, source path and callback. run takes a class-wide lock, names the output after the
 * current millisecond time and calls compressBitmap. That method opens the source, gets a sample
 * size from setBitmapOption based on the file's byte length, decodes with it, writes the JPEG into
 * the app's external files directory and reports the new path through the callback.
 */
package com.welvira.jkhz.service;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.welvira.jkhz.utils.BitmapCompressor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class CompressThread extends Thread {

    /**
     * Builds decode options whose sample size grows with the file's byte length, so larger files
     * decode at lower resolution; the image's pixel dimensions play no part.
     */
    private BitmapFactory.Options setBitmapOption(String file) {

        File file2 = new File(file);
        Log.e("file2", "============" + file2);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;//只解析图片边沿，获取宽高
        options.inDither = false;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        options.inInputShareable = true;
            /*
            * 1-1M -- 1
            * 1-2M -- 2
            * */
        if (file2.length() < 1048576) {
            options.inSampleSize = 1;
        } else if (file2.length() <= 2097152) {
            options.inSampleSize = 2;
        } else if (file2.length() < 3145728) {
            options.inSampleSize = 3;
        } else if (file2.length() < 4194304) {
            options.inSampleSize = 4;
        } else if (file2.length() < 5242880) {
            options.inSampleSize = 5;
        } else if (file2.length() < 6291456) {
            options.inSampleSize = 6;
        } else if (file2.length() < 7340032) {
            options.inSampleSize = 7;
        } else if (file2.length() < 8388608) {
            options.inSampleSize = 8;
        } else if (file2.length() < 10485760) {
            options.inSampleSize = 10;
        } else if (file2.length() < 16777216) {
            options.inSampleSize = 16;
        } else {
            options.inSampleSize = 20;
        }
        // Reset here so the caller's decode returns real pixels rather than only the bounds.
        options.inJustDecodeBounds = false;
        return options;
    }

    /**
     * Nothing reaches the callback when opening, decoding or writing throws, or when the decode
     * yields null; the exception is only printed.
     */
    private void compressBitmap(String timesTamp, Context context, String path, BitmapCompressor.OnCompressCallback callback) {

        File file = new File(context.getExternalFilesDir("unknown"), timesTamp);
        FileInputStream fi = null;
        FileOutputStream fs = null;
        try {
            fi = new FileInputStream(path);
            fs = new FileOutputStream(file);
            BitmapFactory.Options options = setBitmapOption(path);
            Bitmap bitmap = BitmapFactory.decodeStream(fi, null, options);
            if (null != bitmap) {
                // Quality 100 keeps JPEG loss to the least, so the size reduction comes from the
                // sample size used at decode time.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fs);
                if (null != callback)
                    callback.onCallback(file.getPath());
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Each stream is closed in its own try, so a failure closing the input still lets the
            // output close.
            try {
                if (null != fi)
                    fi.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (null != fs)
                    fs.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private final Context context;
    private final String path;
    private final BitmapCompressor.OnCompressCallback callback;

    public CompressThread(Context context, String path, BitmapCompressor.OnCompressCallback callback) {
        this.context = context;
        this.path = path;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Locking on the class object lets only one instance compress at a time, across every
        // CompressThread started.
        synchronized (CompressThread.class) {
            String timesTamp = System.currentTimeMillis() + ".jpg";
            compressBitmap(timesTamp, context, path, callback);
        }
    }
}
