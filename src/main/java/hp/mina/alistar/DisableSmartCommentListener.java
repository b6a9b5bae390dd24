/*
 * On click, turns the "smartcomment" setting off through the editor passed in and commits
 * synchronously. Anything else pending in that same editor is written too.
 */
package hp.mina.alistar;

import android.content.DialogInterface;
import android.content.SharedPreferences;

final class DisableSmartCommentListener implements DialogInterface.OnClickListener {
    private SharedPreferences.Editor editor;

    DisableSmartCommentListener(SharedPreferences.Editor editor) {
        this.editor = editor;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        editor.putBoolean("smartcomment", false);
        editor.commit();
    }
}
