package hp.mina.alistar;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.List;

/**
 * The sensor delay and the useAccelMag choice take effect only at the next registerSensors call.
 */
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
	/**
	 * A single listener instance is used for every registration, so unregisterListener can match
	 * it.
	 */
	final SensorEventListener sensorListener =	new CompassSensorListener(this);
	
	public CompassSensorController(Context cont){
		this.context = cont;
	}

	// maps the pitch so that pitchThreshold corresponds to 90 degrees
	static float scalePitch(CompassSensorController controller, float pitch){
		// Stretches pitch so pitchThreshold maps to 90 and 180 stays 180. With 89.5: 44.75 gives
		// 45, 89.5 gives 90, 134.75 gives 135. The threshold must lie strictly between 0 and 180.
		return pitch < controller.pitchThreshold ? pitch * 90.0f / controller.pitchThreshold
				: (pitch - controller.pitchThreshold) * 90.0f / (180.0f - controller.pitchThreshold) + 90.0f;
	}

	public final void start(){
		this.started = true;
	}
	
	public final void setDeclination(float decl){
		declination = decl;
	}
	
	public final void setSensorDelay(int delay){
		sensorDelay = delay;
	}
	
	public final void setCompassView(CompassView cv){
		this.compassView = cv;
	}
	
	public final void setMapView(Map2View m){
		this.mapView = m;
	}
	
	public final void setUseAccelMag(boolean useam){
		useAccelMag = useam;
	}
	
	/**
	 * Uses the first accelerometer and magnetometer when useAccelMag is true, otherwise the first
	 * orientation sensor. The manager is fetched again on each call.
	 */
	public final void registerSensors() {
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		if(useAccelMag){
			final List<Sensor> senssAccel = sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER);
			if (senssAccel.size() > 0) {
				accelerometer = senssAccel.get(0);
			}
	
			final List<Sensor> sensMagnet = sensorManager.getSensorList(Sensor.TYPE_MAGNETIC_FIELD);
			if (sensMagnet.size() > 0) {
				magnetometer = sensMagnet.get(0);
			}
			
			if(sensorManager != null)
				sensorManager.registerListener(sensorListener, accelerometer, sensorDelay);
			if(sensorManager != null)
				sensorManager.registerListener(sensorListener, magnetometer, sensorDelay);
		}  else{
			final List<Sensor> sensorsO = sensorManager.getSensorList(Sensor.TYPE_ORIENTATION);
			if (sensorsO.size() > 0) {
				orientationSensor = sensorsO.get(0);
			}
			if(sensorManager != null)
				sensorManager.registerListener(sensorListener, orientationSensor, sensorDelay);
		}
	}
	
	public final void setLocked(boolean b){
		locked = b;
	}
	
	public final void setPitchThreshold(float pT){
		pitchThreshold = pT;
	}
	 
	/**
	 * Does nothing once sensorManager is null, so repeated calls are harmless.
	 */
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
			// Also removes any registration left under the other sensor mode.
			sensorManager.unregisterListener(sensorListener);
			// Cleared so a second call does nothing; registerSensors fetches the manager again.
			sensorManager = null;
		}
	}
	
}
