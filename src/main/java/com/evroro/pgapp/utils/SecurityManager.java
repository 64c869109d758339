/*
 * Keeps one random 256-bit key, Base64-encoded, in an encrypted preferences file and serves it
 * from a static cache. initAsync warms the cache on a background thread. getOrGenerateRandomKey
 * returns the cached value or falls into the synchronized loader, which opens the encrypted store
 * once, then reads the key or creates and saves a new one. Both paths share the volatile fields,
 * so the first caller does the loading.
 */
package com.evroro.pgapp.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import java.security.SecureRandom;

public class SecurityManager {

    private static final String PREFS_FILENAME = "secure_settings";
    private static final String RANDOM_KEY_NAME = "RandomDataKey";
    private static volatile SharedPreferences instance;
    private static volatile String cachedRandomKey;

    public static void initAsync(Context context) {
        new Thread(() -> getOrGenerateRandomKeyInternal(context)).start();
    }

    // ===================== PUBLIC API =====================
    public static String getOrGenerateRandomKey(Context context) {
        // Lock-free fast path; volatile makes a value set inside the synchronized loader visible
        // here.
        if (cachedRandomKey != null) return cachedRandomKey;
        return getOrGenerateRandomKeyInternal(context);
    }

    // ===================== INTERNAL =====================
    private static synchronized String getOrGenerateRandomKeyInternal(Context context) {

        // Already loaded
        if (cachedRandomKey != null) return cachedRandomKey;

        try {
            if (instance == null) {
                MasterKey masterKey = new MasterKey.Builder(context)
                        .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                        .build();

                instance = EncryptedSharedPreferences.create(
                        context,
                        PREFS_FILENAME,
                        masterKey,
                        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                );
            }

            // A stored key is reused, so the value stays the same across app restarts.
            if (instance.contains(RANDOM_KEY_NAME)) {
                cachedRandomKey = instance.getString(RANDOM_KEY_NAME, null);
            } else {
                String key = generateSecureRandomKey();
                // apply writes in the background; the cache is set right away so callers do not
                // wait on disk.
                instance.edit().putString(RANDOM_KEY_NAME, key).apply();
                cachedRandomKey = key;
            }

            return cachedRandomKey;

        } catch (Exception e) {
            // On any failure the cache stays null, so the next call retries.
            e.printStackTrace();
            return null;
        }
    }

    private static String generateSecureRandomKey() {
        SecureRandom random = new SecureRandom();
        // 32 bytes encode to a 44-character string with no line breaks.
        byte[] bytes = new byte[32]; // 256-bit
        random.nextBytes(bytes);
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
