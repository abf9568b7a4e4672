// Stand-in for OneSignal's notifications manager: answers a permission request with whether the
// app holds the notification permission.
package com.onesignal.internal;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import com.onesignal.Continue;

public final class NotificationsManager {
    Context context;
    public int permissionRequests;

    public void requestPermission(boolean fallbackToSettings, Continue callback) {
        permissionRequests++;
        // Never shows a prompt and ignores fallbackToSettings, unlike OneSignal, which asks for
        // the notification permission.
        callback.resumeWith(context.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED);
    }
}
