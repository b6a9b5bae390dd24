/*
 * Robolectric tests of the heading text that CompassView draws. They cover each azimuth type for
 * an upright device facing east, the orientation-sensor path without the accelerometer, the
 * landscape field bar, a nearly flat landscape reading, and true north with a fix. Readings go in
 * through Host, and results are read from the view's private fields after a draw.
 */
package hp.mina.alistar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.GeomagneticField;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

import mina.alistar.R;

@RunWith(RobolectricTestRunner.class)
public class CompassTest {
    @Before
    public void device() {
        Host.prepareDevice();
    }

    private static CompassView compassView(SmartCompass compass) {
        return (CompassView) compass.findViewById(R.id.finder_compass);
    }

    @Test
    public void eachAzimuthTypeShowsTheHeadingOfTheReadings() {
        CompassView view = compassView(Host.launch().get());
        Host.sendReadings(Host.UPRIGHT, Host.FACING_EAST);

        // Index 0 is never used. Facing east is 90 degrees: a quarter of 6400 is 1600, and a
        // quarter of 6000 is 1500.
        String[] expected = {null, "1600 mils", "1500 mils", "E", "270\u02daW"};
        for (int type = 1; type <= 4; type++) {
            // azimuthType is a static field that the next draw reads again, so no relaunch is
            // needed.
            SmartCompass.azimuthType = type;
            String infoText = Host.infoText(view);
            assertTrue(type + ": " + infoText, infoText.startsWith(expected[type] + "  (Magnetic north)"));
        }
    }

    @Test
    public void withoutTheAccelerometerTheOrientationSensorGivesTheHeading() {
        // With isaccel false the heading comes from the orientation sensor, which is then added to
        // the shadow sensor manager.
        PreferenceManager.getDefaultSharedPreferences(Host.app()).edit().putBoolean("isaccel", false).commit();
        SensorManager sensors = Host.app().getSystemService(SensorManager.class);
        Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        shadowOf(sensors).addSensor(orientation);
        CompassView view = compassView(Host.launch().get());

        // Upright (pitch -90), facing 30 degrees: the listener adds 90 to the azimuth and the view
        // takes the folded roll of 90 off again.
        for (int i = 0; i < 16; i++) {
            // Sends 16 identical events, as Host.sendReadings does, to fill the angle filters.
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(orientation).setValues(new float[] {30f, -90f, 0f}).build());
        }
        // Runs queued main-looper work before the text is read.
        Host.idle();

        String infoText = Host.infoText(view);
        assertTrue(infoText, infoText.startsWith("30\u02daNE  (Magnetic north)"));
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeShowsTheFieldStrengthInTheFieldBar() {
        PreferenceManager.getDefaultSharedPreferences(Host.app()).edit().putBoolean("islandscape", true).commit();
        CompassView view = compassView(Host.launch().get());
        Host.sendReadings(Host.UPRIGHT, Host.FACING_EAST);
        // The field strength and the insets are computed during a draw, so the view is drawn
        // first.
        Host.draw(view);

        // |(-20, -40, 0)| = 44.7 microtesla, shown truncated.
        assertEquals(44, (int) ReflectionHelpers.getField(view, "fieldStrength"));
        // rightInset is read by reflection and must be above zero in this layout.
        assertTrue((int) ReflectionHelpers.getField(view, "rightInset") > 0);
    }

    @Test
    @Config(qualifiers = "land")
    public void lyingNearlyFlatInLandscapeTheLevelHeadingStaysOnTheCircle() {
        PreferenceManager.getDefaultSharedPreferences(Host.app()).edit().putBoolean("islandscape", true).commit();
        CompassView view = compassView(Host.launch().get());
        // Gravity mostly along z means the device lies nearly flat. The field's horizontal part is
        // sqrt(17.32² + 10²) = 20 microtesla.
        Host.sendReadings(new float[] {-1.5f, -1.5f, 9.6f}, new float[] {17.32f, 10f, -40f});

        // The level heading adds the roll back to the azimuth: 378 degrees, shown as 18.
        String infoText = Host.infoText(view);
        assertTrue(infoText, infoText.startsWith("18\u02daN  (Magnetic north)"));
    }

    @Test
    public void withAFixTrueNorthAddsTheDeclination() {
        CompassView view = compassView(Host.launch().get());
        double latitude = 47.6062;
        double longitude = -122.3321;
        Host.giveFix(latitude, longitude);
        // A draw after the fix lets the view take up the new declination, which the assertions
        // then read.
        Host.draw(view);
        // Computed for the same place at sea level and the current time. The view's value must
        // match it to within 0.01 degrees.
        float declination = new GeomagneticField((float) latitude, (float) longitude, 0f,
                System.currentTimeMillis()).getDeclination();

        Host.sendReadings(Host.UPRIGHT, Host.FACING_EAST);
        String infoText = Host.infoText(view);

        assertEquals(declination, (float) ReflectionHelpers.getField(view, "declination"), 0.01f);
        // The heading is 90 plus the declination, truncated: a declination of 15.4 gives "105˚".
        assertTrue(infoText, infoText.startsWith((int) (90 + declination) + "\u02da"));
        // The note shows the declination's absolute value with one decimal.
        assertTrue(infoText, infoText.contains("(True north : ")
                && infoText.contains(AppUtils.oneDecimalFormat.format(Math.abs(declination)) + "\u02da)"));
    }
}
