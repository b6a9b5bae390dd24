/*
 * Drives SmartCompass through repeated starts and checks which start-up dialogs appear for a given
 * launch number, network state and device, and what their buttons store or start. The launch
 * helper presets the stored launch count, sets the network, tears down the previous activity and
 * returns only the dialogs that this start showed. The find helper picks out a dialog by searching
 * the text of every TextView in its window. Preferences carry over between launches inside one
 * test, so a button press in one launch shapes the next.
 */
package hp.mina.alistar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo.DetailedState;
import android.net.NetworkInfo.State;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

import mina.alistar.R;

@RunWith(RobolectricTestRunner.class)
public class StartDialogsTest {
    /**
     * The tests preset smartcount here and read the smartcomment, visitcompass and compassmode
     * values that button presses leave behind.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(Host.app());
    /**
     * Holds the controller of the latest launch call, and launch destroys it before the next
     * start.
     */
    private ActivityController<SmartCompass> running;

    @Before
    public void device() {
        Host.prepareDevice();
    }

    @Test
    public void ratingPromptOnLaunchEightOkOpensStorePageAndStopsPrompts() {
        List<Dialog> shown = launch(8, true);
        Dialog rating = find(shown, R.string.rate_msg);
        assertEquals("Rate this app", shadowOf((AlertDialog) rating).getTitle().toString());
        assertNull(find(shown, R.string.info_msg_calibrate1));

        // The positive button opens the store's details page and stores smartcomment as false.
        press(rating, AlertDialog.BUTTON_POSITIVE);
        assertStorePage("market://details?id=mina.alistar");
        assertFalse(prefs.getBoolean("smartcomment", true));
    }

    @Test
    public void ratingPromptLaterClosesItAndNoThanksStopsIt() {
        Dialog rating = find(launch(8, true), R.string.rate_msg);
        // The negative button closes the prompt, starts nothing and leaves smartcomment unset, so
        // launch 8 prompts again.
        press(rating, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(rating.isShowing());
        assertNull(shadowOf(Host.app()).getNextStartedActivity());
        assertTrue(prefs.getBoolean("smartcomment", true));

        rating = find(launch(8, true), R.string.rate_msg);
        // The neutral button also closes it, and the next launch 8 shows the calibration hint
        // instead of the prompt.
        press(rating, AlertDialog.BUTTON_NEUTRAL);
        assertFalse(rating.isShowing());

        List<Dialog> shown = launch(8, true);
        assertNull(find(shown, R.string.rate_msg));
        assertNotNull(find(shown, R.string.info_msg_calibrate1));
    }

    @Test
    public void launchCountAndNetworkDecideRatingPromptAndInterstitial() {
        // Each column is one case. Launch 13 online must prompt, while launches 7, 9 and 28 online
        // and launch 8 offline must show the calibration hint. Launch 8 online prompts in the
        // tests above.
        int[] launches = {7, 9, 13, 28, 8};
        boolean[] online = {true, true, true, true, false};
        boolean[] prompted = {false, false, true, false, false};
        // No button is pressed in this loop, so stored values other than smartcount stay the same
        // from case to case.
        for (int i = 0; i < launches.length; i++) {
            List<Dialog> shown = launch(launches[i], online[i]);
            String label = "launch " + launches[i] + (online[i] ? " online" : " offline");
            assertEquals(label, prompted[i], find(shown, R.string.rate_msg) != null);
            assertEquals(label, !prompted[i], find(shown, R.string.info_msg_calibrate1) != null);
        }
        // The interstitial object is still null after launch 3 and exists after launch 4. The stub
        // never loads an ad, so only its creation is checked.
        launch(3, true);
        assertNull(running.get().interstitialAd);
        launch(4, true);
        assertNotNull(running.get().interstitialAd);
    }

    @Test
    public void calibrationHintCloseKeepsItAndDoNotShowAgainStopsIt() {
        Dialog hint = find(launch(1, true), R.string.info_msg_calibrate1);
        // The positive button only closes the hint, which then shows again on launch 2.
        press(hint, AlertDialog.BUTTON_POSITIVE);
        assertFalse(hint.isShowing());

        hint = find(launch(2, true), R.string.info_msg_calibrate1);
        press(hint, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(hint.isShowing());
        assertFalse(prefs.getBoolean("visitcompass", true));

        // With visitcompass false, launch 3 shows no hint but shows the expire_error dialog.
        List<Dialog> shown = launch(3, true);
        assertNull(find(shown, R.string.info_msg_calibrate1));
        assertNotNull(find(shown, R.string.expire_error));
    }

    @Test
    public void firstLaunchWithoutMagneticSensorShowsTheNoMagneticDialog() {
        // This is set before launch, because the dialogs are chosen while the activity starts.
        shadowOf(Host.app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS, false);
        List<Dialog> shown = launch(1, true);
        Dialog noMagnetic = find(shown, R.string.no_magnetic_error);
        // Text is gathered from every TextView, so the device model in parentheses is found
        // wherever it appears in the dialog.
        assertTrue(texts(noMagnetic).contains("(" + Build.MODEL + ")"));
        assertNull(find(shown, R.string.info_msg_calibrate1));

        press(noMagnetic, AlertDialog.BUTTON_POSITIVE);
        assertFalse(noMagnetic.isShowing());
    }

    @Test
    public void expiryNoticeOkOpensStorePageAndFinishesLaterOnlyCloses() {
        SmartCompass compass = createOnly();
        // After onCreate alone, the expiry notice is the newest dialog shown.
        AlertDialog expiry = (AlertDialog) lastDialog();
        assertEquals("Notification", shadowOf(expiry).getTitle().toString());
        press(expiry, AlertDialog.BUTTON_POSITIVE);
        assertStorePage("market://details?id=mina.alistar");
        assertTrue(compass.isFinishing());

        compass = createOnly();
        expiry = (AlertDialog) lastDialog();
        press(expiry, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(expiry.isShowing());
        assertFalse(compass.isFinishing());
        // getNextStartedActivity removes what it returns, so the first store intent is already
        // gone; this null shows that the negative button started nothing.
        assertNull(shadowOf(Host.app()).getNextStartedActivity());
    }

    @Test
    public void offlineBottomBarShowsItsImageAndOpensTheStore() {
        launch(1, true);
        assertFalse(running.get().findViewById(R.id.st_bottom).isClickable());

        launch(2, false);
        View bar = running.get().findViewById(R.id.st_bottom);
        // Checks which drawable resource the background was created from.
        assertEquals(R.drawable.st_port_b, shadowOf(bar.getBackground()).getCreatedFromResId());
        assertTrue(bar.isClickable());
        bar.performClick();
        assertStorePage("market://search?q=pub:\"Example Publisher\"");
    }

    @Test
    public void modeSwitchIntoMapsRestartsSmartCompassAfterDestroy() {
        launch(1, true);
        CompassView view = (CompassView) running.get().findViewById(R.id.finder_compass);
        Host.draw(view);
        // topOffset is read after Host.draw, and the touch lands at x 1, one pixel below that
        // offset.
        int topOffset = ReflectionHelpers.getField(view, "topOffset");
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, topOffset + 1, 0));
        Host.idle();
        // Picks the fifth list item, index 4, which the app stores as compassmode "4".
        shadowOf((AlertDialog) lastDialog()).clickOnItem(4);
        Host.idle();
        assertEquals("4", prefs.getString("compassmode", "0"));

        // Clears earlier intents so that the intent read after destroy is the restart.
        shadowOf(Host.app()).clearNextStartedActivities();
        running.pause().stop().destroy();
        // Runs main-looper work posted up to 200 ms ahead, so a delayed restart has been started
        // before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent restart = shadowOf(Host.app()).getNextStartedActivity();
        assertEquals(SmartCompass.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    /** Starts SmartCompass as launch number {@code launch}; returns the dialogs this start showed. */
    private List<Dialog> launch(int launch, boolean online) {
        // The previous activity is torn down and the looper idled first, so its teardown work runs
        // before this start.
        if (running != null) {
            running.pause().stop().destroy();
            Host.idle();
        }
        // The stored count is one below the wanted number: for launch 8, smartcount becomes 7.
        // Launch 1 writes nothing, so it is number 1 only as a test's first start.
        if (launch > 1) {
            prefs.edit().putInt("smartcount", launch - 1).commit();
        }
        setNetwork(online);
        // Dialogs shown earlier are counted so that the returned sub-list holds only the dialogs
        // of this start.
        int before = ShadowDialog.getShownDialogs().size();
        running = Host.launch();
        // Drops intents started during start-up, so tests see only what a later press or click
        // starts.
        shadowOf(Host.app()).clearNextStartedActivities();
        List<Dialog> all = ShadowDialog.getShownDialogs();
        return all.subList(before, all.size());
    }

    /** Only onCreate, through the launcher intent: the licence check has not run yet. */
    private SmartCompass createOnly() {
        Intent launcher = Host.app().getPackageManager().getLaunchIntentForPackage(Host.app().getPackageName());
        SmartCompass compass = Robolectric.buildActivity(SmartCompass.class, launcher).create().get();
        // Runs work that onCreate queued on the main looper before the caller reads the newest
        // dialog.
        Host.idle();
        return compass;
    }

    private static void setNetwork(boolean online) {
        ConnectivityManager manager = Host.app().getSystemService(ConnectivityManager.class);
        DetailedState detailed = online ? DetailedState.CONNECTED : DetailedState.DISCONNECTED;
        State state = online ? State.CONNECTED : State.DISCONNECTED;
        // Wi-Fi and mobile get the same state, so a lookup by either type sees it.
        for (int type : new int[] {ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
            shadowOf(manager).setNetworkInfo(type, ShadowNetworkInfo.newInstance(detailed, type, 0, true, state));
        }
    }

    private static Dialog lastDialog() {
        List<Dialog> all = ShadowDialog.getShownDialogs();
        // Throws if no dialog has been shown at all.
        return all.get(all.size() - 1);
    }

    /** The dialog among {@code shown} whose texts hold the given string, or null. */
    private static Dialog find(List<Dialog> shown, int stringId) {
        for (Dialog dialog : shown) {
            // This is a substring match against the resource text, and the first matching dialog
            // in shown order wins.
            if (texts(dialog).contains(Host.app().getString(stringId))) {
                return dialog;
            }
        }
        return null;
    }

    private static String texts(Dialog dialog) {
        StringBuilder out = new StringBuilder();
        collect(dialog.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // Buttons are TextViews too, so their labels join the title and message; each text is
        // followed by a newline.
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * The dialog must be an AlertDialog that has this button, or the cast or the click throws.
     * Idling afterwards lets the click's queued work and any started activity happen before the
     * caller asserts.
     */
    private static void press(Dialog dialog, int button) {
        ((AlertDialog) dialog).getButton(button).performClick();
        Host.idle();
    }

    private static void assertStorePage(String uri) {
        // Takes the next started intent off the queue; if there is none, the test fails with a
        // null pointer.
        Intent intent = shadowOf(Host.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(uri, intent.getDataString());
    }
}
