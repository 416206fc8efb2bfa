/*
 * One static method turns text into a fixed-length hex digest of its UTF-8 bytes, building the hex
 * text by hand from the raw digest.
 */
package com.briverex.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * <li>类别:通用工具类
 * <li>功能: 密码加密。采用MD5摘要（32位小写十六进制），同一明文总得到同一密文，可在查询中直接比较
 */
public class EncryptionUtil {

    /**
     * 对明文做MD5摘要，返回32位小写十六进制字符串
     * @param str 明文（按UTF-8编码）
     * @return 密文
     */
    public static String encrypt(String str) {
        MessageDigest md;
        try {
            // Every Java platform must provide MD5, so this catch is not expected to run.
            md = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        // A null str throws NullPointerException here.
        byte[] digest = md.digest(str.getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder(digest.length * 2);
        for (byte b : digest) {
            // Each byte gives two digits, high nibble first. Masking with 0xF discards sign bits,
            // so byte -1 gives "ff".
            sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
    }
}
