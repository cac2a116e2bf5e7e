/*
 * Inflates the home layout and, once the view exists, shows a dialog offering a download whose two
 * buttons either close it or open a store page. The dialog field is shared: onViewCreated assigns
 * it and onDestroyView dismisses it, relying on the view being created before it is destroyed.
 * openStoreLink tries its first URI and falls back to the second when starting the activity
 * throws.
 */
package com.alvelia.squaro;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import androidx.fragment.app.Fragment;

public class HomeFragment extends Fragment {
    
    View rootView;
    private Dialog dialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        return rootView;
    }



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Built and shown every time the view is created, so returning to this fragment shows it
        // again. It can't be cancelled by back or an outside touch; the "no" button closes it, and
        // it is dismissed with the view.
        dialog = new Dialog(requireContext(), R.style.small_dialog);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.app_ad_easy_story);

        dialog.show();
        // The buttons are looked up in the dialog's content view set above, not in rootView, so
        // they exist only in that layout.
        Button downloadButton = dialog.findViewById(R.id.button_download_easy_story);
        Button noButton = dialog.findViewById(R.id.button_no_easy_story);
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String packageName = "com.example.otherapp";
                // The same package id goes into a market: URI for an installed store app and into
                // an https Play Store web URL used as the fallback.
                openStoreLink("market://details?id=" + packageName, "https://play.google.com/store/apps/details?id=" + packageName);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissing here keeps the dialog from outliving the view it was created for.
        dialog.dismiss();
    }

    public void openStoreLink(String url, String alternativeUrl){
        Intent intent;
        try {
            // If no installed app handles the first URI, startActivity throws and the catch
            // retries with the web URL; a failure in the second startActivity is not caught and
            // propagates to the caller.
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        }
        catch (Exception e) {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(alternativeUrl));
            startActivity(intent);
        }
    }
}
