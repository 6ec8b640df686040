package com.app.taoapps;

import android.view.View;

import com.app.taoapps.base.BaseAdapter;

import java.util.HashMap;

/**
 * Item click listener whose behaviour is selected by type.
 */
public final class AtlasItemClickListener implements BaseAdapter.OnItemClickListener {
    public final int type;
    
    public AtlasItemClickListener(int type) {
        this.type = type;
    }
    
    @Override
    public final void onItemClick(View view, int position, Object item) {
        switch (type) {
            default: {
                // The item is still cast, so a non-map item throws even though nothing else
                // happens.
                HashMap item1 = (HashMap) item;
                // Nothing to do for this type
                break;
            }
        }
    }
}
