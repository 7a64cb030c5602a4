package com.dratara;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * What a user does in the tests: opens the app from the launcher, taps a view.
 */
final class UserActions {

    private UserActions() {
    }

    /**
     * Opens the launcher activity that the manifest names, as a device's home screen does. The
     * permission request it makes at start is dropped, so that only what a tile starts is seen.
     */
    static MainActivity openHome() {
        Application application = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(application.getPackageName());
        ActivityInfo home = application.getPackageManager().resolveActivity(launcher, 0).activityInfo;
        launcher.setClassName(home.packageName, home.name);
        Class<? extends Activity> homeClass = ReflectionHelpers.loadClass(
                UserActions.class.getClassLoader(), home.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(homeClass, launcher).setup().get();
        shadowOf(activity).clearNextStartedActivities();
        return (MainActivity) activity;
    }

    /**
     * A finger's tap, ACTION_DOWN then ACTION_UP, at x, y of the view.
     */
    static void tap(View view, float x, float y) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    static void tap(View view) {
        tap(view, 1, 1);
    }
}
