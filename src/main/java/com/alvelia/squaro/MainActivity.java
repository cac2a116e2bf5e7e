/*
 * Shows one fragment at a time in the container view and swaps it whenever a bottom navigation
 * item is chosen. onCreate inflates the layout, wires the navigation listener and, on a fresh
 * start only, puts up Home. Every switch goes through showFragment, which replaces whatever the
 * container currently holds.
 */
package com.alvelia.squaro;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * The launcher screen: a container for the Home, Icons and Wallpapers fragments, switched by the
 * bottom navigation.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        BottomNavigationView navigation = findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                int id = item.getItemId();
                // Any item id other than the icons or wallpapers entries falls through to Home,
                // and returning true marks the tapped item as selected.
                if (id == R.id.nav_icons) { showFragment(new IconsFragment()); }
                else if (id == R.id.nav_wallpapers) { showFragment(new WallpaperFragment()); }
                else { showFragment(new HomeFragment()); }
                return true;
            }
        });

        // When the activity is recreated, the fragment manager restores the previous fragment
        // itself, so skipping this keeps that fragment instead of replacing it with Home.
        if (savedInstanceState == null) {
            showFragment(new HomeFragment());
        }
    }

    private void showFragment(Fragment fragment) {
        // Replace removes the current fragment first. Commit only schedules the transaction, so
        // the new fragment is not in place until the main looper runs.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
