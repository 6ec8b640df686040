/*
 * Builds a tabbed pager from the shared FirstActivity.lanzou list. Each entry becomes one
 * AppListFragment, built from its name, its index and a nested list, plus a tab title. The titles
 * and mFragments lists are filled in the same loop, so each tab position maps to its page.
 * TabLayoutMediator labels tabs through setTabTitle. Header text comes from FirstActivity.config.
 * The icon and search cards get listeners, and the static methods open the downloads and search
 * screens. All setup happens in onInitView, and lazyLoad does nothing.
 */
package com.app.taoapps.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.app.taoapps.DownActivity;
import com.app.taoapps.FirstActivity;
import com.app.taoapps.NavigationClickListener;
import com.app.taoapps.SearchAppActivity;
import com.app.taoapps.TwoFragmentClickListener;
import com.app.taoapps.adapter.ViewPager2Adapter;
import com.app.taoapps.base.BaseFragment;
import com.app.taoapps.databinding.FragmentTwoBinding;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import util.CardStyler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TwoFragment extends BaseFragment<FragmentTwoBinding> {
    private ViewPager2Adapter mAdapter;

    /**
     * mFragments and titles stay index-aligned, because setTabTitleAt looks up titles by pager
     * position.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    @Override
    public void lazyLoad() {
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentTwoBinding binding, FragmentActivity activity) {
        binding.title.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 90))));
        binding.subtitle.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 90))));
        // Top card rounds only its upper corners (12), and the lower card rounds all four (24).
        CardStyler.setCorners(context, binding.cardOne, 12, 12, 0, 0);
        CardStyler.setCorners(context, binding.cardTwo, 24, 24, 24, 24);

        try {
            for(int i = 0; i < FirstActivity.lanzou.size(); i++){
                // The Gson round trip, serialising the nested value to JSON and parsing it back,
                // turns whatever map or list type it holds into ArrayList<HashMap<String,Object>>
                // for the page.
                mFragments.add(new AppListFragment(String.valueOf(FirstActivity.lanzou.get(i).get(stringDecrypt("", 90))), i, new Gson().fromJson(new Gson().toJson(FirstActivity.lanzou.get(i).get(stringDecrypt("", 90))), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType())));
                titles.add(String.valueOf(FirstActivity.lanzou.get(i).get(stringDecrypt("", 90))));
            }
            mAdapter = new ViewPager2Adapter(context, mFragments);
            binding.viewpager.setAdapter(mAdapter);
            // Keeps up to three pages on each side of the current one alive, so switching tabs
            // does not recreate them.
            binding.viewpager.setOffscreenPageLimit(3);
            new TabLayoutMediator(binding.tabs, binding.viewpager, (tab, position) -> setTabTitle(TwoFragment.this, tab, position)).attach();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // Navigation
        binding.iconCard.setOnClickListener(
                new TwoFragmentClickListener(3, TwoFragment.this));
        binding.searchCard.setOnClickListener(
                new NavigationClickListener(2, TwoFragment.this));

    }

    public static void setTabTitle(TwoFragment fragment, TabLayout.Tab tab, int position) {
        fragment.setTabTitleAt(tab, position);
    }

    private void setTabTitleAt(TabLayout.Tab tab, int position) {
        // The position always comes from the adapter, which has one page per title, so it stays
        // within titles.
        tab.setText(titles.get(position));
    }

    /**
     * Static bridge to the private handler, usable by outside click listeners.
     */
    public static void openDownloads(TwoFragment fragment, View v) {
        fragment.openDownloadsPage(v);
    }

    private void openDownloadsPage(View v) {
        // Opens the downloads screen from the fragment's context.
        startActivity(new Intent(context, DownActivity.class));
    }

    public static void openSearch(TwoFragment fragment, View v) {
        fragment.openSearchPage(v);
    }

    private void openSearchPage(View v) {
        // Opens the app search screen.
        startActivity(new Intent(context, SearchAppActivity.class));
    }

    // Decodes a hex string whose bytes are XOR-chained with the given key
    public static String stringDecrypt(String string, int key) {
        try {
            // Two hex characters per byte, decoded through an index lookup as in the other
            // fragments.
            byte[] hex = new byte[string.length() / 2];
            char[] car = string.toCharArray();
            for (int i = 0; i<hex.length; i++) {
                hex[i]=(byte) (("".indexOf(car[i*2]) << 4) | "".indexOf(car[i*2+1]));
            }
            byte b = 0x25;
            byte k = (byte) (key ^ 0x61);
            // The seed XORs the first byte, and each later byte is chained with the previous
            // output and the key-derived k.
            b = (byte) (hex[0] ^ b);
            hex[0] = b;
            for (int i = 1; i < hex.length; i++) {
                b = (byte) (b ^ hex[i] ^ k);
                hex[i] = b;
            }
            return new String(hex, "");
        } catch (Exception e) {e.printStackTrace();}
        // Returns an empty string if decoding throws.
        return "";
    }


}
