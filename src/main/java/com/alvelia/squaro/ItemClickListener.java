/*
 * Callback that reports a picked item's view and position.
 */
package com.alvelia.squaro;

import android.view.View;

public interface ItemClickListener {
    public void onItemPicked(View view, int position);
}
