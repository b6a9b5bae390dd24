/*
 * Holds no state; the one-argument constructor only passes its argument to zzac.zzw.
 */
package hp.mina.alistar;

import com.google.android.gms.common.internal.zzac;
import com.google.android.gms.internal.zzatp;

public class ServiceHolder {
    public ServiceHolder() {
    }

    public ServiceHolder(zzatp service) {
        zzac.zzw(service);
    }
}
