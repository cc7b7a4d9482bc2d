/*
 * Hex-encodes the MD5 digest of a string's default-charset bytes into 32 lowercase characters.
 * Null input or a missing MD5 provider returns null.
 */
package ad.sdk;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

    public static String md5(String s) {
        if (s == null) return null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(s.getBytes());
            StringBuffer buffer = new StringBuffer(bytes.length * 2);

            for (int i = 0; i < bytes.length; ++i) {
                // Masking with 255 makes the byte unsigned, and single digits get a leading zero,
                // so -1 becomes "ff" and 10 becomes "0a".
                String hex = Integer.toHexString(255 & bytes[i]);
                if (hex.length() == 1) {
                    buffer.append("0");
                }
                buffer.append(hex);
            }

            return buffer.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
