// Stand-in for OneSignal's static entry point: one SDK instance for the process.
package com.onesignal;

import android.content.Context;

import com.onesignal.debug.IDebugManager;
import com.onesignal.internal.NotificationsManager;
import com.onesignal.internal.OneSignalImp;

/**
 * Static calls forward to one shared OneSignalImp, which is public here.
 */
public final class OneSignal {
    public static final OneSignalImp instance = new OneSignalImp();

    private OneSignal() {
    }

    public static IDebugManager getDebug() {
        return instance.getDebug();
    }

    public static void initWithContext(Context context, String appId) {
        instance.initWithContext(context, appId);
    }

    public static NotificationsManager getNotifications() {
        return instance.getNotifications();
    }
}
