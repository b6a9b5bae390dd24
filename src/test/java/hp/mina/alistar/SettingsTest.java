/*
 * Checks the settings screen and its effect on the compass. List choices take effect when the
 * compass resumes, a map-mode choice restarts it into the map layout, and a gallery picker sets a
 * background image once the camera is off. A fake media provider registered under "media" serves
 * rows from the static list that image() fills, so the gallery sees only the files each test
 * writes. Tests pause the compass, open PrefActivity with the drawer's intent or none, change
 * values, then resume and check the result.
 */
package hp.mina.alistar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import mina.alistar.R;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /** Media store rows: _id, _data, _display_name, _size, date_modified. */
    private static final List<Object[]> rows = new ArrayList<>();

    public static class MediaProvider extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Example: with args {"compass.png"}, a selection containing " OR " returns only the
            // compass.png row, and any other non-_id selection returns every other row.
            List<Object[]> found = new ArrayList<>();
            for (Object[] row : rows) {
                // args must not be null here, since Arrays.asList(args) is called for every row.
                boolean named = Arrays.asList(args).contains(row[2]);
                // A selection starting with "_id" matches the row whose id equals args[0].
                if (selection.startsWith("_id") ? row[0].toString().equals(args[0])
                        : selection.contains(" OR ") == named) {
                    found.add(row);
                }
            }
            if (sort != null) {
                // Any non-null sort orders newest date_modified first, whatever the sort text
                // says.
                found.sort((a, b) -> Long.compare((Long) b[4], (Long) a[4]));
            }
            MatrixCursor cursor = new MatrixCursor(new String[] {"_id", "_data", "_display_name", "_size", "date_modified"});
            found.forEach(cursor::addRow);
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void device() {
        Host.prepareDevice();
        // Clears the rows so files written by one test never reach another test's gallery.
        rows.clear();
    }

    private static PrefActivity openSettings(Intent intent) {
        // setup takes the settings activity through to resumed.
        return Robolectric.buildActivity(PrefActivity.class, intent).setup().get();
    }

    /** What the list dialog does when the user picks an entry (no list has a change listener). */
    private static void choose(PrefActivity settings, String key, String value) {
        ((ListPreference) settings.findPreference(key)).setValue(value);
    }

    /** A tap on the camera check box. */
    private static void tapCamera(PrefActivity settings) {
        // Clicking with the screen toggles the check box as a tap would; the enabled state of
        // compassback follows it.
        settings.findPreference("iscamera").performClick(settings.getPreferenceScreen());
    }

    @Test
    public void settingsFromTheDrawerApplyNightModeAndTextFormatsOnReturn() {
        ActivityController<SmartCompass> controller = Host.launch();
        SmartCompass compass = controller.get();
        // Drawer position 6 opens settings; the same intent is used for both visits.
        compass.drawerList.performItemClick(null, 6, 6);
        Intent intent = shadowOf(Host.app()).getNextStartedActivity();
        assertEquals(PrefActivity.class.getName(), intent.getComponent().getClassName());

        // The compass is paused while settings are open, and the checks only follow the resume.
        controller.pause();
        PrefActivity settings = openSettings(intent);
        choose(settings, "compassmode", "2");
        choose(settings, "azimuthtype", "1");
        choose(settings, "coordinatetype", "0");
        ((EditTextPreference) settings.findPreference("azimuth0")).setText("");
        controller.resume();

        CompassView view = (CompassView) compass.findViewById(R.id.finder_compass);
        assertEquals(compass.getResources().getColor(R.color.red_color), (int) ReflectionHelpers.getField(view, "primaryColor"));
        assertEquals(0.1f, compass.getWindow().getAttributes().screenBrightness, 0f);
        // Facing east reads 1600 mils, a quarter of 6400.
        Host.sendReadings(Host.UPRIGHT, Host.FACING_EAST);
        assertTrue(Host.infoText(view), Host.infoText(view).startsWith("1600 mils  ("));
        Host.giveFix(48.858370, 2.294481);
        // Coordinate type 0 shows six decimals with hemisphere letters, one coordinate per line.
        assertTrue(Host.infoText(view), Host.infoText(view).contains("N 48.858370\nE 2.294481"));

        controller.pause();
        // Mode 0 brings back the white palette and the default brightness.
        choose(openSettings(intent), "compassmode", "0");
        controller.resume();
        view = (CompassView) compass.findViewById(R.id.finder_compass);
        assertEquals(compass.getResources().getColor(R.color.white_color), (int) ReflectionHelpers.getField(view, "primaryColor"));
        assertEquals(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE, compass.getWindow().getAttributes().screenBrightness, 0f);
    }

    @Test
    public void choosingTheMapModeRestartsTheCompassIntoTheMapLayout() {
        ActivityController<SmartCompass> controller = Host.launch();
        controller.pause();
        choose(openSettings(null), "compassmode", "4");
        shadowOf(Host.app()).clearNextStartedActivities();
        controller.resume();
        // Resume alone keeps the old layout; the restart comes only after destroy and 200 ms of
        // looper time.
        assertNull(controller.get().findViewById(R.id.view_map));

        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent restart = shadowOf(Host.app()).getNextStartedActivity();
        assertEquals(SmartCompass.class.getName(), restart.getComponent().getClassName());
        // Building from the restart intent must give the Map2View layout.
        SmartCompass map = Robolectric.buildActivity(SmartCompass.class, restart).setup().get();
        assertTrue(map.findViewById(R.id.view_map) instanceof Map2View);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void galleryImageBecomesTheBackgroundOnceTheCameraIsOff() throws IOException {
        // Registered so the gallery's media queries reach MediaProvider.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        ActivityController<SmartCompass> controller = Host.launch();
        controller.pause();
        PrefActivity settings = openSettings(null);
        // compassback is disabled while the camera is on; three taps leave the camera off and the
        // item enabled.
        assertFalse(settings.findPreference("compassback").isEnabled());
        tapCamera(settings);
        assertTrue(settings.findPreference("compassback").isEnabled());
        tapCamera(settings);
        assertFalse(settings.findPreference("compassback").isEnabled());
        tapCamera(settings);
        Intent galleryIntent = settings.findPreference("compassback").getIntent();

        // With no rows the gallery shows the "No photo!!" toast.
        Robolectric.buildActivity(GalleryList.class, galleryIntent).setup();
        assertEquals("No photo!!", ShadowToast.getTextOfLatestToast());

        File folder = Host.app().getExternalFilesDir(null);
        // Dates: old 100, new 300, tiny 400, compass 200, broken 250.
        String old = image(folder, 1, "old.png", 40, 40, 100);
        String newer = image(folder, 2, "new.png", 64, 48, 300);
        image(folder, 3, "tiny.png", 1, 1, 400);
        String named = image(folder, 4, "compass.png", 32, 32, 200);
        File broken = new File(folder, "broken.png");
        // 2048 zero bytes that do not decode as an image.
        Files.write(broken.toPath(), new byte[2048]);
        rows.add(new Object[] {5L, broken.getPath(), "broken.png", broken.length(), 250L});
        // Reset so the null check sees only toasts from this gallery.
        ShadowToast.reset();
        GalleryList gallery = Robolectric.buildActivity(GalleryList.class, galleryIntent).setup().get();
        assertNull(ShadowToast.getTextOfLatestToast());
        GridView grid = (GridView) ((ViewGroup) gallery.findViewById(android.R.id.content)).getChildAt(0);
        // tiny.png, the newest of all, is left out; compass.png comes first though dated 200, and
        // the rest follow newest first: 300, 250, 100.
        assertEquals(Arrays.asList(named, newer, broken.getPath(), old), ReflectionHelpers.getField(grid.getAdapter(), "paths"));
        // A row recycled for a file that does not decode shows no image, not the row's last one.
        View recycled = grid.getAdapter().getView(0, null, grid);
        // Position 2 is broken.png in that order.
        assertNull(((ImageView) grid.getAdapter().getView(2, recycled, grid)).getDrawable());
        // Position 1 is new.png, 64x48; its path is stored under compassbackurl and the gallery
        // finishes.
        grid.performItemClick(null, 1, 1);
        assertEquals(newer, PreferenceManager.getDefaultSharedPreferences(Host.app()).getString("compassbackurl", ""));
        assertTrue(gallery.isFinishing());

        controller.resume();
        // On resume the compass background is a bitmap with the chosen image's 64x48 size.
        BitmapDrawable background = (BitmapDrawable) controller.get().findViewById(R.id.view_compass).getBackground();
        assertEquals(64, background.getBitmap().getWidth());
        assertEquals(48, background.getBitmap().getHeight());
    }

    private static String image(File folder, long id, String name, int width, int height, long modified) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Seeded with the id, so each image differs from the others but is the same on every run.
        Random random = new Random(id);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                // Alpha is forced to ff so every pixel is opaque.
                bitmap.setPixel(x, y, 0xff000000 | random.nextInt());
            }
        }
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The row is added after the file is closed, so _size is the written length.
        rows.add(new Object[] {id, file.getPath(), name, file.length(), modified});
        return file.getPath();
    }
}
