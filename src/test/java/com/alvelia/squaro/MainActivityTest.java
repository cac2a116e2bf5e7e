/*
 * Checks that the app starts on Home and that each bottom navigation item puts its fragment in the
 * container. assertShown is also called by the other screen tests.
 */
package com.alvelia.squaro;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsOnHomeAndNavigationBringsUpEachScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertShown(activity, HomeFragment.class);

        BottomNavigationView navigation = activity.findViewById(R.id.navigation);
        // Setting the selected item fires the activity's listener just as a tap would.
        navigation.setSelectedItemId(R.id.nav_icons);
        assertShown(activity, IconsFragment.class);
        navigation.setSelectedItemId(R.id.nav_wallpapers);
        assertShown(activity, WallpaperFragment.class);
        // Going back to Home takes the listener's fallback branch.
        navigation.setSelectedItemId(R.id.nav_home);
        assertShown(activity, HomeFragment.class);
    }

    static void assertShown(MainActivity activity, Class<? extends Fragment> type) {
        // Runs the pending fragment transaction, since commit does not apply it immediately.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(type.isInstance(fragment));
        assertNotNull(fragment.getView());
        // Being attached to the window shows the view is on screen, not merely created.
        assertTrue(fragment.getView().isAttachedToWindow());
    }
}
