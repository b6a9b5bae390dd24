/*
 * Checks two start-up results of SmartCompass on a prepared device. After an upright, east-facing
 * reading, the compass view's info text must start with a 90-degree east heading against magnetic
 * north. A plain first launch must end with the activity finishing and launchCount at 1.
 */
package hp.mina.alistar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import mina.alistar.R;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void device() {
        Host.prepareDevice();
    }

    @Test
    public void startShowsTheHeadingComputedFromTheReadings() {
        SmartCompass compass = Host.launch().get();
        Host.sendReadings(Host.UPRIGHT, Host.FACING_EAST);

        CompassView view = (CompassView) compass.findViewById(R.id.finder_compass);
        String infoText = Host.infoText(view);
        assertTrue(infoText, infoText.startsWith("90\u02daE  (Magnetic north)"));
    }

    @Test
    public void licenceCheckFinishesTheActivity() {
        SmartCompass compass = Host.launch().get();

        assertFalse(compass.getString(R.string.app_compass_ver).contains("Smart"));
        assertTrue(compass.isFinishing());
        assertEquals(1, compass.launchCount);
    }
}
