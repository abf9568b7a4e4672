// Stand-in for the Mobile Ads SDK's ad size: the adaptive banner size for a width in dp.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    public final int widthDp;

    public AdSize(int widthDp) {
        this.widthDp = widthDp;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int widthDp) {
        // The context is ignored and no height is worked out here, unlike the Mobile Ads SDK.
        return new AdSize(widthDp);
    }
}
