/*
 * Shows a grid of images, where each item is a map and one decoded key selects the value that
 * Glide loads. Each image is centre-cropped, requested at immediate priority and faded in.
 */
package com.app.taoapps.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.taoapps.base.BaseAdapter;
import com.app.taoapps.databinding.ItemImageBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import java.util.ArrayList;
import java.util.HashMap;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

public class HcWallAdapter extends BaseAdapter<HashMap<String, Object>> {

    @Override
    public void onBindView(
            ViewBinding binding,
            HashMap<String, Object> item,
            int viewType,
            int position,
            ArrayList<HashMap<String, Object>> data
    ) {
        ItemImageBinding binding2 = (ItemImageBinding) binding;
        // The map value may be any type Glide accepts as a model. A 300 ms cross-fade is used,
        // with cross-fading enabled, so the old image fades out while the new one fades in.
        Glide.with(context)
                .load(item.get(stringDecrypt("", 57)))
                .centerCrop()
                .priority(Priority.IMMEDIATE)
                .transition(DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()))
                .into(binding2.image);
    }

    public HcWallAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }

    // Decodes a hex-encoded, XOR-chained string
    public static String stringDecrypt(String encoded, int seed) {
        try {
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // For seed 57 the chain key is 0x39 ^ 0x4f = 0x76, and byte 0 is XORed with 0x39.
            byte key = (byte) (seed ^ 0x4f);
            byte current = (byte) (bytes[0] ^ 0x39);
            bytes[0] = current;
            for (int index = 1; index < length; index++) {
                current = (byte) (current ^ bytes[index] ^ key);
                bytes[index] = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        // Returning the position gives each row its own view type, so a view is never recycled
        // into a row at another position.
        return position;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        // Every view type uses the same binding, so the distinct types affect only recycling, not
        // layout.
        return ItemImageBinding.class;
    }

}
