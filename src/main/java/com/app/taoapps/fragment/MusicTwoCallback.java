/*
 * Opens a bottom-sheet player for one track once the response arrives. The loading dialog is
 * closed first. The response is then parsed, and a DialogMusicPlayBinding is inflated into a
 * BottomSheetDialog with show and dismiss listeners. Title and subtitle come from the item map
 * given at construction. The fragment's MediaPlayer is reset and given a source read from the
 * response, and the fragment's seekBar is pointed at this sheet's slider. On failure only the
 * loading dialog is closed.
 */
package com.app.taoapps.fragment;

import android.view.LayoutInflater;

import com.app.taoapps.R;
import com.app.taoapps.databinding.DialogMusicPlayBinding;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import listeners.BottomSheetDialogListener;
import listeners.BottomSheetDismissListener;
import listeners.MusicCompletionListener;
import listeners.MusicPreparedListener;
import util.AbstractResultCallback;
import util.CardStyler;

public final class MusicTwoCallback extends AbstractResultCallback {

    /**
     * Fragment that owns context, mediaPlayer, seekBar and syncSeekBar; SeekBarChangeListener
     * reaches syncSeekBar through this field.
     */
    public final MusicTwoFragment listener;
    /**
     * Item whose fields fill the title and subtitle; the response supplies only the media source.
     */
    public final HashMap info;

    public MusicTwoCallback(MusicTwoFragment listener, HashMap info) {
        super(1);
        this.listener = listener;
        this.info = info;
    }

    @Override
    public final void onSuccess(Object o) {
        String value = (String) o;
        HashMap item = info;
        MusicTwoFragment listener = this.listener;
        // Dismissed before parsing, so it closes even when the response cannot be parsed.
        CardStyler.loadingDialog.dismiss();
        try {
            HashMap<String, Object> map = new Gson().fromJson(value, new TypeToken<HashMap<String, Object>>() {
            }.getType());
            MusicTwoFragment fragment = listener;
            final DialogMusicPlayBinding binding = DialogMusicPlayBinding.inflate(LayoutInflater.from(fragment.context));
            BottomSheetDialog dialog = new BottomSheetDialog(fragment.context, R.style.BottomSheetDialogTheme);
            dialog.setContentView(binding.getRoot());
            dialog.setOnShowListener(new BottomSheetDialogListener(this, dialog, binding));
            dialog.setOnDismissListener(new BottomSheetDismissListener(this));
            dialog.show();
            dialog.getWindow().setWindowAnimations(R.style.BottomSheetAnimation);
            CardStyler.setCorners(fragment.context, binding.getRoot(), 24, 24, 0, 0);
            binding.title.setText(String.valueOf(item.get(stringDecrypt(""))));
            // The value is written back to JSON and parsed as a list of strings, because Gson
            // leaves it in its own list type inside the raw map.
            final ArrayList<String> list = new Gson().fromJson(new Gson().toJson(item.get(stringDecrypt(""))), new TypeToken<ArrayList<String>>() {
            }.getType());
            // Arrays.toString gives a bracketed, comma-separated text, so ["A","B"] is shown as
            // "[A, B]".
            binding.subTitle.setText(Arrays.toString(list.toArray(new String[0])));
            // Stored on the fragment so code outside this method can update this sheet's slider.
            fragment.seekBar = binding.seekbar;
            try {
                // reset brings the player back to its idle state from any earlier track, which
                // setDataSource needs; prepareAsync then prepares without blocking, and the
                // prepared listener reacts once it is ready.
                fragment.mediaPlayer.reset();
                fragment.mediaPlayer.setDataSource(String.valueOf(map.get(stringDecrypt(""))));
                fragment.mediaPlayer.prepareAsync();
                fragment.mediaPlayer.setOnPreparedListener(new MusicPreparedListener(this));
                fragment.mediaPlayer.setOnCompletionListener(new MusicCompletionListener(dialog));
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Closing through the button runs the same dismiss listener as any other way of
            // closing the sheet.
            binding.button1.setOnClickListener(v -> {
                dialog.dismiss();
            });
        } catch (JsonParseException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    // Decodes an obfuscated string constant.
    public static String stringDecrypt(String encoded) {
        try {
            // Reads two characters per byte as high and low nibbles, then applies a chained XOR
            // with this class's own mask and seed.
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            byte mask = (byte) 83;
            byte current = (byte) (bytes[0] ^ 0x2f);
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

    @Override
    public final void onFailure() {
        CardStyler.loadingDialog.dismiss();
    }

}
