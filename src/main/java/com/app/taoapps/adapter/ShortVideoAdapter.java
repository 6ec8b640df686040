/*
 * Binds each map-backed list entry into an ItemShortVideoBinding row: a name, a formatted size,
 * and then either an image loaded by Glide or a video thumbnail made off the main thread. Every
 * map key and label comes from the class's own stringDecrypt. The video branch hands a Runnable to
 * a cached thread pool, which fetches the bitmap through CardStyler and posts it back with the
 * Activity's runOnUiThread, so context must be an Activity.
 */
package com.app.taoapps.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.taoapps.base.BaseAdapter;
import com.app.taoapps.databinding.ItemShortVideoBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Executors;

import util.CardStyler;

import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public class ShortVideoAdapter extends BaseAdapter<HashMap<String, Object>> {
	public ShortVideoAdapter(ArrayList<HashMap<String, Object>> _arr) {
		super(_arr);
	}
	@Override
	public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
	    return ItemShortVideoBinding.class;
	}

	@Override
	@SuppressLint("")
public void onBindView(final ViewBinding _binding, final HashMap<String, Object> _data, final int _position, final int _viewType, final ArrayList<HashMap<String, Object>> _list) {
    ItemShortVideoBinding itemBinding = (ItemShortVideoBinding) _binding;
    
    // Set basic data
    itemBinding.name.setText(String.valueOf(_data.get(stringDecrypt("", 116))));
    // The size value is read as a string, has one substring replaced, is parsed as a double and
    // rounded to a long before CardStyler formats it; a value that does not parse throws
    // NumberFormatException out of the bind.
    itemBinding.size.setText(CardStyler.formatSize(Math.round(Double.parseDouble(String.valueOf(_data.get(stringDecrypt("", 116))).replace(stringDecrypt("", 116), stringDecrypt("", 116))))));

    // Handle image case
    if (String.valueOf(_data.get(stringDecrypt("", 116))).contains(stringDecrypt("", 116))) {
        itemBinding.content.setText(stringDecrypt("", 116));
        // The play overlay is hidden for images and shown for videos; both tests can match the
        // same entry, and then the video branch wins because it runs second.
        itemBinding.playCard.setVisibility(View.INVISIBLE);
        Glide.with(context).load(String.valueOf(_data.get(stringDecrypt("", 116)))).centerCrop().override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(Priority.IMMEDIATE).transition(DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build())).into(itemBinding.image);
    }

    // Handle video case
    if (String.valueOf(_data.get(stringDecrypt("", 116))).contains(stringDecrypt("", 116))) {
        itemBinding.content.setText(stringDecrypt("", 116));
        itemBinding.playCard.setVisibility(View.VISIBLE);
        
        Runnable backgroundTask = () -> {
            // Runs on a pool thread, so only the blocking bitmap fetch happens here; the view is
            // touched only inside runOnUiThread.
            Bitmap thumbnail = CardStyler.getVideoThumbnail(String.valueOf(_data.get(stringDecrypt("", 116))));
            
            // Update UI on main thread
            ((Activity) context).runOnUiThread(() -> {
                itemBinding.image.setImageBitmap(thumbnail);
            });
        };
        
        // Execute on background thread
        Executors.newCachedThreadPool().execute(backgroundTask);
    }
}
	@Override
	public int getItemViewType(int position, HashMap<String, Object> data) {
		// Returning the position gives every row its own view type, so a view holder is only
		// reused for the same position.
		return position;
	}
	
/**
 * Turns a hex string into bytes, using each character's index in hexTable as its nibble value,
 * then undoes a chained XOR: byte 0 is XORed with a fixed constant, and each later byte with the
 * previous decoded byte and a key made from seed. Any exception is printed and an empty string is
 * returned.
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
            // The first character of each pair is the high nibble, so indices 3 and 10 give 0x3A.
            encrypted[i] = (byte) ((hexTable.indexOf(hexChars[pos]) << 4) | hexTable.indexOf(hexChars[pos + 1]));
        }
        
        // Reverse the encryption process
        byte key = (byte) (seed ^ 0x3F);
        byte prev = (byte) (encrypted[0] ^ 0x46);
        encrypted[0] = prev;
        
        for (int i = 1; i < len; ++i) {
            // Each output byte depends on the decoded byte before it, so bytes have to be decoded
            // in order from index 0.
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
