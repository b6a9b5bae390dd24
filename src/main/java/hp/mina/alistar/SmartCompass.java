/*
 * Runs a compass screen that can show a camera-backed compass, a plain compass or a map view, and
 * keeps its settings in default shared preferences mirrored into package-visible static fields.
 * onCreate reads the saved orientation, counts launches and may show a rating, calibration or
 * missing-sensor dialog. onResume reloads every setting, builds the layout for the current mode,
 * sets up the drawer, starts location updates and a CompassSensorController, then loads ads. When
 * an orientation or mode change needs a new layout, the instance sets restarting and
 * restartPending and finishes, and onDestroy posts an ActivityRestarter. While restarting is set,
 * onStart, onResume, onPause and onStop do none of their work.
 */
package hp.mina.alistar;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.ActionBarDrawerToggle;
import android.telephony.TelephonyManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.zzatp;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import mina.alistar.R;

public class SmartCompass extends ActionBarActivity implements OnMapReadyCallback {

	//--- Shared settings ---
	static int compassMode = 0;
	/**
	 * Loaded from "devicewidth"; a value of 0 means the device has not been profiled yet, and
	 * onResume then fills it from DeviceProfile and stores it.
	 */
	static float deviceWidth = 0;
	/**
	 * Loaded from "issensor30"; it is passed to setLocked on the sensor controller, keeps the
	 * drawer padding in landscape, and lowers the width at which first-run profiling forces
	 * landscape.
	 */
	static boolean sensor30 = false;
	static boolean magnetic = true;
	static boolean useCamera = true;
	static boolean landscape = false;
	/**
	 * Static so that it outlives the instance that sets it before finishing; onDestroy reads it to
	 * schedule the restart and then clears it.
	 */
	private static boolean restartPending = false;
	static boolean lensatic = true;
	static boolean accelEnabled = true;
	/**
	 * Loaded from "azimuth0" and handed to the sensor controller as its declination.
	 */
	static float azimuthOffset = 0f;
	static boolean trueNorth = true;
	static boolean gpsEnabled = true;
	/**
	 * Stored values 3 and 4 are swapped once by the "mgrs_utm_reverse" migration in onResume.
	 */
	static int coordinateType = 2;
	static int azimuthType = 0;
	static int distanceUnit = 0;
	static boolean gpsSpeed = false;
	protected static boolean effectCompass = true;
	/**
	 * Saved in onPause from the best fix and used by onMapReady as a fallback center; a value of
	 * exactly 0 counts as no saved position.
	 */
	static double lastLat = 0;
	static double lastLong = 0;
	static boolean showFieldBar = true;
	static boolean showCrosshair = true;

	FrameLayout drawerContainer;
	ListView drawerList;
	private ActionBarDrawerToggle drawerToggle;
	DrawerLayout drawerLayout;
	private SharedPreferences prefs;
	private SharedPreferences.Editor prefsEditor;
	/**
	 * Holds the menu passed to the most recent onCreateOptionsMenu call.
	 */
	protected static Menu optionsMenu;
	/**
	 * Both are computed in onResume before any layout is built: topInset is the toolbar height,
	 * used for the drawer and map control margins, and bottomInset is the ad height, used for the
	 * bottom bar.
	 */
	private int topInset, bottomInset;
	/**
	 * Rebuilt on every buildDrawerItems call; index order is the row order shown in the drawer
	 * list.
	 */
	private LabelledInt[] drawerItems;

	//--- Instances ---
	private CompassSensorController compassSensors;
	private CompassView compassView;
	private Preview preview;
	SoundPlayer effects = new SoundPlayer(this);
	/**
	 * Set in onMapReady and cleared in onDestroy; applyMapType and map capture do nothing while it
	 * is null.
	 */
	private static GoogleMap mapInstance;
	Map2View mapView;
	InterstitialAd interstitialAd;
	AdView bannerAd = null;

	//--- Variables ---
	private float pitch90Limit = 89.5f;
	/**
	 * Read from "smartcount" and incremented only on a fresh launch; it gates the rating dialog
	 * (launches 8 to 25) and the interstitial ad (launch 4 onward).
	 */
	int launchCount = 0;
	/**
	 * Marks an instance that is about to be replaced, either because of an orientation mismatch or
	 * a mode switch that needs a new layout.
	 */
	private boolean restarting = false;
	private boolean firstResume = true;
	/**
	 * While false, onResume loads the banner and sets up the bottom bar; when true, the bar is
	 * hidden in map modes or the compass view is refreshed.
	 */
	boolean adsLoaded = false;
	/**
	 * Read from "sensordelay"; it sets both the sensor rate and the location interval (0 is 1000
	 * ms, 1 is 3000 ms, 2 or 3 is 5000 ms).
	 */
	private int sensorDelay = 2;
	/**
	 * 0 saves captures as PNG; any other value saves them as JPG.
	 */
	private int imageFormat = 0;
	boolean bannerEnabled = true;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The capture icon shows as off when storage is not mounted; otherwise modes 2 and 4 use
		// one active icon and all other modes use the other.
		int capResource = R.drawable.action_capture2_off;
		if (CaptureState.isMounted()) {
			if (compassMode == 2 || compassMode == 4) {
				capResource = R.drawable.action_capture1;
			} else {
				capResource = R.drawable.action_capture0;
			}
		}
		// Item ids are 1 for capture, 2 for the orientation toggle and 3 for exit;
		// onOptionsItemSelected switches on these ids, and onPrepareOptionsMenu expects the toggle
		// at index 1.
		MenuItemCompat.setShowAsAction(
				menu.add(0, 1, 0, R.string.menu_capture).setIcon(capResource),
				MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
		menu.add(0, 2, 0, R.string.menu_landscape).setIcon(R.drawable.drawer_mode);
		menu.add(0, 3, 0, R.string.menu_exit).setIcon(R.drawable.drawer_exit);
		optionsMenu = menu;
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		try {
			// Index 1 is the orientation item, and its title names the orientation it switches to,
			// so in landscape it reads "portrait".
			if (menu.size() > 1) {
				menu.getItem(1).setTitle(landscape ? R.string.menu_portrait : R.string.menu_landscape);
			}
		} catch (IndexOutOfBoundsException e) {
			e.printStackTrace();
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The drawer toggle gets the home button first, so tapping the home button opens or closes
		// the drawer instead of reaching the switch.
		if (drawerToggle != null && drawerToggle.onOptionsItemSelected(item)) {
			return true;
		}
		switch (item.getItemId()) {
		case 2:
			if (effectCompass) {
				effects.playSound(0);
			}
			// The flag is committed before the new orientation is requested, because onCreate and
			// onResume both read "islandscape" to decide which orientation they want.
			landscape = !landscape;
			prefsEditor.putBoolean("islandscape", landscape);
			prefsEditor.commit();
			setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			return true;
		case 3:
			if (effectCompass) {
				effects.playSound(0);
			}
			// finish alone would leave the process alive; System.exit then ends it.
			finish();
			System.exit(0);
			return true;
		case 1:
			if (CaptureState.isMounted()) {
				if (effectCompass) {
					effects.playSound(3);
				}
				boolean isPNG = imageFormat == 0;
				CaptureState.setFileExtension(isPNG ? "png" : "jpg");
				Location location = LocationHelper.getBestLocation();
				// Map modes capture through the map's snapshot callback; if no map is ready yet,
				// nothing is captured.
				if (compassMode == 4 || compassMode == 5) {
					MapSnapshotListener sl = new MapSnapshotListener(SmartCompass.this, location);
					if (mapInstance != null) {
						mapInstance.snapshot(sl);
					}
				} else {
					if (useCamera) {
						// In mode 3 the needle is hidden for the capture and shown again
						// afterward.
						if (compassMode == 3) {
							compassView.setShowNeedle(false);
							compassView.postInvalidate();
						}
						if (preview != null) {
							// The latest camera frame is set as a still background on the preview
							// during the capture and removed once the capture is done.
							preview.setBackgroundDrawable(new BitmapDrawable(getResources(), Preview.getSnapshot()));
						}
						// The best location is attached to the capture when one is known.
						if (location != null) {
							CaptureState.capture(this, compassView, "compass", location);
						} else {
							CaptureState.capture(this, compassView, "compass");
						}
						if (preview != null) {
							preview.setBackgroundDrawable(null);
						}
						if (compassMode == 3) {
							compassView.setShowNeedle(true);
						}
					} else {
						if (location != null) {
							CaptureState.capture(this, compassView, "compass", location);
						} else {
							CaptureState.capture(this, compassView, "compass");
						}
					}
				}
			} else {
				AppUtils.showToast(this, getString(R.string.save_unmounted));
			}
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Called when the activity is being destroyed.
	 * @see android.app.Activity#onDestroy()
	 * <br><br>
	 * <하위 기능> <br>
	 * 1. Banner view를 종료 <br>
	 * 2. Map Controls 종료 <br>
	 * 3. Activity 재시작 예약
	 * 
	 */

	@Override
	protected void onDestroy() {
		// The banner is destroyed and dropped before super.onDestroy.
		if (bannerAd != null) {
			bannerAd.destroy();
			bannerAd = null;
		}
		super.onDestroy();
		// Clearing the static map reference keeps later applyMapType calls and captures from
		// touching a map of a destroyed activity.
		if (mapInstance != null) {
			mapInstance.clear();
			mapInstance = null;
		}

		// The restart waits 100 ms when the camera is enabled and the stored mode is 4 or 5, and
		// is posted with no delay otherwise; && binds tighter than ?:, so the delay choice covers
		// the whole condition.
		if (restartPending) {

			//--- Restart activity ---
			(new Handler()).postDelayed(new ActivityRestarter(this), 
					useCamera && 
					(prefs.getString("compassmode", "0").equals(Integer.toString(4)) || 
							prefs.getString("compassmode", "0").equals(Integer.toString(5))) ? 100 : 0);

			restartPending = false;
		}
		// onResume can mark a restart after onStart loaded the sounds and took the wake lock, which
		// onStop then skipped releasing.
		if (restarting) {
			new Thread(new SoundPoolReleaser(effects)).start();
			AppUtils.releaseWakeLock();
		}
	}

	/**
	 * Mode 5 selects satellite tiles and any other mode selects normal tiles. onResume calls this
	 * to switch between modes 4 and 5 in place, without restarting the activity.
	 */
	protected static void applyMapType(int mode) {
		if (mapInstance != null) {
			mapInstance.setMapType(mode == 5 ? GoogleMap.MAP_TYPE_SATELLITE : GoogleMap.MAP_TYPE_NORMAL);
			mapInstance.getUiSettings().setMyLocationButtonEnabled(true);
			mapInstance.getUiSettings().setCompassEnabled(false);
		}
	}

	@Override
	public void onMapReady(GoogleMap map) {
		// The map is centered on the best current fix if there is one, otherwise on the saved last
		// position, otherwise on a fixed default coordinate. The zoom is 15 in mode 4 and 14 in
		// mode 5; in other modes the camera is left where it is.
		double lat, lng;
		int mapMode = SmartCompass.compassMode;
		Location location = LocationHelper.getBestLocation();
		LatLng userLocation = new LatLng(37.422, -122.0841);
		if (location != null) {
			lat = location.getLatitude();
			lng = location.getLongitude();
			userLocation = new LatLng(lat, lng);
		} else {
			// If either saved coordinate is exactly 0, the saved position is treated as missing
			// and the default coordinate stays.
			if (SmartCompass.lastLat != 0 && SmartCompass.lastLong != 0) {
				lat = SmartCompass.lastLat;
				lng = SmartCompass.lastLong;
				userLocation = new LatLng(lat, lng);
			}
		}
		if (mapMode == 4) {
			map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
			map.moveCamera(CameraUpdateFactory.newLatLngZoom(userLocation, 15));
		} else if (mapMode == 5) {
			map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
			map.moveCamera(CameraUpdateFactory.newLatLngZoom(userLocation, 14));
		}
		// Stored only after the initial camera move; later captures and applyMapType calls reach
		// the map through this static field.
		mapInstance = map;
		map.setOnMyLocationButtonClickListener(new MyLocationAddressListener(this));
		// setMyLocationEnabled throws SecurityException when location permission is missing;
		// catching it lets the map load without the location layer.
		try {
			map.setMyLocationEnabled(true);
			map.getUiSettings().setCompassEnabled(false);
		} catch (SecurityException ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Returns one map per drawer row, keyed "icon" and "item" to match the from-array of the
	 * SimpleAdapter in setupDrawer. Rows are in array order, so positions 0 to 7 are the positions
	 * the drawer click listener receives.
	 */
	private List buildDrawerItems() {
		List list = new ArrayList();
		String lang = Locale.getDefault().toString();
		String feedbackLabel = getString(R.string.send_email) 
				+ " / " + getString(R.string.send_feedback) ;
		// A combined label longer than 22 characters, or the ja_JP locale, puts the feedback part
		// on a second line. For example, a 25-character label becomes "email /" and "feedback" on
		// two lines.
		if (feedbackLabel.length() > 22 || lang.equals("ja_JP")) {
			feedbackLabel = getString(R.string.send_email) + " /\n" + getString(R.string.send_feedback);
			
		}
		// The fixed size of 8 must match the number of entries assigned below, or the loop hits a
		// null entry.
		drawerItems = new LabelledInt[8];
        drawerItems[0] = new LabelledInt(getString(R.string.visit_youtube), R.drawable.drawer_youtube);
    	drawerItems[1] = new LabelledInt(getString(R.string.visit_homepage), R.drawable.drawer_blog);
    	drawerItems[2] = new LabelledInt(getString(R.string.menu_calibrate), R.drawable.drawer_calibrate);
    	drawerItems[3] = new LabelledInt(getString(R.string.menu_getpro), R.drawable.drawer_getpro);
    	drawerItems[4] = new LabelledInt(getString(R.string.more_apps), R.drawable.drawer_moreapps);
    	drawerItems[5] = new LabelledInt(getString(R.string.menu_share), R.drawable.drawer_share);
    	drawerItems[6] = new LabelledInt(getString(R.string.menu_settings), R.drawable.drawer_settings);
    	drawerItems[7] = new LabelledInt(feedbackLabel, R.drawable.drawer_email);  //Send E-mail...
    	
		for (int i = 0; i < drawerItems.length; i++) {
			Map map = new HashMap();
			map.put("icon", drawerItems[i].value);
			map.put("item", drawerItems[i].name);
			list.add(map);
		}

		return list;
	}
	
	/**
	 * Called when the activity's configuration changes.
	 * @see android.app.Activity#onConfigurationChanged(android.content.res.Configuration)
	 * <br><br>
	 * Drawer toggle에 새 configuration을 전달
	 * 
	 * @param newConfig  
	 */

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// The toggle needs the new configuration so its indicator is sized and drawn correctly.
		super.onConfigurationChanged(newConfig);
		if (drawerToggle != null) {
			drawerToggle.onConfigurationChanged(newConfig);
		}
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		// syncState runs after restore so the toggle icon matches whether the drawer is open.
		super.onPostCreate(savedInstanceState);
		if (drawerToggle != null) {
			drawerToggle.syncState();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		MobileAds.initialize(getApplicationContext(),
				getString(R.string.banner_ad_unit_id));
		zzatp.zzbu(this).zzLx$4d3fc4f0$483e282();

		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		prefsEditor = prefs.edit();

		// The saved orientation is applied at once. A running orientation that disagrees with the
		// requested one marks the instance as restarting, and the rest of setup is skipped.
		landscape = prefs.getBoolean("islandscape", false);
		Configuration config = getResources().getConfiguration();
		if (landscape) {
			// Configuration.ORIENTATION_PORTRAIT is 1 and ORIENTATION_LANDSCAPE is 2, so an odd
			// value means the screen is still portrait while landscape is wanted.
			if ((config.orientation % 2) == 1) {
				restarting = true;
			}
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			landscape = true;
		} else {
			// An even value (2, or 0 when undefined) means the screen is not portrait while
			// portrait is wanted.
			if ((config.orientation % 2) == 0) {
				restarting = true;
			}
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		if (!restarting) {

			//--- Check for smart comment ---
			launchCount = prefs.getInt("smartcount", 0);
			// The count grows only when there is no saved state, so recreating the activity does
			// not count as a new launch.
			boolean smartComment = prefs.getBoolean("smartcomment", true);
			if (savedInstanceState == null) {
				prefsEditor.putInt("smartcount", ++launchCount);
				prefsEditor.commit();
			}

			//--- Check for magnetic field sensor ---
			magnetic = prefs.getBoolean("ismagnetic", true);
			// On the very first launch, the device probe replaces the stored flag; it is persisted
			// later by the first-run profiling in onResume.
			if (launchCount == 1) {
				DeviceProfile profile = new DeviceProfile(this);
				magnetic = profile.needsCompassWorkaround();
			}

			//--- Show popup ---
			if (savedInstanceState == null) {
				if (magnetic) {
					// The rating dialog appears only on launches 8, 13, 18 and 23: (n - 8) % 5
					// must be 0 and n must be at most 25. For example, launch 13 gives 5 % 5 = 0,
					// and launch 28 fails the 25 limit.
					if (smartComment
							&& AppUtils.isNetworkConnected(this)
							&& (launchCount >= 8)
							&& (((launchCount - 8) % 5) == 0)
							&& (launchCount <= 25)) {

						//--- Show new rating message ---
						setTheme(R.style.MyTheme_Light);
						new ServiceHolder();
						SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
						SharedPreferences.Editor prefsEditor = prefs.edit();
						AlertDialog.Builder ad = new AlertDialog.Builder(this);
						ad.setTitle(R.string.rate_title);
						ad.setIcon(R.drawable.icon_star);
						ad.setMessage(getString(R.string.rate_msg));
						ad.setCancelable(true);
						ad.setPositiveButton(R.string.ok, new RateOkListener(this, prefsEditor));
						ad.setNegativeButton(R.string.rate_later, new DialogCloseListener());
						ad.setNeutralButton(R.string.rate_nothanks, new DisableSmartCommentListener(prefsEditor));
						ad.create().show();
						setTheme(R.style.MyTheme_TRANSPARENT);
					} else {
						if (prefs.getBoolean("visitcompass", true)) {

							//--- Show introduction about Compass ---
							if (Build.VERSION.SDK_INT > 10) {
								setTheme(R.style.MyTheme_Light);
							}
							new ServiceHolder();
							ScrollView scroll = new ScrollView(this);
							LinearLayout layout = new LinearLayout(this);
							scroll.addView(layout);
							layout.setOrientation(LinearLayout.VERTICAL);
							layout.setPadding(20, 10, 20, 10);
							AlertDialog.Builder ad = new AlertDialog.Builder(this);
							ad.setView(scroll);
							ImageView imgView = new ImageView(this);
							imgView.setImageResource(R.drawable.compass_8motion);
							layout.addView(imgView);
							TextView textView = new TextView(this);
							textView.setTextSize(15);
							textView.setText(R.string.info_msg_calibrate1);
							layout.addView(textView);

							DeviceProfile profile = new DeviceProfile(this);
							float density = profile.getDensity();
							// The extra cover image is added only when the profiled density is
							// strictly between 95 and 125 and the API level is 16 to 22 inclusive.
							if (density > 95 && density < 125 && 
									Build.VERSION.SDK_INT >= 16 && Build.VERSION.SDK_INT <= 22) {
								TextView textView1 = new TextView(this);
								textView1.setTextSize(10);
								textView1.setText("\n");
								layout.addView(textView1);
								ImageView imgView2 = new ImageView(this);
								imgView2.setImageResource(R.drawable.compass_viewcover);
								layout.addView(imgView2);
							}

							ad.setPositiveButton(R.string.close, new DialogFinishListener());
							ad.setNegativeButton(R.string.noshow_msg, new DisableVisitHintListener(this));
							ad.create().show();
							if (Build.VERSION.SDK_INT > 10) {
								setTheme(R.style.MyTheme_TRANSPARENT);
							}
						}
					}
				} else {

					//--- No magnetic sensor ---
					setTheme(R.style.MyTheme_Light);
					new ServiceHolder();
					ScrollView scroll = new ScrollView(this);
					LinearLayout layout = new LinearLayout(this);
					scroll.addView(layout);
					layout.setOrientation(LinearLayout.VERTICAL);
					layout.setPadding(20, 10, 20, 10);
					AlertDialog.Builder ad = new AlertDialog.Builder(this);
					ad.setView(scroll);
					ImageView imgView = new ImageView(this);
					imgView.setImageResource(R.drawable.compass_magnet);
					layout.addView(imgView);
					TextView textView = new TextView(this);
					textView.setTextSize(15);
					textView.setText(getString(R.string.no_magnetic_error) + " (" + Build.MODEL + ")");
					layout.addView(textView);
					ad.setPositiveButton(R.string.ok, new DialogDismissListener());
					ad.setNegativeButton(R.string.menu_exit, new UninstallListener(this));
					ad.create().show();
					setTheme(R.style.MyTheme_TRANSPARENT);
				}
			}

			//--- Load mode ---
			compassMode = Integer.valueOf(prefs.getString("compassmode", "0"));
			if (compassMode == 4) {
				setTheme(R.style.MyTheme_TRANSPARENT_LIGHT);
			}

			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			long currTime = System.currentTimeMillis();

			// The notice appears once the current time passes AppUtils.startDate plus 365 days,
			// which is 365 * 24 * 60 * 60 * 1000L = 31,536,000,000 ms. The long factor keeps the
			// product from overflowing int.
			if (currTime > AppUtils.startDate.getTimeInMillis() + (365 * 24 * 60 * 60 * 1000L)) {

				//--- Expired ---
				new AlertDialog.Builder(this)
				.setTitle("Notification")
				.setIcon(R.drawable.icon)
				.setMessage(R.string.expire_error)
				.setPositiveButton(R.string.ok, new ExpireOkListener(this))
				.setNegativeButton(R.string.rate_later, new DialogCloseListener())
				.show();
			}
		}
	}

	//--- show main screen ---
	private void showCompassView() {
		// Used as the fallback when building the map layout fails. Mode 0 is persisted, so later
		// resumes also open the compass. Unlike the non-map branch of onResume, the plain layout
		// here always uses the default background.
		compassMode = 0;
		prefsEditor.putString("compassmode", Integer.toString(compassMode));
		prefsEditor.commit();
		if (useCamera) {
			setContentView(R.layout.compass_cam);
			Preview.setLandscape(landscape);
			compassView = (CompassView)findViewById(R.id.finder_compass);
			compassView.setBackgroundColor(Color.TRANSPARENT);
			compassView.setListener(effects);
            setupDrawer();
			preview = (Preview)findViewById(R.id.preview_compass);
			compassView.resetPreview();

		} else {
			setContentView(R.layout.compass);
			compassView = (CompassView)findViewById(R.id.view_compass);
			compassView.setBackgroundResource(R.drawable.back_compass);
			compassView.setListener(effects);
            setupDrawer();
		}
	}

	/**
	 * Must run after setContentView, because it looks up the drawer views in the current layout;
	 * every layout branch calls it right after inflating.
	 */
	private void setupDrawer() {

		//--- Setup drawer ---
		drawerLayout = (DrawerLayout)findViewById(R.id.drawer_layout);
		drawerContainer = (FrameLayout)findViewById(R.id.drawer_include);
		drawerList = (ListView)findViewById(R.id.drawer_list);

		//--- Display version number ---
		PackageInfo pkgInfo;
		try {
			// If the package cannot be found, the version text is left as it is.
			pkgInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			TextView textVer = (TextView)findViewById(R.id.drawer_text);
			if (textVer != null) {
				textVer.setText("ver " + pkgInfo.versionName);
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		//--- Generate list View from drawerItems ---
		SimpleAdapter adapter = new SimpleAdapter(
				this,
				buildDrawerItems(),
				R.layout.drawer_list_item,
				new String[] {"icon", "item"},
				new int[] {R.id.drawer_icon, R.id.drawer_item}
				);
		drawerList.setAdapter(adapter);
		drawerList.setOnItemClickListener(new DrawerItemClickListener(this));

		//--- Setup list item divider routine ---
		drawerList.setDivider(new ColorDrawable(Color.LTGRAY));
		drawerList.setDividerHeight(2);

		//--- Setup toggle item ---
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		drawerToggle = new ActionBarDrawerToggle(
				this,
				drawerLayout,
				R.string.app_name,
				R.string.app_name
				);
		drawerLayout.setDrawerListener(drawerToggle);
		// The drawer is pushed below the toolbar by topInset, except in landscape without
		// sensor30.
		if (!landscape || sensor30) {
			drawerContainer.setPadding(0, topInset, 0, 0);
		}
		if (drawerToggle != null) {
			drawerToggle.syncState();
		}
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	protected void onResume() {
		super.onResume();
		if (!restarting) {
			// The camera flag is read on every resume, but the check for a missing camera feature
			// below runs only on resumes after the first.
			useCamera = prefs.getBoolean("iscamera", true);
			// Resumes after the first compare the mode this instance was built for with the stored
			// mode, which the settings screen may have changed.
			if (!firstResume) {
				// The mode this instance was built for, and the mode now stored, which may have
				// changed in the settings.
				int builtMode = SmartCompass.compassMode;
				int storedMode = Integer.valueOf(prefs.getString("compassmode", "0"));
				useCamera = prefs.getBoolean("iscamera", true);
				if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
					useCamera = false;
				}
				// Switching between 4 and 5 only changes the map type and theme in place. Entering
				// or leaving a map mode needs a different layout, so the instance finishes with
				// restartPending set; for example, built mode 0 with stored mode 4 restarts. From
				// mode 2, the stored mode is applied to the compass view directly.
				if (builtMode != storedMode) {
					if (builtMode == 4 && storedMode == 5) {
						applyMapType(5);
						mapView.loadTheme(5);
					} else if (builtMode == 5 && storedMode == 4) {
						applyMapType(4);
						mapView.loadTheme(4);
					} else {
						if (storedMode == 4 || storedMode == 5) {
							restarting = true;
							SmartCompass.restartPending = true;
							finish();
							return;
						} else if (builtMode == 4 || builtMode == 5) {
							restarting = true;
							SmartCompass.restartPending = true;
							finish();
							return;
						} else if (builtMode == 2 && compassView != null) {
							compassView.setMode(storedMode);
						}
					}
				}
			} else {
				firstResume = false;
			}

			//--- Load settings ---
			SmartCompass.landscape = prefs.getBoolean("islandscape", false);
			SmartCompass.compassMode = Integer.valueOf(prefs.getString("compassmode", "0"));
			// Below API 12, map modes revert to mode 0 with a toast, and "0" is stored so the next
			// resume does not retry.
			if (Build.VERSION.SDK_INT < 12 && 
					(SmartCompass.compassMode == 4 || SmartCompass.compassMode == 5)) {
				SmartCompass.compassMode = 0;
				Toast.makeText(this, "Sorry! Your device cannot run Google Maps v2.", Toast.LENGTH_LONG).show();
				prefsEditor.putString("compassmode", "0");
				prefsEditor.commit();
			}
			pitch90Limit = Float.valueOf(prefs.getString("pitch90", "89.5"));
			sensor30 = prefs.getBoolean("issensor30", false);
			lensatic = prefs.getBoolean("islensatic", true);
			accelEnabled = prefs.getBoolean("isaccel", true);
			try {
				azimuthOffset = Float.valueOf(prefs.getString("azimuth0", "0"));
			} catch (NumberFormatException e) {
				// A cleared or unfinished entry such as "" or "-" counts as no offset.
				azimuthOffset = 0f;
			}
			sensorDelay = Integer.valueOf(prefs.getString("sensordelay", "2"));
			azimuthType = Integer.valueOf(prefs.getString("azimuthtype", "0"));
			gpsEnabled = prefs.getBoolean("isgps", true);
			prefs.getString("viakind", "1");
			trueNorth = prefs.getBoolean("istruenorth", true);
			coordinateType = Integer.valueOf(prefs.getString("coordinatetype", "2"));
			// One-time migration: the flag defaults to true, so on the first pass a stored 3
			// becomes 4 and a stored 4 becomes 3, and the flag is cleared. apply writes in the
			// background.
			boolean mgrs = prefs.getBoolean("mgrs_utm_reverse", true);
			if (mgrs) {
				prefsEditor.putBoolean("mgrs_utm_reverse", false);
				if (coordinateType == 3) {
					prefsEditor.putString("coordinatetype", "4");
					coordinateType = 4;
				} else if (coordinateType == 4) {
					prefsEditor.putString("coordinatetype", "3");
					coordinateType = 3;
				}
				prefsEditor.apply();
			}
			azimuthType = Integer.valueOf(prefs.getString("azimuthtype", "0"));
			try {
				// If parsing fails, the values from the last load remain.
				lastLat = Double.valueOf(prefs.getString("lastlat", "0.0"));
				lastLong = Double.valueOf(prefs.getString("lastlong", "0.0"));
			} catch (NumberFormatException ex) {
				ex.printStackTrace();
			}
			distanceUnit = Integer.valueOf(prefs.getString("distanceunit", "0"));
			imageFormat = Integer.valueOf(prefs.getString("imageformat", "0"));
			gpsSpeed = prefs.getBoolean("isgpsspeed", false);
			// A stored width of 0 means first run. The device is then profiled, and width, pitch
			// threshold, sensor30, zoom step and the magnetic flag are all stored.
			deviceWidth = Float.valueOf(prefs.getString("devicewidth", "0"));
			if (deviceWidth == 0) {

				//--- Device width, pitch90, sensor30 not found ---
				DeviceProfile profile = new DeviceProfile(this);
				deviceWidth = profile.getDensity();
				pitch90Limit = profile.getThreshold();
				sensor30 = profile.needsTabletWorkaround();
				int zoomStep = profile.getLevel();
				magnetic = profile.needsCompassWorkaround();
				prefsEditor.putString("devicewidth", "" + deviceWidth);
				prefsEditor.putString("pitch90", "" + pitch90Limit);
				prefsEditor.putBoolean("issensor30", sensor30);
				prefsEditor.putString("zoomstep", String.valueOf(zoomStep));
				prefsEditor.putBoolean("ismagnetic", magnetic);
				// Landscape is forced when the width is above 170, or when sensor30 is set and the
				// width is above 150 or negative. For example, a width of 160 forces landscape
				// only with sensor30 set.
				if (deviceWidth > 170 ||
						(sensor30 && (deviceWidth > 150 || deviceWidth < 0))) {
					landscape = true;
					prefsEditor.putBoolean("islandscape", true);
				}

				//--- Disable accelerometer for problem devices ---
				String model = Build.MODEL;
				// For the listed models, accelerometer use is turned off both in memory and in the
				// stored setting.
				if (model.equals("DROID RAZR") ||
						model.equals("Droid Razr") ||
						model.equals("XT907") ||
						model.equals("XT910") ||
						model.equals("XT910S") ||
						model.equals("XT910K") || 
						model.equals("DROID X2") ||
						model.equals("DROID RAZR HD") ||
						model.equals("XT1080")) {
					prefsEditor.putBoolean("isaccel", false);
					accelEnabled = false;
				}

				//--- check for imperial(mi) countries ---
				TelephonyManager telephonyManager = (TelephonyManager)getSystemService(TELEPHONY_SERVICE);	
				// getNetworkCountryIso returns a lowercase ISO code; "us" switches the distance
				// unit to 1.
				String country = telephonyManager.getNetworkCountryIso();
				if (country.equals("us")) {
					prefsEditor.putString("distanceunit", "1");
					distanceUnit = 1;
				}

				// A single commit writes every profiled value at once.
				prefsEditor.commit();
			}
			// The insets are computed before any layout is built, because setupDrawer and the map
			// control margins below read them.
			topInset = AppUtils.getToolbarHeight(SmartCompass.this, landscape);
			bottomInset = AppUtils.getAdHeight(SmartCompass.this);

			//--- Check orientation ---
			if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT && landscape 
					|| getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE && !landscape) {
				setRequestedOrientation(landscape ? 
						ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				restarting = true;

			} else {

				//--- Start GPS Service ---
				if (gpsEnabled) {
					// A sensorDelay outside 0 to 3 keeps the 5000 ms default.
					LocationHelper.init(this);
					int milliSec = 5000;
					switch (sensorDelay) {
					case 0:
						milliSec = 1000;
						break;
					case 1:
						milliSec = 3000;
						break;
					case 2:
					case 3:
						milliSec = 5000;
						break;
					}
					LocationHelper.start(milliSec);
				}

				//--- Load main screen ---
				if (SmartCompass.compassMode == 4 || SmartCompass.compassMode == 5) {
					// The map layout is built only when no view currently has focus.
					if (getCurrentFocus() == null) {
						try {
							setContentView(R.layout.compass_map);
							mapView = (Map2View)findViewById(R.id.view_map);
							mapView.setListener(effects);
                            setupDrawer();
							MapFragment mapFragment = (MapFragment)getFragmentManager().findFragmentById(R.id.google_map);
							// getMapAsync later calls onMapReady, which sets mapInstance and moves
							// the camera.
							mapFragment.getMapAsync(this);

							// In portrait, the map is padded at the bottom by half the ad height.
							if (!landscape) {
								LinearLayout mapLayout = (LinearLayout)findViewById(R.id.layout_map);
								mapLayout.setPadding(0, 0, 0, bottomInset / 2);
							}
							View mapLayout = mapFragment.getView();
							// When the map view has a child with id 1, the view with id 2 next to
							// it is anchored top-right with a top margin of topInset * 1.15. The
							// id 1 view is anchored bottom-right with a bottom margin of coef *
							// bottomInset; for example, a bottomInset of 100 in portrait gives 140
							// px.
							if (mapLayout.findViewById(1) != null) {

								//--- Move top map control ---
								View google = (View)mapLayout.findViewById(1).getParent();
								View googleLogo = google.findViewById(2);
			    				RelativeLayout.LayoutParams googleLp = new RelativeLayout.LayoutParams(
			    						RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
								googleLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
								googleLp.setMargins(0, (int)(topInset * 1.15f), 25, 0);
								googleLogo.setLayoutParams(googleLp);

								//--- Move bottom map control ---
								View zoom = (View)mapLayout.findViewById(1).getParent();
								View zoomControls = zoom.findViewById(1);
			    				RelativeLayout.LayoutParams layoutParamCont = new RelativeLayout.LayoutParams(
			    						RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
								layoutParamCont.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
								layoutParamCont.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
								float coef;
								if (landscape) {
									coef = 2.2f;
								} else {
									coef = 1.4f;
								}
								layoutParamCont.setMargins(0, 0, 25, (int)(coef * bottomInset));
								zoomControls.setLayoutParams(layoutParamCont);
							}

						} catch (OutOfMemoryError ex) {
							ex.printStackTrace();
							showCompassView();
						} catch (NullPointerException ex) {
							ex.printStackTrace();
							AppUtils.showToast(this, "Google Play services out of date !");
							showCompassView();
						} catch (Exception ex) {
							ex.printStackTrace();
							showCompassView();
						}
					}
				} else {
					if (useCamera) {
						setContentView(R.layout.compass_cam);
						Preview.setLandscape(SmartCompass.landscape);
						compassView = (CompassView)findViewById(R.id.finder_compass);
						compassView.setBackgroundColor(Color.TRANSPARENT);
						compassView.setListener(effects);
                        setupDrawer();
						preview = (Preview)findViewById(R.id.preview_compass);
						compassView.resetPreview();
 					} else {
						setContentView(R.layout.compass);
						compassView = (CompassView)findViewById(R.id.view_compass);
						compassView.setListener(effects);
                        setupDrawer();

						//--- Load local background image ---
						String path = prefs.getString("compassbackurl", "");
						if (path.length() > 0) {
							BitmapFactory.Options options = new BitmapFactory.Options();
							Bitmap bitmap = null;
							try {
								options.inSampleSize = 1;
								bitmap = BitmapFactory.decodeFile(path, options);
							} catch (OutOfMemoryError ex) {
								ex.printStackTrace();
								try {
									options.inSampleSize = 4;
									bitmap = BitmapFactory.decodeFile(path, options);
								} catch (OutOfMemoryError ex2) {
									ex2.printStackTrace();
									try {
										options.inSampleSize = 16;
										bitmap = BitmapFactory.decodeFile(path, options);
									} catch (OutOfMemoryError ex3) {
										ex3.printStackTrace();
									}
								}
							}

							if (bitmap != null) {
								compassView.setBackgroundDrawable(new BitmapDrawable(bitmap));
							} else {
								compassView.setBackgroundResource(R.drawable.back_compass);
							}
						} else {
							compassView.setBackgroundResource(R.drawable.back_compass);
						}
					}
				}

				//--- Initialize sensors ---
				compassSensors = new CompassSensorController(getApplicationContext());
				if (SmartCompass.compassMode == 4 || 
						SmartCompass.compassMode == 5) {
					compassSensors.start();
					compassSensors.setMapView(mapView);
				} else {
					compassSensors.setCompassView(compassView);
				}
				compassSensors.setDeclination(azimuthOffset);
				compassSensors.setUseAccelMag(accelEnabled);
				compassSensors.setLocked(sensor30);
				compassSensors.setSensorDelay(sensorDelay);
				compassSensors.setPitchThreshold(pitch90Limit);
				compassSensors.registerSensors();

				//--- Load advertise ---
				if (!adsLoaded) {
					try {
						if (Build.VERSION.SDK_INT >= 9) {
							bannerAd = (AdView)findViewById(R.id.adview);
							AdRequest adRequest = new AdRequest.Builder().build();
							bannerAd.loadAd(adRequest);
							bannerAd.setAdListener(new BannerAdListener(this));
						}
					} catch (Exception ex) {
						ex.printStackTrace();
					}

					//--- Shrink bottom bar in landscape without network ---
					if (sensor30 && !AppUtils.isNetworkConnected(this) && landscape) {
						bottomInset = (int)(bottomInset * 0.71f);
					}

					//--- Show bottom bar ---
					RelativeLayout.LayoutParams paramsBottom = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.MATCH_PARENT, bottomInset);
					paramsBottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
					LinearLayout layoutBottom = (LinearLayout)findViewById(R.id.st_bottom);
					layoutBottom.setLayoutParams(paramsBottom);

					// Offline, or below API 9, the bar gets a static image chosen by map or
					// compass mode and orientation, and a click handler.
					if (!AppUtils.isNetworkConnected(this) || Build.VERSION.SDK_INT < 9) {
						if (SmartCompass.compassMode == 4 || 
								SmartCompass.compassMode == 5) {
							layoutBottom.setBackgroundResource(
									(SmartCompass.landscape ? R.drawable.st_land_w : R.drawable.st_port_w));
						} else {
							layoutBottom.setBackgroundResource(
									(SmartCompass.landscape ? R.drawable.st_land_b : R.drawable.st_port_b));
						}
						layoutBottom.setClickable(true);
						layoutBottom.setOnClickListener(new BottomBarClickListener(this, layoutBottom));
					}

					// The interstitial is requested only from the fourth launch on;
					// showInterstitialAd checks the same conditions again before showing it.
					if (Build.VERSION.SDK_INT >= 9 && launchCount >= 4) {
						try {
							interstitialAd = new InterstitialAd(this);
							interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
							AdRequest adRequest = new AdRequest.Builder().build();
							interstitialAd.loadAd(adRequest);
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}

				} else {

					//--- No banner ad ---
					if (SmartCompass.compassMode == 4 || 
							SmartCompass.compassMode == 5) {
						// In map modes the bottom bar is removed from the layout entirely.
						LinearLayout layoutBottom = (LinearLayout)findViewById(R.id.st_bottom);
						layoutBottom.setVisibility(View.GONE);
					} else {
						if (compassView != null) {
							compassView.refresh();
						}
					}
				}

				//--- Check license ---
				if (!getString(R.string.app_compass_ver).contains("Smart")) {
					finish();
				}
				// Set only when the ad branch ran; resume follows the pause done in onPause.
				if (bannerAd != null) {
					bannerAd.resume();
				}
			}
		}
	}

	@Override
	protected void onPause() {
		// The banner is paused before super.onPause.
		if (bannerAd != null) {
			bannerAd.pause();
		}
		super.onPause();
		// Sensors are released and the best fix is stored as strings, which onResume parses back
		// into lastLat and lastLong. Any exception in this block is printed and ignored.
		if (!restarting) {
			try {
				//--- Unregister sensors ---
				compassSensors.unregisterSensors();

				//--- Stop GPS service ---
				if (gpsEnabled) {
					Location location = LocationHelper.getBestLocation();
					if (location != null) {
						prefsEditor.putString("lastlat", Double.toString(location.getLatitude()));
						prefsEditor.putString("lastlong", Double.toString(location.getLongitude()));
						prefsEditor.commit();
					}
					LocationHelper.stop();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (!restarting) {
			// The wake lock and sounds taken here are released in onStop. While restarting,
			// onDestroy releases them instead.
			effectCompass = prefs.getBoolean("iseffectcompass", true);
			AppUtils.acquireWakeLock(this);
			effects.loadSounds();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (!restarting) {
			if (effects != null) {
				// The sound pool is released on a separate thread.
				new Thread(new SoundPoolReleaser(effects)).start();
			}
			AppUtils.releaseWakeLock();
		}
	}

	//--- Show interstitial ad once it is loaded ---
	static void showInterstitialAd(SmartCompass compass) {
		// The ad is shown only when it has finished loading and the launch count is at least 4. It
		// is posted with no delay, so it runs on a later pass of the message loop.
		if (Build.VERSION.SDK_INT >= 9 && compass.interstitialAd != null
				&& compass.interstitialAd.isLoaded() && compass.launchCount >= 4) {
			new Handler().postDelayed(new InterstitialShowTask(compass), 0);
		}
	}

	//--- Run task after one second ---
	static void postDelayedTask(SmartCompass compass) {
		// DelayedTask runs on this thread's looper after 1000 ms.
		new Handler().postDelayed(new DelayedTask(compass), 1000);
	}

	/**
	 * The context must be an ActionBarActivity, or the cast fails. onDestroy sees restartPending
	 * and schedules a new instance.
	 */
	protected static void closeCompass(Context context) {

		//--- Close compass and re-open again ---
		SmartCompass.restartPending = true;
		((ActionBarActivity)context).finish();
	}

	/**
	 * true restores the system brightness through BRIGHTNESS_OVERRIDE_NONE; false dims the window
	 * to 0.1 on the 0 to 1 scale. The context must be an Activity.
	 */
	protected static void setScreenBrightness(Context context, boolean isMax) {
		final Window window = ((Activity)context).getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		if (isMax) {

			//--- System default ---
			params.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
		} else {

			//--- Dimmed ---
			params.screenBrightness = 0.1f;
		}
		window.setAttributes(params);
	}
}
