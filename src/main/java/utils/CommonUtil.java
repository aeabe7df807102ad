/*
 * Computes the MD5 of a string as lowercase hex, returning an empty result for null or empty
 * input.
 */
package utils;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CommonUtil {

    public static String md5(String str) {
        if (TextUtils.isEmpty(str))
            return "";
        String result = "";
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so non-ASCII input hashes according to
            // that encoding.
            byte[] bytes = md5.digest(str.getBytes());
            for (byte b : bytes) {
                String temp = Integer.toHexString(b & 0xff);
                // Pads single-digit bytes so every byte gives two characters and the result is 32
                // long; for example, 0x0a becomes "0a", not "a".
                if (temp.length() == 1)
                    temp = "0" + temp;
                result += temp;
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return result;
    }
}
