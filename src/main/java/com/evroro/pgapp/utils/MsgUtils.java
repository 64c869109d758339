/*
 * Shows a toast on an activity, picking Android's long or short duration from ToastLength.
 */
package com.evroro.pgapp.utils;

import android.app.Activity;
import android.widget.Toast;

import com.evroro.pgapp.R;

public class MsgUtils {

    public enum ToastLength {SHORT, LONG}

    private MsgUtils() {
    }

    /**
     * A null message shows the internal-error text.
     */
    public static void showToast(Activity activity, int type, String message, ToastLength length) {
        String text = message != null ? message : activity.getString(R.string.internal_error);
        // Any value other than LONG, null included, gives the short duration.
        Toast.makeText(activity, text, length == ToastLength.LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
