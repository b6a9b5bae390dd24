// Stand-in for Google Play services' interstitial ad, which cannot be had here: none ever loads.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    private String adUnitId;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String id) {
        adUnitId = id;
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    /**
     * Shows nothing here, while the real show displays a loaded ad full screen.
     */
    public void show() {
    }
}
