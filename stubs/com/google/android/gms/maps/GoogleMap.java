// Stand-in for Google Play services' map, which cannot be had here and draws no map: it keeps its
// map type, camera and listeners, tints the placeholder view by map type, and snapshots that view.
package com.google.android.gms.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

public final class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    private final View view;
    private final UiSettings uiSettings = new UiSettings();
    private int mapType = MAP_TYPE_NORMAL;
    private CameraUpdate camera;
    private boolean myLocationEnabled;
    private OnMyLocationButtonClickListener myLocationListener;

    GoogleMap(View view) {
        this.view = view;
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap snapshot);
    }

    public interface OnMyLocationButtonClickListener {
        boolean onMyLocationButtonClick();
    }

    public void setMapType(int type) {
        mapType = type;
        view.setBackgroundColor(type == MAP_TYPE_SATELLITE ? Color.rgb(40, 70, 40) : Color.rgb(235, 230, 210));
    }

    public void moveCamera(CameraUpdate update) {
        camera = update;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener) {
        myLocationListener = listener;
    }

    /** Called by the placeholder's my-location button. */
    void clickMyLocationButton() {
        // This stub ignores UiSettings and the listener's result. On a real map, the button shows
        // only when its UiSettings switch is also on, and a false result moves the camera to the
        // user's location.
        if (myLocationEnabled && myLocationListener != null) {
            myLocationListener.onMyLocationButtonClick();
        }
    }

    public void snapshot(SnapshotReadyCallback callback) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        callback.onSnapshotReady(bitmap);
    }

    public void clear() {
    }
}
