package com.solsatro.cn.utils;

import android.content.Context;

import java.io.File;
import java.io.IOException;

/**
 * 文件工具
 */
public class FileUtils {

    /**
     * 拍照用的临时文件
     */
    public static File createTmpFile(Context context) throws IOException {
        File dir = context.getExternalFilesDir("Pictures");
        if (dir == null) {
            dir = context.getFilesDir();
        }
        dir.mkdirs();
        return File.createTempFile("IMG_" + System.currentTimeMillis(), ".jpg", dir);
    }
}
