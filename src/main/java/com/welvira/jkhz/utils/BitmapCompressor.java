/*
 * Decodes image files at a reduced resolution chosen from their size on disk, either returning the
 * Bitmap directly or re-encoding it as a JPEG in the app's external files area and reporting the
 * new path through OnCompressCallback. setBitmapOption supplies the decode options to both
 * getBitmap and compressBitmap, and isCompress hands the work to a CompressThread.
 */
package com.welvira.jkhz.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.welvira.jkhz.service.CompressThread;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class BitmapCompressor {

    public static String newPath="";


    /**
     * 设置bitmap采样率
     *
     * @return BitmapFactory.Options
     */
    private static BitmapFactory.Options setBitmapOption(String file) {
        File file2 = new File(file);
        Log.e("file2", "============"+file2);
        final int MB = 1024*1024;
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;
        opt.inDither = false;
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        //数字越大读出的图片占用的heap越小 不然总是溢出
         if (file2.length() < MB) {
            opt.inSampleSize = 1;  //1M以下的不压缩
        } else if (file2.length() <= 2 * MB) {
            opt.inSampleSize = 2;  //1M-2M压缩2倍
        } else if (file2.length() < 3 * MB) {
            opt.inSampleSize = 3;  //2M-3M压缩3倍
        } else if (file2.length() < 4 * MB) {
            opt.inSampleSize = 4; //3M-4M压缩4倍
        } else if (file2.length() < 5 * MB) {
            opt.inSampleSize = 5; //4M-5M压缩5倍
        } else if (file2.length() < 6 * MB) {
            opt.inSampleSize = 6; //5M-6M
        } else if (file2.length() < 7 * MB) {
            opt.inSampleSize = 7; //6M-7M
        } else if (file2.length() < 8 * MB) {
            opt.inSampleSize = 8; //7M-8M
        } else if (file2.length() < 10 * MB) {
                opt.inSampleSize = 10; //8M-10M
        } else if (file2.length() < 16 * MB) {
                opt.inSampleSize = 16; //10M-16M
        } else {
            opt.inSampleSize = 20; //16M以上
        }
        opt.inJustDecodeBounds = false;

        return opt;
    }

    /**
     * Returns null when the file can't be opened or decoded; the streams are closed in the finally
     * block.
     */
    public static Bitmap getBitmap(String file) {
        FileInputStream fis = null;
        BufferedInputStream bis = null;
        Bitmap bitmap = null;
        try {
            fis = new FileInputStream(file);
            bis = new BufferedInputStream(fis);
            BitmapFactory.Options opt = setBitmapOption(file);
            bitmap = BitmapFactory.decodeStream(bis, null, opt);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                assert bis != null;
                bis.close();
                fis.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }


    /**
     * Returns as soon as a new CompressThread has been started with these arguments; each call
     * starts its own thread.
     */
    public static void isCompress(Context context, String file, OnCompressCallback onCompressCallback) {
        new CompressThread(context, file, onCompressCallback).start();
    }

    private static void compressBitmap(String fileName, Context context, String file, OnCompressCallback onCompressCallback) {
        // The JPEG lands under the app's external "unknown" files directory with the given name,
        // overwriting any earlier file of that name.
        File filePath = new File(context.getExternalFilesDir("unknown"), fileName);
        try {
            FileInputStream fis = new FileInputStream(file);
            FileOutputStream fos = new FileOutputStream(filePath);
            BitmapFactory.Options opt = setBitmapOption(file);
            Bitmap bitmap = BitmapFactory.decodeStream(fis, null, opt);
            if (bitmap!=null){
                // The callback runs only when decoding succeeds, after the quality-100 JPEG is
                // written, and the bitmap is recycled afterwards, so receivers must use the file
                // path rather than any decoded image.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                if (onCompressCallback != null) {
                    onCompressCallback.onCallback(filePath.getPath());
                }
                if (!bitmap.isRecycled()){
                    bitmap.recycle();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Receives the path of the written JPEG file.
     */
    public interface OnCompressCallback {
        void onCallback(String imgPath);
    }


}
