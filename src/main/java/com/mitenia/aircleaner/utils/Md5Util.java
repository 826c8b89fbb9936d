/*
 * Turns a string into the lowercase hex MD5 of its UTF-8 bytes, which is 32 characters for the
 * 16-byte digest.
 */
package com.mitenia.aircleaner.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
    public static String md5(String input)
            throws NoSuchAlgorithmException, UnsupportedEncodingException {
        byte[] digest = MessageDigest.getInstance("MD5")
            .digest(input.getBytes("UTF-8"));
        StringBuilder builder = new StringBuilder(digest.length * 2);
        int length = digest.length;
        int i = 0;
        while (i < length) {
            byte b = digest[i];
            // Values below 16 get a leading zero, so byte 0x0A gives "0a", and byte -1 gives "ff"
            // after masking with 0xFF.
            if ((b & 0xFF) < 16) {
                builder.append("0");
            }
            builder.append(Integer.toHexString(b & 0xFF));
            i += 1;
        }
        return builder.toString();
    }
}
