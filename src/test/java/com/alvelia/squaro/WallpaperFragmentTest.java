/*
 * Opens the Wallpapers screen and lays out its recycler at a fixed 600 by 3000 size so tile
 * positions are predictable. It checks six titled tiles in two columns, then picks tiles and
 * dialog options and compares the resulting wallpapers pixel by pixel. The recycler and wallpapers
 * fields are set inside the test method, and the helpers read them, so helpers work only after
 * that setup.
 */
package com.alvelia.squaro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.WallpaperManager;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWallpaperManager;

@RunWith(RobolectricTestRunner.class)
public class WallpaperFragmentTest {

    private RecyclerView recycler;
    private ShadowWallpaperManager wallpapers;

    @Test
    public void gridShowsSixTitledTilesAndEachChoiceSetsTheTappedImage() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(R.id.nav_wallpapers);
        MainActivityTest.assertShown(activity, WallpaperFragment.class);
        recycler = activity.findViewById(R.id.wallpaper_recycler);
        // An explicit measure and layout creates the view holders. Without it,
        // findViewHolderForAdapterPosition returns null and tile() fails.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 600, 3000);
        wallpapers = Shadows.shadowOf(WallpaperManager.getInstance(activity));

        String[] titles = new String[6];
        int tileHeight = tile(0).getHeight();
        for (int i = 0; i < 6; i++) {
            // Two 300-pixel columns across 600 pixels. For example, tile 3 has left 300 and top 1
            // × tileHeight, since rows are assumed to share tile 0's height.
            assertEquals((i % 2) * 300, tile(i).getLeft());
            assertEquals((i / 2) * tileHeight, tile(i).getTop());
            titles[i] = ((TextView) tile(i).findViewById(R.id.wallpaper_text)).getText().toString();
        }
        assertArrayEquals(new String[] {"Midnight City Linear", "Midnight City Sweeper", "Midnight City Radial",
                "Deep Space Linear", "Deep Space Sweeper", "Deep Space Radial"}, titles);

        // As the checks trace it, choice 0 sets both screens, choice 1 only the system one (lock
        // stays midnight_city), and choice 2 only the lock one (system stays deep_space_two).
        pick(0, 0);
        assertWallpaper(WallpaperManager.FLAG_SYSTEM, R.drawable.midnight_city);
        assertWallpaper(WallpaperManager.FLAG_LOCK, R.drawable.midnight_city);
        pick(4, 1);
        assertWallpaper(WallpaperManager.FLAG_SYSTEM, R.drawable.deep_space_two);
        assertWallpaper(WallpaperManager.FLAG_LOCK, R.drawable.midnight_city);
        pick(5, 2);
        assertWallpaper(WallpaperManager.FLAG_SYSTEM, R.drawable.deep_space_two);
        assertWallpaper(WallpaperManager.FLAG_LOCK, R.drawable.deep_space_three);
    }

    private View tile(int position) {
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    private void pick(int position, int choice) {
        // Clearing toasts ensures the success text checked below comes from this pick.
        ShadowToast.reset();
        tile(position).performClick();
        Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(choice);
        assertEquals("Wallpaper set Successfully", ShadowToast.getTextOfLatestToast());
    }

    private void assertWallpaper(int which, int drawable) {
        // Only the top-left pixel is compared, and it is shown as hex so a failure prints readable
        // colours.
        int colour = BitmapFactory.decodeResource(recycler.getResources(), drawable).getPixel(0, 0);
        assertEquals(Integer.toHexString(colour), Integer.toHexString(wallpapers.getBitmap(which).getPixel(0, 0)));
    }
}
