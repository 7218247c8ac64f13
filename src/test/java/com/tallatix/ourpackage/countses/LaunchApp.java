/*
 * Starts the app's splash screen under Robolectric with a connected Wi-Fi network, points the
 * ads_service_url and app_service_url system properties at a local StubServices server, and prints
 * the visible text of the splash screen and of the screen it starts next. launch drives the steps
 * in order. settle pumps the main looper, and print walks each screen's view tree, plus any
 * showing dialog, through printTexts. The stub server and properties are set up before the
 * activity is built.
 */
package com.tallatix.ourpackage.countses;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tallatix.ourpackage.countses.Activity.SplashActivity;
import com.tallatix.ourpackage.countses.Utils.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.nio.file.Paths;
import java.time.Duration;

import stubs.StubServices;

/**
 * Not a test: starts the app as its host would, online against the stand-in services of
 * stubs/server, and prints each screen. Run with: mvn -q test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Registers a connected Wi-Fi network with the shadow ConnectivityManager, so that a
        // connectivity query through it reports the device as online.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Port 0 lets the system pick a free port, and url() then reports the port actually bound.
        StubServices stub = new StubServices(0, Paths.get("stubs/server/data"));
        System.setProperty("ads_service_url", stub.url() + "/service/ads_service.php");
        System.setProperty("app_service_url", stub.url() + "/service/app_service.php");

        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        settle();
        print(screen);
        System.out.println("ad settings fetched from " + stub.url() + ": " + BaseActivity.isAdsDownloded);
        // Advances the main looper's clock by five seconds so that tasks the splash screen posted
        // with a delay run, then takes the activity it started from the shadow application.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next = shadowOf(app).getNextStartedActivity();
        // Builds the next screen from the class name in the captured intent and passes the intent
        // along so its extras arrive. If no activity was started, next is null and this throws.
        screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
        settle();
        print(screen);
        stub.stop();
    }

    /** Runs the main looper for a second of real time, so that replies of the services are handled. */
    private static void settle() throws InterruptedException {
        // One hundred rounds of idling plus a 10 ms sleep come to about one second, and each sleep
        // gives work on other threads time to post to the looper before the next idle.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName());
        printTexts(screen.getWindow().getDecorView(), "  ");
        // Only the most recent dialog is printed, and only while it is still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("  dialog:");
            printTexts(dialog.getWindow().getDecorView(), "    ");
        }
    }

    private static void printTexts(View view, String indent) {
        // A hidden view is skipped along with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out, and every text is printed at the same indent whatever its
        // depth.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
