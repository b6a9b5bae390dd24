// Stand-in for Google Play services' ad size, which cannot be had here: the smart banner is 32, 50
// or 90 dp high on screens up to 400, up to 720 and over 720 dp high.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.DisplayMetrics;

public final class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }

    public int getHeightInPixels(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float heightDp = metrics.heightPixels / metrics.density;
        int bannerDp = heightDp <= 400 ? 32 : heightDp <= 720 ? 50 : 90;
        return (int) (bannerDp * metrics.density);
    }
}
