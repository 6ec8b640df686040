/*
 * Parses a load-more response and appends its rows to the fragment's list, writing the fragment's
 * map1, listmap1 and listmap directly as shared state. A malformed or incomplete body ends the
 * load-more as failed.
 */
package com.app.taoapps.fragment;

import android.view.Gravity;

import androidx.transition.Slide;
import androidx.transition.TransitionManager;

import com.app.taoapps.databinding.FragmentAppListBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import util.AbstractResultCallback;

/**
 * Load-more counterpart of AppListLoadCallback: appends the next page of the list POST to the
 * fragment's rows.
 */
public final class AppListLoadMoreCallback extends AbstractResultCallback {

    public final FragmentAppListBinding binding;
    public final AppListFragment fragment;

    public AppListLoadMoreCallback(FragmentAppListBinding binding, AppListFragment fragment) {
        super(1);
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object o) {
        String value = (String) o;
        try {
            binding.srl.finishLoadMore(true);
            fragment.map1 = new Gson().fromJson(value, new TypeToken<HashMap<String, Object>>() {
            }.getType());
            // After the first parse the nested value is a plain Object, so it is written back to
            // JSON and reparsed as a list of maps; a missing key yields null, and addAll below
            // then throws a caught NullPointerException.
            fragment.listmap1 = new Gson().fromJson(
                    new Gson().toJson(fragment.map1.get(AppListLoadCallback.stringDecrypt(""))),
                    new TypeToken<ArrayList<HashMap<String, Object>>>() {
                    }.getType());
            TransitionManager.beginDelayedTransition(binding.rv, new Slide(Gravity.BOTTOM).setDuration(400));
            fragment.listmap.addAll(fragment.listmap1);
            // The inserted range starts at the old size: 20 rows plus 10 new gives size 30, start
            // 20, count 10; this assumes listmap is the list the adapter shows.
            Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(fragment.listmap.size() - fragment.listmap1.size(), fragment.listmap1.size());
        } catch (JsonParseException | NullPointerException e) {
            e.printStackTrace();
            binding.srl.finishLoadMore(false);
        }
    }

    @Override
    public final void onFailure() {
        binding.srl.finishLoadMore(false);
    }
}
