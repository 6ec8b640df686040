/*
 * Maps one click to a handler on an activity, an adapter, a fragment or a binding, chosen by an
 * integer fixed at construction. The listener keeps no state beyond the code and its target, and a
 * wrong target type fails only at click time with a ClassCastException.
 */
package com.app.taoapps;

import android.view.View;

import com.app.taoapps.adapter.BannerAdapter;
import com.app.taoapps.databinding.FragmentAppListBinding;
import com.app.taoapps.fragment.AppListFragment;
import com.app.taoapps.fragment.ThreeFragment;

import banner.BannerItem;

/**
 * Activity-specific click listeners that properly handle onClick events.
 */
public final class ActivityClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;
    
    public ActivityClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }
    
    @Override
    public final void onClick(View v) {
        // Codes 0–2, 4 and 5 each need their own target type: an activity, a banner item or a
        // binding. Any other value is treated as a ThreeFragment.
        switch (action) {
            case 0:
                BrowserActivity activity0 = (BrowserActivity) target;
                activity0.onBackClick(v);
                break;
            case 1:
                FirstActivity activity1 = (FirstActivity) target;
                activity1.onCancelTimer(v);
                break;
            case 2:
                LanzouFolderActivity activity2 = (LanzouFolderActivity) target;
                LanzouFolderActivity.onBackClick(activity2, v);
                break;
            // Banner and refresh clicks go to static handlers, which receive the item or binding
            // in place of an owning instance.
            case 4:
                BannerItem bannerItem4 = (BannerItem) target;
                BannerAdapter.onBannerClick(bannerItem4, v);
                break;
            case 5:
                FragmentAppListBinding binding5 = (FragmentAppListBinding) target;
                AppListFragment.onRefreshClick(binding5, v);
                break;
            // There is no case 3, so code 3 also reaches this branch and needs a ThreeFragment
            // target.
            default:
                ThreeFragment fragment6 = (ThreeFragment) target;
                ThreeFragment.shareApp(fragment6, v);
                break;
        }
    }
}
