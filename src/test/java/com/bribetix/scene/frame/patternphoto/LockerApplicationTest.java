/*
 * Checks two effects of the app's start: a decodable default wallpaper at ImageStore's path, and
 * the lock service starting only once SHUT_DOWN is stored true. Robolectric hands each test a
 * fresh application whose onCreate has already run once.
 */
package com.bribetix.scene.frame.patternphoto;

import android.content.Intent;
import android.graphics.BitmapFactory;

import com.bribetix.scene.frame.patternphoto.service.LockScreenService;
import com.bribetix.scene.frame.patternphoto.support.ImageStore;
import com.bribetix.scene.frame.patternphoto.support.LocalPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LockerApplicationTest {

    @Test
    public void firstStartWritesTheDefaultWallpaper() {
        LockerApplication app = (LockerApplication) RuntimeEnvironment.getApplication();
        // Nothing runs before this, so the file can only come from the application's own start.
        File wallpaper = new File(ImageStore.getPath(app));
        assertTrue(wallpaper.isFile());
        assertNotNull(BitmapFactory.decodeFile(wallpaper.getPath()));
    }

    @Test
    public void lockServiceStartsOnlyWhenShutDownIsStoredTrue() {
        LockerApplication app = (LockerApplication) RuntimeEnvironment.getApplication();
        // With the flag never stored, the start Robolectric ran started no service.
        assertNull(shadowOf(app).getNextStartedService());

        new LocalPreferences(app).putBoolean("SHUT_DOWN", true);
        // A second onCreate runs now that the flag is stored true, and this time a service must
        // start.
        app.onCreate();
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(started);
        assertEquals(LockScreenService.class.getName(), started.getComponent().getClassName());
    }
}
