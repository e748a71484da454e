package start;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.sytavio.admin.components.main.LauncherActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import testing.AppRunner;

/**
 * The start command (see README): starts the replacement server, points the app at it, and runs
 * MyApplication and the launcher activity under Robolectric, as Android would. It prints the
 * screen it shows and saves a picture of it to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("replacement server: " + AppRunner.pointAppAtServer().baseUrl());
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        AppRunner.waitFor(() -> false, 500);
        System.out.println("screen: " + launcher.getClass().getName());
        System.out.println("  texts: " + AppRunner.texts(AppRunner.content(launcher)));
        Dialog dialog = AppRunner.latestDialog();
        View shown = AppRunner.content(launcher);
        if (dialog != null && dialog.isShowing()) {
            shown = dialog.getWindow().getDecorView();
            System.out.println("dialog: " + AppRunner.texts(shown));
        }
        File picture = new File("target/start-screen.png");
        Bitmap bitmap = Bitmap.createBitmap(Math.max(shown.getWidth(), 1), Math.max(shown.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        shown.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + picture.getAbsolutePath());
    }
}
