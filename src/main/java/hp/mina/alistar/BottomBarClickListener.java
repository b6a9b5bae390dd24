/*
 * Handles clicks on the offline bottom bar by always sending the user to the store through
 * AppUtils.openStore with a fixed store name.
 */
package hp.mina.alistar;

import android.view.View;
import android.widget.LinearLayout;

/**
 * The offline bottom bar opens the store, as the drawer's "more apps" item does.
 */
final class BottomBarClickListener implements View.OnClickListener {
    private SmartCompass compass;

    BottomBarClickListener(SmartCompass compass, LinearLayout bar) {
        this.compass = compass;
    }

    @Override
    public final void onClick(View view) {
        AppUtils.openStore(compass, "Google");
    }
}
