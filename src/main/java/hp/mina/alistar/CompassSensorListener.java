/*
 * Turns raw sensor events into azimuth, pitch and roll in degrees and smooths each through its own
 * AngleFilter. The results go to the map view while the owner's started flag is set, or to the
 * compass view otherwise. With useAccelMag, separate accelerometer and magnetic-field events are
 * fused through a rotation matrix; without it, each event's first three values are read directly
 * as angles. Readings persist in fields between callbacks, because the two sensor streams arrive
 * separately and are combined only once both are present.
 */
package hp.mina.alistar;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import mina.alistar.R;

final class CompassSensorListener implements SensorEventListener {
    private CompassSensorController owner;

    private float[] rotationMatrix;
    private float[] remappedMatrix;
    private float[] inclinationMatrix;

    private float[] gravity;
    private float[] geomagnetic;
    /**
     * Set by each magnetic sample and cleared after a view update, so the fused path recomputes
     * only after fresh magnetic data.
     */
    private boolean hasGeomagnetic;

    private AngleFilter[] filters;

    private float[] orientation;
    private float azimuth;
    private float pitch;
    private float roll;

    private int magnitude;
    /**
     * Counts accelerometer events since the last magnetic event; a magnetic event resets it to 0.
     */
    private int missedCount;

    private long startTime;
    private long lastUpdateTime;

    private boolean errorReported;

    CompassSensorListener(CompassSensorController owner) {
        this.owner = owner;

        rotationMatrix = new float[9];
        remappedMatrix = new float[9];
        inclinationMatrix = new float[9];

        gravity = new float[3];
        geomagnetic = new float[3];
        hasGeomagnetic = false;

        filters = new AngleFilter[] {
                new AngleFilter(this.owner), new AngleFilter(this.owner), new AngleFilter(this.owner)
        };

        orientation = new float[3];
        azimuth = (pitch = (roll = 0));

        magnitude = 0;
        missedCount = 0;

        startTime = System.currentTimeMillis();
        lastUpdateTime = System.currentTimeMillis();

        errorReported = false;
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public final void onSensorChanged(SensorEvent e) {
        int type = e.sensor.getType();
        // Continues only when the view for the current state exists: mapView when started,
        // compassView when not.
        if ((!owner.started || owner.mapView != null) && (owner.started || owner.compassView != null)) {
            try {
                if (owner.useAccelMag) {
                    if (type == Sensor.TYPE_ACCELEROMETER) {
                        gravity = e.values.clone();
                        // More than 200 accelerometer events in a row with no magnetic event, at
                        // least 3 seconds after construction, is treated as a missing magnetic
                        // sensor. The toast shows once, errorReported blocks repeats, and all
                        // sensors are unregistered.
                        if (++missedCount > 200 && !errorReported && System.currentTimeMillis() - startTime >= 3000) {
                            AppUtils.showToast(owner.context, owner.context.getString(SmartCompass.magnetic ? R.string.magnetic_sensor_error : R.string.no_magnetic_error));
                            if (owner.sensorManager != null && owner.sensorListener != null) {
                                if (owner.accelerometer != null)
                                    owner.sensorManager.unregisterListener(owner.sensorListener, owner.accelerometer);
                                if (owner.magnetometer != null)
                                    owner.sensorManager.unregisterListener(owner.sensorListener, owner.magnetometer);
                                if (owner.orientationSensor != null)
                                    owner.sensorManager.unregisterListener(owner.sensorListener, owner.orientationSensor);
                                owner.sensorManager.unregisterListener(owner.sensorListener);
                            }
                            errorReported = true;
                        }
                    } else if (type == Sensor.TYPE_MAGNETIC_FIELD) {
                        geomagnetic = e.values.clone();
                        hasGeomagnetic = true;
                        missedCount = 0;
                        // Field strength is the vector length, truncated to int; for example, (30,
                        // 0, 40) gives 50.
                        magnitude = (int) Math.sqrt(geomagnetic[0] * geomagnetic[0] + geomagnetic[1] * geomagnetic[1] + geomagnetic[2] * geomagnetic[2]);
                        if (!owner.started)
                            owner.compassView.setMagneticField(magnitude);
                    }
                    if (geomagnetic != null && gravity != null && hasGeomagnetic) {
                        SensorManager.getRotationMatrix(rotationMatrix, inclinationMatrix, gravity, geomagnetic);
                        // Remapping with AXIS_X and AXIS_Z lets the device Z axis take Y's place,
                        // the usual remap for a device held upright.
                        SensorManager.remapCoordinateSystem(rotationMatrix, SensorManager.AXIS_X, SensorManager.AXIS_Z, remappedMatrix);
                        SensorManager.getOrientation(remappedMatrix, orientation);
                        // getOrientation gives radians. Pitch is flipped around 90 and roll is
                        // offset by 90, so a raw pitch of 0 degrees reports 90.
                        azimuth = AngleFilter.smooth(filters[0], (float) Math.toDegrees(orientation[0])) + owner.declination;
                        pitch = 90 - AngleFilter.smooth(filters[1], (float) Math.toDegrees(orientation[1]));
                        roll = AngleFilter.smooth(filters[2], (float) Math.toDegrees(orientation[2])) + 90;
                        pitch = CompassSensorController.scalePitch(owner, pitch);
                        // A reading is pushed when the scaled pitch exceeds 1 in magnitude, or at
                        // least 20 ms after the last push. Otherwise hasGeomagnetic stays set and
                        // the next event tries again.
                        if (Math.abs(pitch) > 1 || System.currentTimeMillis() - lastUpdateTime >= 20) {
                            if (owner.started) {
                                owner.mapView.updateOrientation(azimuth, pitch, roll);
                                owner.mapView.postInvalidate();
                            } else {
                                owner.compassView.setOrientation(azimuth, pitch, roll);
                                owner.compassView.postInvalidate();
                            }
                            hasGeomagnetic = false;
                            lastUpdateTime = System.currentTimeMillis();
                        }
                    }
                } else {
                    // The event type is not checked here: values[0..2] are used as the angle
                    // readings, with 90 added to azimuth.
                    geomagnetic = e.values.clone();
                    if (!owner.locked) {
                        azimuth = AngleFilter.smooth(filters[0], geomagnetic[0] + 90) + owner.declination;
                        pitch = AngleFilter.smooth(filters[1], geomagnetic[2]);
                        roll = AngleFilter.smooth(filters[2], -geomagnetic[1]);
                        // Folds roll back into the -90..90 range: 100 becomes 80 and -120 becomes
                        // -60.
                        if (roll >= 90)
                            roll = 180 - roll;
                        else if (roll <= -90)
                            roll = -roll - 180;
                    } else {
                        // Locked mode takes pitch and roll from the other two axes and skips the
                        // fold.
                        azimuth = AngleFilter.smooth(filters[0], geomagnetic[0] + 90) + owner.declination;
                        pitch = AngleFilter.smooth(filters[1], -geomagnetic[1]);
                        roll = AngleFilter.smooth(filters[2], 90 - geomagnetic[2]);
                    }
                    // Angles are pushed only when locked or when pitch is below 86, but the view
                    // is redrawn on every event.
                    if (owner.locked || pitch < 86) {
                        if (owner.started)
                            owner.mapView.updateOrientation(azimuth, pitch, roll);
                        else
                            owner.compassView.setOrientation(azimuth, pitch, roll);
                    }
                    if (owner.started)
                        owner.mapView.postInvalidate();
                    else
                        owner.compassView.postInvalidate();
                }
            } catch (NullPointerException ex) {
                // A null reference anywhere above ends handling of this one event with a stack
                // trace instead of propagating.
                ex.printStackTrace();
            }
        }
    }
}
