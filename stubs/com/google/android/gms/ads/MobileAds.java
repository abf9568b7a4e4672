// Stand-in for the Mobile Ads SDK entry point: counts initialisations and reports completion once
// to each listener. No network, no ads.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
    public static int initializations;

    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        initializations++;
        // Completion is reported at once, on the calling thread, while the Mobile Ads SDK reports
        // it later.
        listener.onInitializationComplete();
    }
}
