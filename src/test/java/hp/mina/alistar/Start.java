/*
 * Launches SmartCompass through Host on a prepared device, feeds one upright, east-facing reading,
 * prints the title of the latest dialog and whether the activity is finishing, then draws the
 * window's decor view into a bitmap and saves it as PNG.
 */
package hp.mina.alistar;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.FileOutputStream;

/**
 * Starts the app under Robolectric, its host here, and writes what it shows to target/screen.png.
 * It is no test: the README's start command runs it by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        Host.prepareDevice();
        SmartCompass compass = Host.launch().get();
        Host.sendReadings(Host.UPRIGHT, Host.FACING_EAST);

        // Null when no dialog was shown, and the print below handles that case.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        System.out.println("Dialog shown: " + (dialog == null ? "none" : shadowOf(dialog).getTitle()));
        System.out.println("Finished itself at the licence check: " + compass.isFinishing());

        View screen = compass.getWindow().getDecorView();
        // A decor view that has not been laid out has zero width or height, and createBitmap
        // throws on that.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target folder must already exist, or the stream fails to open.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to target/screen.png");
    }
}
