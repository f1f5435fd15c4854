/*
 * Compresses a photo with Luban's third gear, then builds an object key and a public URL for an
 * OSS bucket and hands both, with an unsent PutObjectRequest, to an
 * IOnCameraBackMapCompressListener. Camera shots go through takeFromCamera first: it returns the
 * generated file name, which the caller must keep and later pass to cameraMapCompress(String, ...)
 * so the same path is rebuilt. Gallery paths and existing files enter through photoMapComparess or
 * the File overloads. Chat images use the chat prefixes and avatars the avatar prefixes, and each
 * branch names the object from the stored IM account, a time-and-random stamp and the compressed
 * size.
 */
package com.welvira.jkhz.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.NonNull;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.welvira.jkhz.listener.IOnCameraBackMapCompressListener;

import java.io.File;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class SelectMapUtils  {

    /**
     * The forward reference to ALI_BUCKET_NAME compiles because that field is a compile-time
     * constant String, so its value is inlined rather than read while it is still null.
     */
    public static final String ALI_MAP_CHAT = Constant.getOssUrl(SelectMapUtils.ALI_BUCKET_NAME, "http://demo-media-bucket.img.example/chat/");
    public static final String ALI_MAP_VOICE = "http://demo-media-bucket.oss.example/chat/";
    public static final String ALI_MAP_AVATAR = Constant.getOssUrl(SelectMapUtils.ALI_BUCKET_NAME, "http://demo-media-bucket.img.example/avatar/");
    public static final String ALI_BUCKET_NAME = "demo-media-bucket";
    //oss存储的位置，chat为聊天图片、语音，avatar为头像
    public static final String AVATAR = "avatar/";
    public static final String CHAT = "chat/";
    /**
     * Callers compare this against the request code in onActivityResult to recognise the camera
     * result.
     */
    public static final int CAMERA_REQUEST_CODE = 110;

    public static String takeFromCamera(Activity activity) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Name is whole seconds cast to int followed by a random int from 10000 to 19998, so for
        // example 1700000000 and 12345 give "170000000012345.jpg".
        String timesTamp = String.valueOf((int) (System.currentTimeMillis() / 1000)) + (int) (Math.random() * 9999 + 10000) + ".jpg";
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(FileUtils.buildFile("WelviRa", timesTamp)));
        activity.startActivityForResult(intent, CAMERA_REQUEST_CODE);
        return timesTamp;
    }

    /**
     * 聊天照片压缩
     */
    private static void compressMap(Context context, final File file, @NonNull final IOnCameraBackMapCompressListener listener) {
        // Shared by the String camera overload and photoMapComparess, and it differs from the
        // public File overload only in its random range.
        Luban.get(context)
                .load(file)                     //传人要压缩的图片
                .putGear(Luban.THIRD_GEAR)      //设定压缩档次
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                        // 压缩开始前调用
                    }

                    @Override
                    public void onSuccess(File file) {
                        // The cast binds before the division, so the result is whole kilobytes
                        // rounded down, for example 250000 bytes giving 244.
                        int compressSize = (int) file.length() / 1024;
                        String timesTamp = String.valueOf((int) (System.currentTimeMillis() / 1000)) + (int) (Math.random() * 9999 + 10000) + "__";
                        // fileUrl and objectKey end in the same account, stamp and size suffix and
                        // differ only in their prefix.
                        String fileUrl = ALI_MAP_CHAT + SharePrefUtils.getInstance().getIm_Account() + File.separator + timesTamp + compressSize + "__.jpg";
                        String objectKey =CHAT + SharePrefUtils.getInstance().getIm_Account() + File.separator + timesTamp + compressSize + "__.jpg";
                        // The request is only built here, and sending it is left to the listener.
                        PutObjectRequest put = new PutObjectRequest(ALI_BUCKET_NAME, objectKey, file.getAbsolutePath());
                        listener.onSuccess(file, fileUrl, put);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The Throwable is dropped, so listeners learn only that compression
                        // failed.
                        listener.onError();
                    }
                }).launch();
    }

    public static void cameraMapCompress(String timesTamp, Context context, @NonNull final IOnCameraBackMapCompressListener listener) {
        // Must rebuild exactly the path takeFromCamera passed to the camera, which is why the same
        // folder name and returned file name are used.
        Uri uri = Uri.fromFile(FileUtils.buildFile("WelviRa", timesTamp));
        File file = new File(uri.getPath());
        compressMap(context, file, listener);

    }

    public static void cameraMapCompress(File file, Context context, @NonNull final IOnCameraBackMapCompressListener listener) {
        Luban.get(context)
                .load(file)                     //传人要压缩的图片
                .putGear(Luban.THIRD_GEAR)      //设定压缩档次
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                        // 压缩开始前调用
                    }

                    @Override
                    public void onSuccess(File file) {
                        int compressSize = (int) file.length() / 1024;
                        // Seconds stay a long here, and the random part falls between 100000 and
                        // 999999, so this stamp has six random digits where compressMap uses five.
                        String timesTamp = String.valueOf(System.currentTimeMillis() / 1000) + (int) ((Math.random() * 9 + 1) * 100000) + "__";
                        String fileUrl = ALI_MAP_CHAT + SharePrefUtils.getInstance().getIm_Account() + File.separator + timesTamp + compressSize + "__.jpg";
                        String objectKey = CHAT + SharePrefUtils.getInstance().getIm_Account() + File.separator + timesTamp + compressSize + "__.jpg";
                        PutObjectRequest put = new PutObjectRequest(ALI_BUCKET_NAME, objectKey, file.getAbsolutePath());
                        listener.onSuccess(file, fileUrl, put);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onError();
                    }
                }).launch();
    }
    /*
    *压缩头像图片
    */

    public static void cameraMapCompressForAvatar(File file, Context context, @NonNull final IOnCameraBackMapCompressListener listener) {
        LogUtils.i("SelectMapUtils","=====1======="+file);
        Luban.get(context)
                .load(file)                     //传人要压缩的图片
                .putGear(Luban.THIRD_GEAR)      //设定压缩档次
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                        // 压缩开始前调用
                    }

                    @Override
                    public void onSuccess(File file) {
                        // Same naming scheme as the chat branch, but under the avatar prefix and
                        // the avatar URL base.
                        int compressSize = (int) file.length() / 1024;
                        String timesTamp = String.valueOf(System.currentTimeMillis() / 1000) + (int) ((Math.random() * 9 + 1) * 100000) + "__";
                        String fileUrl = ALI_MAP_AVATAR+ SharePrefUtils.getInstance().getIm_Account() + File.separator + timesTamp + compressSize + "__.jpg";

                        String objectKey = AVATAR + SharePrefUtils.getInstance().getIm_Account() + File.separator + timesTamp + compressSize + "__.jpg";
                        PutObjectRequest put = new PutObjectRequest(ALI_BUCKET_NAME, objectKey, file.getAbsolutePath());
                        LogUtils.i("SelectMapUtils","=====3======="+file.getAbsolutePath());
                        listener.onSuccess(file, fileUrl, put);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onError();
                        LogUtils.i("SelectMapUtils","=====4======"+e.toString());
                    }
                }).launch();
    }

    /**
     * The path is wrapped in a File without any check, so a missing file reaches Luban unchanged.
     */
    public static void photoMapComparess(String path, Context context, IOnCameraBackMapCompressListener listener) {
        File newFile = new File(path);
        compressMap(context, newFile, listener);
    }

}
