/*
 * Static helpers for the rest of the app: pixel heights for the toolbar and ad banner from screen
 * density and size class, one process-wide screen wake lock, long toasts with a short vibration, a
 * timestamp string, launchers for YouTube and store activities, and network and compass checks.
 * Platform failures such as a missing activity or permission are mostly caught and printed, so
 * callers get a fallback value or no effect instead of an exception.
 */
package hp.mina.alistar;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.os.Vibrator;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.widget.Toast;

import com.google.android.gms.ads.AdSize;

import java.text.DecimalFormat;
import java.util.GregorianCalendar;

public final class AppUtils {
	/**
	 * Shared by acquireWakeLock and releaseWakeLock; a new lock is created only when none is held,
	 * so repeated acquires do not stack and one release undoes them.
	 */
	private static PowerManager.WakeLock wakeLock;
	public static int maxZoomIndex = 5;
	/**
	 * These formatters use default-locale symbols; in an English locale 12345 gives "12,345", 3.14
	 * gives "3.1" in oneDecimalFormat and 37.5 gives "37.500000" in sixDecimalFormat.
	 * DecimalFormat is not synchronized, so each instance must be used by one thread at a time.
	 */
	public static final DecimalFormat integerFormat = new DecimalFormat("#,###");
	public static final DecimalFormat oneDecimalFormat = new DecimalFormat("0.0");
	public static final DecimalFormat sixDecimalFormat = new DecimalFormat("#0.000000");
	public static final GregorianCalendar startDate = new GregorianCalendar(2017, 3, 30);
	
	/**
	 * Returns pixels. The LARGE and XLARGE size values do not overlap under these masks, so at
	 * most one flag is true. Example at density 2.0 on API 14+: large or xlarge gives 128,
	 * otherwise landscape gives 96, and portrait gives 112.
	 */
	public static int getToolbarHeight(Context context, boolean landscape){
		final float scale = context.getResources().getDisplayMetrics().density;
		boolean large = ((context.getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_LARGE) == Configuration.SCREENLAYOUT_SIZE_LARGE);
		boolean xlarge = ((context.getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_XLARGE) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
		return (!large && xlarge && android.os.Build.VERSION.SDK_INT >= 14)? (int) (64 * scale): 
			large && (!xlarge) && android.os.Build.VERSION.SDK_INT >= 14 ? (int)(64 * scale):
			landscape ? (int) (48 * scale): (int)(56 * scale);
	}

	/**
	 * Formats a timestamp with date, abbreviated month, year and time, then adds seconds by
	 * replacing that instant's ":mm" text, say ":07", with ":mm:ss", say ":07:42"; a
	 * NullPointerException yields "-".
	 */
	private static String formatTime(Context context, long milli){
		String time;
		try{
			time = DateUtils.formatDateTime(context, milli, 
					       DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR
					       | DateUtils.FORMAT_ABBREV_MONTH)
					       // show seconds as well
					       .replace(DateFormat.format(":mm", milli), DateFormat.format(":mm:ss", milli));
		}catch(NullPointerException e){
			e.printStackTrace();
			time = "-";
		}
		return time;
	}
	
	public static void releaseWakeLock(){
		if (wakeLock != null && wakeLock.isHeld()) {
			wakeLock.release();
		}
	}
	
	public static void acquireWakeLock(Context context){
		PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		// A missing wake-lock permission raises SecurityException, which leaves the lock not held.
		try{
			if(wakeLock == null || !wakeLock.isHeld()) {
				wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "Sample Studio");
				wakeLock.acquire();
			}
		}catch(SecurityException e){
			e.printStackTrace();
		}
	}
	
	public static void showToast(Context context, String message){
		try{
			Toast.makeText(context, message, Toast.LENGTH_LONG).show();
			// vibrator
			Vibrator mVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
			// A null vibrator service or a missing vibrate permission fails here, after the toast
			// is shown, so the message still appears without vibration.
			mVibrator.vibrate(150L);
		}catch(final RuntimeException e){
			e.printStackTrace();
		}
	}
	
	public static String getCurrentTimeText(Context context){
		return formatTime(context, System.currentTimeMillis());
	}

	public static void openYoutube(final Context context, String videoId){
		try{
			// Devices whose manufacturer matches this literal get the web watch URL; others get
			// the vnd.youtube scheme with the id also passed as an extra. If no app handles the
			// intent, only the stack trace is printed.
			if (Build.MANUFACTURER.equals("Amazon")) {
		         context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + videoId)));
		      } else {
		         Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + videoId));
		         intent.putExtra("VIDEO_ID", videoId);
		         context.startActivity(intent);
		      }
		}catch (ActivityNotFoundException ex) {
			 ex.printStackTrace();
		}
	}
	
	public static void openStore(final Context context, String market){
		try{
			if(market.equals("Amazon")) {
				context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("amzn://apps/android?s=\"Sample Studio\"")));
		      } else if (market.equals("Onestore")){
		    	  context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("onestore://common/search/\"Sample Studio\"")));  
		      } else{
		    	  context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:\"Example Publisher\"")));
		      }
		}catch (ActivityNotFoundException ex) {
			 ex.printStackTrace();
		}
	}
	
	public static boolean isNetworkConnected(Context context){
		ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		boolean connected = false;
		// Only Wi-Fi and then mobile are checked, and CONNECTING already counts; other link types,
		// a null manager or a SecurityException from a missing permission give false.
		if (cm != null){
			try{
				if ((cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null) && 
						(cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState().equals(NetworkInfo.State.CONNECTED) || 
						cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState().equals(NetworkInfo.State.CONNECTING))) {
					connected = true;
				} else if(cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null &&
							  	(cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState().equals(NetworkInfo.State.CONNECTED) ||
							  	 cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState().equals(NetworkInfo.State.CONNECTING))){
					connected = true;
				} else{
					connected = false;
				}
			}catch(final SecurityException e){
				e.printStackTrace();
			}
		}
	    return connected;
	}
	
	public static boolean hasCompass(Context context) {
		// Returns true without querying features below API level 8, and for the listed device
		// models whatever the package manager reports.
		return (Build.VERSION.SDK_INT < 8) || (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS)) || (Build.MODEL.equals("KFAPWA")) || 
				(Build.MODEL.equals("KFTHWA")) || (Build.MODEL.equals("KFJWA")) || (Build.MODEL.equals("GT-S7562")) || Build.MODEL.equals("GT-I8190") || Build.MODEL.equals("GT-I9190");
	}
	
	public static int getAdHeight(final Context context){
		int adheight = AdSize.SMART_BANNER.getHeightInPixels(context);
		// A banner height of 20 px or less is replaced by an estimate: 60 dp on large or xlarge
		// screens at API 14+, else 50 dp, so 120 or 100 px at density 2.0.
		if(adheight <= 20){	
			final float scale = context.getResources().getDisplayMetrics().density;
			boolean large = ((context.getResources().getConfiguration().screenLayout &
	                Configuration.SCREENLAYOUT_SIZE_LARGE) == Configuration.SCREENLAYOUT_SIZE_LARGE);
			boolean xlarge = ((context.getResources().getConfiguration().screenLayout &
	                Configuration.SCREENLAYOUT_SIZE_XLARGE) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
			return android.os.Build.VERSION.SDK_INT >= 14 && (large || xlarge)? (int) (60 * scale) : (int)(50 * scale);
		}
		return adheight;
	}
	
}
