/*
 * Hashes a password with MD5 and returns the 16-byte digest as 32 lowercase hex characters.
 */
package com.tt.qd.tim.qiqi.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {

    public static String md5Password(String password){
        try {
            MessageDigest msgDigest = MessageDigest.getInstance("md5");
            // getBytes uses the platform default charset, so non-ASCII passwords hash by that
            // encoding. A null password throws NullPointerException here.
            byte[] bytes = msgDigest.digest(password.getBytes());

            StringBuffer sb = new StringBuffer();
            for (byte b : bytes) {
                // Masking maps the signed byte to 0..255, so -1 becomes 255 and gives "ff" rather
                // than a negative value's hex.
                int number = b&0xff;
                String str = Integer.toHexString(number);
                // Pads single-digit values so that every byte takes two characters, for example 10
                // becomes "0a".
                if (str.length()==1){
                    sb.append("0");
                }
                sb.append(str);
            }

            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            // Returns an empty string when no MD5 provider exists.
            return "";
        }
    }
}
