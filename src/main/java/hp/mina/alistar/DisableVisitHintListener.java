/*
 * On click, sets "visitcompass" to false in the default shared preferences with a synchronous
 * commit, then dismisses the dialog. The flag is written first, so it is saved even if dismiss
 * throws an IllegalArgumentException, which is only logged.
 */
package hp.mina.alistar;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

final class DisableVisitHintListener implements DialogInterface.OnClickListener {
    private Context context;

    DisableVisitHintListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean("visitcompass", false);
        editor.commit();
        try {
            dialog.dismiss();
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        }
    }
}
