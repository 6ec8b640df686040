/*
 * Inflates dialog_lock with a ConstraintLayout root and holds references to a plain View named
 * line, two TextInputEditText fields and two buttons. Callers build it with inflate, read the
 * fields, and use getRoot() as the content view.
 */
package com.app.taoapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import com.app.taoapps.R;

public final class DialogLockBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    public final View line;
    public final TextInputEditText textInputEditText1;
    public final TextInputEditText textInputEditText2;
    public final MaterialButton button1;
    public final MaterialButton button2;

    private DialogLockBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
        line = rootView.findViewById(R.id.line);
        textInputEditText1 = rootView.findViewById(R.id.textInputEditText1);
        textInputEditText2 = rootView.findViewById(R.id.textInputEditText2);
        button1 = rootView.findViewById(R.id.button1);
        button2 = rootView.findViewById(R.id.button2);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static DialogLockBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, the root is added with addView after inflating, so parent must
     * be non-null in that case; with false it is only used for layout params.
     */
    public static DialogLockBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_lock, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new DialogLockBinding((ConstraintLayout) root);
    }
}
