/*
 * Finishes a capture on the main thread once the saving thread reports back: message 0 means the
 * bitmap file was written, and anything else means failure. It dismisses the progress dialog and
 * tags JPEG files with GPS EXIF when a location is known. On success it records the path, adds the
 * file to the media store and tells the user where it went; endCapture runs at the end in every
 * case.
 */
package hp.mina.alistar;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import java.io.IOException;

import mina.alistar.R;

final class CaptureHandler extends Handler{
	private ProgressDialog progressDialog;
	private Location location;
	private String dir;
	private String fileName;
	private Context context;
	private View view;
	
	CaptureHandler(ProgressDialog iDialog, Location iLocation, String iDir, String iFileName,
			 Context iContext, View iView){
		progressDialog = iDialog;
		location = iLocation;
		dir = iDir;
		fileName = iFileName;
		context = iContext;
		view = iView;
	}
	
	@Override
	public void handleMessage(Message msg){
		try{
			// dismiss throws IllegalArgumentException when the dialog's window is already
			// detached; catching it lets the rest of the cleanup run.
			progressDialog.dismiss();
		}catch(IllegalArgumentException e){
			e.printStackTrace();
		}
		if(!CaptureState.pngFormat && location != null){ // PNG doesn't support exif
			ExifInterface exif;
			try {
				exif = new ExifInterface(dir + fileName);
				exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE, CaptureState.toExifCoordinate(location.getLatitude()));
				// The reference tag carries the sign, so a latitude of -33.9 is written with S and
				// a longitude of 151.2 with E.
				exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, location.getLatitude() < 0 ? "S" : "N");
				exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, CaptureState.toExifCoordinate(location.getLongitude()));
				exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, location.getLongitude() < 0 ? "W" : "E");
				exif.saveAttributes();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		try{
			if(msg.what == 0){
		    	SharedPreferences.Editor prefEditor = PreferenceManager.getDefaultSharedPreferences(context).edit();
		    	prefEditor.putString("capturepath", dir + fileName);
			    prefEditor.commit();
			    // add to MediaStore
			    CaptureState.scanMedia(context, dir + fileName, CaptureState.pngFormat? "image/png" : "image/jpeg");
			    view.getRootView().destroyDrawingCache();
			    // notify user where it is saved
			    Toast.makeText(context, 
			    		(context.getString(R.string.capture_done) + "\n" + dir + fileName), 
							Toast.LENGTH_LONG).show();
			}
		}catch(final NullPointerException e){
			e.printStackTrace();
			AppUtils.showToast(context, 
					context.getString(R.string.save_nofile));
		}
		
		CaptureState.endCapture();
	}

}
