/*
 * Decrypts Base64 text with AES in CBC mode and PKCS5 padding, keyed by the raw UTF-8 bytes of key
 * and iv, and returns the UTF-8 plaintext.
 */
package crypto;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

// The config's cipher: AES/CBC of Base64 data; every failure is an UnsupportedEncodingException.
public class Decryptor {
    public static String decrypt(String data, String key, String iv) throws UnsupportedEncodingException {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // The bytes are used as they are, so the key must encode to 16, 24 or 32 bytes and the
            // IV to 16, or init throws.
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
            return new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            UnsupportedEncodingException failure = new UnsupportedEncodingException(e.getMessage());
            // Keeping the cause preserves the original exception type and stack trace inside the
            // wrapper.
            failure.initCause(e);
            throw failure;
        }
    }
}
