/*
 * Boots the app under Robolectric, checks the application class and picks a first screen. For up
 * to three screens it builds each one, prints its visible view tree, and advances main-looper time
 * to catch the next screen that screen starts by itself. Each started intent becomes the next
 * screen. An intent with no component is printed and ends the walk.
 */
package com.bribetix.scene.frame.patternphoto;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start under Robolectric (README): the application from the manifest, then the
 * manifest's launcher activity, or the one the start.activity property names; prints what shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application started: " + app.getClass().getName());
        assertTrue(app instanceof LockerApplication);

        // Any non-empty value must be a fully qualified activity class, since it goes through
        // setClassName and Class.forName.
        String name = System.getProperty("start.activity", "");
        if (name.isEmpty()) {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(app.getPackageName());
            // Matches ACTION_MAIN with CATEGORY_LAUNCHER in the app's own package. If several
            // match, the first returned wins.
            List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
            if (found.isEmpty()) {
                System.out.println("The manifest names no launcher activity yet.");
                return;
            }
            name = found.get(0).activityInfo.name;
        }
        Intent intent = new Intent().setClassName(app, name);
        // Follows the screens that hand on to another one by themselves, as the splash does.
        for (int hop = 0; intent != null && hop < 3; hop++) {
            // setup() takes the activity through create, start, resume and visible before its
            // views are printed.
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
            System.out.println("Activity shown: " + activity.getClass().getName());
            print(activity.getWindow().getDecorView(), "  ");
            intent = null;
            // Each of up to 30 rounds sleeps 100 ms of real time and advances the paused main
            // looper by 100 ms, so delayed posts such as a timer can fire: three seconds in all.
            for (int wait = 0; intent == null && wait < 30; wait++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                intent = shadowOf(activity).getNextStartedActivity();
            }
            // An implicit intent names no class to build here, so it is printed and stops the
            // loop.
            if (intent != null && intent.getComponent() == null) {
                System.out.println("Then started: " + intent);
                intent = null;
            }
        }
    }

    /**
     * Prints one line per view, indented two spaces more per level. A view that is not VISIBLE is
     * skipped together with all its children.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                // getResourceEntryName throws for an id with no resource entry, such as one from
                // View.generateViewId, and then the raw number is printed.
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException e) {
                line.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
