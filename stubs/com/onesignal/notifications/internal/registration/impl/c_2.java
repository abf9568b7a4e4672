// Stand-in for OneSignal's permission-dialog prompt: keeps the button chosen in its dialog.
package com.onesignal.notifications.internal.registration.impl;

public final class c_2 {
    public int chosenButton;
    public android.app.Activity activity;
}
