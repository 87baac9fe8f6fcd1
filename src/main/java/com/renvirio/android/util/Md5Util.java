/*
 * Returns the MD5 digest of a string's default-charset bytes as 32 lowercase hex characters, or
 * null if anything throws, a null input included.
 */
package com.renvirio.android.util;

import java.security.MessageDigest;

public class Md5Util {
    public static String md5(String s) {
        char[] hexDigits = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd',
                'e', 'f' };
        try {
            byte[] strTemp = s.getBytes();
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.update(strTemp);
            byte[] md = mdTemp.digest();
            int j = 0;

            char[] str = new char[32];

            for (int i = 0; i < 16; i++) {
                byte byte0 = md[i];
                // The byte is sign-extended before the shift, so the mask is needed: 0xA7 becomes
                // 0xFFFFFFA7, >>> 4 gives 0x0FFFFFFA, and & 0xF leaves 0xA, 'a'.
                str[j++] = hexDigits[byte0 >>> 4 & 0xF];
                str[j++] = hexDigits[byte0 & 0xF];
            }

            return new String(str);

        } catch (Exception e) {
            return null;
        }
    }
}
