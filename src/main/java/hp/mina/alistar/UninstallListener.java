/*
 * On click, starts the system delete action for this app's own package URI, asking for it to be
 * uninstalled. It then ends the process at once with System.exit(0), without waiting on the
 * uninstall screen.
 */
package hp.mina.alistar;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class UninstallListener implements DialogInterface.OnClickListener {
    private Context context;

    UninstallListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Uri packageUri = Uri.fromParts("package", context.getPackageName(), null);
        Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageUri);
        context.startActivity(uninstallIntent);
        System.exit(0);
    }
}
