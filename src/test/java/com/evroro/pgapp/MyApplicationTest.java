/*
 * Under Robolectric, checks that the application class from the manifest starts, stores itself as
 * the instance and sets PACKAGE_NAME, and that SettingsMy opens its preferences under that name.
 */
package com.evroro.pgapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import keystore.AndroidKeyStoreProvider;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @BeforeClass
    public static void installKeyStore() {
        // The key store must be in place before each test's app runs onCreate, which starts
        // SecurityManager.initAsync.
        AndroidKeyStoreProvider.install();
    }

    @Test
    public void startsTheManifestsApplicationAndOpensSettingsUnderItsPackage() throws Exception {
        // Clears the preferences and other statics SettingsMy kept from an earlier test's app, so
        // getSettings has to open them again from this app.
        AppState.resetSettings();
        Application app = RuntimeEnvironment.getApplication();

        assertTrue(app instanceof MyApplication);
        assertSame(app, MyApplication.getInstance());
        assertEquals("com.evroro.pgapp", MyApplication.PACKAGE_NAME);
        // assertSame holds because Android hands back the same SharedPreferences object for a
        // given name within an app.
        assertSame(app.getSharedPreferences(MyApplication.PACKAGE_NAME, 0), SettingsMy.getSettings());
    }
}
