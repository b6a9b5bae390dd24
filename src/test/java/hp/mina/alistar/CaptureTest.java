/*
 * Robolectric tests of the capture menu item from end to end. Each launches the compass, picks the
 * item, then waits on the main looper until CaptureHandler stores capturepath. They check the
 * file's pixels or EXIF, the scan request and the toast, and they cover unmounted storage, a
 * failing write and map mode. ShadowScanner stands in for the media scanner and records each
 * request in a static list, which the @Before method clears.
 */
package hp.mina.alistar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import mina.alistar.R;

/**
 * NATIVE graphics makes drawing and encoding produce real pixels, which the pixel comparison and
 * the decoding need.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = CaptureTest.ShadowScanner.class)
public class CaptureTest {
    /** The media scanner as a device gives it: it connects, records each scan request and completes it. */
    @Implements(MediaScannerConnection.class)
    public static class ShadowScanner {
        static final List<String> requests = new ArrayList<>();
        @RealObject
        private MediaScannerConnection real;

        private MediaScannerConnection.MediaScannerConnectionClient client() {
            // The connection keeps its client in the private mClient field, and the shadow reads
            // it from there to call back.
            return ReflectionHelpers.getField(real, "mClient");
        }

        @Implementation
        protected void connect() {
            // Connects at once on the calling thread, so the client's connected callback runs
            // inside connect.
            client().onMediaScannerConnected();
        }

        @Implementation
        protected void scanFile(String path, String mimeType) {
            requests.add(path + " " + mimeType);
            // Each scan completes at once with a null Uri.
            client().onScanCompleted(path, null);
        }
    }

    @Before
    public void device() {
        Host.prepareDevice();
        // The list is static, so it is emptied before each test.
        ShadowScanner.requests.clear();
    }

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(Host.app());
    }

    /** Polls the main looper (bounded) until CaptureHandler has stored the saved file's path. */
    private static String awaitCapturePath() throws InterruptedException {
        // Polls at most 500 times at 20 ms each, about 10 s in all. It runs the main looper each
        // time so posted results are handled.
        for (int i = 0; i < 500 && !prefs().contains("capturepath"); i++) {
            Thread.sleep(20);
            Host.idle();
        }
        String path = prefs().getString("capturepath", null);
        assertNotNull("no capture was saved", path);
        return path;
    }

    private static Bitmap decode(String path, BitmapFactory.Options options) throws IOException {
        byte[] bytes = Files.readAllBytes(Paths.get(path));
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    }

    private static int[] pixels(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return pixels;
    }

    @Test
    public void pngCaptureSavesTheScreenAndScansIt() throws Exception {
        // Format "0" gives .png here, as the path check below shows.
        prefs().edit().putString("imageformat", "0").commit();
        SmartCompass compass = Host.launch().get();
        Host.sendReadings(Host.UPRIGHT, Host.FACING_EAST);

        // Records the threads alive before the capture, so the saver thread can be singled out
        // afterwards.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        // Menu item 1 starts a capture.
        compass.onOptionsItemSelected(new RoboMenuItem(1));
        View root = compass.getWindow().getDecorView().getRootView();
        // Draws the same root by hand. PNG is lossless, so the saved file must match this drawing
        // pixel for pixel.
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        String path = awaitCapturePath();
        // The saver is the new thread with a BitmapSaver frame in its stack. orElseThrow fails the
        // test when no such thread is still running.
        Thread saver = Thread.getAllStackTraces().entrySet().stream()
                .filter(thread -> !before.contains(thread.getKey()) && Arrays.stream(thread.getValue())
                        .anyMatch(frame -> frame.getClassName().equals(BitmapSaver.class.getName())))
                .map(Map.Entry::getKey).findFirst().orElseThrow();

        assertTrue(path, path.endsWith("/Compass/compass.png"));
        Bitmap saved = decode(path, null);
        assertEquals(root.getWidth(), saved.getWidth());
        assertEquals(root.getHeight(), saved.getHeight());
        assertArrayEquals(pixels(screen), pixels(saved));
        assertEquals(List.of(path + " image/png"), ShadowScanner.requests);
        assertEquals(compass.getString(R.string.capture_done) + "\n" + path, ShadowToast.getTextOfLatestToast());

        // The saver thread ends once a failure toast would have gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // join waits at most 2 s, so a thread that never ends fails the assertion instead of
        // hanging the run.
        saver.join(2000);
        assertFalse("the saver thread still waits", saver.isAlive());
    }

    @Test
    public void jpegCaptureCarriesTheFixInItsExif() throws Exception {
        prefs().edit().putString("imageformat", "1").commit();
        SmartCompass compass = Host.launch().get();
        // The fix is given before the capture, so its location can reach the JPEG's EXIF.
        Host.giveFix(-22.9519, -43.2105);

        compass.onOptionsItemSelected(new RoboMenuItem(1));
        String path = awaitCapturePath();

        assertTrue(path, path.endsWith("/Compass/compass.jpg"));
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(path, options);
        assertEquals("image/jpeg", options.outMimeType);
        ExifInterface exif = new ExifInterface(path);
        assertEquals("S", exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF));
        assertEquals("W", exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF));
        float[] latLong = new float[2];
        // getLatLong returns true only when all four GPS tags are present and parse.
        assertTrue(exif.getLatLong(latLong));
        // A tolerance of 1e-5 degrees is far above the precision of thousandths of a second, which
        // is about 3e-7 degrees.
        assertEquals(-22.9519, latLong[0], 1e-5);
        assertEquals(-43.2105, latLong[1], 1e-5);
        assertEquals(List.of(path + " image/jpeg"), ShadowScanner.requests);
    }

    @Test
    public void unmountedStorageSavesNothingAndSaysSo() throws Exception {
        SmartCompass compass = Host.launch().get();
        // Storage is unmounted only after launch, so the launch itself still sees it mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);

        compass.onOptionsItemSelected(new RoboMenuItem(1));
        // No path gets stored here, so the test waits a fixed 200 ms and then runs the main
        // looper.
        Thread.sleep(200);
        Host.idle();

        assertEquals(compass.getString(R.string.save_unmounted), ShadowToast.getTextOfLatestToast());
        assertFalse(prefs().contains("capturepath"));
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Compass");
        assertFalse(new File(dir, "compass.png").exists() || new File(dir, "compass.jpg").exists());
        assertTrue(ShadowScanner.requests.isEmpty());
    }

    @Test
    public void aFullDiskSavesNothingAndSaysSo() throws Exception {
        SmartCompass compass = Host.launch().get();
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Compass");
        dir.mkdirs();
        // On Linux every write to /dev/full fails with no space left, so saving to compass.png
        // through this link fails. The test needs such a host.
        Path full = Files.createSymbolicLink(new File(dir, "compass.png").toPath(), Paths.get("/dev/full"));

        compass.onOptionsItemSelected(new RoboMenuItem(1));
        // Waits for the save_nofile toast, bounded the same way as awaitCapturePath.
        for (int i = 0; i < 500 && !compass.getString(R.string.save_nofile).equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(20);
            Host.idle();
        }
        // The link is removed before the assertions, so a failing assertion does not leave it
        // behind for later tests.
        Files.delete(full);
        assertEquals(compass.getString(R.string.save_nofile), ShadowToast.getTextOfLatestToast());
        assertFalse(prefs().contains("capturepath"));
        assertTrue(ShadowScanner.requests.isEmpty());
    }

    @Test
    public void mapModeCapturesThroughTheMapSnapshot() throws Exception {
        // compassmode "4" is checked below as SmartCompass.compassMode 4.
        prefs().edit().putString("compassmode", "4").putString("imageformat", "0").commit();
        SmartCompass compass = Host.launch().get();
        // mapInstance is read by reflection. A null here means the map never arrived.
        assertNotNull("the map was not delivered", ReflectionHelpers.getStaticField(SmartCompass.class, "mapInstance"));

        compass.onOptionsItemSelected(new RoboMenuItem(1));
        String path = awaitCapturePath();

        assertEquals(4, SmartCompass.compassMode);
        assertTrue(path, path.endsWith("/Compass/compass.png"));
        assertNotNull(decode(path, null));
        // After the capture, the map view has no background left.
        assertNull(compass.mapView.getBackground());
        assertEquals(List.of(path + " image/png"), ShadowScanner.requests);
    }
}
