package com.evroro.pgapp;

import android.app.Application;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.Volley;
import com.evroro.pgapp.utils.SecurityManager;

import timber.log.Timber;

/**
 * Holds the single instance made by Android; PACKAGE_NAME and the instance are set in onCreate.
 */
public class MyApplication extends Application {

    /**
     * Set in onCreate. SettingsMy opens its preferences under this name.
     */
    public static String PACKAGE_NAME;

    private static MyApplication mInstance;

    private RequestQueue mRequestQueue;

    /**
     * Null until onCreate has run.
     */
    public static synchronized MyApplication getInstance() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        // Set before initAsync, since SettingsMy opens its preferences under this name.
        PACKAGE_NAME = getPackageName();
        Timber.plant(new Timber.DebugTree());
        // Loads or makes the data key off the main thread, so the first encryption need not wait for it.
        SecurityManager.initAsync(this);
    }

    /**
     * One try with a 30 second timeout: a POST that timed out may have reached the server, and a
     * retry would send it twice.
     */
    public static RetryPolicy getDefaultRetryPolice() {
        return new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
    }

    /**
     * Made on first use, not when the app starts.
     */
    private RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }

    /**
     * The tag is what RequestQueue.cancelAll(tag) matches.
     */
    public <T> void addToRequestQueue(Request<T> req, String tag) {
        req.setTag(tag);
        getRequestQueue().add(req);
    }
}
