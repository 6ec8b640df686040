/*
 * Inflates dialog_music_play under a LinearLayout root and keeps references to a title, a
 * subtitle, a Material Slider field named seekbar and one button.
 */
package com.app.taoapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;

import com.app.taoapps.R;

public final class DialogMusicPlayBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView title;
    public final TextView subTitle;
    /**
     * The type is a Material Slider, not a SeekBar, so its position is a float read and set
     * through the Slider API.
     */
    public final Slider seekbar;
    public final MaterialButton button1;

    private DialogMusicPlayBinding(LinearLayout rootView) {
        this.rootView = rootView;
        title = rootView.findViewById(R.id.title);
        subTitle = rootView.findViewById(R.id.subTitle);
        seekbar = rootView.findViewById(R.id.seekbar);
        button1 = rootView.findViewById(R.id.button1);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Equivalent to inflating with no parent and no attach; the root therefore gets no layout
     * params from a container.
     */
    public static DialogMusicPlayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogMusicPlayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_music_play, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new DialogMusicPlayBinding((LinearLayout) root);
    }
}
