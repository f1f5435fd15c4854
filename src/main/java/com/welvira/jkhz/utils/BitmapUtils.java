/*
 * Static helpers that encode, shrink and crop Bitmaps, mostly by building a scaling Matrix and
 * passing it to Bitmap.createBitmap or createScaledBitmap. calculateBitmap and calculateBitmapII
 * each choose a scale and a target size, then share crop. crop cuts a centred source region that
 * matches the requested size once it is scaled.
 */
package com.welvira.jkhz.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;

/**
 * 图片工具
 */
public class BitmapUtils {

    /**
     * 阿里云 OSS 图片的缩略图地址
     */
    public static String getThumbnail(String url) {
        // Empty, non-http and already-parameterised URLs come back unchanged, so the resize query
        // is never appended twice or added to local paths.
        if (TextUtils.isEmpty(url) || !url.startsWith("http") || url.contains("?")) {
            return url;
        }
        return url + "?x-oss-process=image/resize,w_300";
    }

    public static byte[] getBitmapByte(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG at quality 100, so any transparency is lost.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return out.toByteArray();
    }

    /**
     * 缩成 80x80 的缩略图
     */
    public static Bitmap createBitmapThumbnail(Bitmap bitmap, boolean needRecycle) {
        Matrix matrix = new Matrix();
        // The x and y factors are separate, so the result is always 80x80 and the aspect ratio is
        // not kept. For example, 400x200 scales by 0.2 and 0.4.
        matrix.postScale(80f / bitmap.getWidth(), 80f / bitmap.getHeight());
        Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // The source is recycled only after the new bitmap exists. The caller must not use it
        // afterwards when needRecycle is true.
        if (needRecycle) {
            bitmap.recycle();
        }
        return newBitmap;
    }

    /**
     * 聊天图片：长边不超过 150dp
     */
    public static Bitmap zipBitmap(Bitmap bitmap, Context context) {
        if (bitmap == null) {
            return null;
        }
        float max = DensityUtils.dip2px(context, 150);
        // min(1, ...) means small images are never enlarged. For example, at density 2 max is 300
        // px, so a 600x400 image gets scale 0.5 and becomes 300x200.
        float scale = Math.min(1f, max / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        // max(1, ...) keeps each side at least one pixel for very thin images.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
                Math.max(1, (int) (bitmap.getHeight() * scale)), true);
    }

    /**
     * 缩放到铺满 reqWidth x reqHeight 后居中裁剪
     */
    public static Bitmap calculateBitmap(Bitmap bitmap, float reqWidth, float reqHeight) {
        // The larger factor makes the scaled image cover both requested sides. For example,
        // 200x100 into 100x100 gives max(0.5, 1) = 1, and crop then takes a 100x100 region
        // starting at x = 50.
        float scale = Math.max(reqWidth / bitmap.getWidth(), reqHeight / bitmap.getHeight());
        return crop(bitmap, scale, reqWidth, reqHeight);
    }

    /**
     * 宽度缩放到 reqWidth，高度超过 reqHeight 时居中裁剪
     */
    public static Bitmap calculateBitmapII(Bitmap bitmap, float reqWidth, float reqHeight) {
        float scale = reqWidth / bitmap.getWidth();
        // Height is capped at what the width scale actually produces, so an image that comes out
        // shorter than reqHeight is not cropped vertically.
        return crop(bitmap, scale, reqWidth, Math.min(reqHeight, bitmap.getHeight() * scale));
    }

    private static Bitmap crop(Bitmap bitmap, float scale, float width, float height) {
        // Converts the output size back into source pixels, clamped to the source bounds and to at
        // least 1, so createBitmap gets a valid region. The offsets on the next lines centre that
        // region.
        int w = Math.max(1, Math.min(bitmap.getWidth(), Math.round(width / scale)));
        int h = Math.max(1, Math.min(bitmap.getHeight(), Math.round(height / scale)));
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - w) / 2, (bitmap.getHeight() - h) / 2, w, h, matrix, true);
    }
}
