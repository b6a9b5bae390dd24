/*
 * Sets the compass's shared adsLoaded flag when the banner arrives; a failed load leaves the flag
 * unchanged.
 */
package hp.mina.alistar;

import com.google.android.gms.ads.AdListener;

/**
 * Marks the banner as loaded, so a later resume does not request it again.
 */
final class BannerAdListener extends AdListener {
    private SmartCompass compass;

    BannerAdListener(SmartCompass compass) {
        this.compass = compass;
    }

    @Override
    public final void onAdLoaded() {
        compass.adsLoaded = true;
    }
}
