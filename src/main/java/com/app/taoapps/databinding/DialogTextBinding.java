/*
 * Inflates dialog_text with a ConstraintLayout root and exposes its line view, subtitle text and
 * two buttons as final fields, read after one of the inflate calls.
 */
package com.app.taoapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import com.app.taoapps.R;

public final class DialogTextBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final View line;
    public final TextView subTitle;
    public final MaterialButton button1;
    public final MaterialButton button2;

    /**
     * The constructor is private, so instances come only from the inflate factories, which ensure
     * that the view passed in was inflated from dialog_text.
     */
    private DialogTextBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
        line = rootView.findViewById(R.id.line);
        subTitle = rootView.findViewById(R.id.subTitle);
        button1 = rootView.findViewById(R.id.button1);
        button2 = rootView.findViewById(R.id.button2);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static DialogTextBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // A root that is not a ConstraintLayout makes this cast throw ClassCastException before
        // any field is looked up.
        return new DialogTextBinding((ConstraintLayout) root);
    }
}
