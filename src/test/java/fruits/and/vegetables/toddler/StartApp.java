/*
 * A Robolectric run lays out the real main menu, walks its view tree depth first in child order to
 * print labels, and draws the decor view into a bitmap that is written out as PNG. NATIVE graphics
 * mode is needed so that drawing and compressing produce real pixels.
 */
package fruits.and.vegetables.toddler;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Starts the app from its launcher entry, prints the main menu's button words and saves a
 * screenshot of the menu to target/main-menu.png. Run it with the command in README.md; it is not
 * part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws IOException {
        MainMenuAnimalSounds menu = AppRun.launch();
        View root = menu.getWindow().getDecorView();
        System.out.println("Main menu of " + menu.getString(R.string.app_name) + ":");
        printWords(root);
        // The bitmap takes the decor view's laid-out size, so the menu must already be laid out; a
        // width or height of zero makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/main-menu.png")) {
            // PNG is lossless, so the quality value 100 has no effect. The target directory must
            // exist, or FileOutputStream throws.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/main-menu.png");
    }

    private static void printWords(View view) {
        // Buttons are TextViews too, so their labels print. isShown skips views that are hidden
        // themselves or sit under a hidden parent.
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  [" + ((TextView) view).getText() + "]");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printWords(group.getChildAt(i));
            }
        }
    }
}
