/*
 * Owns the compass sensor subscription: the setters configure it, and registerSensors subscribes
 * one shared listener, which holds a reference back to this controller. That listener goes either
 * to the first accelerometer and magnetometer or to the first orientation sensor, and
 * unregisterSensors removes it. useAccelMag and sensorDelay are read only inside registerSensors,
 * so changing them takes effect on the next registration.
 */
package hp.mina.alistar;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.List;

public final class CompassSensorController{
	Sensor magnetometer;
	Sensor accelerometer;
	Sensor orientationSensor;
	SensorManager sensorManager;
	// reference to CompassView object
	CompassView compassView;
	// reference to map view
	Map2View mapView;
	Context context;
	float declination = 0;
	int sensorDelay = SensorManager.SENSOR_DELAY_GAME;
	boolean useAccelMag = true;
	boolean locked = false;
	float pitchThreshold = 89.5f;
	boolean started = false;
	final SensorEventListener sensorListener =	new CompassSensorListener(this);
	
	public CompassSensorController(Context context){
		this.context = context;
	}

	// maps the pitch so that pitchThreshold corresponds to 90 degrees
	static float scalePitch(CompassSensorController controller, float pitch){
		// Piecewise-linear map with the threshold as its knee: with 89.5, a pitch of 44.75 gives
		// 45, 89.5 gives 90 and 180 gives 180. Negative pitches take the first branch, so -44.75
		// gives -45. This is meaningful only for thresholds strictly between 0 and 180.
		return pitch < controller.pitchThreshold ? pitch * 90.0f / controller.pitchThreshold
				: (pitch - controller.pitchThreshold) * 90.0f / (180.0f - controller.pitchThreshold) + 90.0f;
	}

	public final void start(){
		this.started = true;
	}
	
	public final void setDeclination(float declination){
		this.declination = declination;
	}
	
	public final void setSensorDelay(int sensorDelay){
		this.sensorDelay = sensorDelay;
	}
	
	public final void setCompassView(CompassView compassView){
		this.compassView = compassView;
	}
	
	public final void setMapView(Map2View mapView){
		this.mapView = mapView;
	}
	
	public final void setUseAccelMag(boolean useAccelMag){
		this.useAccelMag = useAccelMag;
	}
	
	public final void registerSensors() {
		// The manager is fetched anew on each call, since unregisterSensors clears it.
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		if(useAccelMag){
			final List<Sensor> accelerometers = sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER);
			if (accelerometers.size() > 0) {
				accelerometer = accelerometers.get(0);
			}
	
			final List<Sensor> magnetometers = sensorManager.getSensorList(Sensor.TYPE_MAGNETIC_FIELD);
			if (magnetometers.size() > 0) {
				magnetometer = magnetometers.get(0);
			}
			
			if(sensorManager != null)
				sensorManager.registerListener(sensorListener, accelerometer, sensorDelay);
			if(sensorManager != null)
				sensorManager.registerListener(sensorListener, magnetometer, sensorDelay);
		}  else{
			final List<Sensor> orientationSensors = sensorManager.getSensorList(Sensor.TYPE_ORIENTATION);
			if (orientationSensors.size() > 0) {
				orientationSensor = orientationSensors.get(0);
			}
			if(sensorManager != null)
				sensorManager.registerListener(sensorListener, orientationSensor, sensorDelay);
		}
	}
	
	public final void setLocked(boolean locked){
		this.locked = locked;
	}
	
	public final void setPitchThreshold(float pitchThreshold){
		this.pitchThreshold = pitchThreshold;
	}
	 
	public final void unregisterSensors() {
		if(sensorManager != null){
			if(accelerometer != null){
				sensorManager.unregisterListener(sensorListener, accelerometer);
			}
			if(magnetometer != null){
				sensorManager.unregisterListener(sensorListener, magnetometer);
			}
			if(orientationSensor != null){
				sensorManager.unregisterListener(sensorListener, orientationSensor);
			}
			// Removing the listener from all sensors also covers any sensor left registered from
			// the other mode; clearing sensorManager makes a second call a no-op.
			sensorManager.unregisterListener(sensorListener);
			sensorManager = null;
		}
	}
	
}
