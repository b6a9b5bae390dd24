/*
 * Loads the preference screen from XML and ties the camera checkbox to a
 * CompassBackPreferenceListener.
 */
package hp.mina.alistar;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceActivity;

import mina.alistar.R;

/**
 * The settings screen. The compass background can be chosen only while the camera is off.
 */
public class PrefActivity extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
		CheckBoxPreference camera = (CheckBoxPreference) findPreference("iscamera");
		CompassBackPreferenceListener listener = new CompassBackPreferenceListener(this);
		// The listener is called once by hand with the stored value, so the screen opens in the
		// state a change would set. After that, only real changes call it.
		listener.onPreferenceChange(camera, camera.isChecked());
		camera.setOnPreferenceChangeListener(listener);
	}
}
