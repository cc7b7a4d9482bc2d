/*
 * Holds one process-wide AES key, built once in the static initializer, and uses it to turn
 * strings into Base64 ciphertext and back. encrypt and decrypt share that key, so text encrypted
 * here decrypts only with the same key bytes.
 */
package app.services;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
    public static SecretKeySpec key;
    static {
        // The key is 16 bytes (AES-128). Only the first nine bytes of the UTF-8 password are
        // copied, and the remaining bytes stay zero.
        byte[] passBytes = new byte[16];

        SecretKeySpec secretKeySpec = null;
        try {
            byte[] password = "YOUR_AES_KEY".getBytes("UTF-8");
            for (int i=0; i<9 && i<16; i++) {
                passBytes[i] = password[i];
            }

            secretKeySpec = new SecretKeySpec(passBytes, "AES");
        } catch (UnsupportedEncodingException e) { }
        key = secretKeySpec;
    }


    public static String encrypt(String str) throws Exception {
        Cipher cipher = Cipher.getInstance( "AES" );
        cipher.init( Cipher.ENCRYPT_MODE, key );
        byte[] encrypted = cipher.doFinal( str.getBytes( "UTF-8" ) );
        return Base64.encodeToString( encrypted, Base64.DEFAULT );
    }

    public static String decrypt(String str) throws Exception {
        Cipher cipher = Cipher.getInstance( "AES" );
        cipher.init( Cipher.DECRYPT_MODE, key );
        byte[] enc = Base64.decode( str.getBytes( "UTF-8" ), Base64.DEFAULT );
        byte[] bytes = cipher.doFinal( enc );
        return new String( bytes );
    }
}
