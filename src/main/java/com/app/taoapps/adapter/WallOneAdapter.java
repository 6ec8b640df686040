/*
 * Binds each map in the list to one ItemImageBinding cell, whose picture Glide loads from a value
 * in that map, centre-cropped and cross-faded in.
 */
package com.app.taoapps.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.taoapps.base.BaseAdapter;
import com.app.taoapps.databinding.ItemImageBinding;
import com.app.taoapps.fragment.WallFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import java.util.ArrayList;
import java.util.HashMap;

/** The wallpaper cells of WallFragment's three-column grid: one picture each. */
public class WallOneAdapter extends BaseAdapter<HashMap<String, Object>> {

    public WallOneAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        // Every position is its own view type, so RecyclerView reuses a holder only at the same
        // position and never shows one cell's old picture in another.
        return position;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemImageBinding.class;
    }

    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> data) {
        ItemImageBinding itemBinding = (ItemImageBinding) binding;
        // context was set by onCreateViewHolder, which always runs before a bind.
        Glide.with(context)
                .load(item.get(WallFragment.stringDecrypt("", 78)))
                .centerCrop()
                .priority(Priority.IMMEDIATE)
                .transition(DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()))
                .into(itemBinding.image);
    }
}
