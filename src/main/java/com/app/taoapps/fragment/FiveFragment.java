/*
 * Builds a screen whose title and subtitle come from FirstActivity.config, with rounded cards and
 * a non-swipeable ViewPager2 of WebFragment pages, one per entry in FirstActivity.lanzou.
 * mFragments and titles are filled in the same loop, so index i in each refers to the same entry.
 * updateTabTitle relies on that when TabLayoutMediator, through DelegatingTabListener, asks for
 * each tab's text. Static shareApp and setTabTitle let listener classes reach the private share
 * and tab-title methods.
 */
package com.app.taoapps.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.app.taoapps.DelegatingTabListener;
import com.app.taoapps.FirstActivity;
import com.app.taoapps.TwoFragmentClickListener;
import com.app.taoapps.adapter.ViewPager2Adapter;
import com.app.taoapps.base.BaseFragment;
import com.app.taoapps.databinding.FragmentFiveBinding;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import util.CardStyler;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FiveFragment extends BaseFragment<FragmentFiveBinding> {
    public AgentWeb mAgentWeb;
    public List<Fragment> mFragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

    };
    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    };

    @Override
    public void lazyLoad() {
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentFiveBinding binding, FragmentActivity activity) {
        // Title and subtitle both read config through stringDecrypt with seed 30; the encoded key
        // strings differ.
        binding.title.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("",30))));
        binding.subtitle.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("",30))));
        // The first card gets radii 12, 12, 0, 0 and the second gets 24 on all four, in the order
        // CardStyler.setCorners expects.
        CardStyler.setCorners(context,binding.cardOne,12,12,0,0);
        CardStyler.setCorners(context,binding.cardTwo,24,24,24,24);
        binding.iconCard.setOnClickListener(new TwoFragmentClickListener(2,this));
        try{
            for(int i = 0;i<FirstActivity.lanzou.size();i++){
                // The Gson round trip turns each entry's value, whatever concrete type it holds,
                // into an ArrayList of HashMap for WebFragment; i is passed as the page position.
                mFragments.add(new WebFragment(String.valueOf(FirstActivity.lanzou.get(i).get(stringDecrypt("",30))),i,
                        (ArrayList) new Gson().fromJson(new Gson().toJson(FirstActivity.lanzou.get(i).get(stringDecrypt("",30))),new TypeToken<ArrayList<HashMap<String,Object>>>(){}.getType())));
                titles.add(String.valueOf(FirstActivity.lanzou.get(i).get(stringDecrypt("",30))));
            }
            ViewPager2Adapter adapter = new ViewPager2Adapter(context, mFragments);
            binding.viewpager.setAdapter(adapter);
            // Keeps up to three pages on each side of the current one alive, so their web content
            // is not rebuilt on tab changes.
            binding.viewpager.setOffscreenPageLimit(3);
            // Swiping is disabled, so pages change only through the tabs.
            binding.viewpager.setUserInputEnabled(false);
            new TabLayoutMediator(binding.tabs, binding.viewpager, new DelegatingTabListener(this)).attach();
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }

    /**
     * Sends config text through an intent whose action, extra key and type come from
     * stringDecrypt, and always shows a chooser.
     */
    private void shareContent(View view){
        Intent textIntent = new Intent();
        textIntent.setAction(stringDecrypt("",30));
        textIntent.putExtra(stringDecrypt("",   30),String.valueOf(FirstActivity.config.get(stringDecrypt("",30))));
        textIntent.setType(stringDecrypt("",    30));
        startActivity(Intent.createChooser(textIntent,stringDecrypt("",    30)));
    }

    private void updateTabTitle(TabLayout.Tab tab, int position) {
        // position indexes titles, which matches the fragment order given to the adapter.
        tab.setText(titles.get(position));
    }

    /**
     * Pairs of hex characters become bytes, and seedKey = seed ^ 0x16, so seed 30 (0x1E) gives
     * 0x08. The first byte is XORed with 0x49, and each later byte becomes previous ^ byte ^
     * seedKey. Any exception returns an empty string.
     */
    public static String stringDecrypt(String encryptedHex, int seed) {
        try {
            int length = encryptedHex.length() / 2;
            char[] encryptedChars = encryptedHex.toCharArray();
            byte[] encryptedBytes = new byte[length];
            String hexChars = "";
            for (int i = 0; i < length; ++i) {
                int highNibble = hexChars.indexOf(encryptedChars[2 * i]);
                int lowNibble = hexChars.indexOf(encryptedChars[2 * i + 1]);
                encryptedBytes[i] = (byte)((highNibble << 4) | lowNibble);
            }

            int seedKey = (byte) (seed ^ 0x16);
            int xorKey = (byte) (encryptedBytes[0] ^ 0x49);
            encryptedBytes[0] = (byte) xorKey;

            for (int i = 1; i < length; ++i) {
                xorKey = (byte) (xorKey ^ encryptedBytes[i] ^ seedKey);
                encryptedBytes[i] = (byte) xorKey;
            }

            return new String(encryptedBytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static void shareApp(FiveFragment fiveFragment, View view) {
        fiveFragment.shareContent(view);
    }

    public static void setTabTitle(FiveFragment fiveFragment, TabLayout.Tab tab, int position) {
        fiveFragment.updateTabTitle(tab, position);
    }
}
