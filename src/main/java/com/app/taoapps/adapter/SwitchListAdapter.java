/*
 * Shows a single-choice list as checkable cards, where the card at the selected position is drawn
 * checked. The field selected holds that position; setSelection changes it and redraws every row,
 * and onBindView compares each row's position against it. Card and text colors come from theme
 * attributes through ThemeColors, with resource colors as fallback.
 */
package com.app.taoapps.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.taoapps.R;
import com.app.taoapps.base.BaseAdapter;
import com.app.taoapps.databinding.ItemSwitchListBinding;

import java.util.ArrayList;
import java.util.HashMap;

import theme.ThemeColors;

public class SwitchListAdapter extends BaseAdapter<HashMap<String, Object>> {

	/**
	 * Position of the checked card; it starts at 0, so the first row is checked until setSelection
	 * is called, and it is not range-checked, so a position outside the list leaves no card
	 * checked.
	 */
	private int selected = 0;
	
	public SwitchListAdapter(ArrayList<HashMap<String, Object>> _arr) {
		super(_arr);
	}
	@Override
	public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
	    return ItemSwitchListBinding.class;
	}
	@SuppressLint("ResourceAsColor") @Override
	public void onBindView(final ViewBinding _binding, final HashMap<String, Object> _data, final int _position, final int _viewType, final ArrayList<HashMap<String, Object>> _list) {
		ItemSwitchListBinding itemBinding = (ItemSwitchListBinding) _binding;
	   // String.valueOf turns a missing key into the text "null" rather than throwing.
	   itemBinding.name.setText(String.valueOf(_data.get(stringDecrypt("", 29))));
	   itemBinding.content.setText(String.valueOf(_data.get(stringDecrypt("", 29))));
	   // Theme attribute colors with resource color fallbacks
	   itemBinding.getRoot().setCardBackgroundColor(ThemeColors.getColor(context, R.attr.switchItemCardColor, R.color.switch_item_card));
	   itemBinding.name.setTextColor(ThemeColors.getColor(context, R.attr.switchItemTextColor, R.color.switch_item_text));
	   itemBinding.content.setTextColor(ThemeColors.getColor(context, R.attr.switchItemTextColor, R.color.switch_item_text));
	   itemBinding.getRoot().setCheckable(true);
	   // The checked state is recomputed on every bind, so a reused card never keeps the check
	   // from an earlier row.
	   itemBinding.getRoot().setChecked(_position == selected);
	}
	@Override
	public int getItemViewType(int position, HashMap<String, Object> data) {
		// One view type per position, so holders are reused only for the same row.
		return position;
	}
	
	@SuppressLint("NotifyDataSetChanged")
	public void setSelection(int position) {
		// notifyDataSetChanged rebinds all rows, which unchecks the old card and checks the new
		// one in a single pass; notifying only the new position would leave the old card checked.
		selected = position;
		this.notifyDataSetChanged();
	}
	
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
        byte key = (byte) (seed ^ 0x10);
        byte prev = (byte) (encrypted[0] ^ 0x6A);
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
