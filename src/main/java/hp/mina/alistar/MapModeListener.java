/*
 * Handles a pick in the map mode dialog. A new choice plays a sound if effects are on and stores
 * the index under "compassmode" with apply, which writes asynchronously. Switching between modes 4
 * and 5 updates the static mode, the map type and the view's theme in place. Any other change
 * closes the compass and leaves SmartCompass.compassMode unchanged.
 */
package hp.mina.alistar;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

final class MapModeListener implements DialogInterface.OnClickListener {
    private Map2View view;

    MapModeListener(Map2View view) {
        this.view = view;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (SmartCompass.compassMode != which) {
            if (SmartCompass.effectCompass)
                view.listener.playSound(0);
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(view.context).edit();
            editor.putString("compassmode", Integer.toString(which));
            editor.apply();
            if ((SmartCompass.compassMode == 4 && which == 5) || (SmartCompass.compassMode == 5 && which == 4)) {
                SmartCompass.compassMode = which;
                SmartCompass.applyMapType(which);
                view.loadTheme(which);
            } else {
                SmartCompass.closeCompass(view.context);
            }
        }
    }
}
