// Stand-in for OneSignal's SDK instance: keeps the app id it was started with. No server.
package com.onesignal.internal;

import android.content.Context;

import com.onesignal.debug.IDebugManager;
import com.onesignal.debug.internal.DebugManager;

/**
 * initWithContext only stores the application context and app id, whereas OneSignal also starts
 * its SDK services.
 */
public final class OneSignalImp {
    private final DebugManager debug = new DebugManager();
    private final NotificationsManager notifications = new NotificationsManager();
    public Context context;
    public String appId;

    public IDebugManager getDebug() {
        return debug;
    }

    public void initWithContext(Context context, String appId) {
        this.context = context.getApplicationContext();
        this.appId = appId;
        notifications.context = this.context;
    }

    public NotificationsManager getNotifications() {
        return notifications;
    }
}
