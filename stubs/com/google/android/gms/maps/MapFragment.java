// Stand-in for Google Play services' map fragment, which cannot be had here: its view is a plain
// map placeholder with a my-location button, and getMapAsync hands over a stand-in GoogleMap.
package com.google.android.gms.maps;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

public class MapFragment extends Fragment {
    private GoogleMap map;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout placeholder = new FrameLayout(getActivity());
        map = new GoogleMap(placeholder);
        map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        Button myLocation = new Button(getActivity());
        myLocation.setText("My location");
        myLocation.setOnClickListener(v -> map.clickMyLocationButton());
        placeholder.addView(myLocation, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
        return placeholder;
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        // The map is read when the post runs, so it is null if onCreateView has not run by then;
        // the real fragment waits until its map exists.
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }
}
