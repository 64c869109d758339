package com.evroro.pgapp;

import com.evroro.pgapp.utils.SecurityManager;

import java.lang.reflect.Field;

/**
 * Robolectric gives each test a new Application and data folder but keeps the class loader, so
 * the app's statics would still point at the last test's: tests set back those they rely on.
 */
final class AppState {

    private AppState() {
    }

    /**
     * sharedPref is private, so it is cleared by reflection. The next getSettings then opens the
     * current app's preferences.
     */
    static void resetSettings() throws ReflectiveOperationException {
        SettingsMy.context = null;
        SettingsMy.activeUser = null;
        SettingsMy.sfToken = null;
        set(SettingsMy.class, "sharedPref");
    }

    /**
     * Drops SecurityManager's cached key and preferences, as a new process starts without them.
     * Under its lock, so that a key still being made by initAsync is finished first.
     */
    static void forgetKey() throws ReflectiveOperationException {
        synchronized (SecurityManager.class) {
            set(SecurityManager.class, "instance");
            set(SecurityManager.class, "cachedRandomKey");
        }
    }

    private static void set(Class<?> owner, String name) throws ReflectiveOperationException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        // The owner object is null because these fields are static.
        field.set(null, null);
    }
}
