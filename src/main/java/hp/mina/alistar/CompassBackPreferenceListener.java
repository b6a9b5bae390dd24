/*
 * Keeps the "compassback" preference enabled only while the watched setting is off. A Boolean true
 * disables it and any other value enables it. Returning true lets the change be saved.
 */
package hp.mina.alistar;

import android.preference.Preference;

final class CompassBackPreferenceListener implements Preference.OnPreferenceChangeListener {
    private PrefActivity activity;

    CompassBackPreferenceListener(PrefActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        if (newValue.equals(true)) {
            activity.findPreference("compassback").setEnabled(false);
        } else
            activity.findPreference("compassback").setEnabled(true);
        return true;
    }
}
