/*
 * Shrinks images in two ways. compressImage downsamples by powers of two until the longer side is
 * at most 1280 pixels, and scal and compressBitmap lower JPEG quality toward a byte limit.
 * compress performs the quality steps and write saves the bytes to a new temp file. On failure the
 * methods return the original path or file.
 */
package com.solsatro.cn.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩
 */
public class BitmapUtil {
    private static final int MAX_SIDE = 1280;

    /**
     * 按尺寸压缩，返回压缩后图片的路径；读不出图片时返回原路径
     */
    public static String compressImage(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // A 4000x3000 image is checked at 4000, then 2000, then 1000, ending at sample size 4. If
        // the bounds cannot be read the sizes are -1 and the loop does not run.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        // Integer.MAX_VALUE as the limit makes compress stop after its first pass, at quality 90.
        File file = write(compress(bitmap, Integer.MAX_VALUE));
        return file == null ? path : file.getAbsolutePath();
    }

    /**
     * 按质量压缩到 maxBytes 以内
     */
    public static File scal(String path, long maxBytes) {
        File source = new File(path);
        // A file already within the limit is returned without being decoded.
        Bitmap bitmap = source.length() > maxBytes ? BitmapFactory.decodeFile(path) : null;
        if (bitmap == null) {
            return source;
        }
        File file = write(compress(bitmap, maxBytes));
        return file == null ? source : file;
    }

    /**
     * 压缩到 maxBytes 以内，返回新的Bitmap（调用方会回收原图）
     */
    public static Bitmap compressBitmap(Bitmap bitmap, int maxBytes) {
        byte[] bytes = compress(bitmap, maxBytes);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    private static byte[] compress(Bitmap bitmap, long maxBytes) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Quality drops by 10 from 90 and stops at 10 even if the output is still over maxBytes,
        // so the result can exceed the limit.
        while (out.size() > maxBytes && quality > 10) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return out.toByteArray();
    }

    private static File write(byte[] bytes) {
        try {
            File file = File.createTempFile("IMG_", ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(bytes);
            }
            return file;
        } catch (IOException e) {
            return null;
        }
    }
}
