/*
 * Binds each sticker entry into an ItemImageBinding with one Glide request: the URL is a prefix
 * from stringDecrypt joined with a map value, and the decode size comes from two numeric map
 * values rounded to ints. Every key and the prefix come from the class's own stringDecrypt, which
 * uses seed 30 at each call here.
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

import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public class StickerAdapter extends BaseAdapter<HashMap<String, Object>> {
	public StickerAdapter(ArrayList<HashMap<String, Object>> _arr) {
		super(_arr);
	}
	@Override
	public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
	    return ItemImageBinding.class;
	}

	@Override
	public void onBindView(final ViewBinding _binding, final HashMap<String, Object> _data, final int _position, final int _viewType, final ArrayList<HashMap<String, Object>> _list) {
	    ItemImageBinding itemBinding = (ItemImageBinding) _binding;
	    
	    Glide.with(context)
	            .load(stringDecrypt("", 30) + _data.get(stringDecrypt("", 30))) 
	            .centerCrop()
	            .override(
	                (int) Math.round(Double.parseDouble(String.valueOf(_data.get(stringDecrypt("", 30))))),
	                (int) Math.round(Double.parseDouble(String.valueOf(_data.get(stringDecrypt("", 30)))))
	            )
	            .priority(Priority.IMMEDIATE)
	            .transition(DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()))
	            .into(itemBinding.image);
	}
	@Override
	public int getItemViewType(int position, HashMap<String, Object> data) {
		// One view type per position, so holders are reused only for the same row.
		return position;
	}
	
/**
 * Uses the same hex decoding and chained XOR as the other adapters, with its own constants; the
 * first byte is XORed with a fixed constant alone, and each later one with the byte before it and
 * the key.
 */
public static String stringDecrypt(String encryptedHex, int seed) {
    try {
        // Convert hex back to encrypted bytes
        int len = encryptedHex.length() / 2;
        byte[] encrypted = new byte[len];
        char[] hexChars = encryptedHex.toCharArray();
        
        final String hexTable = "";
        for (int i = 0; i < len; i++) {
            int pos = i * 2;
            encrypted[i] = (byte) ((hexTable.indexOf(hexChars[pos]) << 4) | hexTable.indexOf(hexChars[pos + 1]));
        }
        
        // Reverse the encryption process
        byte key = (byte) (seed ^ 0x03);
        byte prev = (byte) (encrypted[0] ^ 0x59);
        encrypted[0] = prev;
        
        for (int i = 1; i < len; ++i) {
            prev = (byte) (prev ^ encrypted[i] ^ key);
            encrypted[i] = prev;
        }
        
        return new String(encrypted, "");
    } catch (Exception e) {
        e.printStackTrace();
    }
    return "";
}
}
