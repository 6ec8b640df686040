/*
 * Receives the reply to the music list's pull-to-refresh request in MusicTwoFragment and rebuilds
 * its list. The JSON reply is parsed into a list of maps, which becomes the fragment's listmap and
 * feeds a new MusicTwoAdapter. Tapping an item sends a second request built from that item's map
 * and hands the reply to MusicTwoCallback. A failed request only ends the refresh animation and
 * marks it as unsuccessful.
 */
package com.app.taoapps.fragment;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.taoapps.adapter.MusicTwoAdapter;
import com.app.taoapps.databinding.FragmentMusicTwoBinding;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import util.AbstractResultCallback;

public final class MusicRefreshCallback extends AbstractResultCallback {

    @Override
    public final void onSuccess(Object result) {
        String string = (String) result;
        // The refresh indicator is closed before parsing, so it stops even when the reply cannot
        // be parsed.
        viewBinding.getRoot().finishRefresh(true);
        try {
            // This replaces the fragment's list object rather than filling it, so later load-more
            // pages are appended to this new list.
            owner.listmap = (ArrayList<HashMap<String, Object>>) new Gson().fromJson(string, new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());
            TransitionManager.beginDelayedTransition(viewBinding.rv, new AutoTransition());
            // Each refresh builds a fresh adapter over the new list, which drops the old items and
            // the old click handler.
            MusicTwoAdapter adapter = new MusicTwoAdapter(owner.listmap);
            adapter.setOnItemClickListener((view, position, map) -> {
                http.HttpRequest request = new http.HttpRequest();
                // The URL joins three decoded parts, with the middle part read from the tapped
                // item's map. A missing key puts the text "null" into the URL.
                request.url = decryptText("") + ((HashMap) map).get(decryptText("")) + decryptText("");
                request.build().enqueue(new MusicTwoCallback(owner, (HashMap) map));
            });
            viewBinding.rv.setAdapter(adapter);
        }
        catch (JsonParseException | NullPointerException e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void onFailure() {
        // Passing false ends the refresh animation in its failed state and leaves the current list
        // untouched.
        viewBinding.getRoot().finishRefresh(false);
    }

    /**
     * Every two input characters become one byte: the position of the first character in a lookup
     * string gives the high four bits and the second gives the low four. The first byte is then
     * XORed with a fixed constant. Each later byte is XORed with the previous result and a second
     * constant. Any exception is logged and gives an empty string.
     */
    public static String decryptText(String s) {
        try {
                 int len = s.length() / 2;
                char[] result = s.toCharArray();
                byte[] stringBytes = new byte[len];
                for (int j = 0; j < len; j++) {
                    stringBytes[j] = (byte) (("".indexOf(result[2 * j]) << 4) | "".indexOf(result[2 * j + 1]));
                }
                int i = 66;
                byte safeFragmentData = (byte) i;
                byte keyAndDataFragment = (byte) (26 ^ stringBytes[0]);
                stringBytes[0] = keyAndDataFragment;
                for (int j = 1; j < len; j++) {
                    keyAndDataFragment = (byte) (keyAndDataFragment ^ stringBytes[j] ^ safeFragmentData);
                    stringBytes[j] = keyAndDataFragment;
                }
                return new String(stringBytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Keeps the fragment and its view binding so the callback can replace the list and reach the
     * refresh layout and RecyclerView.
     */
    public MusicRefreshCallback(final MusicTwoFragment fragment, final FragmentMusicTwoBinding binding) {
        super(1);
        this.owner = fragment;
        this.viewBinding = binding;
    }
    public final MusicTwoFragment owner;
    public final FragmentMusicTwoBinding viewBinding;
}
