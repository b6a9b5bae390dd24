/*
 * Opens a video whose ID comes from the my_youtube_calibrate string resource, using a vnd.youtube:
 * URI with the ID also passed as a VIDEO_ID extra. If no installed app handles that scheme, the
 * exception is logged and this listener dismisses the dialog. Any IllegalArgumentException from
 * that dismiss is ignored.
 */
package hp.mina.alistar;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import mina.alistar.R;

final class YoutubeCalibrateListener implements DialogInterface.OnClickListener {
    private Context context;

    YoutubeCalibrateListener(Context activity) {
        this.context = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String videoID = context.getString(R.string.my_youtube_calibrate);
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + videoID));
            intent.putExtra("VIDEO_ID", videoID);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException ex) {
            }
        }
    }
}
