/*
 * Encrypts strings for local storage with AES-GCM and turns the result back into text, asking
 * SecurityManager for the key on every call. encrypt and decrypt undo each other only under the
 * same key, so text encrypted before the key changed decrypts to null.
 */
package com.evroro.pgapp.utils;

import android.content.Context;
import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/GCM under the key from SecurityManager. The random IV is kept in front of the cipher text,
 * and the whole goes out as one-line Base64. Any failure, a null input among them, gives null.
 */
public class AESUtils {

    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    /**
     * Each call to encrypt draws a fresh random 12-byte IV, so the same text encrypts differently
     * every time; decrypt reads the IV back from the first 12 bytes.
     */
    private static final int IV_LENGTH = 12;
    /**
     * doFinal appends a 16-byte tag. If the cipher text or the key has changed, decrypt fails the
     * tag check and returns null.
     */
    private static final int TAG_BITS = 128;

    private AESUtils() {
    }

    public static String encrypt(String plain, Context context) {
        try {
            byte[] iv = new byte[IV_LENGTH];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key(context), new GCMParameterSpec(TAG_BITS, iv));
            byte[] body = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            // Example: a 5-byte plain text gives 12 IV bytes, 5 cipher bytes and 16 tag bytes, 33
            // in all, which Base64 writes as 44 characters.
            byte[] out = ByteBuffer.allocate(iv.length + body.length).put(iv).put(body).array();
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String decrypt(String encrypted, Context context) {
        try {
            byte[] in = Base64.decode(encrypted, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, key(context), new GCMParameterSpec(TAG_BITS, in, 0, IV_LENGTH));
            // The first 12 bytes, the IV, are skipped. Input too short to hold an IV and a tag
            // (under 28 bytes) throws inside the try and gives null.
            byte[] plain = cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH);
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static SecretKeySpec key(Context context) {
        // The stored key is Base64 text. SecureStorageTest shows it decodes to 32 bytes, which
        // makes this AES-256.
        return new SecretKeySpec(Base64.decode(SecurityManager.getOrGenerateRandomKey(context), Base64.NO_WRAP), "AES");
    }
}
