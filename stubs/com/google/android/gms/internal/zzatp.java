// Stand-in for an internal class of Google Play services, which cannot be had here: its start-up
// call does nothing.
package com.google.android.gms.internal;

import android.content.Context;

public final class zzatp {
    private zzatp() {
    }

    public static zzatp zzbu(Context context) {
        return new zzatp();
    }

    public void zzLx$4d3fc4f0$483e282() {
    }
}
