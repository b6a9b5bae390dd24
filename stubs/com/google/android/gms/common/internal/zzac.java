// Stand-in for an internal class of Google Play services, which cannot be had here: it hands the
// reference back.
package com.google.android.gms.common.internal;

public final class zzac {
    private zzac() {
    }

    public static <T> T zzw(T reference) {
        return reference;
    }
}
