// Stand-in for Google Play services' ad listener, which cannot be had here. No ad loads here, so
// nothing calls it but a test.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
