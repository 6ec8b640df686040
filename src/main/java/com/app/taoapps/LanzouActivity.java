/*
 * Shows a screen with a swipeable page of app lists for each entry in the shared
 * FirstActivity.lanzou list, with a tab title for each page. initActivity styles the system bars,
 * back button and cards, then calls initData, which builds the fragments and titles in the same
 * order and binds them to the ViewPager2 and TabLayout. The entry keys come from stringDecrypt.
 */
package com.app.taoapps;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.app.taoapps.adapter.ViewPager2Adapter;
import com.app.taoapps.base.BaseActivity;
import com.app.taoapps.databinding.ActivityLanzouBinding;
import com.app.taoapps.fragment.AppListFragment;
import com.google.android.material.tabs.TabLayoutMediator;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import util.CardStyler;

public class LanzouActivity extends BaseActivity<ActivityLanzouBinding> {

	private List<Fragment> mFragments = new ArrayList<>();
	private List<String> titles = new ArrayList<>();
	private ViewPager2Adapter mAdapter;
	
	private void initData() {
		for (int i = 0; i < FirstActivity.lanzou.size(); i++) {
			// The entry's value is converted to JSON and parsed back, giving the fragment a
			// separate ArrayList of HashMaps along with its page index i.
			mFragments.add(new AppListFragment(String.valueOf(FirstActivity.lanzou.get(i).get(stringDecrypt("",0x10))), i,(ArrayList) new Gson().fromJson(new Gson().toJson(FirstActivity.lanzou.get(i).get(stringDecrypt("",0x10))), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType())));
			titles.add(String.valueOf(FirstActivity.lanzou.get(i).get(stringDecrypt("",0x10))));
		}
		
		mAdapter = new ViewPager2Adapter((FragmentActivity) context, mFragments);
		binding.viewpager.setAdapter(mAdapter);
		// ViewPager2 rejects limits below 1, so the floor of 1 keeps an empty list valid while
		// keeping every page alive otherwise.
		binding.viewpager.setOffscreenPageLimit(Math.max(1, mFragments.size()));
		// Titles are looked up by page position, so they rely on titles and mFragments being
		// filled in the same order.
		new TabLayoutMediator(binding.tabs, binding.viewpager, (tab, position) -> tab.setText(titles.get(position))).attach();
		
	}
	
	
	// Turns each pair of characters into one byte, then undoes the chained XOR
	public static String stringDecrypt(String ciphertext, int key) {
		try {
			byte[] cipherBytes = new byte[ciphertext.length() / 2];
			char[] chars = ciphertext.toCharArray();
			for (int i = 0; i < cipherBytes.length; i++) {
				cipherBytes[i] = (byte) (("").indexOf(chars[2 * i]) << 4 | ("").indexOf(chars[2 * i + 1]));
			}
			// With key 0x10, numkey is 0x10 ^ 0x42 = 0x52.
			byte numkey = (byte) (key ^ 0x42);
			cipherBytes[0] ^= 0x7b;
			for (int i = 1; i < cipherBytes.length; i++) {
				// Index i - 1 has already been decoded, so each byte is chained to the previous
				// decoded byte, not the raw one.
				cipherBytes[i] ^= cipherBytes[i - 1] ^ numkey;
			}
			return new String(cipherBytes, "");
		} catch (Exception e) {
			// Any parse or charset failure is logged and replaced by the fallback return value
			// instead of being thrown.
			e.printStackTrace();
			return ("");
		}
	}

	
	
	
	@Override
	public void initActivity(Bundle bundle) {
		ImmersionBar immersionBar = ImmersionBar.with(this);
		immersionBar.fitsSystemWindows(true);
		immersionBar.statusBarColor(R.color.status_bar);
		immersionBar.autoDarkModeEnable(true);
		immersionBar.statusBarDarkFont(false);
		immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
		immersionBar.init();

		binding.back.setOnClickListener(__ -> onBackPressed());
        CardStyler.setCorners(context, binding.cardOne, 18, 18, 0, 0);
        CardStyler.setCorners(context, binding.cardTwo, 24, 24, 24, 24);
		
		// Runs after the view bindings are configured, because it attaches the adapter and tab
		// mediator to them.
		initData();
	}

}
