/*
 * When the map's my-location button is tapped, shows the first geocoded address for the best known
 * location as heading lines on the map view for five seconds. This happens only when a location
 * exists and a network connection is reported.
 */
package hp.mina.alistar;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Handler;

import com.google.android.gms.maps.GoogleMap.OnMyLocationButtonClickListener;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Listener to execute required task when app's mylocation button was pressed from Google Maps.
 *
 */

final class MyLocationAddressListener implements OnMyLocationButtonClickListener {
	final SmartCompass compass;
	
	MyLocationAddressListener(SmartCompass activity){
		compass = activity;
	}

	    /**
	     * Methods that displays address and locate current location
	     * when the user click MyLocationButton from Google Maps.
	     */
		@Override
		public boolean onMyLocationButtonClick() {
			if(SmartCompass.effectCompass){
				compass.effects.playSound(0);
			}
			Location location = LocationHelper.getBestLocation();
	    	if(location != null && AppUtils.isNetworkConnected(compass)){
	    		Geocoder geocoder = new Geocoder(compass, Locale.getDefault());
	    		try {
					List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 3);
					if(addresses != null && addresses.size() > 0){
						Address address = addresses.get(0);
						// getMaxAddressLineIndex is -1 for an address with no lines, giving zero
						// iterations; an index of 2 draws three lines.
						int lines = address.getMaxAddressLineIndex()+1;
						compass.mapView.clearHeadingLines();
						for(int i = 0; i < lines; i++){
							String text =  address.getAddressLine(i);
							compass.mapView.setHeadingLine(text, i);
						}
						Handler handler = new Handler();
						handler.postDelayed(new ClearAddressRunnable(this), 5000);
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
	    	}
			// Returning false leaves the button's default camera move to the user's location in
			// place.
			return false;
		}
		
}
