/*
 * Enciphers and deciphers text for the app. encrypt draws a fresh random IV, runs AES-CTR through
 * run and returns the IV followed by the ciphertext as lowercase hex. decrypt parses that hex,
 * splits off the first 16 bytes as the IV and runs the same cipher back.
 */
package cifrado;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES in CTR mode with a key derived from the key text (SHA-256). The hex text holds a random
 * 16-byte IV, then the enciphered UTF-8 bytes. With no padding, a wrong key gives other text, not
 * an error.
 */
public class Cifrador {

    /**
     * CTR output is as long as its input, so for "Hola mundo" (10 UTF-8 bytes) the hex is (16 +
     * 10) × 2 = 52 characters.
     */
    private static final int IV_LENGTH = 16;

    public String encrypt(String text, String key) {
        byte[] iv = new byte[IV_LENGTH];
        new SecureRandom().nextBytes(iv);
        byte[] enciphered = run(Cipher.ENCRYPT_MODE, key, iv, text.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : iv) {
            // %02x adds 256 to a negative byte, so -1 becomes "ff" and each byte is always exactly
            // two digits.
            hex.append(String.format("%02x", b));
        }
        for (byte b : enciphered) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    public String decrypt(String hex, String key) {
        hex = hex.trim();
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        // With 16 bytes or fewer, the ciphertext range is empty and copyOf zero-fills the IV, so
        // the result is an empty string.
        int start = Math.min(IV_LENGTH, bytes.length);
        byte[] deciphered = run(Cipher.DECRYPT_MODE, key, Arrays.copyOf(bytes, IV_LENGTH),
                Arrays.copyOfRange(bytes, start, bytes.length));
        return new String(deciphered, StandardCharsets.UTF_8);
    }

    private static byte[] run(int mode, String key, byte[] iv, byte[] input) {
        try {
            // SHA-256 of the key text gives 32 bytes, so the cipher runs as AES-256 whatever the
            // length of the key text.
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
            cipher.init(mode, new SecretKeySpec(digest, "AES"), new IvParameterSpec(iv));
            return cipher.doFinal(input);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
