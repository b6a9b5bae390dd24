/*
 * Backs a grid of photo thumbnails drawn from the MediaStore external image table. The constructor
 * fills two parallel lists, ids and paths, whose indexes match adapter positions. First come all
 * images named compass.png or compass.jpg, then other images of at least 1024 bytes, newest first,
 * until the total reaches 50. getView decodes each path into a downsampled square thumbnail.
 * select looks up the chosen image's path again by its ID, saves it as "compassbackurl" and
 * finishes the activity.
 */
package hp.mina.alistar;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import java.util.ArrayList;

final class GalleryAdapter extends BaseAdapter {
    private GalleryList activity;
    private Context context;
    /**
     * Parallel lists: entry i of each describes the same image, and both are filled only from the
     * constructor.
     */
    private ArrayList paths;
    private ArrayList ids;

    /**
     * Converts dp sizes to pixels; at density 2.0 the 82 dp tile is 164 px.
     */
    private float density;

    GalleryAdapter(GalleryList gallery, Context rawContext) {
        super();

        activity = gallery;
        context = rawContext;
        paths = new ArrayList();
        ids = new ArrayList();

        density = context.getResources().getDisplayMetrics().density;

        loadImages(ids, paths);
    }

    /**
     * Re-queries the table by _ID and returns the DATA column. It returns null when the cursor is
     * null, has no row, or throws a RuntimeException while being read.
     */
    private String queryImagePath(String imgID) {
        Cursor cursor = null;
        String result = null;
        String[] projection = new String[]{
                MediaStore.Images.ImageColumns._ID,
                MediaStore.Images.ImageColumns.DATA,
                MediaStore.Images.ImageColumns.DISPLAY_NAME,
                MediaStore.Images.ImageColumns.SIZE
        };
        cursor = activity.managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, MediaStore.Images.ImageColumns._ID
                + "=?", new String[]{String.valueOf(imgID)}, null);
        if (cursor != null) {
            try {
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        if (cursor.getCount() > 0)
                            result = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                    }
                    cursor.close();
                }
            } catch (RuntimeException ex) {
                ex.printStackTrace();
            }
        }
        return result;
    }


    /**
     * Runs two queries and appends to the given lists. The count is shared across both, so the
     * 50-entry cap includes the compass files.
     */
    private void loadImages(ArrayList outIds, ArrayList outPaths) {
        Cursor cursor = null;
        int count = 0;

        String[] projection = new String[]{
                MediaStore.Images.ImageColumns._ID,
                MediaStore.Images.ImageColumns.DATA,
                MediaStore.Images.ImageColumns.DISPLAY_NAME,
                MediaStore.Images.ImageColumns.SIZE,
                MediaStore.Images.ImageColumns.DATE_MODIFIED
        };
        cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                MediaStore.Images.Media.DISPLAY_NAME + " = ? OR " + MediaStore.Images.Media.DISPLAY_NAME + " = ?",
                new String[]{"compass.png", "compass.jpg"},
                null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    int idColumn = cursor.getColumnIndex(MediaStore.Images.Media._ID);
                    int dataColumn = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    int nameColumn = cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME);
                    int sizeColumn = cursor.getColumnIndex(MediaStore.Images.Media.SIZE);
                    int dateColumn = cursor.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED);
                    do {
                        String id = cursor.getString(idColumn);
                        String data = cursor.getString(dataColumn);
                        String name = cursor.getString(nameColumn);
                        String size = cursor.getString(sizeColumn);
                        // Rows from the first query need only a non-null name; their size is not
                        // checked.
                        if (name != null) {
                            outIds.add(id);
                            outPaths.add(data);
                            count++;
                        }
                    } while (!cursor.isClosed() && cursor.moveToNext());
                }
                cursor.close();
            } catch (RuntimeException ex) {
                ex.printStackTrace();
            }
        }
        // Second pass: every other image, with the newest DATE_MODIFIED first.
        cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                MediaStore.Images.Media.DISPLAY_NAME + " <> ? AND " + MediaStore.Images.Media.DISPLAY_NAME + " <> ?",
                new String[]{"compass.png", "compass.jpg"},
                MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    int idColumn = cursor.getColumnIndex(MediaStore.Images.Media._ID);
                    int dataColumn = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    int nameColumn = cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME);
                    int sizeColumn = cursor.getColumnIndex(MediaStore.Images.Media.SIZE);
                    int dateColumn = cursor.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED);
                    do {
                        String id = cursor.getString(idColumn);
                        String data = cursor.getString(dataColumn);
                        String name = cursor.getString(nameColumn);
                        String size = cursor.getString(sizeColumn);
                        // SIZE is in bytes, so images under 1 KB are skipped. A size that does not
                        // parse as an integer throws NumberFormatException, which is caught below;
                        // that ends this pass and keeps the rows already added.
                        if (name != null && Integer.valueOf(size) >= 1024) {
                            outIds.add(id);
                            outPaths.add(data);
                            count++;
                        }
                    } while (!cursor.isClosed() && cursor.moveToNext() && count < 50);
                } else if (count == 0) {
                    Toast.makeText(context, "No photo!!", Toast.LENGTH_LONG).show();
                }
            } catch (RuntimeException ex) {
                ex.printStackTrace();
            } finally {
                // Closes this cursor on both the normal path and the exception path.
                cursor.close();
            }
        } else if (count == 0) {
            Toast.makeText(context, "No photo!!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Takes a grid position. The path comes from a fresh query by ID, so it may be null when the
     * ID no longer matches a row. commit writes before finish closes the screen.
     */
    public final void select(int which) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("compassbackurl", queryImagePath((String) ids.get(which)));
        editor.commit();
        activity.finish();
    }

    @Override
    public final int getCount() {
        return ids.size();
    }

    @Override
    public final Object getItem(int position) {
        // Returns the position itself, boxed, rather than image data.
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = null;
        // A recycled view keeps its size and padding, so only new views are configured: an 82 dp
        // square with 4 dp padding, cropped to fill.
        if (convertView == null) {
            imageView = new ImageView(context);
            imageView.setLayoutParams(new AbsListView.LayoutParams((int) (82 * density), (int) (82 * density)));
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setPadding((int) (4 * density), (int) (4 * density), (int) (4 * density), (int) (4 * density));
        } else
            imageView = (ImageView) convertView;
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The decoder shrinks each dimension by this factor: 12 above API level 10, 8
            // otherwise. A 4000×3000 photo at 8 decodes to about 500×375, then is stretched to the
            // 82 dp square.
            options.inSampleSize = Build.VERSION.SDK_INT > 10 ? 12 : 8;
            bitmap = BitmapFactory.decodeFile((String) paths.get(position), options);
            // If decoding fails, the view shows no image, also when it is recycled from another row.
            if (bitmap != null)
                imageView.setImageBitmap(Bitmap.createScaledBitmap(bitmap, (int) (82 * density), (int) (82 * density), true));
            else
                imageView.setImageDrawable(null);
        } catch (OutOfMemoryError ex) {
            ex.printStackTrace();
            System.gc();
        }
        return imageView;
    }
}
