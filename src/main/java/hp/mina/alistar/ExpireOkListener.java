/*
 * Handles a dialog button by opening the store entry for this package and then finishing the
 * activity.
 */
package hp.mina.alistar;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens this app's store page, then closes the expired compass.
 */
final class ExpireOkListener implements DialogInterface.OnClickListener {
    private SmartCompass compass;

    ExpireOkListener(SmartCompass compass) {
        this.compass = compass;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        try {
            // The market link needs a store app. Without one the exception is printed and finish
            // still runs, so the compass closes either way.
            compass.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + compass.getPackageName())));
        } catch (ActivityNotFoundException ex) {
            ex.printStackTrace();
        }
        compass.finish();
    }
}
