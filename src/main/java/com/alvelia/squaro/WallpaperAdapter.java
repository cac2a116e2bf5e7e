/*
 * Supplies a RecyclerView with six wallpaper tiles and reports taps back through a listener. Each
 * tile pairs a drawable and a title found at the same index. The listener held by the adapter is
 * copied into each view holder as it is created. A holder's click forwards the tapped view and its
 * adapter position to that listener.
 */
package com.alvelia.squaro;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class WallpaperAdapter extends RecyclerView.Adapter<WallpaperAdapter.WallpaperViewHolder> {

    /**
     * Positions in this array and in titles must line up, and this array's length sets the item
     * count. WallpaperFragment keeps its own copy of these drawables in the same order, so a tap
     * maps to the right image only while the two lists match.
     */
    int[] imageResIds = {R.drawable.midnight_city, R.drawable.midnight_city_two, R.drawable.midnight_city_three,
        R.drawable.deep_space, R.drawable.deep_space_two, R.drawable.deep_space_three};

    String[] titles = {"Midnight City Linear", "Midnight City Sweeper", "Midnight City Radial", "Deep Space Linear", "Deep Space Sweeper", "Deep Space Radial"};

    private ItemClickListener listener;


    @Override
    public int getItemCount() {
        return imageResIds.length;
    }

    @Override
    public void onBindViewHolder(WallpaperViewHolder holder, int position) {
        holder.image.setImageResource(imageResIds[position]);
        holder.title.setText(titles[position]);
    }

    @Override
    public WallpaperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        WallpaperViewHolder wallpaperViewHolder = new WallpaperViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.wallpaper_item, parent, false));
        // Each holder keeps the listener the adapter held when the holder was made, so setListener
        // must run before holders are created. Holders made earlier keep the old reference.
        wallpaperViewHolder.listener = listener;
        return wallpaperViewHolder;
    }



    class WallpaperViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView image;
        TextView title;
        ItemClickListener listener;

        WallpaperViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.wallpaper_img);
            title = itemView.findViewById(R.id.wallpaper_text);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps do nothing when no listener had been set by the time this holder was created.
            if (listener != null) {
                listener.onItemPicked(v, getAdapterPosition());
            }
        }
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }
}
