/*
 * Shows the six wallpapers in a two-column grid and sets the tapped one as the device wallpaper.
 * The fragment registers itself as the adapter's listener. A tap then reaches onItemPicked with a
 * position that indexes the fragment's own drawable list, and setWallpaperFromResource decodes
 * that drawable into a bitmap. On Nougat and later a dialog asks where to apply it, while earlier
 * versions apply it at once. Each outcome is reported with a short toast.
 */
package com.alvelia.squaro;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;

public class WallpaperFragment extends Fragment implements ItemClickListener {

    private View rootView;

    /**
     * Must hold the same drawables in the same order as WallpaperAdapter's list, because the
     * tapped position indexes this array.
     */
    int[] imageResIds = {R.drawable.midnight_city, R.drawable.midnight_city_two, R.drawable.midnight_city_three,
            R.drawable.deep_space, R.drawable.deep_space_two, R.drawable.deep_space_three};

    @Override
    public void onItemPicked(View view, int position) {
        setWallpaperFromResource(imageResIds[position]);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_wallpaper, container, false);

        RecyclerView recyclerView = rootView.findViewById(R.id.wallpaper_recycler);
        recyclerView.setHasFixedSize(true); //apparently performance optimization
        // A span count of 2 lays the tiles out two per row, so the six items fill three rows.
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        WallpaperAdapter adapter = new WallpaperAdapter();
        // Setting the listener before setAdapter means the adapter holds it before any holder is
        // created, so every tile forwards its taps here.
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);


        return rootView;
    }

    public void setWallpaperFromResource(int resId) {
        final WallpaperManager wallpaperManager = WallpaperManager.getInstance(getActivity());
        // The bitmap is decoded once, before any choice is made. The dialog's click handler
        // captures it, so the same bitmap is applied whichever option is picked.
        final Bitmap bitmap = BitmapFactory.decodeResource(requireContext().getResources(), resId);

        // Setting wallpaper based on Nougat or higher or lower versions
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(getActivity());
            dlgAlert.setTitle("Set Wallpaper");

            // The handler's item index follows the order of entries in the wallpaper_type_list
            // array resource, and that order must match the cases below: 0 for both screens, 1 for
            // home and 2 for lock.
            dlgAlert.setItems(R.array.wallpaper_type_list, new
                            DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int item) {
                                    WallpaperManager wallpaperManager =
                                            WallpaperManager.getInstance(getActivity());
                                    int which;
                                    switch (item) {
                                        case 0:
                                            // Combining the two flags applies the image to the
                                            // home and lock screens in one call.
                                            which = WallpaperManager.FLAG_LOCK | WallpaperManager.FLAG_SYSTEM;
                                            break;
                                        case 1:
                                            which = WallpaperManager.FLAG_SYSTEM;
                                            break;
                                        case 2:
                                            which = WallpaperManager.FLAG_LOCK;
                                            break;
                                        default:
                                            which = 0;
                                            break;
                                    }
                                    try {
                                        // The null crop hint uses the whole bitmap, and true
                                        // allows the system to back the wallpaper up.
                                        wallpaperManager.setBitmap(bitmap, null, true, which);
                                        Toast.makeText(getActivity(), "Wallpaper set Successfully", Toast.LENGTH_SHORT).show();
                                    } catch (IOException e) {
                                        Toast.makeText(getActivity(), "Error while setting wallpaper!", Toast.LENGTH_SHORT).show();
                                        e.printStackTrace();
                                    }
                                }
                            }
            );
            dlgAlert.create().show();
        } else {
            try {
                // Before Nougat the single-argument call is used, which offers no lock-screen
                // choice, so the home wallpaper is replaced without asking.
                wallpaperManager.setBitmap(bitmap);
                Toast.makeText(getActivity(), "Wallpaper set Successfully", Toast.LENGTH_SHORT).show();
            } catch (IOException e) {
                Toast.makeText(getActivity(), "Error while setting wallpaper!", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }

        }
    }
}
