/*
 * Tracks the latest location from one provider. Each update is copied into a single Location owned
 * by this listener. getLocation returns that same object while a reading is held, or null
 * otherwise. The reading is dropped when the provider is disabled or reports OUT_OF_SERVICE, and
 * re-enabling alone does not restore it.
 */
package hp.mina.alistar;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationProvider;
import android.os.Bundle;

final class ProviderLocationListener implements LocationListener {
    private String provider;
    private boolean hasFix = false;
    private Location location;

    public ProviderLocationListener(String provider) {
        this.provider = provider;
        location = new Location(this.provider);
    }

    public final Location getLocation() {
        return hasFix ? location : null;
    }

    @Override
    public final void onLocationChanged(Location loc) {
        // Readings at exactly latitude 0 and longitude 0 are ignored and leave the previous
        // location in place.
        if (loc.getLatitude() != 0 || loc.getLongitude() != 0) {
            location.set(loc);
            hasFix = true;
        }
    }

    @Override
    public final void onProviderDisabled(String provider) {
        hasFix = false;
    }

    @Override
    public final void onProviderEnabled(String provider) {
    }

    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras) {
        if (status == LocationProvider.OUT_OF_SERVICE)
            hasFix = false;
    }
}
