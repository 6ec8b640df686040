/*
 * Binds entries into ItemImageVxatBinding rows: an image loaded by Glide from a map value, plus
 * two text views that render map values as HTML through HtmlCompat in compact mode. Every map key
 * comes from the class's own stringDecrypt with seed 99.
 */
package com.app.taoapps.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.core.text.HtmlCompat;
import androidx.viewbinding.ViewBinding;

import com.app.taoapps.base.BaseAdapter;
import com.app.taoapps.databinding.ItemImageVxatBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import java.util.ArrayList;
import java.util.HashMap;

import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public class VxatAppAdapter extends BaseAdapter<HashMap<String, Object>> {

	public VxatAppAdapter(ArrayList<HashMap<String, Object>> _arr) {
		super(_arr);
	}
	@Override
	public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
	    return ItemImageVxatBinding.class;
	}
	@Override
    @SuppressLint("CheckResult")
	public void onBindView(final ViewBinding _binding, final HashMap<String, Object> _data, final int _position, final int _viewType, final ArrayList<HashMap<String, Object>> _list) {
	   ItemImageVxatBinding itemBinding = (ItemImageVxatBinding) _binding;
	   Glide.with(context).load(String.valueOf(_data.get(stringDecrypt("", 99)))).centerCrop()
				.override(Integer.MIN_VALUE,Integer.MIN_VALUE)
				.priority(Priority.IMMEDIATE).transition(DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()))
				.into(itemBinding.image); 
		  // FROM_HTML_MODE_COMPACT separates block elements with a single newline instead of blank
		  // lines; a missing key is shown as the text "null".
		  itemBinding.name.setText(HtmlCompat.fromHtml(String.valueOf(_data.get(stringDecrypt("", 99))), HtmlCompat.FROM_HTML_MODE_COMPACT));
			itemBinding.content.setText(HtmlCompat.fromHtml(String.valueOf(_data.get(stringDecrypt("", 99))), HtmlCompat.FROM_HTML_MODE_COMPACT));

	}
	@Override
	public int getItemViewType(int position, HashMap<String, Object> data) {
		// One view type per position, so holders are reused only for the same row.
		return position;
	}
	
/**
 * Hex decoding followed by a chained XOR, the same steps as the other adapters; with seed 99 the
 * key is 0x63 ^ 0x73 = 0x10, that is 16.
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
        byte key = (byte) (seed ^ 0x73);
        // The first byte has no predecessor, so it is XORed only with the fixed constant and then
        // seeds the chain for the rest.
        byte prev = (byte) (encrypted[0] ^ 0x5C);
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
