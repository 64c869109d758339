package com.evroro.pgapp.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Utils {

    /**
     * One shared parser, since a Gson instance can be used from several threads.
     */
    private static final Gson gson = new Gson();

    private Utils() {
    }

    public static Gson getGsonParser() {
        return gson;
    }

    /**
     * The versionName of the manifest, or "" when the package can't be read.
     */
    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Today as yyyy-MM-dd, the form that local queries compare with strftime('%Y-%m-%d').
     */
    public static String getDay() {
        // Locale.US keeps the digits Western whatever the device locale. The date is taken in the
        // device's time zone.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }
}
