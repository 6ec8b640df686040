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
        // Only type 0 forwards the click.
        switch (type) {
            case 0: {
                HashMap item0 = (HashMap) item;
                // The handler takes item before position, the reverse of this callback's order.
                AtlasActivity.onItemSelected(view, item0, position);
                break;
            }
            default: {
                // Other types still cast item, so a non-map item throws even though nothing else
                // happens.
                HashMap item1 = (HashMap) item;
                // Nothing to do for this type
                break;
            }
        }
    }
}
