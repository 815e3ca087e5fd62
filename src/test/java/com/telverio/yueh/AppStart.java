package com.telverio.yueh;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.telverio.yueh.activity.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StandInServer;

/**
 * The start command (see README): starts the stand-in server, launches the launcher activity
 * SplashActivity in MyApplication under Robolectric and lets the app run on as a device would
 * (privacy dialog, LoadingActivity's countdown, MainActivity with the home tab filled from the
 * server). Prints the activity showing (and a dialog over it) and writes a PNG of its screen to
 * target/start.png.
 * It does the host's part only: it answers the dialog and launches what the app asks to start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        StandInServer server = AppTestSupport.startServer();
        try {
            Activity showing = Robolectric.buildActivity(SplashActivity.class).setup().get();
            Dialog privacy = ShadowDialog.getLatestDialog();
            if (privacy instanceof AlertDialog && privacy.isShowing()) {
                System.out.println("start: privacy dialog shown, agreeing");
                ((AlertDialog) privacy).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            }
            // Follow each activity the app starts until it stops starting new ones.
            for (int step = 0; step < 5; step++) {
                final Activity from = showing;
                final Activity[] next = new Activity[1];
                AppTestSupport.idleUntil(() -> (next[0] = AppTestSupport.launchNext(from)) != null, 8000);
                if (next[0] == null) {
                    break;
                }
                showing = next[0];
                System.out.println("start: " + showing.getClass().getName());
            }
            AppTestSupport.idleFor(3000);
            System.out.println("start: showing " + showing.getClass().getName());
            File png = new File("target/start.png");
            png.getParentFile().mkdirs();
            View root = showing.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            root.draw(canvas);
            // A dialog the app shows over the screen (the update prompt when the server has a later release).
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != privacy && dialog != null && dialog.isShowing()) {
                System.out.println("start: dialog showing " + dialog.getClass().getName());
                View window = dialog.getWindow().getDecorView();
                canvas.drawColor(0x99000000);
                canvas.translate((root.getWidth() - window.getWidth()) / 2f, (root.getHeight() - window.getHeight()) / 2f);
                window.draw(canvas);
            }
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("start: screen written to " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }
}
