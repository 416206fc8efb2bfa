/*
 * Static, stateless string helpers. Callers handle null separately for each method: some return
 * null while others throw. escape uses padLeft to size its hex codes, and unescape uses isHex to
 * decide whether a % starts a valid code, so each of the pair depends on the helpers below it.
 */
package com.briverex.util;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * <li>类别:通用工具类
 * <li>功能: 字符串处理（判空、补位、截取、分割、替换、转义）
 */
public class StringUtil {

    /**
     * 字符串为null或空串时返回true
     * @param str
     * @return
     */
    public static boolean isNullOrEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * 在字符串左边用指定字符补足到指定长度，已达到长度时原样返回。 如 padLeft("12", 4, '0') 返回 "0012"
     * @param str
     * @param length 补位后的长度
     * @param padChar 补位字符
     * @return
     */
    public static String padLeft(String str, int length, char padChar) {
        StringBuilder sb = new StringBuilder();
        // The loop starts at the current length, so a string already at or past the target length
        // gets no padding. A null str throws.
        for (int i = str.length(); i < length; i++) {
            sb.append(padChar);
        }
        return sb.append(str).toString();
    }

    /**
     * 截取字符串，位置从1开始，包含起止位置。 如 subString("00010002", 5, 8) 返回 "0002"
     * @param str
     * @param from 开始位置（从1开始）
     * @param to 结束位置（包含）
     * @return
     */
    public static String subString(String str, int from, int to) {
        // Converts to Java's 0-based, end-exclusive form: from 5 and to 8 become substring(4, 8),
        // which is four characters. Out-of-range positions throw StringIndexOutOfBoundsException.
        return str.substring(from - 1, to);
    }

    /**
     * 按分隔符把字符串分割成数组，空的分段不计入。 如 convertStringIntoArray("a,b,,c", ',') 返回 [a, b, c]
     * @param str
     * @param separator 分隔符
     * @return
     */
    public static String[] convertStringIntoArray(String str, char separator) {
        List<String> list = new ArrayList<String>();
        // StringTokenizer treats a run of separators as one and skips leading and trailing
        // separators. An empty string, or one made only of separators, therefore gives an empty
        // array.
        StringTokenizer st = new StringTokenizer(str, String.valueOf(separator));
        while (st.hasMoreTokens()) {
            list.add(st.nextToken());
        }
        return list.toArray(new String[list.size()]);
    }

    /**
     * 把字符串截取为指定长度，超出时截断并在末尾加上tail(tail为null时不加)，未超出时原样返回
     * @param str
     * @param length 保留的字符数
     * @param tail 截断后追加的尾部
     * @return
     */
    public static String trimString(String str, int length, String tail) {
        if (str == null || str.length() <= length) {
            return str;
        }
        String result = str.substring(0, length);
        // The tail comes after the kept characters, so the result can exceed length: ("abcdef", 3,
        // "...") gives "abc...".
        return tail == null ? result : result + tail;
    }

    /**
     * 把字符串中所有的oldStr替换为newStr（按字面值替换，不是正则表达式）
     * @param str
     * @param oldStr
     * @param newStr
     * @return
     */
    public static String replaceStringWithString(String str, String oldStr, String newStr) {
        if (str == null) {
            return null;
        }
        // An empty oldStr inserts newStr around every character: "ab" with "" and "x" gives
        // "xaxbx".
        return str.replace(oldStr, newStr);
    }

    /**
     * 与JavaScript的escape()相同的编码：字母、数字及*@-_+./保持不变，其余字符编码为%XX或%uXXXX
     * @param str
     * @return
     */
    public static String escape(String str) {
        if (str == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(str.length() * 6);
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || "*@-_+./".indexOf(c) >= 0) {
                sb.append(c);
            } else if (c < 256) {
                // A space (0x20) becomes %20, and a newline becomes %0A after padding to two
                // digits.
                sb.append('%').append(padLeft(Integer.toHexString(c).toUpperCase(), 2, '0'));
            } else {
                sb.append("%u").append(padLeft(Integer.toHexString(c).toUpperCase(), 4, '0'));
            }
        }
        return sb.toString();
    }

    /**
     * 与JavaScript的unescape()相同的解码：还原%XX及%uXXXX，不合格式的%原样保留
     * @param str
     * @return
     */
    public static String unescape(String str) {
        if (str == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(str.length());
        int i = 0;
        while (i < str.length()) {
            char c = str.charAt(i);
            if (c == '%') {
                // The six-character %u form is tried first, then the three-character form. A %
                // that fits neither, such as one at the end of the string, is copied as is.
                if (i + 6 <= str.length() && str.charAt(i + 1) == 'u' && isHex(str, i + 2, i + 6)) {
                    sb.append((char) Integer.parseInt(str.substring(i + 2, i + 6), 16));
                    i += 6;
                    continue;
                }
                if (i + 3 <= str.length() && isHex(str, i + 1, i + 3)) {
                    sb.append((char) Integer.parseInt(str.substring(i + 1, i + 3), 16));
                    i += 3;
                    continue;
                }
            }
            sb.append(c);
            i++;
        }
        return sb.toString();
    }

    private static boolean isHex(String str, int from, int to) {
        for (int i = from; i < to; i++) {
            if (Character.digit(str.charAt(i), 16) < 0) {
                return false;
            }
        }
        return true;
    }
}
