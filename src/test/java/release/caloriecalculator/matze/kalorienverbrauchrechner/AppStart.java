/*
 * Renders the launcher's first screen in a fixed 360x640 dp xhdpi window with native graphics, so
 * the drawing holds real pixels, and writes it to target/start.png.
 */
package release.caloriecalculator.matze.kalorienverbrauchrechner;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app through its launcher intent and saves the first screen as target/start.png.
 * No test: the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    @Test
    public void start() throws Exception {
        View fenster = App.starteApp().getWindow().getDecorView();
        // The bitmap takes the decor view's size after setup has laid it out.
        Bitmap bild = Bitmap.createBitmap(fenster.getWidth(), fenster.getHeight(), Bitmap.Config.ARGB_8888);
        fenster.draw(new Canvas(bild));
        File datei = new File("target/start.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(datei)) {
            // PNG is lossless, so the quality value 100 does not change the image.
            bild.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Erster Bildschirm: " + datei);
    }
}
