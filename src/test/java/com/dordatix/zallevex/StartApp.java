package com.dordatix.zallevex;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import stubs.cloud.CloudApiServer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** The start command (mvn -B test -Pstart): launches the manifest's launcher activity, follows the
 * activities it starts, prints them and writes a screenshot of the last one under target/. The cloud API
 * stand-in (stubs/server) answers on the loopback port the app's base_url names while it runs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        CloudApiServer api = CloudApiServer.start();
        try {
            run();
        } finally {
            api.stop();
        }
    }

    private void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull("the manifest declares no launcher activity", intent);
        System.out.println("started application " + context.getClass().getName());
        StartToWelcomeTest.installManifestProviders(context);
        Activity activity = start(intent);
        for (int i = 0; i < 5; i++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null || next.getComponent() == null) {
                break;
            }
            activity = start(next);
        }
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/start-screenshot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen shown: " + activity.getClass().getName() + ", screenshot " + file.getAbsolutePath());
    }

    private static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        ShadowLooper.idleMainLooper();
        System.out.println("started activity " + type.getName());
        return controller.get();
    }
}
