// Stand-in for OneSignal's notifications manager: answers a permission request with whether the
// app holds the notification permission.
package com.onesignal.internal;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

public final class NotificationsManager {
    Context context;
    public int permissionRequests;

    public void requestPermission(boolean fallbackToSettings, J3.a_2 callback) {
        permissionRequests++;
        callback.a(context.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED);
    }
}
