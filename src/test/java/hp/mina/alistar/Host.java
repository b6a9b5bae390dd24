/*
 * Test helpers that set up a simulated device and drive the compass under Robolectric. Tests call
 * prepareDevice first, which resets the app's static fields and installs permissions, features, a
 * back camera, sensors and mounted storage. Then they call launch, then sendReadings or giveFix,
 * then draw or infoText to read what the view computed. launch and the input steps end by running
 * the main looper, so posted work is done before the caller checks.
 */
package hp.mina.alistar;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceHolder;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import mina.alistar.R;

/**
 * The host's part under Robolectric: what Android and the device give (sensors, a back camera,
 * mounted storage, a location fix) is set through Robolectric's shadows, never by app code.
 */
final class Host {
    /** Gravity along the device's y axis: held upright in portrait. */
    static final float[] UPRIGHT = {0f, 9.81f, 0f};
    /** Field seen by an upright device whose camera faces east: north to its left, dipping down. */
    static final float[] FACING_EAST = {-20f, -40f, 0f};

    private Host() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** An upright phone with an accelerometer, a magnetometer, a back camera and mounted storage. */
    static void prepareDevice() {
        // Statics are reset first, so state from an earlier test cannot reach the new launch.
        resetAppStatics();
        // Granted up front, so permission checks for these pass.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PackageManager packageManager = app().getPackageManager();
        shadowOf(packageManager).setSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS, true);
        shadowOf(packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        // Camera id 0 is a back camera, which Camera.open without an id looks for.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        SensorManager sensors = app().getSystemService(SensorManager.class);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));
        // Storage is mounted by default; a test can unmount it after launch.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /**
     * Robolectric keeps the app's static fields from one test to the next: put back the values
     * that a fresh process starts with.
     */
    static void resetAppStatics() {
        // Fields are set by name, so a renamed or retyped field fails here at run time rather than
        // at compile time.
        ReflectionHelpers.setStaticField(SmartCompass.class, "compassMode", 0);
        ReflectionHelpers.setStaticField(SmartCompass.class, "restartPending", false);
        ReflectionHelpers.setStaticField(SmartCompass.class, "mapInstance", null);
        ReflectionHelpers.setStaticField(SmartCompass.class, "optionsMenu", null);
        ReflectionHelpers.setStaticField(SmartCompass.class, "magnetic", true);
        ReflectionHelpers.setStaticField(SmartCompass.class, "sensor30", false);
        ReflectionHelpers.setStaticField(SmartCompass.class, "lastLat", 0d);
        ReflectionHelpers.setStaticField(SmartCompass.class, "lastLong", 0d);
        ReflectionHelpers.setStaticField(LocationHelper.class, "locationManager", null);
        ReflectionHelpers.setStaticField(LocationHelper.class, "refCount", 0);
        // Fresh listeners for the GPS and network providers replace the old array.
        ReflectionHelpers.setStaticField(LocationHelper.class, "providers", new ProviderLocationListener[] {
                new ProviderLocationListener(LocationManager.GPS_PROVIDER),
                new ProviderLocationListener(LocationManager.NETWORK_PROVIDER)});
        // Clears Preview's camera and last frame, so getSnapshot returns null until a new frame
        // arrives.
        ReflectionHelpers.setStaticField(Preview.class, "camera", null);
        ReflectionHelpers.setStaticField(Preview.class, "frame", null);
    }

    /**
     * Starts SmartCompass through the manifest's launcher intent. A camera layout's surface is
     * created before the first frame is drawn, as on a device.
     */
    static ActivityController<SmartCompass> launch() {
        // The intent comes from the manifest's launcher entry, so the launch matches a tap on the
        // icon.
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        ActivityController<SmartCompass> controller = Robolectric.buildActivity(SmartCompass.class, launcher);
        // Runs create, start, postCreate and resume in the order Android uses; visible comes
        // later.
        controller.create().start().postCreate(null).resume();
        Preview preview = (Preview) controller.get().findViewById(R.id.preview_compass);
        // Only layouts with a camera have the preview, so other modes skip the surface steps.
        if (preview != null) {
            ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
            // Tells each registered callback, Preview's among them, that the surface exists, which
            // opens the camera.
            for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
                callback.surfaceCreated(holder);
            }
            // Format 0 at 480 by 640; Preview then reads the preview size and starts the preview.
            holder.emitSurfaceChanged(0, 480, 640);
        }
        // visible attaches the window for drawing only after the surface steps are done.
        controller.visible();
        idle();
        return controller;
    }

    /** Sends accelerometer and magnetometer readings, enough to fill the angle filters. */
    static void sendReadings(float[] gravity, float[] field) {
        SensorManager sensors = app().getSystemService(SensorManager.class);
        Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetometer = sensors.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        // Sends sixteen pairs, accelerometer then magnetometer each time.
        for (int i = 0; i < 16; i++) {
            shadowOf(sensors).sendSensorEventToListeners(
                    SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(gravity.clone()).build());
            shadowOf(sensors).sendSensorEventToListeners(
                    SensorEventBuilder.newBuilder().setSensor(magnetometer).setValues(field.clone()).build());
        }
        idle();
    }

    /**
     * A GPS fix 6 s after the last one, delivered to the app's location listeners: the app asks
     * for fixes at most every 5 s, and Robolectric drops a fix whose elapsed realtime comes sooner.
     */
    static void giveFix(double latitude, double longitude) {
        // Moving the main looper clock forward 6 s makes the fix's elapsed time late enough to be
        // accepted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        // Accuracy is 5 m. The time and the elapsed realtime are both taken now, after the clock
        // has moved.
        fix.setAccuracy(5f);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(app().getSystemService(LocationManager.class)).simulateLocation(fix);
        idle();
    }

    /** Draws the view as the screen would, so that it computes what it shows. */
    static void draw(View view) {
        // The view must already be laid out, because a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
    }

    /** What the compass view shows after a draw: the heading line, then the location lines. */
    static String infoText(CompassView view) {
        draw(view);
        // infoText is private, so it is read by reflection after the draw fills it.
        return ReflectionHelpers.getField(view, "infoText");
    }

    /** The licence check has already finished the activity: clear that so a later finish shows. */
    static void clearFinished(SmartCompass compass) {
        // Sets the framework's private mFinished back to false on this activity.
        ReflectionHelpers.setField(Activity.class, compass, "mFinished", false);
    }

    static void idle() {
        // Runs all main-looper work that is due now, without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
