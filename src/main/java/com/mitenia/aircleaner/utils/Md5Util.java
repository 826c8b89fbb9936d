package com.mitenia.aircleaner.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
    public static String md5(String paramString)
            throws NoSuchAlgorithmException, UnsupportedEncodingException {
        byte[] arrayOfByte = MessageDigest.getInstance("MD5")
            .digest(paramString.getBytes("UTF-8"));
        StringBuilder builder = new StringBuilder(arrayOfByte.length * 2);
        int j = arrayOfByte.length;
        int i = 0;
        while (i < j) {
            byte b = arrayOfByte[i];
            if ((b & 0xFF) < 16) {
                builder.append("0");
            }
            builder.append(Integer.toHexString(b & 0xFF));
            i += 1;
        }
        return builder.toString();
    }
}
