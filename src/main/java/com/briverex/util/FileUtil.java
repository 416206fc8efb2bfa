/*
 * Stateless file helpers. copyFile reports any IOException as an UnCheckedException naming the
 * source path, so callers handle no checked exception. getFileSuffix works on the name text alone,
 * without touching the file system.
 */
package com.briverex.util;

import com.briverex.exception.UnCheckedException;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * <li>类别:通用工具类
 * <li>功能: 文件处理（复制文件、取文件后缀）
 */
public class FileUtil {

    /**
     * 复制文件，目标目录不存在时先创建，目标文件已存在时覆盖
     * @param srcPath 源文件路径
     * @param destPath 目标文件路径
     */
    public static void copyFile(String srcPath, String destPath) {
        File dest = new File(destPath);
        try {
            File dir = dest.getParentFile();
            if (dir != null && !dir.exists()) {
                // If creating the directories fails, Files.copy then throws, and the caller sees
                // the same copy error.
                dir.mkdirs();
            }
            Files.copy(new File(srcPath).toPath(), dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new UnCheckedException("", new StringBuilder("文件复制失败：").append(srcPath).toString());
        }
    }

    /**
     * 取文件后缀（含"."），如 "a.txt" 返回 ".txt"；没有"."时返回空串
     * @param fileName
     * @return
     */
    public static String getFileSuffix(String fileName) {
        // The last dot anywhere counts: "a.tar.gz" gives ".gz", and "dir.v1/file" gives
        // ".v1/file".
        int index = fileName.lastIndexOf('.');
        if (index < 0) {
            return "";
        }
        return fileName.substring(index);
    }
}
