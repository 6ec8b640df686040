/*
 * Fills the app list screen from a JSON response. On success it ends the pull-to-refresh as
 * successful and swaps the placeholder layout for the RecyclerView. It then parses the response,
 * appends one of its entries to the fragment's listmap, and installs a fresh adapter over listmap
 * with a slide-in animation. On failure it ends the refresh as failed and shows the placeholder
 * instead of the list.
 */
package com.app.taoapps.fragment;

import android.view.Gravity;
import android.view.View;

import androidx.transition.Slide;
import androidx.transition.TransitionManager;

import com.app.taoapps.adapter.AppListAdapter;
import com.app.taoapps.base.BaseAdapter;
import com.app.taoapps.databinding.FragmentAppListBinding;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import listeners.AppItemClickListener;
import com.google.gson.reflect.TypeToken;
import util.AbstractResultCallback;

public final class AppListLoadCallback extends AbstractResultCallback {

    /**
     * Holds the views both callbacks drive: srl, layout and rv.
     */
    public final FragmentAppListBinding binding;
    /**
     * Receives the parsed map and list, and owns the listmap the adapter shows.
     */
    public final AppListFragment fragment;

    public AppListLoadCallback(FragmentAppListBinding binding, AppListFragment fragment) {
        super(1);
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object o) {
        String value = (String) o;
        AppListLoadCallback listener = this;
        try {
            listener.binding.srl.finishRefresh(true);
            listener.binding.layout.setVisibility(View.GONE);
            listener.binding.rv.setVisibility(View.VISIBLE);
            listener.fragment.map = new Gson().fromJson(value, new TypeToken<HashMap<String, Object>>() {
            }.getType());
            // Gson parses nested values of an Object-typed map into its own map and list types, so
            // the chosen entry is written back to JSON and parsed again to get an ArrayList of
            // HashMaps. If the key is absent, the round trip yields a null list, addAll throws a
            // NullPointerException, and the catch absorbs it.
            listener.fragment.list = new Gson().fromJson(
                    new Gson().toJson(listener.fragment.map.get(stringDecrypt(""))),
                    new TypeToken<ArrayList<HashMap<String, Object>>>() {
                    }.getType());
            // Appends rather than replaces, so items already in listmap stay in place.
            listener.fragment.listmap.addAll(listener.fragment.list);
        } catch (JsonParseException | NullPointerException e) {
            e.printStackTrace();
        }
        // Runs even when parsing failed, so the list is rebuilt from whatever listmap already
        // holds.
        TransitionManager.beginDelayedTransition(listener.binding.rv, new Slide(Gravity.BOTTOM).setDuration(400));
        BaseAdapter adapter = new AppListAdapter(listener.fragment.listmap);
        adapter.setOnItemClickListener(new AppItemClickListener(0, this));
        listener.binding.rv.setAdapter(adapter);
    }

    @Override
    public final void onFailure() {
        AppListLoadCallback listener = this;
        listener.binding.srl.finishRefresh(false);
        listener.binding.layout.setVisibility(View.VISIBLE);
        listener.binding.rv.setVisibility(View.GONE);
    }

    // Decodes an obfuscated string constant.
    public static String stringDecrypt(String encoded) {
        try {
            // Every two characters form one byte: the first character's position in the lookup
            // string gives the high nibble and the second's gives the low nibble.
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // Chained XOR: the first byte is XORed with a fixed seed, and each later byte with the
            // previous result and the mask.
            byte mask = (byte) 94;
            byte current = (byte) (bytes[0] ^ 0x79);
            bytes[0] = current;
            for (int index = 1; index < length; index++) {
                current = (byte) (current ^ bytes[index] ^ mask);
                bytes[index] = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
