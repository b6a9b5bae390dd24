package hp.mina.alistar;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;

import com.google.android.gms.maps.GoogleMap.SnapshotReadyCallback;

/**
 * Receives a GoogleMap snapshot; location may be null, which selects the capture overload
 * without a location.
 */
final class MapSnapshotListener implements SnapshotReadyCallback {
	private SmartCompass compass;
	private Location location;
	
	MapSnapshotListener(SmartCompass compass, Location location) {
		this.compass = compass;
		this.location = location;
	}
	
    @Override
    public void onSnapshotReady(Bitmap snapshot) {
    	// display the map snapshot as a background of mapView
    	if(compass.mapView != null){
    		Drawable mapBackground = new BitmapDrawable(compass.getResources(), snapshot);
    		compass.mapView.setBackgroundDrawable(mapBackground);
    	}
    	// write the screenshot to the file system
    	if(location != null){
    		// Both overloads receive the "compass" name.
    		CaptureState.capture(compass, compass.mapView, "compass", location);
    	} else{
    		CaptureState.capture(compass, compass.mapView, "compass");
    	}
    	if(compass.mapView != null){
    		compass.mapView.setBackgroundDrawable(null);
    	}
    }
}
