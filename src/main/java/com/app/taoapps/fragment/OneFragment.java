/*
 * Fills the home tab from data held statically in FirstActivity: banner entries, a list of tools
 * and a config map. onInitView sets the header texts, card corners and click handlers. lazyLoad
 * builds the banner carousel, the tool list and a notice text. Tapping a tool opens
 * BrowserActivity with a value taken from that tool's map. The icon card opens a share chooser,
 * and the search card opens SearchAppActivity.
 */
package com.app.taoapps.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.taoapps.BrowserActivity;
import com.app.taoapps.FirstActivity;
import com.app.taoapps.SearchAppActivity;
import com.app.taoapps.adapter.BannerAdapter;
import com.app.taoapps.adapter.HomeToolsAdapter;
import com.app.taoapps.base.BaseFragment;
import com.app.taoapps.databinding.FragmentOneBinding;

import java.util.ArrayList;
import java.util.HashMap;

import banner.BannerItem;
import util.CardStyler;

public class OneFragment extends BaseFragment<FragmentOneBinding> {

    @Override
    public void lazyLoad() {
        // One try covers every step, so a failure while building the banner also leaves the tool
        // list and the notice unset.
        try{
            ArrayList<BannerItem> bannerItems = new ArrayList<>();
            for(int i = 0; i< FirstActivity.banner.size(); i++){
                BannerItem bannerItem = new BannerItem();
                // String.valueOf turns a missing key into the text "null", so an incomplete banner
                // entry still produces an item.
                bannerItem.imageUrl = String.valueOf(FirstActivity.banner.get(i).get(stringDecrypt("", 93)));
                bannerItem.title = String.valueOf(FirstActivity.banner.get(i).get(stringDecrypt("", 93)));
                bannerItem.linkUrl = String.valueOf(FirstActivity.banner.get(i).get(stringDecrypt("", 93)));
                bannerItems.add(bannerItem);
            }
                    // The banner is tied to the fragment's lifecycle through setLifecycleRegistry.
                    binding.banner.setAdapter(new BannerAdapter())
                            .setLifecycleRegistry(getLifecycle())
                            .create(bannerItems);



            // Animates the layout change caused by setting the adapter below.
            TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
            HomeToolsAdapter homeToolsAdapter = new HomeToolsAdapter(FirstActivity.homeTools);
            homeToolsAdapter.setOnItemClickListener((view, position, map) -> openBrowser(view, (HashMap) map, position));
                    binding.rv.setAdapter(homeToolsAdapter);

                    binding.gdtz.setContent(String.valueOf(FirstActivity.config.get(stringDecrypt("", 93))));

        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentOneBinding binding, FragmentActivity activity) {
        // These run outside any try, so FirstActivity.config must already be filled when the view
        // is created.
        binding.title.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 93))));
        binding.subtitle.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 93))));
        binding.text.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 93))));
            CardStyler.setCorners(context, binding.cardOne, 12, 12,0,0);
            CardStyler.setCorners(context, binding.cardTwo,  24,24,24,24);

        binding.iconCard.setOnClickListener(v -> shareApp(v));
        binding.searchCard.setOnClickListener(v -> openSearch(v));
    }

    public void openBrowser(View v, HashMap<?, ?> h, int p) {
        Intent intent = new Intent(v.getContext(), BrowserActivity.class);
        // Only one value from the tapped tool's map is passed on. A missing key arrives as the
        // text "null".
        intent.putExtra(stringDecrypt("", 93), String.valueOf(h.get(stringDecrypt("", 93))));
        startActivity(intent);
    }
    public void shareApp(View v){
        Intent shareIntent = new Intent();
        // The action, the extra, the MIME type and the chooser title all come from decoded
        // strings. The shared text is read from the config map.
        shareIntent.setAction(stringDecrypt("", 93));
        shareIntent.putExtra(stringDecrypt("", 93), String.valueOf(FirstActivity.config.get(stringDecrypt("", 93))));
        shareIntent.setType(stringDecrypt("", 93));
        startActivity(Intent.createChooser(shareIntent, stringDecrypt("", 93)));
    }
    public void openSearch(View v){
        // Uses the context field from BaseFragment rather than the clicked view.
        Intent intent = new Intent(this.context, SearchAppActivity.class);
        startActivity(intent);

    }

    /**
     * Same steps as MusicRefreshCallback.decryptText, but with its own constants. The argument i
     * is mixed into the second XOR key.
     */
    public static String stringDecrypt(String s, int i){
        try {
            String giantString = "";
            int len = s.length() / 2;
            final char[] result = s.toCharArray();
            byte[] stringBytes = new byte[len];
            for (int j = 0; j < len; j++) {
                stringBytes[j] = (byte) ((giantString.indexOf(result[2 * j]) << 4) | giantString.indexOf(result[2 * j + 1]));
            }
            byte safeFragmentData = (byte) (0x37 ^ i);
            byte keyAndDataFragment = (byte) (0x58 ^ stringBytes[0]);
            stringBytes[0] = (byte) (keyAndDataFragment);
            for (int j = 1; j < len; j++) {
                keyAndDataFragment = (byte) (keyAndDataFragment ^ stringBytes[j] ^ safeFragmentData);
                stringBytes[j] = (byte) (keyAndDataFragment);
            }
            return new String(stringBytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
