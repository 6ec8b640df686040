/*
 * Binds each row map to a two-label layout. The song label shows one stored value as text, and the
 * singer label shows another stored value formatted as a time. Map keys and the date pattern come
 * from stringDecrypt, where k=78 (0x4E) gives key 0x4E^0x3E=0x70.
 */
package com.app.taoapps.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.taoapps.base.BaseAdapter;
import com.app.taoapps.databinding.ItemMusicOneBinding;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class HlxSqAppAdapter extends BaseAdapter<HashMap<String,Object>>{

    public HlxSqAppAdapter(ArrayList<HashMap<String, Object>> data){
        super(data);
    }

    @Override
    public int getItemViewType(int position, HashMap<String,Object> item){

        // The row index doubles as the view type, so no two rows share a type value.
        return position;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemMusicOneBinding.class;
    }

    @Override
    @SuppressLint("CheckResult")
    public void onBindView(ViewBinding v,HashMap<String,Object> item,int position,int viewType,ArrayList<HashMap<String,Object>> data){
        ItemMusicOneBinding viewHolder = (ItemMusicOneBinding)v;
        viewHolder.song.setText(String.valueOf(item.get(HlxSqAppAdapter.stringDecrypt("", 78))));
        // The stored value is turned into text, parsed as a double and rounded to whole
        // milliseconds; for example "1234.6" becomes 1235. A missing or non-numeric value throws
        // NumberFormatException, and nothing here catches it.
        Date period = new Date(Math.round(Double.parseDouble(String.valueOf(item.get(HlxSqAppAdapter.stringDecrypt("", 78))))));
        // A new formatter is built on every bind and uses the default locale and time zone.
        DateFormat df = new SimpleDateFormat(HlxSqAppAdapter.stringDecrypt("", 78));
        viewHolder.singer.setText(String.valueOf(df.format(period)));
    }

    public static  String stringDecrypt(String en, int k) {
        try {
            char[] in = en.toCharArray();
            int len = in.length / 2;

            byte[] out = new byte[len];
            byte key = (byte) (k ^ 0x3e);

            String hexits = "";
            for (int i = 0; i < len; i++) {
                byte tmp = (byte) (hexits.indexOf(in[i * 2]) << 4);
                tmp |= hexits.indexOf(in[i * 2 + 1]);
                out[i] = tmp;
            }

            // The fixed first-byte mask here is 0x5D. Each later byte depends on the decoded byte
            // before it.
            out[0] ^= 0x5d;
            for (int j = 1; j < len; j++) {
                out[j] ^= out[j - 1] ^ key;
            }
            return new String(out, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
