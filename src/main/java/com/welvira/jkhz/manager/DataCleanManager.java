/*
 * Static helpers that measure and delete this app's cache directories and its shared preferences
 * folder. getTotalCacheSize sums file lengths under the internal cache and, while external storage
 * is mounted, the external cache, then formats the byte count. clearAllCache recursively deletes
 * the same directories with deleteDir.
 */
package com.welvira.jkhz.manager;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 本应用数据清除管理器
 */
public class DataCleanManager {

    /**
     * 缓存大小(内部和外部缓存目录)
     */
    public static String getTotalCacheSize(Context context) {
        long cacheSize = getFolderSize(context.getCacheDir());
        // The external cache is counted only while external storage is mounted.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }

    /**
     * 清除内部和外部缓存目录
     */
    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * 清除本应用的 SharedPreference 文件
     */
    public static void cleanSharedPreference(Context context) {
        // Deletes the whole shared_prefs folder under the app's data directory, including the
        // folder itself.
        deleteDir(new File(context.getApplicationInfo().dataDir, "shared_prefs"));
    }

    private static boolean deleteDir(File dir) {
        if (dir == null) {
            return false;
        }
        // Children are deleted first because File.delete only removes an empty directory.
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (String child : children) {
                // Stops at the first child that cannot be deleted and returns false; children
                // deleted before it stay deleted.
                if (!deleteDir(new File(dir, child))) {
                    return false;
                }
            }
        }
        // The directory itself is also removed, so clearing the cache deletes the cache folder and
        // not just its contents.
        return dir.delete();
    }

    private static long getFolderSize(File file) {
        long size = 0;
        if (file == null) {
            return size;
        }
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                // Subdirectories are added through recursion and files by their length. A null
                // listFiles result adds nothing.
                size += f.isDirectory() ? getFolderSize(f) : f.length();
            }
        }
        return size;
    }

    /**
     * 格式化大小
     */
    private static String getFormatSize(double size) {
        // Example: 1,572,864 bytes is 1536 KB, which is not below 1024, so the result becomes
        // 1.50MB. Any size under 1024 bytes returns 0K.
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // setScale(2) with ROUND_HALF_UP rounds or pads to two decimals, so 1.5 prints as
            // 1.50.
            return new BigDecimal(kiloByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(megaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(gigaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
