package com.app.taoapps.fragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.app.taoapps.adapter.VideoSniffAdapter;
import com.app.taoapps.base.BaseFragment;
import com.app.taoapps.databinding.FragmentMusicTwoBinding;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The sniffed video rows. The list and its adapter exist from the start, so rows can arrive
 * before the view does.
 */
public class SniffVideoFragment extends BaseFragment<FragmentMusicTwoBinding> {

    private final ArrayList<HashMap<String, Object>> list = new ArrayList<>();
    private final VideoSniffAdapter adapter = new VideoSniffAdapter(list);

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
}
