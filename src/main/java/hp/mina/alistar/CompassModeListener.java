/*
 * Handles a pick in the mode dialog, where the clicked index is the new mode. A different choice
 * plays a sound if effects are on, stores the index as a string under "compassmode" and updates
 * SmartCompass.compassMode. It then closes the compass for modes 4 and 5, or switches the view for
 * any other mode.
 */
package hp.mina.alistar;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

final class CompassModeListener implements DialogInterface.OnClickListener {
    private CompassView view;

    CompassModeListener(CompassView view) {
        this.view = view;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (SmartCompass.compassMode != which) {
            if (SmartCompass.effectCompass)
                view.listener.playSound(0);
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(view.context).edit();
            editor.putString("compassmode", Integer.toString(which));
            // commit writes synchronously, so the stored mode is saved before closeCompass or
            // setMode runs.
            editor.commit();
            SmartCompass.compassMode = which;
            if (SmartCompass.compassMode == 4 || SmartCompass.compassMode == 5)
                SmartCompass.closeCompass(view.context);
            else {
                view.setMode(SmartCompass.compassMode);
            }
        }
    }
}
