/*
 * Inflates the sheet_main layout, a LinearLayout root with an EditText, sheetText, and five
 * MaterialButtons, and caches all six views once. A caller can read the typed text and set click
 * handlers through these fields, then hand getRoot to whatever shows the layout.
 */
package com.app.taoapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import com.app.taoapps.R;

public final class SheetMainBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final EditText sheetText;
    public final MaterialButton sheetSearch;
    public final MaterialButton sheetLanzou;
    public final MaterialButton sheetShortVideo;
    public final MaterialButton sheetAtlas;
    public final MaterialButton sheetAaa;

    private SheetMainBinding(LinearLayout rootView) {
        this.rootView = rootView;
        sheetText = rootView.findViewById(R.id.sheetText);
        sheetSearch = rootView.findViewById(R.id.sheetSearch);
        sheetLanzou = rootView.findViewById(R.id.sheetLanzou);
        sheetShortVideo = rootView.findViewById(R.id.sheetShortVideo);
        sheetAtlas = rootView.findViewById(R.id.sheetAtlas);
        sheetAaa = rootView.findViewById(R.id.sheetAaa);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The one-argument form inflates with no parent, so the layout params declared on the
     * LinearLayout root in XML are dropped and the view comes back detached.
     */
    public static SheetMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SheetMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.sheet_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast requires the root of sheet_main to be a LinearLayout.
        return new SheetMainBinding((LinearLayout) root);
    }
}
