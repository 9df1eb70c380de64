/*
 * Follows the app's real start path against a StandInServer running in this JVM: the server starts
 * on a free port and its address goes into Constants.HOST before any screen exists, so every
 * request the app makes reaches it. The launcher is created only to read the intent it asks for,
 * and that intent then builds the real first screen. The main looper is then run in rounds while
 * network replies land, and only after that is the screen drawn to a PNG and its visible text
 * walked and printed.
 */
package com.solsatro.cn;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solsatro.cn.mvp.main.LauncherActivity;
import com.solsatro.cn.pub.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): runs the app in Robolectric with the stand-in server in this JVM, launches the
 * launcher activity as Android would, then writes a screenshot of the screen it shows to target/start-screen.png
 * and prints that screen's visible text. Not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Port 0 lets the server take any free port; host() then gives the address to use.
        StandInServer server = StandInServer.start(0);
        // This must come before the launcher is built, or the app's first requests would go to the
        // default host.
        Constants.HOST = server.host();
        // setup() runs create, start and resume, but Robolectric only records the activity the
        // launcher starts, so the next screen has to be built by hand.
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        // Passing the recorded intent keeps its extras; asSubclass fails at once if the recorded
        // class is not an Activity.
        Activity screen = Robolectric.buildActivity(shadowOf(next).getIntentClass().asSubclass(Activity.class), next)
                .setup().get();
        // network replies arrive on io threads
        for (int i = 0; i < 20; i++) {
            // Each round advances the looper clock by 100 ms, so 20 rounds cover 2 s of app time
            // for delayed posts.
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            // The real sleep gives io threads wall-clock time to deliver their replies, which they
            // post to the main looper.
            Thread.sleep(20);
        }

        View root = screen.getWindow().getDecorView();
        // The size comes from the layout pass in setup(); a zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target directory must already
        // exist or FileOutputStream throws.
        File file = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + screen.getClass().getName());
        System.out.println("Screenshot: " + file.getAbsolutePath());
        printText(root);
        server.stop();
    }

    /**
     * Walks depth first and skips a whole subtree once a view is not VISIBLE. A non-empty text is
     * printed, otherwise a hint in brackets, and an empty TextView with no hint prints nothing.
     */
    private static void printText(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof TextView && ((TextView) view).getHint() != null) {
            System.out.println("  [" + ((TextView) view).getHint() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printText(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
