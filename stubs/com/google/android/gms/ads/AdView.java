// Stand-in for the Mobile Ads SDK's banner view (see B1.h_2).
package com.google.android.gms.ads;

import android.content.Context;

public final class AdView extends B1.h_2 {
    public AdView(Context context) {
        super(context);
    }
}
