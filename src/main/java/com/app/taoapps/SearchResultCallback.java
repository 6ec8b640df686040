/*
 * Turns a search response into the list on SearchAppActivity. The JSON string is parsed into
 * activity.map, one entry is re-read as a list of maps into activity.listmap, and an
 * AppListAdapter is built over it with a SearchItemClickListener attached. The shared loading
 * dialog is dismissed on success and on failure. Parsing stores its results on the activity, so
 * later clicks read the same listmap.
 */
package com.app.taoapps;

import androidx.transition.Slide;
import androidx.transition.TransitionManager;

import com.app.taoapps.adapter.AppListAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.Objects;

import util.AbstractResultCallback;
import util.CardStyler;

public final class SearchResultCallback extends AbstractResultCallback {
    public final SearchAppActivity activity;
    public final int position;

    public SearchResultCallback(SearchAppActivity activity, int position) {
        super(1);
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onSuccess(Object result) {
        String response = (String) result;
        // The dialog is dismissed before parsing, so it closes even when the response turns out to
        // be bad.
        CardStyler.loadingDialog.dismiss();
        try {
        this.activity.map = new Gson().fromJson(response, new HashMapTypeToken().getType());
        // The entry is written back to JSON and parsed again, so Gson builds a typed list of maps
        // instead of the untyped value held in map.
        this.activity.listmap = new Gson().fromJson(new Gson().toJson(this.activity.map.get(stringDecrypt(""))), new ArrayListMapTypeToken().getType());
        // If the entry is missing, listmap is null and this throws NullPointerException, which the
        // catch below swallows, so the old adapter stays in place.
        Objects.requireNonNull(this.activity.listmap);
        // 80 is Gravity.BOTTOM, so the new rows slide in from the bottom over 400 ms.
        TransitionManager.beginDelayedTransition(this.activity.binding.rv, new Slide(80).setDuration(400));
        AppListAdapter adapter = new AppListAdapter(this.activity.listmap);
        adapter.setOnItemClickListener(new SearchItemClickListener(this, this.position));

        this.activity.binding.rv.setAdapter(adapter);
        } catch (JsonParseException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure() {
        CardStyler.loadingDialog.dismiss();
    }
    public static String stringDecrypt(String encryptedStr){
        try {
            // Each pair of characters becomes one byte. Its high and low nibbles are the positions
            // of the two characters in a lookup string, and an odd last character is ignored.
            int length = encryptedStr.length() / 2;
            char[] hexChars = encryptedStr.toCharArray();
            byte[] encryptedBytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                encryptedBytes[i] = (byte) (("".indexOf(hexChars[pos]) << 4 | "".indexOf(hexChars[pos + 1])));
            }
            byte keyByte = (byte) 21;
            // The chain works like this: the first byte is XORed with 0x53, and each later byte is
            // XORed with the previous decoded byte and 21. For example, raw bytes 0x10, 0x20 give
            // 0x43, then 0x43 ^ 0x20 ^ 0x15 = 0x76.
            byte previousByte = (byte) (encryptedBytes[0] ^ 0x53);
            encryptedBytes[0] = previousByte;
            for (int i = 1; i < length; i++) {
                previousByte = (byte) (previousByte ^ encryptedBytes[i] ^ keyByte);
                encryptedBytes[i] = previousByte;
            }
            return new String(encryptedBytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }
}
