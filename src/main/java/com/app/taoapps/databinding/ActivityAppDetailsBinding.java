/*
 * Gives typed access to the fourteen views of the activity_app_details layout: buttons, cards,
 * texts, images, a LinearLayout named hot, a RecyclerView, a WebView and a bottom card under a
 * LinearLayout root. Each field is filled once in the constructor by searching the whole tree for
 * its id, and is null if the id is absent.
 */
package com.app.taoapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import com.app.taoapps.R;

public final class ActivityAppDetailsBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final MaterialButton back;
    public final MaterialCardView cardOne;
    public final MaterialCardView cardTwo;
    public final ImageView image;
    public final TextView name;
    public final TextView size;
    public final TextView content;
    public final TextView info;
    public final ImageView infoImage;
    public final LinearLayout hot;
    public final RecyclerView rv;
    public final WebView webview;
    public final MaterialCardView bottom;
    public final MaterialButton download;

    private ActivityAppDetailsBinding(LinearLayout rootView) {
        // findViewById searches the root and every descendant, so these views may sit at any
        // depth; they are only looked up here, never changed.
        this.rootView = rootView;
        back = rootView.findViewById(R.id.back);
        cardOne = rootView.findViewById(R.id.cardOne);
        cardTwo = rootView.findViewById(R.id.cardTwo);
        image = rootView.findViewById(R.id.image);
        name = rootView.findViewById(R.id.name);
        size = rootView.findViewById(R.id.size);
        content = rootView.findViewById(R.id.content);
        info = rootView.findViewById(R.id.info);
        infoImage = rootView.findViewById(R.id.infoImage);
        hot = rootView.findViewById(R.id.hot);
        rv = rootView.findViewById(R.id.rv);
        webview = rootView.findViewById(R.id.webview);
        bottom = rootView.findViewById(R.id.bottom);
        download = rootView.findViewById(R.id.download);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityAppDetailsBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's own layout_ attributes get no layout params until the
        // root is added somewhere.
        return inflate(inflater, null, false);
    }

    public static ActivityAppDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // BaseAdapter.inflate looks this method up by name and by its three parameter types, so
        // its signature must stay as it is.
        View root = inflater.inflate(R.layout.activity_app_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Throws ClassCastException if the layout's root is not a LinearLayout.
        return new ActivityAppDetailsBinding((LinearLayout) root);
    }
}
