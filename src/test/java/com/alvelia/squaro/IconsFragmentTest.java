/*
 * Drives the Icons screen by switching the bottom navigation to it. For each tab it checks that
 * the grid's adapter shows exactly the drawables named by that tab's string array. Selecting an
 * unmapped tab must leave the grid unchanged, and tapping a cell must log its position.
 * assertIcons compares each cell's drawable resource id with the id resolved from the array
 * entry's name.
 */
package com.alvelia.squaro;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;
import android.util.Log;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class IconsFragmentTest {

    @Test
    public void tabsShowTheirCategoryAndTapLogsPosition() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(R.id.nav_icons);
        MainActivityTest.assertShown(activity, IconsFragment.class);
        GridView grid = activity.findViewById(R.id.icon_grid);
        TabLayout tabs = activity.findViewById(R.id.tabs);
        // The first tab is selected on entry and uses icon_pack. Tabs 1 to 3 map to system, google
        // and games.
        assertIcons(grid, R.array.icon_pack);

        tabs.getTabAt(1).select();
        assertIcons(grid, R.array.system);
        tabs.getTabAt(2).select();
        assertIcons(grid, R.array.google);
        tabs.getTabAt(3).select();
        assertIcons(grid, R.array.games);

        // A fourth tab, added and selected at once, has no array of its own, so the grid must keep
        // showing games.
        tabs.addTab(tabs.newTab().setText("Other"), true);
        assertIcons(grid, R.array.games);

        // Clearing earlier logs lets get(0) below be the entry written by this click.
        ShadowLog.clear();
        // Clicks position 1 with id 1. The expected log below is tag "dost" at verbose level with
        // the message "1", the clicked position.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        ShadowLog.LogItem logged = ShadowLog.getLogsForTag("dost").get(0);
        assertEquals(Log.VERBOSE, logged.type);
        assertEquals("1", logged.msg);
    }

    private static void assertIcons(GridView grid, int array) {
        Resources res = grid.getResources();
        String[] names = res.getStringArray(array);
        ListAdapter adapter = grid.getAdapter();
        assertEquals(names.length, adapter.getCount());
        for (int i = 0; i < names.length; i++) {
            // Each position gets a fresh view (null convertView), and the cast requires every cell
            // to be an ImageView.
            ImageView icon = (ImageView) adapter.getView(i, null, grid);
            assertEquals(res.getIdentifier(names[i], "drawable", grid.getContext().getPackageName()),
                    Shadows.shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
    }
}
