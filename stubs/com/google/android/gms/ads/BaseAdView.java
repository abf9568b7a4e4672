// Stand-in for the Mobile Ads SDK's base banner view: records its unit id, size, requests and
// lifecycle calls (loadAd, pause, resume, destroy). Shows an empty frame.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class BaseAdView extends FrameLayout {
    public String adUnitId;
    public AdSize adSize;
    public final List<AdRequest> requests = new ArrayList<>();
    public boolean paused;
    public boolean destroyed;

    public BaseAdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void destroy() {
        destroyed = true;
    }

    public void loadAd(AdRequest request) {
        // Only records the request, unlike the Mobile Ads SDK, which fetches and shows an ad.
        requests.add(request);
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }
}
