/*
 * Shows sniffed audio entries as rows with a file name guessed from a URL field and a formatted
 * size. stringDecrypt decodes the field keys with its own constants.
 */
package com.app.taoapps.adapter;

import android.view.ViewGroup;
import android.webkit.URLUtil;

import androidx.viewbinding.ViewBinding;

import com.app.taoapps.base.BaseAdapter;
import com.app.taoapps.databinding.ItemAudioSniffBinding;

import java.util.ArrayList;
import java.util.HashMap;

import util.CardStyler;

public class AudioSniffAdapter extends BaseAdapter<HashMap<String,Object>> {

    public AudioSniffAdapter(ArrayList<HashMap<String,Object>> data){
        super(data);
    }

    /**
     * Returning the position gives each row its own view type, so a holder is never reused for a
     * different position.
     */
    @Override
    public int getItemViewType(int position, HashMap<String,Object> item) {
        return position;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemAudioSniffBinding.class;
    }

    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String,Object> item, int position, int getItemCount, ArrayList<HashMap<String,Object>> list) {
        ItemAudioSniffBinding binding = (ItemAudioSniffBinding) viewBinding;
        // With no content-disposition or MIME type passed, the name comes from the URL alone.
        binding.name.setText(URLUtil.guessFileName((String.valueOf(item.get(stringDecrypt("", 113)))), null, null));
        // The value gets one replacement, is parsed as a double and rounded to a long before
        // formatting; anything not numeric after the replacement throws NumberFormatException
        // while binding.
        binding.content.setText((CardStyler.formatSize(Math.round(Double.parseDouble(String.valueOf(item.get(stringDecrypt("", 113))).replace(stringDecrypt("", 113), stringDecrypt("", 113)))))));
    }

    /**
     * Same nibble-and-chained-XOR scheme as AppListAdapter but with first-byte constant 0x44; key
     * 113 (0x71) gives keyByte 0x71 ^ 0x5A = 0x2B.
     */
    public static String stringDecrypt(String hexData, int key){
        try{
            int len = hexData.length() / 2;
            byte[] result = new byte[len];
            char[] achar = hexData.toCharArray();
            for (int i = 0; i < len; i++) {
                int pos = i * 2;
                result[i] = (byte) (("".indexOf(achar[pos]) << 4) | "".indexOf(achar[pos + 1]));
            }
            byte keyByte = (byte) (key ^ 0x5A);
            result[0] = (byte) (result[0] ^ 0x44);
            for (int i = 1; i < len; i++) {
                result[i] = (byte) (result[i] ^ result[i - 1] ^ keyByte);
            }

            return new String(result, "");
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

}
