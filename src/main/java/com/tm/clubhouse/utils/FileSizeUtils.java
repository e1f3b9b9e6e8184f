/*
 * Sums file lengths, recursing through folders, and converts the byte total to B, KB, MB or GB by
 * powers of 1024. The result is rounded half up to two decimals.
 */
package com.tm.clubhouse.utils;

import java.io.File;
import java.math.BigDecimal;

/**
 * 文件或文件夹大小
 */
public class FileSizeUtils {

    public static final int SIZETYPE_B = 1;
    public static final int SIZETYPE_KB = 2;
    public static final int SIZETYPE_MB = 3;
    public static final int SIZETYPE_GB = 4;

    /**
     * 文件或文件夹的大小，按sizeType换算，保留两位小数
     */
    public static Double getFileOrFilesSize(String filePath, int sizeType) {
        File file = new File(filePath);
        // A path that does not exist gives 0, since File.length returns 0 for it.
        long size = file.isDirectory() ? getFilesSize(file) : file.length();
        double value;
        switch (sizeType) {
            case SIZETYPE_KB:
                // Example: 1536 bytes with SIZETYPE_KB gives 1.5.
                value = size / 1024d;
                break;
            case SIZETYPE_MB:
                value = size / 1048576d;
                break;
            case SIZETYPE_GB:
                value = size / 1073741824d;
                break;
            // Any unknown sizeType falls back to bytes.
            default:
                value = size;
                break;
        }
        // new BigDecimal(double) takes the exact binary value, and rounding applies to that before
        // the result converts back to a double.
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    private static long getFilesSize(File dir) {
        long size = 0;
        File[] files = dir.listFiles();
        // listFiles returns null for a folder it cannot read, and such a folder counts as 0.
        if (files == null) {
            return 0;
        }
        for (File file : files) {
            size += file.isDirectory() ? getFilesSize(file) : file.length();
        }
        return size;
    }
}
