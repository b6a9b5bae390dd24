/*
 * Passes the tapped grid position to GalleryAdapter.select, which saves that image's path and
 * finishes the gallery activity.
 */
package hp.mina.alistar;

import android.view.View;
import android.widget.AdapterView;

final class GalleryItemClickListener implements AdapterView.OnItemClickListener {
    private GalleryAdapter adapter;

    GalleryItemClickListener(GalleryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int which, long id) {
        adapter.select(which);
    }
}
