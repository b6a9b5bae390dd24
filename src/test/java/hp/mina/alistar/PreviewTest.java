/*
 * Covers the camera viewfinder: the zoom buttons drawn on CompassView, the volume keys, the
 * snapshot built from preview frames, and the plain layout when the camera is off. launchWithZoom
 * builds the activity step by step. That lets it call the surface callbacks and give the camera
 * zoom support before the surface change, and then draw the compass view so the button geometry
 * fields are set. Zoom is read back from the parameters of the static Preview.camera. tapZoom
 * works out each button's drawn position from CompassView's fields, so it must stay in step with
 * onDraw.
 */
package hp.mina.alistar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import mina.alistar.R;

@RunWith(RobolectricTestRunner.class)
public class PreviewTest {
    @Before
    public void device() {
        Host.prepareDevice();
    }

    @Test
    public void zoomButtonsInModeOneStepTheCameraZoomAndStopAtTheEnds() {
        // A device profiled before, with 10 zoom steps per index; the camera stops at 45.
        prefs().putString("compassmode", "1").putString("devicewidth", "160").putString("zoomstep", "10").commit();
        // Traced: zoom out at 0 stays 0; six zoom-ins reach 45 although five steps of 10 would
        // already pass it; one zoom-out from 45 gives 40, not 35.
        CompassView view = launchWithZoom(45);

        tapZoom(view, false);
        assertEquals(0, zoom());
        for (int i = 0; i < 6; i++) {
            tapZoom(view, true);
        }
        assertEquals(45, zoom());
        tapZoom(view, false);
        assertEquals(40, zoom());
    }

    @Test
    @Config(qualifiers = "land")
    public void zoomButtonsInLandscapeAreHitWhereTheyAreDrawn() {
        // Landscape with no zoomstep stored: each tap moves zoom by one, 0 to 1 to 2 and back to
        // 1.
        prefs().putString("compassmode", "1").putBoolean("islandscape", true).commit();
        CompassView view = launchWithZoom(30);
        // Confirms the view took the landscape path, which tapZoom's geometry depends on.
        assertTrue((Boolean) ReflectionHelpers.getField(view, "landscape"));

        tapZoom(view, true);
        tapZoom(view, true);
        assertEquals(2, zoom());
        tapZoom(view, false);
        assertEquals(1, zoom());
    }

    @Test
    public void volumeKeysOpenZoomAndCloseTheViewfinder() {
        // No preferences set: default mode 0 with the camera on.
        CompassView view = launchWithZoom(30);
        tapZoom(view, true);
        assertEquals("mode 0 offers no zoom buttons while the viewfinder is closed", 0, zoom());

        // The first volume up opens the viewfinder and already moves zoom to 1; after that the
        // zoom buttons work.
        volume(view, KeyEvent.KEYCODE_VOLUME_UP);
        assertEquals(1, zoom());
        tapZoom(view, true);
        assertEquals(2, zoom());
        volume(view, KeyEvent.KEYCODE_VOLUME_DOWN);
        volume(view, KeyEvent.KEYCODE_VOLUME_DOWN);
        assertEquals(0, zoom());

        // At zoom 0, volume down closes the viewfinder and a second press opens it; each state is
        // judged by whether a zoom tap moves zoom.
        volume(view, KeyEvent.KEYCODE_VOLUME_DOWN);
        tapZoom(view, true);
        assertEquals("volume down at 0 closes the viewfinder", 0, zoom());
        volume(view, KeyEvent.KEYCODE_VOLUME_DOWN);
        tapZoom(view, true);
        assertEquals("and opens it again", 1, zoom());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void snapshotIsTheLastFrameTheCameraDelivered() {
        launchWithZoom(30);
        // Null until the camera has delivered a frame.
        assertNull(Preview.getSnapshot());

        Camera.Size size = camera().getParameters().getPreviewSize();
        // Two frames go in, a grey of 40 and then a grey of 200 with a black top row; the snapshot
        // must come from the second.
        shadowOf(camera()).invokePreviewCallback(greyFrame(size, 40));
        byte[] frame = greyFrame(size, 200);
        // Zeroes the first size.width luma bytes, the frame's top row.
        Arrays.fill(frame, 0, size.width, (byte) 0);
        shadowOf(camera()).invokePreviewCallback(frame);
        Bitmap snapshot = Preview.getSnapshot();
        assertNotNull("no snapshot from the delivered frames", snapshot);
        // In portrait the viewfinder shows the frame turned a quarter clockwise: its dark top row
        // is the right column.
        assertEquals(size.height, snapshot.getWidth());
        assertEquals(size.width, snapshot.getHeight());
        // The centre pixel must be within 8 of the frame's luma of 200.
        int red = Color.red(snapshot.getPixel(size.height / 2, size.width / 2));
        assertTrue("grey " + red, Math.abs(red - 200) < 8);
        // The right column, from the black top row, must be near black.
        assertTrue(Color.red(snapshot.getPixel(size.height - 1, size.width / 2)) < 8);
    }

    @Test
    public void cameraOffUsesThePlainCompassWithoutOpeningTheCamera() {
        // With the camera off the plain view_compass layout is used, there is no preview and the
        // static camera stays null.
        prefs().putBoolean("iscamera", false).commit();
        SmartCompass compass = Host.launch().get();

        assertNotNull(compass.findViewById(R.id.view_compass));
        assertNull(compass.findViewById(R.id.preview_compass));
        assertNull(camera());
    }

    /** An NV21 frame of one luma, no colour. */
    private static byte[] greyFrame(Camera.Size size, int luma) {
        // NV21 holds width*height luma bytes, then half as many interleaved chroma bytes; 640x480
        // gives 307200 + 153600 = 460800 bytes.
        int pixels = size.width * size.height;
        byte[] frame = new byte[pixels * 3 / 2];
        Arrays.fill(frame, 0, pixels, (byte) luma);
        // Chroma of 128 carries no colour, so the frame is pure grey.
        Arrays.fill(frame, pixels, frame.length, (byte) 128);
        return frame;
    }

    private static android.content.SharedPreferences.Editor prefs() {
        // Returns an editor; callers chain puts and must commit before launching.
        return PreferenceManager.getDefaultSharedPreferences(Host.app()).edit();
    }

    private static Camera camera() {
        // Static field: null when no camera was opened.
        return ReflectionHelpers.getStaticField(Preview.class, "camera");
    }

    private static int zoom() {
        return camera().getParameters().getZoom();
    }

    /** Host.launch, with a camera that reports zoom support up to maxZoom, then the first draw. */
    private static CompassView launchWithZoom(int maxZoom) {
        // The package's own launch intent builds SmartCompass as the launcher would.
        Intent launcher = Host.app().getPackageManager().getLaunchIntentForPackage(Host.app().getPackageName());
        ActivityController<SmartCompass> controller = Robolectric.buildActivity(SmartCompass.class, launcher);
        // Stops at resume; visible comes later, once the surface is set up.
        controller.create().start().postCreate(null).resume();
        Preview preview = (Preview) controller.get().findViewById(R.id.preview_compass);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        // The parameters are changed after surfaceCreated and before the surface change, so the
        // preview is sized with zoom support present.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        Camera.Parameters parameters = camera().getParameters();
        parameters.set("zoom-supported", "true");
        parameters.set("max-zoom", String.valueOf(maxZoom));
        camera().setParameters(parameters);
        // A 480 by 640 portrait surface.
        holder.emitSurfaceChanged(0, 480, 640);
        controller.visible();
        Host.idle();
        CompassView view = (CompassView) controller.get().findViewById(R.id.finder_compass);
        // The draw sets the geometry fields that tapZoom reads.
        Host.draw(view);
        return view;
    }

    private static void volume(CompassView view, int keyCode) {
        // onKeyDown must report each volume key as handled.
        assertTrue(view.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode)));
    }

    /**
     * Taps the zoom button where CompassView.onDraw draws it, a quarter down from its top: the
     * drawing is lifted by bottomBar, so a hit test that forgets it misses there.
     */
    private static void tapZoom(CompassView view, boolean zoomIn) {
        float width = number(view, "viewWidth");
        float height = number(view, "viewHeight");
        float ringRadius = number(view, "ringRadius");
        float bottomBar = number(view, "bottomBar");
        // Margin is scale * 2 * fontScale.
        float margin = number(view, "scale") * 2 * number(view, "fontScale");
        // Only its size is used, for both buttons.
        Bitmap button = ReflectionHelpers.getField(view, "zoomOutDisabledBitmap");
        float x;
        float top;
        // In landscape the buttons also move left by rightInset, and the step between them is the
        // button's width; each button top is shifted by one pixel, down for zoom in and up for
        // zoom out.
        if ((Boolean) ReflectionHelpers.getField(view, "landscape")) {
            x = width - button.getWidth() - margin - number(view, "rightInset");
            top = height - button.getWidth() * (zoomIn ? 2 : 1) - ringRadius * 2 - bottomBar + (zoomIn ? 1 : -1);
        } else {
            // Example, portrait: height 640, ringRadius 100, button height 40, bottomBar 50 give a
            // zoom-in top of 640 - 250 - 80 - 50 + 1 = 261, tapped at y 271.
            x = width - button.getWidth() - margin;
            top = height - ringRadius * 2.5f - button.getHeight() * (zoomIn ? 2 : 1) - bottomBar + (zoomIn ? 1 : -1);
        }
        // The tap lands at the button's horizontal centre, a quarter of its height down.
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
                x + button.getWidth() / 2f, top + button.getHeight() / 4f, 0));
    }

    private static float number(CompassView view, String field) {
        // Going through Number reads int and float fields alike.
        return ((Number) ReflectionHelpers.getField(view, field)).floatValue();
    }
}
