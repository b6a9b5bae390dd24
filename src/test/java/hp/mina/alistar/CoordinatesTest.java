/*
 * Robolectric tests of the location lines the compass shows for a fix, in MGRS, UTM and the three
 * degree formats, and of Utm rejecting out-of-range input. Each test stores a coordinate type,
 * launches, gives a fix through Host and splits the view's info text into lines.
 */
package hp.mina.alistar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.preference.PreferenceManager;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hp.mina.alistar.a.Utm;
import mina.alistar.R;

@RunWith(RobolectricTestRunner.class)
public class CoordinatesTest {
    private CompassView view;

    @Before
    public void device() {
        Host.prepareDevice();
    }

    /** Starts with the stored coordinate type taken as given (migration already done). */
    private void launchWithCoordinateType(String type) {
        PreferenceManager.getDefaultSharedPreferences(Host.app()).edit()
                .putString("coordinatetype", type).putBoolean("mgrs_utm_reverse", false).commit();
        view = (CompassView) Host.launch().get().findViewById(R.id.finder_compass);
    }

    /** The two location lines the compass shows for a fix, as its info text holds them. */
    private String locationLines(double latitude, double longitude) {
        Host.giveFix(latitude, longitude);
        String[] lines = Host.infoText(view).split("\n");
        // Joins the third and fourth lines of the info text with a bar, so one comparison checks
        // both.
        return lines[2] + "|" + lines[3];
    }

    /*
     * Expected values from the standard WGS84 transverse Mercator (Krueger series, checked against
     * Snyder's series: both agree to the millimetre), rounded to the nearest metre as the app does.
     * Eiffel Tower 448252.00E 5411954.91N; Rio de Janeiro 683476.51E 7460687.31N; Sydney Opera
     * House 334900.57E 6252288.75N.
     */
    @Test
    public void utmAndMgrsLinesForPlacesOnBothHemispheres() {
        launchWithCoordinateType("4");
        // MGRS keeps the last five digits of each rounded metre value, so 448252 and 5411955 give
        // 48252 and 11955.
        assertEquals("MGRS|31U DQ 48252 11955", locationLines(48.8584, 2.2945));
        assertEquals("MGRS|23K PQ 83477 60687", locationLines(-22.9519, -43.2105));
        assertEquals("MGRS|56H LH 34901 52289", locationLines(-33.8568, 151.2153));

        // The static field switches the format for the next fixes without a relaunch.
        SmartCompass.coordinateType = 3;
        // UTM shows the full rounded values with thousands separators.
        assertEquals("31U|448,252E  5,411,955N", locationLines(48.8584, 2.2945));
        assertEquals("23K|683,477E  7,460,687N", locationLines(-22.9519, -43.2105));
        assertEquals("56H|334,901E  6,252,289N", locationLines(-33.8568, 151.2153));
    }

    @Test
    public void degreeLinesForASouthernAndWesternPlace() {
        launchWithCoordinateType("0");
        assertEquals("S 22.951900|W 43.210500", locationLines(-22.9519, -43.2105));
        SmartCompass.coordinateType = 1;
        // 0.9519 degrees is 57.114 minutes and 0.2105 degrees is 12.63 minutes, shown with four
        // decimals.
        assertEquals("S 22\u02da 57.1140'|W 43\u02da 12.6300'", locationLines(-22.9519, -43.2105));
        SmartCompass.coordinateType = 2;
        // 57.114 minutes leaves 0.114 minutes, which is 6.84 seconds; 12.63 minutes leaves 37.80
        // seconds.
        assertEquals("S 22\u02da 57' 06.84\"|W 43\u02da 12' 37.80\"", locationLines(-22.9519, -43.2105));
    }

    @Test
    public void outOfRangeCoordinatesAreRejected() {
        // Each conversion rejects one latitude and one longitude just outside ±90 and ±180.
        assertThrows(IllegalArgumentException.class, () -> Utm.toMgrs(Host.app(), 91, 0));
        assertThrows(IllegalArgumentException.class, () -> Utm.toMgrs(Host.app(), 0, -181));
        assertThrows(IllegalArgumentException.class, () -> Utm.toUtmString(0, 181));
        assertThrows(IllegalArgumentException.class, () -> Utm.toUtmString(-91, 0));
    }
}
