/*
 * Launches one activity of the app under Robolectric and reports what it shows. The activity class
 * comes from the manifest's MAIN/LAUNCHER entry or from the screen system property. The activity
 * is driven to resumed and the main looper is drained, then the shown TextViews of its decor view
 * are printed depth-first. NATIVE_GRAPHICS is read twice: by the runner's static block, which asks
 * for native graphics before any runner exists, and by the test, which draws and saves the PNG
 * only when it is true.
 */
package com.galsalin.camera.ultra100x.hdcamera.hd100x;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Starts the app as its host would: the MAIN/LAUNCHER activity of the manifest (or -Dscreen=ClassName) is driven to
 * resumed, then the visible texts of its window are printed and a PNG of it is saved under target/. Not part of the
 * test run (its name does not end in Test): mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(StartApp.Runner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    static final boolean NATIVE_GRAPHICS = "amd64".equals(System.getProperty("os.arch"))
            || "x86_64".equals(System.getProperty("os.arch"));

    /** Robolectric's native graphics ships for linux x86_64 only: it is asked for there alone. */
    public static class Runner extends RobolectricTestRunner {
        static {
            // A static initializer runs before the first Runner is constructed, so the property is
            // set before the superclass constructor starts Robolectric.
            if (NATIVE_GRAPHICS) {
                System.setProperty("robolectric.graphicsMode", "NATIVE");
            }
        }

        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConfigurationInfo gles = new ConfigurationInfo();
        // GL ES versions keep the major number in the upper 16 bits, so 0x20000 reports version
        // 2.0 to anything that reads reqGlEsVersion.
        gles.reqGlEsVersion = 0x20000;
        shadowOf(app.getSystemService(ActivityManager.class)).setDeviceConfigurationInfo(gles);

        String screen = System.getProperty("screen", "");
        // A name containing a dot is used as given, and a bare name is put in this class's
        // package, so -Dscreen=ActZoomCamera loads
        // com.galsalin.camera.ultra100x.hdcamera.hd100x.ActZoomCamera. With no name, get(0) takes
        // the first launcher match and throws if there is none.
        String name = screen.isEmpty()
                ? app.getPackageManager().queryIntentActivities(new Intent(Intent.ACTION_MAIN)
                        .addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName()), 0)
                        .get(0).activityInfo.name
                : screen.contains(".") ? screen : getClass().getPackage().getName() + "." + screen;
        // setup() runs create, start, postCreate, resume and visible; asSubclass throws
        // ClassCastException for a class that is not an Activity.
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class)).setup().get();
        // Runs the tasks posted during those lifecycle calls, so any views they fill are set
        // before the texts are read.
        shadowOf(Looper.getMainLooper()).idle();

        View window = activity.getWindow().getDecorView();
        System.out.println("Screen: " + name);
        printTexts(window);
        if (NATIVE_GRAPHICS) {
            // createBitmap throws for a zero width or height, which a decor view that was never
            // laid out would give.
            Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
            window.draw(new Canvas(bitmap));
            // Uses the simple class name, so a.b.Main gives target/Main.png; FileOutputStream
            // throws if the target directory does not exist.
            File png = new File("target", name.substring(name.lastIndexOf('.') + 1) + ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Saved " + png.getAbsolutePath());
        } else {
            System.out.println("No PNG: Robolectric's native graphics ships for linux x86_64 only, this is "
                    + System.getProperty("os.arch"));
        }
    }

    private static void printTexts(View view) {
        // isShown is false if this view or any ancestor is not visible, so a hidden container
        // prunes its whole subtree.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
