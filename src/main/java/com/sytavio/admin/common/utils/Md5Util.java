/*
 * Hashes a string with MD5 and renders the 16-byte digest as 32 lowercase hex digits. On any
 * exception it logs the error and returns an empty string.
 */
package com.sytavio.admin.common.utils;

import java.security.MessageDigest;

public class Md5Util {

    //将字节数组转换成字符串
    private static String toHexString(byte[] b) {
        final int size = b.length;
        final StringBuilder sb = new StringBuilder(size * 2);

        for (int n = 0; n < size; n++) {
            // 将每个字节转换成16进制
            int v = b[n];
            // Maps a signed byte into 0..255, so -1 becomes 255 and prints as ff. Values below 16
            // get a leading zero, which keeps every byte at two digits.
            while (v < 0) {
                v += 256;
            }
            if (v < 16) {
                sb.append("0");
            }
            sb.append(Integer.toString(v, 16));
        }
        return sb.toString();
    }
    //生成字符串的md5校验值

    public static String md5(String data) {
        String mdString = "";
        try {
            final MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(data.getBytes());
            mdString = toHexString(digest.digest());
        } catch (Exception e) {
            LogUtils.INSTANCE.logError(e);
        }
        return mdString;
    }
}
