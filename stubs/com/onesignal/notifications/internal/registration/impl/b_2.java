// Stand-in for OneSignal's permission-dialog click handler: records the choice and closes the dialog.
package com.onesignal.notifications.internal.registration.impl;

import android.app.Activity;
import android.content.DialogInterface;

public final class b_2 {
    private b_2() {
    }

    public static void b(c_2 prompt, Activity activity, DialogInterface dialog, int which) {
        prompt.activity = activity;
        prompt.chosenButton = which;
        dialog.dismiss();
    }
}
