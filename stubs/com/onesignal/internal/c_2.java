// Stand-in for OneSignal's SDK instance: keeps the app id it was started with. No server.
package com.onesignal.internal;

import android.content.Context;

public final class c_2 {
    private final g4.a_2 debug = new g4.a_2();
    private final NotificationsManager notifications = new NotificationsManager();
    public Context context;
    public String appId;

    public f4.a_2 getDebug() {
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
