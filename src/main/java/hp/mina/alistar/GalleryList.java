/*
 * An activity whose whole content is a GridView built in code and fed by GalleryAdapter. Clicks go
 * to a GalleryItemClickListener, which is given the same adapter.
 */
package hp.mina.alistar;

import android.app.Activity;
import android.os.Bundle;
import android.widget.GridView;

/**
 * Grid of gallery images; tapping one makes it the compass background and closes the list.
 */
public class GalleryList extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GridView grid = new GridView(this);
		grid.setNumColumns(GridView.AUTO_FIT);
		// Converts 82 dp to pixels, for example 164 at density 2. AUTO_FIT then fits as many such
		// columns as the width allows.
		grid.setColumnWidth((int) (82 * getResources().getDisplayMetrics().density));
		GalleryAdapter adapter = new GalleryAdapter(this, this);
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(new GalleryItemClickListener(adapter));
		setContentView(grid);
	}
}
