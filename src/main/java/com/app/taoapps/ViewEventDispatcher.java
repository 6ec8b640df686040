/*
 * Routes adapter item clicks to one of three screens chosen by the kind given at construction,
 * casting the stored target to match. The item is cast to HashMap before it is passed on.
 */
package com.app.taoapps;

import android.view.View;

import com.app.taoapps.base.BaseAdapter;
import com.app.taoapps.fragment.OneFragment;
import com.app.taoapps.fragment.ThreeFragment;

import java.util.HashMap;

public final class ViewEventDispatcher implements BaseAdapter.OnItemClickListener {
    public final int kind;
    public final Object target;

    public ViewEventDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    // kind selects which screen handles the item click.
    @Override 
    public final void onItemClick(View view, int position, Object item) {
        switch (this.kind) {
            // Each kind must be paired with a target of the matching type, or the cast throws
            // ClassCastException. Kind 1, or any value other than 0 and 2, falls to the
            // ThreeFragment branch.
            case 0:
                ((AppDetailsActivity)this.target).onItemClick(view, (HashMap)item, position);
                return;
            case 2:
                ((OneFragment)this.target).openBrowser(view, (HashMap)item, position);
                return;
            default:
                ThreeFragment.openBrowser((ThreeFragment)this.target, view, (HashMap)item, position);
                return;
        }
    }
}
