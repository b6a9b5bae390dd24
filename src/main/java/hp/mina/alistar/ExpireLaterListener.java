package hp.mina.alistar;

import android.content.DialogInterface;

/**
 * Closes the expiry notice and lets the compass run on.
 */
final class ExpireLaterListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        try {
            dialog.dismiss();
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        }
    }
}
