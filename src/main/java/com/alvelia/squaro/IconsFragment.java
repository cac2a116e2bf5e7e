/*
 * Shows a grid of drawable icons filtered by the selected tab. onCreateView sizes the grid from
 * the platform's app icon dimension and builds an IconAdapter for "All". Each tab selection
 * replaces the grid's adapter with a new one for that tab's category. The adapter resolves the
 * names in a string-array resource to drawable ids once, at construction, and fills recycled
 * ImageViews from that list.
 */
package com.alvelia.squaro;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class IconsFragment extends Fragment {

    IconAdapter adapter;
    String selectedCategory;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_icons, container, false);
        // iconSize is the platform app icon size in pixels and sets the column width, the cell
        // size in getView and, at a third of it, the row gap (for example, 144 px gives 48 px).
        final int iconSize = getResources().getDimensionPixelSize(android.R.dimen.app_icon_size);
        final GridView iconGrid = rootView.findViewById(R.id.icon_grid);
        iconGrid.setNumColumns(GridView.AUTO_FIT);
        iconGrid.setColumnWidth(iconSize);
        iconGrid.setStretchMode(GridView.STRETCH_SPACING_UNIFORM);
        // This replaces the AUTO_FIT set above, so the grid always has five columns, with leftover
        // width spread evenly between them.
        iconGrid.setNumColumns(5);
        iconGrid.setVerticalSpacing(iconSize/3);
        iconGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Item clicks only log the position; no icon action is taken.
                Log.v("dost", String.valueOf(position));
            }
        });

        selectedCategory = "All";

        TabLayout tabLayout = rootView.findViewById(R.id.tabs);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override public void onTabReselected(TabLayout.Tab tab) { }
            @Override public void onTabUnselected(TabLayout.Tab tab) { }
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Labels are matched exactly; a tab with any other text keeps the previous
                // category, so the grid reloads that category.
                String selection = tab.getText().toString();
                if (selection.equals("All")) { selectedCategory = "All"; }
                else if (selection.equals("System")) { selectedCategory = "System"; }
                else if (selection.equals("Google")) { selectedCategory = "Google"; }
                else if (selection.equals("Games")) { selectedCategory = "Games"; }
                // Icons are re-resolved on each new selection; reselecting the current tab does
                // nothing because onTabReselected is empty.
                adapter = new IconAdapter(requireContext(), iconSize, selectedCategory);
                iconGrid.setAdapter(adapter);
            }
        });



        adapter = new IconAdapter(requireContext(), iconSize, selectedCategory);
        iconGrid.setAdapter(adapter);

        return rootView;
    }

    private class IconAdapter extends BaseAdapter {

        private Context context;
        private int iconSize;

        /**
         * Drawable ids in the same order as the names in the string array; names with no matching
         * drawable are left out.
         */
        private ArrayList<Integer> iconIds;

        public IconAdapter(Context context, int iconSize, String category) {
            this.context = context;
            this.iconSize = iconSize;
            loadIcons(category);
        }

        private void loadIcons(String category) {

            iconIds = new ArrayList<Integer>();
            Resources res = getResources();
            // getActivity() and the fragment's getResources() need the fragment to be attached,
            // which holds in onCreateView and in the tab callbacks where adapters are built.
            String pkg = getActivity().getPackageName();
            int iconSet;

            if (category.equals("All")) { iconSet = R.array.icon_pack; }
            else if (category.equals("Google")) { iconSet = R.array.google; }
            else if (category.equals("System")) { iconSet = R.array.system; }
            else if (category.equals("Games")) { iconSet = R.array.games; }
            else { return; }

            addIconsFromArray(res, pkg, iconSet);
        }



        private void addIconsFromArray(Resources res, String pkg, int targetArray) {
            String[] icons = res.getStringArray(targetArray);
            for (String iconName : icons) {
                // getIdentifier returns 0 when pkg has no drawable of that name, so such names are
                // dropped.
                if (res.getIdentifier(iconName, "drawable", pkg) != 0) {
                    int iconRsrcID = res.getIdentifier(iconName, "drawable", pkg);
                    if (iconRsrcID != 0)
                        iconIds.add(iconRsrcID);
                }
            }
        }

        @Override
        public int getCount() {
            return iconIds.size();
        }

        @Override
        public Object getItem(int position) {
            // Each call decodes a new full ARGB_8888 bitmap, while getView sets the resource id
            // directly and does not use this method.
            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
            return BitmapFactory.decodeResource(context.getResources(), iconIds.get(position), opt);
        }

        @Override
        public long getItemId(int position) {
            // Ids are plain positions, so they hold only within one adapter instance.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView view;
            // A new ImageView is made only when no recycled view is passed in; a recycled view
            // keeps its iconSize layout params and only its image is replaced.
            if (convertView == null) {
                view = new ImageView(context);
                view.setLayoutParams(new AbsListView.LayoutParams(iconSize, iconSize));
            } else {
                view = (ImageView) convertView;
            }
            view.setImageResource(iconIds.get(position));
            return view;
        }
    }
}
