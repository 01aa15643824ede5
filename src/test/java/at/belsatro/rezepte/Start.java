package at.belsatro.rezepte;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import standin.api.ApiStandIn;

/**
 * The start, not a test (surefire's default includes skip it): {@code mvn -B -ntp test -Dtest=Start}
 * starts the API stand-in in this JVM, launches the manifest's launcher activity as a phone would,
 * lets it run for a while of main-looper time and writes a PNG of its window; then starts it a second
 * time (the first start opens the drawer once) and writes the main screen's PNG.
 * Options: -Dstart.seconds=8 (how long each start runs), -Dstart.png=path (the main screen's picture;
 * start-first.png goes beside it).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        // surefire's listener (StartStandIn) has started the API stand-in and set api_host; alone, start it here
        if (System.getProperty("api_host") == null) {
            System.setProperty("api_host", ApiStandIn.start(0));
        }
        System.out.println("API stand-in at " + System.getProperty("api_host"));
        Application app = RuntimeEnvironment.getApplication();
        // a phone has an ANDROID_ID (the secure preferences are salted with it)
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d");

        File png = new File(System.getProperty("start.png", "target/start.png")).getAbsoluteFile();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launch == null) {
            throw new IllegalStateException("The manifest names no MAIN/LAUNCHER activity");
        }
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);

        // the first start opens the drawer once (as on a phone); the next start shows the main screen
        ActivityController<? extends Activity> first = Robolectric.buildActivity(launcher, launch).setup();
        run(first.get());
        screenshot(first.get(), new File(png.getParentFile(), "start-first.png"));
        first.pause().stop().destroy();
        ActivityController<? extends Activity> next = Robolectric.buildActivity(launcher, launch).setup();
        run(next.get());
        screenshot(next.get(), png);
    }

    /** Background threads run in real time; what they post to the main thread runs when it idles. */
    private static void run(Activity activity) throws InterruptedException {
        long end = System.currentTimeMillis() + 1000L * Long.getLong("start.seconds", 8);
        while (System.currentTimeMillis() < end && !activity.isFinishing()) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private static void screenshot(Activity activity, File png) throws Exception {
        View window = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot of " + activity.getClass().getSimpleName() + " written to " + png);
    }
}
