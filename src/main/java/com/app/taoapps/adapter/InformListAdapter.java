/*
 * Binds each row map to a row with a name label, a date label and a thumbnail. It reads three
 * values by keys that stringDecrypt produces; here k=83 (0x53) gives key 0x53^0x22=0x71. The
 * thumbnail is loaded with Glide, centre-cropped and cross-faded.
 */
package com.app.taoapps.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.taoapps.base.BaseAdapter;
import com.app.taoapps.databinding.ItemInformListBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import java.util.ArrayList;
import java.util.HashMap;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

public class InformListAdapter extends BaseAdapter<HashMap<String,Object>>{

    public InformListAdapter(ArrayList<HashMap<String, Object>> data){
        super(data);
    }

    @Override
    public int getItemViewType(int position, HashMap<String,Object> item){

        // Every row reports type 0, so all rows share a single type value.
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {

        return ItemInformListBinding.class;

    }

    @Override
    public void onBindView(ViewBinding v,HashMap<String,Object> item,int position,int viewType,ArrayList<HashMap<String,Object>> data){
        ItemInformListBinding viewHolder = (ItemInformListBinding)v;
        viewHolder.name.setText(String.valueOf(item.get(InformListAdapter.stringDecrypt("", 83))));
        // The date is shown exactly as stored, with no parsing or formatting, unlike
        // HlxSqAppAdapter, which formats a millisecond value. A missing key shows "null".
        viewHolder.date.setText(String.valueOf(item.get(InformListAdapter.stringDecrypt("", 83))));
        // Without an override, Glide sizes this request to the image view.
        Glide.with(context).load(String.valueOf(item.get(InformListAdapter.stringDecrypt("", 83)))).centerCrop().priority(Priority.IMMEDIATE).transition(DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build())).into(viewHolder.imageview1);
    }

    public static  String stringDecrypt(String en, int k) {
        try {
            char[] in = en.toCharArray();
            int len = in.length / 2;

            byte[] out = new byte[len];
            byte key = (byte) (k ^ 0x22);

            String hexits = "";
            for (int i = 0; i < len; i++) {
                byte tmp = (byte) (hexits.indexOf(in[i * 2]) << 4);
                tmp |= hexits.indexOf(in[i * 2 + 1]);
                out[i] = tmp;
            }

            // The first byte is unmasked with 0x66, and each later byte is XORed with the decoded
            // byte before it and key.
            out[0] ^= 0x66;
            for (int j = 1; j < len; j++) {
                out[j] ^= out[j - 1] ^ key;
            }
            return new String(out, "");
        } catch (Exception e) {
            // Any exception is printed and swallowed, so callers get the empty string.
            e.printStackTrace();
        }
        return "";
    }
}
