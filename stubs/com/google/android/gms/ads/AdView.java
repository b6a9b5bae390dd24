// Stand-in for Google Play services' banner view, which cannot be had here: a plain empty view.
// No ad ever loads, so the listener is kept and never called.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public final class AdView extends View {
    private AdListener listener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    public void pause() {
    }

    public void resume() {
    }

    /**
     * Frees nothing here, unlike the real AdView, whose destroy releases its ad.
     */
    public void destroy() {
    }
}
