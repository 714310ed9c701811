package com.bx.shopMall.util.rsa;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA encryption of request parameters with the server's public key (Base64 X.509, set in
 * publicKey): PKCS#1 padding, in 117-byte blocks, the result Base64-encoded. Without a key, or when
 * encryption fails, the result is empty.
 */
public class RSAUtils {

    /** The server's public key, Base64 X.509; the first commit names none. */
    public static String publicKey = "";
    private static final int MAX_ENCRYPT_BLOCK = 117;

    public static String encryptByPublicKeyNew(String data) {
        if (publicKey == null || publicKey.isEmpty() || data == null) {
            return "";
        }
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] bytes = data.getBytes(StandardCharsets.UTF_8);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int offset = 0; offset < bytes.length; offset += MAX_ENCRYPT_BLOCK) {
                out.write(cipher.doFinal(bytes, offset, Math.min(MAX_ENCRYPT_BLOCK, bytes.length - offset)));
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }
}
