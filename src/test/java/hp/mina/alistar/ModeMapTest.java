/*
 * Exercises mode selection through the mode icon drawn on CompassView and Map2View, and the map
 * modes 4 and 5. It covers palettes applied in place, a switch into or out of map mode that
 * finishes and restarts the activity, camera centring, map type, and the address readout of the
 * my-location button. Tests put compassmode and a stored position into default preferences before
 * launch, reach the app's GoogleMap through the static mapInstance, and read its camera and type
 * by reflection. tapModeIcon draws its view first, because topOffset is only known after a draw.
 */
package hp.mina.alistar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import mina.alistar.R;

@RunWith(RobolectricTestRunner.class)
public class ModeMapTest {
    /**
     * Robolectric's own Geocoder shadow keeps its results per instance, and the app makes its own
     * Geocoder: this one answers every instance with the results the test sets.
     */
    @Implements(Geocoder.class)
    public static class ShadowGeocoderWithResults {
        /**
         * Static, so every Geocoder the app creates returns this list; it stays empty unless the
         * address test sets it.
         */
        static List<Address> results = Collections.emptyList();

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Ignores the coordinates and maxResults and returns the same list for every query.
            return results;
        }
    }

    @Before
    public void device() {
        Host.prepareDevice();
    }

    @Test
    public void modeListAppliesTheRedPaletteInPlaceAndRestartsIntoTheMap() {
        ActivityController<SmartCompass> controller = Host.launch();
        SmartCompass compass = controller.get();
        CompassView view = (CompassView) compass.findViewById(R.id.finder_compass);

        // Item 2 applies the red palette in place: primaryColor changes and window brightness
        // drops to 0.1 with no restart.
        tapModeIcon(view).clickOnItem(2);
        assertEquals(compass.getResources().getColor(R.color.red_color),
                (int) ReflectionHelpers.getField(view, "primaryColor"));
        assertEquals(0.1f, compass.getWindow().getAttributes().screenBrightness, 0f);

        // Item 4 stores "4"; only after the lifecycle runs down to destroy and the looper runs 100
        // ms is a restart intent for SmartCompass queued.
        tapModeIcon(view).clickOnItem(4);
        assertEquals("4", prefs().getString("compassmode", ""));
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent restart = shadowOf(Host.app()).getNextStartedActivity();
        assertEquals(SmartCompass.class.getName(), restart.getComponent().getClassName());
        // Statics are reset so the relaunch takes the mode from preferences and inflates the map
        // layout.
        Host.resetAppStatics();
        assertNotNull(Host.launch().get().findViewById(R.id.view_map));
    }

    @Test
    public void mapModeCentresOnTheStoredPositionAndItsModeIconSwitchesTheMapType() {
        // commit writes synchronously, so the values are in place before launch reads them.
        prefs().edit().putString("compassmode", "4").putString("lastlat", "48.8584")
                .putString("lastlong", "2.2945").commit();
        SmartCompass compass = Host.launch().get();
        GoogleMap map = ReflectionHelpers.getStaticField(SmartCompass.class, "mapInstance");
        // Map mode centres on the stored position at zoom 15.
        assertCamera(map, 48.8584, 2.2945, 15f);
        assertEquals(GoogleMap.MAP_TYPE_NORMAL, (int) ReflectionHelpers.getField(map, "mapType"));

        Map2View mapView = (Map2View) compass.findViewById(R.id.view_map);
        // Clears the launch's finishing flag so the next isFinishing checks reflect only the mode
        // choices.
        Host.clearFinished(compass);
        // Item 5 changes the map type in place: the mode becomes 5 and the activity keeps running.
        tapModeIcon(mapView).clickOnItem(5);
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, (int) ReflectionHelpers.getField(map, "mapType"));
        assertEquals(5, SmartCompass.compassMode);
        assertFalse(compass.isFinishing());

        // Item 0 leaves map mode: the activity finishes, restartPending is set and "0" is stored.
        tapModeIcon(mapView).clickOnItem(0);
        assertTrue(compass.isFinishing());
        assertTrue(ReflectionHelpers.getStaticField(SmartCompass.class, "restartPending"));
        assertEquals("0", prefs().getString("compassmode", ""));
    }

    @Test
    public void satelliteModePrefersTheFixAndIgnoresAStoredPositionOnTheEquator() {
        // A stored latitude of 0.0 is not used: the camera centres on 37.422, -122.0841 at zoom
        // 14, a point these preferences never give.
        prefs().edit().putString("compassmode", "5").putString("lastlat", "0.0")
                .putString("lastlong", "2.2945").commit();
        SmartCompass compass = Host.launch().get();
        GoogleMap map = ReflectionHelpers.getStaticField(SmartCompass.class, "mapInstance");
        assertCamera(map, 37.422, -122.0841, 14f);
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, (int) ReflectionHelpers.getField(map, "mapType"));

        // After a new position, a second onMapReady recentres on it and keeps zoom 14.
        Host.giveFix(51.5007, -0.1246);
        compass.onMapReady(map);
        assertCamera(map, 51.5007, -0.1246, 14f);
    }

    @Test
    @Config(shadows = ShadowGeocoderWithResults.class)
    public void myLocationButtonShowsTheAddressForFiveSeconds() {
        prefs().edit().putString("compassmode", "4").commit();
        SmartCompass compass = Host.launch().get();
        Host.giveFix(48.8584, 2.2945);
        // Network, position and geocoder answer are all set before the click, so the lookup has
        // everything it reads.
        ConnectivityManager connectivity = Host.app().getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Address address = new Address(Locale.getDefault());
        address.setAddressLine(0, "Champ de Mars");
        address.setAddressLine(1, "75007 Paris");
        ShadowGeocoderWithResults.results = Collections.singletonList(address);

        View mapLayout = compass.getFragmentManager().findFragmentById(R.id.google_map).getView();
        ((ViewGroup) mapLayout).getChildAt(0).performClick();
        String[] lines = ReflectionHelpers.getField(compass.findViewById(R.id.view_map), "headingLines");
        assertEquals("Champ de Mars", lines[0]);
        assertEquals("75007 Paris", lines[1]);

        // After five seconds the same array holds empty strings, so the view clears the lines in
        // place.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("", lines[0]);
        assertEquals("", lines[1]);
    }

    /** Draws the view so that it places its mode icon, then touches the icon's top-left corner. */
    private static ShadowAlertDialog tapModeIcon(View view) {
        Host.draw(view);
        // topOffset is read after the draw; the touch lands 1 pixel right and 1 pixel below it.
        int topOffset = ReflectionHelpers.getField(view, "topOffset");
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, topOffset + 1, 0));
        // The tap must open the mode list; its shadow lets the caller click an item by position.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog());
    }

    private static void assertCamera(GoogleMap map, double latitude, double longitude, float zoom) {
        // The camera fields are read by reflection; coordinates are compared to within 1e-9 and
        // zoom exactly.
        Object camera = ReflectionHelpers.getField(map, "camera");
        LatLng target = ReflectionHelpers.getField(camera, "target");
        assertEquals(latitude, target.latitude, 1e-9);
        assertEquals(longitude, target.longitude, 1e-9);
        assertEquals(zoom, (float) ReflectionHelpers.getField(camera, "zoom"), 0f);
    }

    private static SharedPreferences prefs() {
        // The store where the app keeps compassmode, lastlat and lastlong.
        return PreferenceManager.getDefaultSharedPreferences(Host.app());
    }
}
