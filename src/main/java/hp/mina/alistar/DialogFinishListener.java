/*
 * Ends the dialog on click by dismissing it, printing rather than rethrowing any
 * IllegalArgumentException that dismiss raises.
 */
package hp.mina.alistar;

import android.content.DialogInterface;

final class DialogFinishListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        try {
            dialog.dismiss();
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        }
    }
}
