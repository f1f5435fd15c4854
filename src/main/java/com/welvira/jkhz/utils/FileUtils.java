/*
 * Builds paths under a "WelviRa" folder on external storage and writes, looks up and deletes files
 * there. The path constants are computed once, when the class loads, from the external storage
 * directory. buildFile goes through buildFileDir, which returns null when storage is not mounted,
 * and saveBitmap then skips the write. Bitmaps are saved as JPEG or PNG, raw byte buffers go into
 * a named subfolder, and deleteDir removes the whole SDPATH tree. init keeps a Context in a static
 * field, while the other methods take their Context as a parameter.
 */
package com.welvira.jkhz.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {

    // 根目录
    public static String SDROOT = Environment.getExternalStorageDirectory()
            + File.separator + "WelviRa";
    // 缓存文件在SD卡中的路径
    public static String SDPATH = Environment.getExternalStorageDirectory()
            + File.separator + "WelviRa" + File.separator;
    // 广告栏缓存路径
    public static String CAROUSEL_DIR = Environment
            .getExternalStorageDirectory()
            + File.separator
            + "WelviRa"
            + File.separator + "Carousel";
    // 图片缓存路径
    public static String PHOTO_DIR = Environment.getExternalStorageDirectory()
            + File.separator + "WelviRa" + File.separator + "Photos"
            + File.separator;
    // 地图缓存路径
    public static String MAP_DIR = Environment.getExternalStorageDirectory()
            + File.separator + "WelviRa" + File.separator + "Maps";
    /**
     * Holds the Context set by init; nothing else in this class assigns it.
     */
    private static Context mContext;

    public static void init(Context context) {
        mContext = context;
    }

    /**
     *  数据库的目录名称sd卡
     */
    public static String getDir() {
        // With SDPATH ending in a separator, the result is <external>/WelviRa/CityDB/, ready for a
        // file name to be appended.
        return SDPATH + "CityDB" + File.separator;
    }

    public static boolean isMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState());
    }

    /**
     * For "a" this gives <external>/WelviRa/Photos/a.jpg, the same folder as PHOTO_DIR; it does
     * not check mount state or create the folder.
     */
    public static String getFilePath(String fileName) {
        return Environment.getExternalStorageDirectory() + File.separator
                + "WelviRa" + File.separator + "Photos" + File.separator
                + fileName + ".jpg";
    }

    /**
     * dirName is resolved against the external storage root, and the result is null when storage
     * is not mounted; the mkdirs result is not checked, so the returned directory may not exist.
     */
    public static File buildFileDir(String dirName) {
        File dir = null;
        if (!isMounted()) {
            dir = null;
        } else {
            dir = new File(Environment.getExternalStorageDirectory(), dirName);
            if (!dir.exists() || dir.isFile()) {
                dir.mkdirs();
            }
        }
        return dir;
    }

    public static File buildFile(String dirName, String fileName) {
        File file = null;
        File dirFile = null;
        dirFile = buildFileDir(dirName);

        if (dirFile == null) {
            file = null;
        } else {
            file = new File(dirFile, fileName);
        }
        return file;
    }

    // 保存图片到SD卡
    public static void saveBitmap(Bitmap bm, String picName) {

        try {
            // The file lands in <external>/WelviRa/<picName>.JPEG, directly under the root folder
            // rather than in Photos.
            File f = buildFile("WelviRa", picName + ".JPEG");
            if (f != null) {
                // An existing image is removed first, so the new stream always starts an empty
                // file.
                if (f.exists()) {
                    f.delete(); // 删除旧图
                }
                FileOutputStream out = new FileOutputStream(f);
                bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.flush();
                out.close();
            }
        } catch (IOException e) {

            // The failure is only logged, and the caller gets no signal that nothing was saved.
            Log.i("info", "====FileUtils=====" + e.toString());

            e.printStackTrace();
        }
    }

    /**
     * 删除目录
     */
    public static void deleteDir() {
        deleteDir(new File(SDPATH));
    }

    /**
     * Works depth first: files are deleted, subfolders are emptied recursively, and the directory
     * goes last because File.delete only removes empty directories.
     */
    private static void deleteDir(File dir) {
        if (dir == null || !dir.exists() || !dir.isDirectory())
            return;

        for (File file : dir.listFiles()) {
            if (file.isFile())
                file.delete(); // 删除所有文件
            else if (file.isDirectory())
                deleteDir(file); // 递规的方式删除文件夹
        }
        dir.delete();// 删除目录本身
    }

    /**
     * 将字节数组中的数据写入到SD卡中
     */
    public static void write2SDFromInput(Context context, String fileName,
                                         String fenlie, byte[] buffer) {
        String path = null;
        String filePath = null;
        String fileTempPath = null;

        FileOutputStream output = null;
        if (isMounted()) {
            // getSDPath checks the same mounted state as isMounted above, so it returns a
            // directory here.
            path = getSDPath().getAbsolutePath();
            // For fenlie "rec" the target folder is <external>/WelviRa/rec.
            filePath = path + File.separator + "WelviRa" + File.separator
                    + fenlie;
            File file = new File(filePath);
            LogUtils.i( "写入录音 创建文件");
            // A failed mkdirs is only logged; opening the stream then throws, and the catch below
            // handles it.
            if (!file.exists()) {
                if (file.mkdirs()) {
                    LogUtils.i( "创建成功");
                } else {
                    LogUtils.i("创建失败");
                }
            }
            // 创建缓存文件
            fileTempPath = filePath + File.separator + fileName;
            // An existing file with this name is overwritten, not appended to.
            File fileTemp = new File(fileTempPath);
            try {
                // 创建缓存文件
                output = new FileOutputStream(fileTemp);

                // 写入缓存文件
                output.write(buffer);
                output.flush();

                LogUtils.i("开始写入系统录音完成");

            } catch (IOException e) {

                LogUtils.i( "写入录音错误");
                e.printStackTrace();
            } finally {
                // 关闭缓冲
                if (output != null)
                    try {
                        // Closing in finally releases the stream even when the write fails.
                        output.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
            }

        }
    }

    /**
     * Returns null when external storage is not mounted.
     */
    public static File getSDPath() {
        File sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();// 获取跟目录
        }
        return sdDir;
    }

    // 获取图片文件
    @TargetApi(19)
    public static File getPhotoFile(Context context, String im_count) {
        // Looks in the app-specific "unknown" folder and returns null when the PNG is missing, so
        // callers must check for null.
        File phototFile = new File(context.getExternalFilesDir("unknown"),
                im_count + ".png");
        if (!phototFile.exists()) {
            phototFile = null;
        }
        return phototFile;
    }

    public interface saveBitmap2CreadListener {
        void onMessage(String msg);
    }

    /**
     * Writes a PNG to the fixed path /sdcard/<bitName>.png; listener must be non-null because
     * every failure path reports through it.
     */
    public static void saveMyBitmap(String bitName, Bitmap mBitmap, saveBitmap2CreadListener listener) {
        File f = new File("/sdcard/" + bitName + ".png");
        LogUtils.i("在保存图片时出错：111111:"+f.getAbsolutePath());
        try {
            f.createNewFile();

        } catch (IOException e) {
            LogUtils.i("在保存图片时出错："+e.toString());
            listener.onMessage("保存出错");
        }
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(f);
            LogUtils.i("在保存图片时出错：122222");
            listener.onMessage("保存成功");
        } catch (FileNotFoundException e) {
            listener.onMessage("保存失败");
            e.printStackTrace();

        }
        // If the stream could not be opened, the bitmap is not compressed at all.
        if (fOut == null) {
            return;
        }
        mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
        try {
            fOut.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            fOut.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * mkdirs returns false for a folder that already exists, so null is returned only when the
     * folder can't be made and isn't already a directory.
     */
    public static File getPhotoCacheDir(Context context, String cacheDir) {
        File cacheDirectory = context.getCacheDir();
        if (cacheDirectory != null) {
            File photoCacheDir = new File(cacheDirectory, cacheDir);
            if (!photoCacheDir.mkdirs()
                    && (!photoCacheDir.exists() || !photoCacheDir.isDirectory())) {
                return null;
            }
            // The .nomedia entry is made as a directory in the cache root, not inside
            // photoCacheDir, and uses the same existence check.
            File noMediaFile = new File(cacheDirectory + "/.nomedia");
            if (!noMediaFile.mkdirs()
                    && (!noMediaFile.exists() || !noMediaFile.isDirectory())) {
                return null;
            }
            return photoCacheDir;
        }
        return null;
    }

}
