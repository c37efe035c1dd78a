package com.quadara.chimed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;

import com.quadara.chimed_core.model.CMMedFormHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * What a device gives the installed app and Robolectric does not, and a wait for the app's own
 * threads.
 */
public final class AppHost {

    /** A self-signed certificate that the app is "signed" with here (DER, hex). */
    private static final String CERTIFICATE = "308201863082012ba00302010202147b60767f53de6e8d11155c3d2d77c88436fdb5cb300a06082a8648"
            + "ce3d04030230173115301306035504030c0c4368694d65642044656275673020170d3236313231333035"
            + "313933385a180f32303534303433303035313933385a30173115301306035504030c0c4368694d656420"
            + "44656275673059301306072a8648ce3d020106082a8648ce3d03010703420004a4435f51608fbe2047c9"
            + "c29044bbbc6a30f23914fc921153b473fa913abff0fef356d2428d0fb1612e2f3bb8cba266a508350fca"
            + "1b9b9eb3fff4dfade60adb80a3533051301d0603551d0e04160414f4f32efee1371efced9980166bc821"
            + "7ec468661a301f0603551d23041830168014f4f32efee1371efced9980166bc8217ec468661a300f0603"
            + "551d130101ff040530030101ff300a06082a8648ce3d0403020349003046022100a5f2b0e094cd455cfb"
            + "fdfa9d847abbe7ff9a0a981f5b356b33cc5b59a8d8067a022100e2c54ca3bed2c254ebf67426f440df05"
            + "2c9b0333acdc244191fe845dc0a03ca9";

    private AppHost() {
    }

    /** An installer records the package's signing certificate; getSigFromJava reads it. */
    public static void installSignature() {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric's package info has no signatures to begin with. This must be set before an
        // activity starts, which is why startMain and the launcher call it first.
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.signatures = new Signature[]{new Signature(CERTIFICATE)};
    }

    /** Opens the main screen of the installed app. */
    public static ActivityController<MainActivity> startMain() {
        installSignature();
        // setup() drives the activity through create, start and resume, and makes it visible.
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** Opens the main screen and waits until its data is loaded. */
    public static MainActivity startMainWithData() {
        MainActivity main = startMain().get();
        waitFor(CMMedFormHelper::isInited);
        return main;
    }

    /** Runs the main looper until the condition holds, while the IO threads go on. */
    public static void waitFor(BooleanSupplier condition) {
        // The wait is 20 s in total. Each round moves the main looper 10 ms of fake time ahead and
        // sleeps 10 ms of real time, so the IO pool threads can progress.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // The main looper is paused here. Without idleFor, work posted to it from the IO
            // threads would never run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt fails the wait instead of being swallowed.
                throw new AssertionError(e);
            }
        }
    }
}
