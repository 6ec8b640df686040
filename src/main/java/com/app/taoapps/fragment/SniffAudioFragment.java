package com.app.taoapps.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.app.taoapps.adapter.AudioSniffAdapter;
import com.app.taoapps.base.BaseFragment;
import com.app.taoapps.databinding.FragmentMusicTwoBinding;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The sniffed audio rows. The list and its adapter exist from the start, so rows can arrive
 * before the view does.
 */
public class SniffAudioFragment extends BaseFragment<FragmentMusicTwoBinding> {

    private final ArrayList<HashMap<String, Object>> list = new ArrayList<>();
    private final AudioSniffAdapter adapter = new AudioSniffAdapter(list);

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentMusicTwoBinding binding, FragmentActivity activity) {
        // The shared list layout refreshes and loads more; this list does neither.
        binding.srl.setEnableRefresh(false);
        binding.srl.setEnableLoadMore(false);
        binding.rv.setAdapter(adapter);
    }

    @Override
    public void lazyLoad() {
    }

    public void addImages(HashMap<String, Object> row) {
        adapter.addData(row);
    }

    // A click in a sheet of this list closes the sheet.
    public static void handleSheetClick(BottomSheetDialog dialog, View view) {
        dialog.dismiss();
    }
}
