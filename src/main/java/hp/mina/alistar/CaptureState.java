/*
 * Static helpers for screen captures: the chosen extension and the pngFormat flag, the screen
 * grab, an EXIF coordinate formatter and a media-scan request. capture hands the bitmap and the
 * target File to a BitmapSaver thread, and the dialog, location and paths to a CaptureHandler, so
 * the later steps run outside this class. The extension is shared static state, so every capture
 * after a setFileExtension call uses it.
 */
package hp.mina.alistar;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.location.Location;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.view.View;

import java.io.File;

import mina.alistar.R;

/**
 * Screen capture: the UI thread grabs the screen, BitmapSaver writes it on a new thread and
 * CaptureHandler finishes on the UI thread. The format follows the last setFileExtension call.
 */
final class CaptureState {
	static boolean pngFormat = true;
	private static String extension = "png";

	static void setFileExtension(String ext) {
		extension = ext;
		// pngFormat is true only for exactly "png"; "PNG" or "jpg" set it to false.
		pngFormat = ext.equals("png");
	}

	static boolean isMounted() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	static void capture(SmartCompass compass, View view, String name) {
		capture(compass, view, name, null);
	}

	/**
	 * Must run on the UI thread. The screen is grabbed before this returns, so callers may restore
	 * what they changed for the capture right after it.
	 */
	static void capture(SmartCompass compass, View view, String name, Location location) {
		View root = view.getRootView();
		root.setDrawingCacheEnabled(true);
		root.buildDrawingCache();
		Bitmap bitmap = Bitmap.createBitmap(root.getDrawingCache());
		root.setDrawingCacheEnabled(false);
		String dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/Compass/";
		new File(dir).mkdirs();
		// For example, name "compass" with extension "jpg" gives "compass.jpg" under
		// Pictures/Compass/.
		String fileName = name + "." + extension;
		ProgressDialog dialog = ProgressDialog.show(compass, null, compass.getString(R.string.menu_capture));
		CaptureHandler handler = new CaptureHandler(dialog, location, dir, fileName, compass, view);
		// The bitmap is written on a new thread, which leaves the UI thread free to show the
		// dialog.
		new Thread(new BitmapSaver(new File(dir + fileName), bitmap, handler, compass)).start();
	}

	/**
	 * EXIF rational degrees, minutes and seconds of the absolute value, for example 48.8584 gives
	 * "48/1,51/1,30240/1000".
	 */
	static String toExifCoordinate(double coordinate) {
		double value = Math.abs(coordinate);
		int degrees = (int) value;
		value = (value - degrees) * 60;
		int minutes = (int) value;
		// The sign is dropped, so -48.8584 gives the same string as 48.8584. Seconds keep
		// thousandths, which is about 3e-7 degrees.
		int seconds = (int) Math.round((value - minutes) * 60 * 1000);
		return degrees + "/1," + minutes + "/1," + seconds + "/1000";
	}

	static void scanMedia(Context context, String path, String mimeType) {
		MediaScanClient client = new MediaScanClient(path, mimeType);
		MediaScannerConnection connection = new MediaScannerConnection(context, client);
		// The client gets the connection before connect runs, because the connected callback can
		// arrive at once and may then need it.
		client.scanner = connection;
		connection.connect();
	}

	/**
	 * Called by CaptureHandler and by BitmapSaver's thread when a capture ends. Nothing is held
	 * here between captures: the saver and the handler own the bitmap and the dialog.
	 */
	static void endCapture() {
	}
}
