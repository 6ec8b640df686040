/*
 * Binds each row map to a card with a name, a bracketed list of strings and a source-size image.
 * The list value goes through a Gson round trip before it is shown. Keys come from stringDecrypt,
 * where k=113 (0x71) gives key 0x71^0x38=0x49.
 */
package com.app.taoapps.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.taoapps.base.BaseAdapter;
import com.app.taoapps.databinding.ItemMusicTwoBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import com.google.gson.reflect.TypeToken;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import com.google.gson.Gson;

public class MusicTwoAdapter extends BaseAdapter<HashMap<String,Object>>{

    public MusicTwoAdapter(ArrayList<HashMap<String, Object>> data){
        super(data);
    }

    @Override
    public int getItemViewType(int position, HashMap<String,Object> item){

        // Uses the row index as the type, so every row has a distinct type value.
        return position;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {

        return ItemMusicTwoBinding.class;

    }

    @Override
    public void onBindView(ViewBinding v,HashMap<String,Object> item,int position,int viewType,ArrayList<HashMap<String,Object>> data){
        ItemMusicTwoBinding viewHolder = (ItemMusicTwoBinding)v;
        viewHolder.name.setText(String.valueOf(item.get(MusicTwoAdapter.stringDecrypt("", 113))));

        // A new Gson instance is created on each bind.
        Gson getch = new Gson();
        // The stored value is written as JSON and read back as ArrayList<String>, which gives a
        // list of strings to display. For example, a stored list holding a and b becomes the text
        // "[a, b]" through Arrays.toString.
        String json = getch.toJson(item.get(MusicTwoAdapter.stringDecrypt("", 113)));
        ArrayList<String> arr = getch.fromJson(json, new TypeToken<ArrayList<String>>(){}.getType());
        viewHolder.content.setText(Arrays.toString(arr.toArray(new String[0])));
        // Integer.MIN_VALUE 表示按原始尺寸加载
        Glide.with(context).load(String.valueOf(item.get(MusicTwoAdapter.stringDecrypt("", 113)))).centerCrop().override(
        Integer.MIN_VALUE,
        Integer.MIN_VALUE
        ).priority(Priority.IMMEDIATE).transition(DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build())).into(viewHolder.image);
    }

    public static  String stringDecrypt(String en, int k) {
        try {
            char[] in = en.toCharArray();
            int len = in.length / 2;

            byte[] out = new byte[len];
            byte key = (byte) (k ^ 0x38);

            String hexits = "";
            for (int i = 0; i < len; i++) {
                byte tmp = (byte) (hexits.indexOf(in[i * 2]) << 4);
                tmp |= hexits.indexOf(in[i * 2 + 1]);
                out[i] = tmp;
            }

            // The first byte is unmasked with 0x6E, and each later byte with its decoded
            // predecessor and key.
            out[0] ^= 0x6e;
            for (int j = 1; j < len; j++) {
                out[j] ^= out[j - 1] ^ key;
            }
            return new String(out, "");
        } catch (Exception e) {
            // Errors are printed only, and the method falls back to the empty string.
            e.printStackTrace();
        }
        return "";
    }
}
