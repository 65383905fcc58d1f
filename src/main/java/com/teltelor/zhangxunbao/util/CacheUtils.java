/*
 * Measures and empties the app's internal cache directory, and also its external cache directory
 * when external storage is mounted. sizeOf adds up file lengths recursively. deleteContents
 * removes everything inside a directory but keeps the directory itself. formatSize turns a byte
 * count into text with at most two decimals and a unit.
 */
package com.teltelor.zhangxunbao.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

public final class CacheUtils {
    private CacheUtils() {
    }

    public static String getTotalCacheSize(Context context) {
        long size = sizeOf(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += sizeOf(context.getExternalCacheDir());
        }
        return formatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    private static long sizeOf(File file) {
        // A missing directory, which getExternalCacheDir can return as null, counts as zero bytes.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null when the path cannot be read as a directory; such an entry counts
        // as empty.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null) {
            return;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteContents(child);
                // The child's contents are deleted first, because File.delete fails on a directory
                // that is not empty; a failed delete is not reported.
                child.delete();
            }
        }
    }

    /**
     * Sizes below 1024 bytes give "0KB"; 1536 bytes gives 1.5 KB, which becomes "1.5KB"; 5242880
     * bytes gives "5MB".
     */
    private static String formatSize(long bytes) {
        double kiloBytes = bytes / 1024.0;
        if (kiloBytes < 1) {
            return "0KB";
        }
        double megaBytes = kiloBytes / 1024;
        if (megaBytes < 1) {
            return round(kiloBytes) + "KB";
        }
        double gigaBytes = megaBytes / 1024;
        if (gigaBytes < 1) {
            return round(megaBytes) + "MB";
        }
        return round(gigaBytes) + "GB";
    }

    private static String round(double value) {
        // The value is rounded half-up to two places and then trailing zeros are stripped, so 2.50
        // becomes "2.5". toPlainString keeps 30.00, which stripTrailingZeros turns into 3E+1,
        // printed as "30".
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }
}
