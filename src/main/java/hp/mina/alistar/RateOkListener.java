/*
 * Handles a dialog button by storing smartcomment as false through the editor it was given, then
 * opening the store entry for this package.
 */
package hp.mina.alistar;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Opens this app's store page for a rating and turns off "smartcomment" through the caller's
 * editor, so the prompt does not come back.
 */
final class RateOkListener implements DialogInterface.OnClickListener {
    private SmartCompass compass;
    private SharedPreferences.Editor editor;

    RateOkListener(SmartCompass compass, SharedPreferences.Editor editor) {
        this.compass = compass;
        this.editor = editor;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        editor.putBoolean("smartcomment", false);
        // commit writes the flag before the store is opened, so it stays off even when no store
        // app can take the link and the exception is only printed.
        editor.commit();
        try {
            compass.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + compass.getPackageName())));
        } catch (ActivityNotFoundException ex) {
            ex.printStackTrace();
        }
    }
}
