/*
 * Sets up a page whose title and subtitle come from the shared FirstActivity.config map, with
 * styled cards and a clickable icon. When lazily loaded, it lists the entries of
 * FirstActivity.inform in a recycler. Tapping an item opens BrowserActivity with a value taken
 * from that item, and sharing sends a configured text through a system chooser. The public static
 * methods expose the private handlers to outside listener classes. String keys and intent values
 * come from the local XOR decoder.
 */
package com.app.taoapps.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.taoapps.ActivityClickListener;
import com.app.taoapps.BrowserActivity;
import com.app.taoapps.FirstActivity;
import com.app.taoapps.ViewEventDispatcher;
import com.app.taoapps.adapter.InformListAdapter;
import com.app.taoapps.base.BaseAdapter;
import com.app.taoapps.base.BaseFragment;
import com.app.taoapps.databinding.FragmentThreeBinding;
import com.just.agentweb.AgentWeb;

import util.CardStyler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ThreeFragment extends BaseFragment<FragmentThreeBinding> {

    public AgentWeb mAgentWeb;
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentThreeBinding binding, FragmentActivity activity) {
        binding.title.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 97))));
        binding.subtitle.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 97))));
        // The first card rounds only its top two corners (12), while the second rounds all four
        // (24).
        CardStyler.setCorners(context, binding.cardOne, 12, 12, 0, 0);
        CardStyler.setCorners(context, binding.cardTwo, 24, 24, 24, 24);
        binding.iconCard.setOnClickListener(
                new ActivityClickListener(6, ThreeFragment.this));

    }

    @Override
    public void lazyLoad() {
        try {
            TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
            // The adapter reads the static inform list shared through FirstActivity. Any exception
            // is printed, leaving the recycler without an adapter.
            final BaseAdapter adpt = new InformListAdapter(FirstActivity.inform);
            adpt.setOnItemClickListener(new ViewEventDispatcher(3, ThreeFragment.this));
            binding.rv.setAdapter(adpt);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void openBrowser(ThreeFragment fragment, View v, HashMap _item, int position) {
        fragment.openBrowserPage(v, _item, position);
    }

    private void openBrowserPage(View v, HashMap _item, int position) {
        Intent intent = new Intent();
        intent.setClass(v.getContext(), BrowserActivity.class);
        // The item's value is passed as a string extra, and String.valueOf turns a missing key
        // into the text "null".
        intent.putExtra(stringDecrypt("", 97), String.valueOf(_item.get(stringDecrypt("", 97))));
        startActivity(intent);
    }

    public static void shareApp(ThreeFragment fragment, View v) {
        fragment.shareAppPage(v);
    }

    private void shareAppPage(View view) {
        Intent sendIntent = new Intent();
        // The action, extra key, extra text and MIME type are all decoded at call time.
        // createChooser wraps the intent so the user picks the receiving app.
        sendIntent.setAction(stringDecrypt("", 97));
        sendIntent.putExtra(stringDecrypt("", 97), String.valueOf(FirstActivity.config.get(stringDecrypt("", 97))));
        sendIntent.setType(stringDecrypt("", 97));
        startActivity(Intent.createChooser(sendIntent, stringDecrypt("", 97)));
    }

    // Decodes a hex string whose bytes are XOR-chained with the given key
    public static String stringDecrypt(String string, int key) {
        try {
            // Same hex-and-XOR-chain decoder as in the other fragments, differing only in seed and
            // key mask.
            byte[] hex = new byte[string.length() / 2];
            char[] car = string.toCharArray();
            for (int i = 0; i<hex.length; i++) {
                hex[i]=(byte) (("".indexOf(car[i*2]) << 4) | "".indexOf(car[i*2+1]));
            }
            byte b = 0x1e;
            byte k = (byte) (key ^ 0x13);
            // The first byte uses the seed alone, and every later byte is chained from the
            // previous output with k.
            b = (byte) (hex[0] ^ b);
            hex[0] = b;
            for (int i = 1; i < hex.length; i++) {
                b = (byte) (b ^ hex[i] ^ k);
                hex[i] = b;
            }
            return new String(hex, "");
        } catch (Exception e) {e.printStackTrace();}
        // Failure returns an empty string.
        return "";
    }
}
