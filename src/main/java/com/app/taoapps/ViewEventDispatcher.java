package com.app.taoapps;

import android.view.View;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityManagerCompat;

import com.app.taoapps.base.BaseAdapter;
import com.app.taoapps.fragment.OneFragment;
import com.app.taoapps.fragment.ThreeFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.HashMap;

import textfield.ReloadableHolder;

public final class ViewEventDispatcher implements BaseAdapter.OnItemClickListener, TabLayoutMediator.TabConfigurationStrategy, AccessibilityManagerCompat.TouchExplorationStateChangeListener {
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
            case 0:
                AppDetailsActivity.onItemClick((AppDetailsActivity)this.target, view, (HashMap)item, position);
                return;
            case 2:
                OneFragment.handleItemClick((OneFragment)this.target, view, (HashMap)item, position);
                return;
            default:
                ThreeFragment.openBrowser((ThreeFragment)this.target, view, (HashMap)item, position);
                return;
        }
    }

    @Override 
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        LanzouActivity.configureTab((LanzouActivity)this.target, tab, position);
    }

    @Override 
    public final void onTouchExplorationStateChanged(boolean enabled) {
        ReloadableHolder holder = (ReloadableHolder)this.target;
        TextView textView = holder.textView;
        if (textView != null) {
            if (textView.getInputType() == 0) {
                int i = enabled? 2: 1;
                ViewCompat.setImportantForAccessibility(holder.container, i);
            }
        }
    }
}
