/*
 * Drives the compass activity's options menu and navigation drawer under Robolectric and checks
 * what each entry does. An entry may store and apply the orientation, finish and end the process,
 * or start a given intent or dialog. Every test starts from Host.prepareDevice and a fresh launch.
 * clickDrawerItem opens the drawer, clicks one row, lets the drawer close and returns the started
 * intent for the assertions. The pause/stop test also checks that the last position is written to
 * preferences and read back into SmartCompass statics on the next launch, so it resets those
 * statics before relaunching.
 */
package hp.mina.alistar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.media.SoundPool;
import android.os.Build;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ListView;

import java.security.Permission;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import mina.alistar.R;

@RunWith(RobolectricTestRunner.class)
public class MenuDrawerTest {
    /** Refuses System.exit and keeps the status asked for; allows everything else. */
    private static final class ExitRefusal extends SecurityManager {
        /**
         * Stays null until checkExit runs; the exit test reads it to learn that exit was attempted
         * and with which status.
         */
        Integer status;

        @Override
        public void checkExit(int status) {
            this.status = status;
            // Throwing is what keeps the JVM alive: the exception leaves onOptionsItemSelected and
            // reaches the test's catch block.
            throw new SecurityException("exit refused by the test");
        }

        /**
         * Both checkPermission overrides are empty, so installing this manager denies nothing but
         * exit and the framework keeps working.
         */
        @Override
        public void checkPermission(Permission permission) {
        }

        @Override
        public void checkPermission(Permission permission, Object context) {
        }
    }

    @Before
    public void device() {
        // Runs before each test so every test starts from the same prepared device.
        Host.prepareDevice();
    }

    @Test
    public void orientationItemStoresAndRequestsLandscape() {
        SmartCompass compass = Host.launch().get();

        // Item id 2 must report itself handled, persist islandscape as true and request landscape,
        // in that one call.
        assertTrue(compass.onOptionsItemSelected(new RoboMenuItem(2)));
        assertTrue(prefs().getBoolean("islandscape", false));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, compass.getRequestedOrientation());
    }

    @Test
    @SuppressWarnings("removal")
    public void exitItemFinishesAndEndsTheProcess() {
        SmartCompass compass = Host.launch().get();
        // Clears the finishing flag left by launch, so the later isFinishing check reflects only
        // the exit item.
        Host.clearFinished(compass);
        // The old manager is kept so the finally block can restore it; leaving ExitRefusal
        // installed would carry into later tests in the same JVM.
        SecurityManager previous = System.getSecurityManager();
        ExitRefusal refusal = new ExitRefusal();
        System.setSecurityManager(refusal);
        try {
            // Item 3 must finish the activity and then call System.exit; reaching fail means exit
            // was never attempted.
            compass.onOptionsItemSelected(new RoboMenuItem(3));
            fail("System.exit was not called");
        } catch (SecurityException expected) {
            assertEquals(Integer.valueOf(0), refusal.status);
        } finally {
            System.setSecurityManager(previous);
        }
        // finish must come before exit, because the refused exit ends onOptionsItemSelected at
        // that point.
        assertTrue(compass.isFinishing());
    }

    @Test
    public void eachDrawerItemOpensItsTargetAndClosesTheDrawer() {
        SmartCompass compass = Host.launch().get();

        // Rows by position: 0 YouTube, 1 homepage, 2 calibration dialog, 3 pro app page, 4 market
        // search, 5 share chooser, 6 settings, 7 email.
        Intent youtube = clickDrawerItem(compass, 0);
        assertEquals(Intent.ACTION_VIEW, youtube.getAction());
        assertEquals("vnd.youtube:" + compass.getString(R.string.my_youtube_compass), youtube.getDataString());
        assertEquals(compass.getString(R.string.my_homepage_compass), clickDrawerItem(compass, 1).getDataString());

        // Calibration shows a dialog rather than starting an activity, so no intent is returned
        // and the dialog is found by its title.
        assertNull(clickDrawerItem(compass, 2));
        AlertDialog calibration = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(compass.getString(R.string.menu_calibrate), shadowOf(calibration).getTitle().toString());

        assertEquals(compass.getString(R.string.app_compass_pro), clickDrawerItem(compass, 3).getDataString());
        assertTrue(clickDrawerItem(compass, 4).getDataString().startsWith("market://search?q="));

        Intent chooser = clickDrawerItem(compass, 5);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real share intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/*", share.getType());

        assertEquals(PrefActivity.class.getName(), clickDrawerItem(compass, 6).getComponent().getClassName());

        Intent email = clickDrawerItem(compass, 7);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals(compass.getString(R.string.my_email), email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // The device reports a compass and no network country: the subject ends in a space.
        assertEquals("[" + compass.getString(R.string.app_compass_ver) + "] " + Build.MODEL + " ",
                email.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void getProWithoutMagneticSensorShowsTheToastInstead() {
        SmartCompass compass = Host.launch().get();
        // Clearing the static flag after launch makes item 3 take its no-sensor branch: no intent
        // is started and a toast is shown instead.
        SmartCompass.magnetic = false;

        assertNull(clickDrawerItem(compass, 3));
        assertEquals(compass.getString(R.string.no_magnetic_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pauseStoresTheFixForTheNextStartAndStopReleasesTheSounds() throws InterruptedException {
        ActivityController<SmartCompass> controller = Host.launch();
        // The SoundPool is taken before pause so its state can still be read after stop.
        SoundPool soundPool = controller.get().effects.soundPool;
        assertNotNull(soundPool);
        // Pause should store this position as the strings "48.8584" and "2.2945".
        Host.giveFix(48.8584, 2.2945);

        controller.pause();
        assertEquals("48.8584", prefs().getString("lastlat", ""));
        assertEquals("2.2945", prefs().getString("lastlong", ""));
        // Still 1 after pause: the sounds are released only by stop.
        assertEquals(1, (int) ReflectionHelpers.getField(soundPool, "mState"));
        controller.stop();
        // The platform marks a released player with state 0 (PLAYER_STATE_RELEASED); it is 1 (idle)
        // until then. The release runs on its own thread.
        for (int i = 0; i < 100 && (int) ReflectionHelpers.getField(soundPool, "mState") != 0; i++) {
            Thread.sleep(50);
        }
        // Polling gives up after 100 waits of 50 ms, about five seconds, and this assertion then
        // fails with the state still 1.
        assertEquals(0, (int) ReflectionHelpers.getField(soundPool, "mState"));

        // With the statics reset, lastLat and lastLong can only come from the preferences read on
        // the new launch.
        Host.resetAppStatics();
        Host.launch();
        // A delta of 0 requires the stored strings to parse back to exactly the same doubles.
        assertEquals(48.8584, SmartCompass.lastLat, 0);
        assertEquals(2.2945, SmartCompass.lastLong, 0);
    }

    /**
     * Opens the drawer, clicks its item at the position, lets the drawer settle and returns the
     * activity that the click started, if any.
     */
    private static Intent clickDrawerItem(SmartCompass compass, int position) {
        // Emptying the queue makes the returned intent the one this click started, not one left by
        // an earlier click.
        shadowOf(Host.app()).clearNextStartedActivities();
        // false opens without animation, so the open check can pass at once.
        compass.drawerLayout.openDrawer(compass.drawerContainer, false);
        assertTrue(compass.drawerLayout.isDrawerOpen(compass.drawerContainer));
        ListView list = compass.drawerList;
        // The row view comes from the adapter and the click uses the position as its id too.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        // The drawer slides shut: its slide advances as the screen is drawn, a second later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Drawing the decor view lets the close slide advance; idling afterwards runs what the
        // draw posted before the drawer is checked.
        Host.draw(compass.getWindow().getDecorView());
        Host.idle();
        assertFalse("drawer still open after item " + position,
                compass.drawerLayout.isDrawerOpen(compass.drawerContainer));
        // Null when the click only showed a dialog or a toast.
        return shadowOf(Host.app()).getNextStartedActivity();
    }

    private static SharedPreferences prefs() {
        // The store whose keys these tests read: islandscape, lastlat and lastlong.
        return PreferenceManager.getDefaultSharedPreferences(Host.app());
    }
}
