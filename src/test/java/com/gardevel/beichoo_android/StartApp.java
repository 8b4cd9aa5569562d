package com.gardevel.beichoo_android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Not a test: starts the app with Robolectric as its host. Its name leaves it out of the test run;
 * README's "Start" runs it alone with
 *   mvn test -Dtest=StartApp
 * It starts the replacement server on 127.0.0.1, points the app at it, opens the launcher, prints
 * the texts of the first screen and writes a PNG of it (target/start-screen.png, or -Dstart.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        TestBackend backend = TestBackend.start();
        try {
            System.out.println("[start] server on " + backend.server.baseUrl());
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            @SuppressWarnings("unchecked")
            Class<? extends Activity> launcher =
                    (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
            System.out.println("[start] launcher " + launcher.getName());
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
            // Let the first screen's requests come back before looking at it.
            final long until = System.currentTimeMillis() + 1500;
            TestBackend.waitFor(() -> System.currentTimeMillis() > until);

            View root = activity.getWindow().getDecorView();
            System.out.println("[start] visible texts:");
            for (String text : TestUi.visibleTexts(root)) {
                System.out.println("[start]   " + text);
            }
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File(System.getProperty("start.png", "target/start-screen.png")).getAbsoluteFile();
            png.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("[start] screen " + root.getWidth() + "x" + root.getHeight() + " written to " + png);
        } finally {
            backend.stop();
        }
    }
}
