/*
 * Inflates dialog_unlock under a LinearLayout root and holds a single text input together with
 * twelve buttons: ten named for the digits one to nine and zero, and two named tui and shan.
 * Callers obtain it from inflate and wire the buttons through the public final fields. Every
 * reference is resolved once in the constructor.
 */
package com.app.taoapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import com.app.taoapps.R;

public final class DialogUnlockBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * The only input field here is named textInputEditText2, and no textInputEditText1 exists in
     * this binding, so code written against the lock dialog binding's two inputs cannot use this
     * class unchanged.
     */
    public final TextInputEditText textInputEditText2;
    public final MaterialButton one;
    public final MaterialButton two;
    public final MaterialButton three;
    public final MaterialButton four;
    public final MaterialButton five;
    public final MaterialButton six;
    public final MaterialButton seven;
    public final MaterialButton eight;
    public final MaterialButton nine;
    public final MaterialButton tui;
    public final MaterialButton zero;
    public final MaterialButton shan;

    /**
     * Twelve button lookups plus one input lookup run here in declaration order; a missing id
     * leaves that field null.
     */
    private DialogUnlockBinding(LinearLayout rootView) {
        this.rootView = rootView;
        textInputEditText2 = rootView.findViewById(R.id.textInputEditText2);
        one = rootView.findViewById(R.id.one);
        two = rootView.findViewById(R.id.two);
        three = rootView.findViewById(R.id.three);
        four = rootView.findViewById(R.id.four);
        five = rootView.findViewById(R.id.five);
        six = rootView.findViewById(R.id.six);
        seven = rootView.findViewById(R.id.seven);
        eight = rootView.findViewById(R.id.eight);
        nine = rootView.findViewById(R.id.nine);
        tui = rootView.findViewById(R.id.tui);
        zero = rootView.findViewById(R.id.zero);
        shan = rootView.findViewById(R.id.shan);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogUnlockBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogUnlockBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_unlock, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new DialogUnlockBinding((LinearLayout) root);
    }
}
