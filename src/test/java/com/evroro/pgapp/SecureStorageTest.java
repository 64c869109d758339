/*
 * Tests the data key and what is stored under it, on a Robolectric app: the key SecurityManager
 * makes at start, AESUtils round trips under that key, and the SettingsMy paths that keep the SF
 * token and other values encrypted in plain preferences.
 */
package com.evroro.pgapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.SharedPreferences;
import android.util.Base64;

import com.evroro.pgapp.entities.SFToken;
import com.evroro.pgapp.utils.AESUtils;
import com.evroro.pgapp.utils.SecurityManager;
import com.evroro.pgapp.utils.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import keystore.AndroidKeyStoreProvider;

/**
 * Each test's app makes its own key at start: the key cache is dropped before the first test and
 * after each one, while no app runs.
 */
@RunWith(RobolectricTestRunner.class)
public class SecureStorageTest {

    private Application app;

    @BeforeClass
    public static void installKeyStore() throws Exception {
        AndroidKeyStoreProvider.install();
        // Without this, the cache could hold a key made by an earlier test class's app, whose
        // preferences no longer exist.
        AppState.forgetKey();
    }

    @Before
    public void setUp() throws Exception {
        AppState.resetSettings();
        app = RuntimeEnvironment.getApplication();
        // resetSettings cleared SettingsMy's context, and the SettingsMy calls tested below need
        // one.
        SettingsMy.context = app;
    }

    @After
    public void tearDown() throws Exception {
        AppState.forgetKey();
    }

    @Test
    public void startMakesOneDeviceKeyKeptEncryptedInSecureSettings() throws Exception {
        // Unasked, the start's initAsync writes the key beside the two keysets of EncryptedSharedPreferences.
        SharedPreferences secureSettings = app.getSharedPreferences("secure_settings", 0);
        // initAsync runs on another thread, so this polls up to 100 times at 100 ms, 10 seconds at
        // most, and stops once 3 entries exist.
        for (int i = 0; i < 100 && secureSettings.getAll().size() < 3; i++) {
            Thread.sleep(100);
        }
        assertEquals(3, secureSettings.getAll().size());

        String key = SecurityManager.getOrGenerateRandomKey(app);
        // 32 bytes make 11 Base64 groups of 4 characters, 44 in all, the last group padded with
        // one '='.
        assertEquals(44, key.length());
        assertEquals(32, Base64.decode(key, Base64.NO_WRAP).length);
        assertEquals(key, SecurityManager.getOrGenerateRandomKey(app));
        // The key is not stored as its plain Base64 text, because EncryptedSharedPreferences
        // encrypts each value.
        assertFalse(secureSettings.getAll().containsValue(key));

        AppState.forgetKey();
        // With the cache and instance dropped, the key can only come back from secure_settings, so
        // an equal key shows it was kept there and not made anew.
        assertEquals(key, SecurityManager.getOrGenerateRandomKey(app));
    }

    @Test
    public void aesDecryptGivesBackWhatEncryptHid() {
        // The non-ASCII letters check that the UTF-8 encoding and decoding round trip.
        String encrypted = AESUtils.encrypt("Bearer 42 ăâê", app);

        assertNotEquals("Bearer 42 ăâê", encrypted);
        assertEquals("Bearer 42 ăâê", AESUtils.decrypt(encrypted, app));
    }

    @Test
    public void sfTokenIsStoredEncryptedAndReadBackDecrypted() {
        SettingsMy.setSfToken(Utils.getGsonParser().fromJson(
                "{\"accessToken\":\"sf-access\",\"id\":\"sf-id\",\"instantURL\":\"https://sf.acme.example\"}", SFToken.class));

        SFToken cached = SettingsMy.getSfToken();
        assertEquals("sf-access", cached.getAccessToken());
        assertEquals("sf-id", cached.getId());
        // Reads the raw stored JSON, in which each SFToken field is AESUtils cipher text.
        SFToken stored = Utils.getGsonParser().fromJson(SettingsMy.getDataSave(SettingsMy.PREF_SF_TOKEN), SFToken.class);
        assertEquals("sf-access", AESUtils.decrypt(stored.getAccessToken(), app));
        assertEquals("sf-id", AESUtils.decrypt(stored.getId(), app));
        assertEquals("https://sf.acme.example", AESUtils.decrypt(stored.getInstantURL(), app));

        SettingsMy.setSfToken(null);
        // Passing null stores nothing and leaves the cached token in place.
        assertSame(cached, SettingsMy.getSfToken());
        SettingsMy.sfToken = null;
        // With the cache cleared, getSfToken has to load the token from preferences and decrypt
        // each field.
        SFToken reloaded = SettingsMy.getSfToken();
        assertEquals("sf-access", reloaded.getAccessToken());
        assertEquals("sf-id", reloaded.getId());
        assertEquals("https://sf.acme.example", reloaded.getInstantURL());
    }

    @Test
    public void saveEnctyptDataStoresTheValueEncrypted() {
        SettingsMy.saveEnctyptData("pref_secret", "pin 1234");

        String stored = SettingsMy.getDataSave("pref_secret");
        assertNotEquals("pin 1234", stored);
        assertEquals("pin 1234", AESUtils.decrypt(stored, app));
    }
}
