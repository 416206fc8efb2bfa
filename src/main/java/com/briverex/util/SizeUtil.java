/*
 * Formats a byte count with binary units by dividing by 1024 while the value exceeds 1024. For
 * example, 1536 gives "1.5KB", while exactly 1024 stays "1024B".
 */
package com.briverex.util;

import java.text.DecimalFormat;

/**
 * 文件大小单位换算工具类
 */
public class SizeUtil {
    private static String[] unit = { "B", "KB", "MB", "GB", "TB" };

    /**
     * 将大小转换为单位KB,MB,GB等
     * @param size 大小，单位：B
     * @return String
     */
    public static String sizeConvert(long size) {
        double temp = size;
        int pos = 0;
        while (temp > 1024.0) {
            temp /= 1024.0;
            pos++;
        }

        DecimalFormat df = new DecimalFormat("#.##");
        return df.format(temp) + unit[pos];
    }
}
