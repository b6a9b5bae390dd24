/*
 * Shares one LocationManager and two per-provider listeners across the app through static state.
 * init must run first; until then, start and stop do nothing and do not change the count. Calls
 * are reference-counted, so GPS and network updates are requested on the first start and removed
 * only once every start has been matched by a stop.
 */
package hp.mina.alistar;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

public final class LocationHelper {
    private static int refCount = 0;

    private static LocationManager locationManager = null;
    private static boolean useAllProviders = true;
    private static boolean hasSingleFix = false;

    private static ProviderLocationListener[] providers = new ProviderLocationListener[]{
            new ProviderLocationListener(LocationManager.GPS_PROVIDER),
            new ProviderLocationListener(LocationManager.NETWORK_PROVIDER),
    };

    /**
     * Extra stops push the count to 0 or below, where updates are removed again and the count is
     * reset to 0.
     */
    public static void stop() {
        if (locationManager != null) {
            refCount--;
            if (refCount <= 0) {
                for (int i = 0; i < providers.length; i++) {
                    try {
                        locationManager.removeUpdates(providers[i]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                refCount = 0;
            }
        }
    }

    public static void start(int delay) {
        if (locationManager != null) {
            if (refCount == 0) {
                try {
                    // Each provider is requested in its own try, so a failure for one still lets
                    // the other register. delay is the minimum time between updates in ms, and the
                    // minimum distance is 1 metre.
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, delay, 1.0f, providers[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, delay, 1.0f, providers[1]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            refCount++;
        }
    }

    public static void init(Context context) {
        if (locationManager == null)
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Tries GPS first and falls back to network. useAllProviders is never changed in this class,
     * so both are tried when needed. Only a GPS result leaves i at 1, so isFromSingleProvider is
     * true exactly when GPS supplied the location.
     */
    public static Location getBestLocation() {
        Location bestLocation = null;
        int i = 0;
        int size = useAllProviders ? providers.length : 1;
        while (i < size && bestLocation == null) {
            bestLocation = providers[i].getLocation();
            i++;
        }
        hasSingleFix = i == 1;
        return bestLocation;
    }

    public static boolean isFromSingleProvider() {
        return (hasSingleFix);
    }
}
