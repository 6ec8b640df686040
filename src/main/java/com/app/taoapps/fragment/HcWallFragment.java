/*
 * Shows a two-column staggered grid of items scraped from a page loaded in an AppWebView that this
 * code never adds to the layout. A pull-to-refresh, or the automatic one from lazyLoad, runs
 * reloadPage, which builds a URL from decoded pieces, the constructor string and the page number.
 * The web view's HTML callback then feeds populateList, which cuts the HTML into segments, turns
 * each into a map of three extracted values and installs a fresh HcWallAdapter.
 */
package com.app.taoapps.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.taoapps.adapter.HcWallAdapter;
import com.app.taoapps.base.BaseAdapter;
import com.app.taoapps.base.BaseFragment;
import com.app.taoapps.databinding.FragmentWallBinding;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

import parser.HtmlParseException;
import util.CardStyler;
import web.AppWebView;

public class HcWallFragment extends BaseFragment<FragmentWallBinding> {
	private AppWebView webView;
	/**
	 * Set only by the one-argument constructor; with the no-argument one it stays null and the URL
	 * contains "null".
	 */
	private String string;
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();
	/**
	 * reloadPage resets this to 1 before every load.
	 */
	private int page = 1;


	public HcWallFragment() {
	}

	public HcWallFragment(String string) {
		this.string = string;
	}

	@Override
	public void onInitView(Bundle _savedInstanceState, FragmentWallBinding _viewBinding, FragmentActivity _activity) {
		webView =new AppWebView(context);
		// Keeps up to 9999 off-screen item views instead of rebinding them.
		_viewBinding.rv.setItemViewCacheSize(9999);
		_viewBinding.srl.setOnRefreshListener(this::reloadPage);
		// Every finished load arrives here; the lambda returns populateList's result to
		// AppWebView.
		webView.setHtmlCallback(html -> populateList(_viewBinding, html));
	}

	@Override
	public void lazyLoad() {
		((FragmentWallBinding)binding).srl.autoRefresh();
	}

	private boolean populateList(FragmentWallBinding _viewBinding, String _html) {
		// An empty result marks the refresh failed and leaves the existing list and adapter in
		// place.
		if (TextUtils.isEmpty(_html)) {
			_viewBinding.srl.finishRefresh(false);
		} else {
			_viewBinding.srl.finishRefresh(true);
			try {
				// Cleared so a refresh replaces items; if parsing throws partway, control jumps
				// past setAdapter and the grid keeps its old adapter.
				listmap.clear();
				String[] splits = CardStyler.substringBetween(_html, stringDecrypt("", 18), "").split(stringDecrypt("", 18));
				// split yields an empty array when the text holds only separators.
				if(splits.length != 0) {
					for (String split : splits) {
						HashMap<String, Object> _item = new HashMap<>();
						_item.put(stringDecrypt("", 18), CardStyler.substringBetween(split, stringDecrypt("", 18), stringDecrypt("", 18)));
						_item.put(stringDecrypt("", 18), CardStyler.substringBetween(split, stringDecrypt("", 18), stringDecrypt("", 18)));
						_item.put(stringDecrypt("", 18), CardStyler.substringBetween(split, stringDecrypt("", 18), stringDecrypt("", 18)));
						listmap.add(_item);
					}
				}
				TransitionManager.beginDelayedTransition(_viewBinding.rv, new AutoTransition());
				BaseAdapter adapter = new HcWallAdapter(listmap);
				adapter.setOnItemClickListener((view, position, item) -> onItemClick(view, (HashMap) item, position));
				// Two spans in vertical orientation (1); gap strategy 0 is GAP_HANDLING_NONE, so
				// items are not moved to fill gaps.
				StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, 1);
				manager.setGapStrategy(0);
				_viewBinding.rv.setLayoutManager(manager);
				_viewBinding.rv.setItemAnimator(new DefaultItemAnimator());
				_viewBinding.rv.setAdapter(adapter);
			} catch (HtmlParseException | NullPointerException ignored) {
				ignored.printStackTrace();
			}
		}
		// Returns true whether or not the load produced items.
		return true;
	}

	private void reloadPage(RefreshLayout refreshLayout) {
		page = 1;
		webView.loadUrl(stringDecrypt("", 18) + string + stringDecrypt("", 18) + page + stringDecrypt("", 18));
	}

	private static void onItemClick(View itemView, HashMap _item, int _position) {

	}


	/**
	 * Same decoding as in FourFragment, but the first byte is XORed with 0x36 and the key is clef
	 * ^ 0x7A: with 18 that is 0x12 ^ 0x7A = 0x68, or 104.
	 */
	public static String stringDecrypt(String crypto, int clef) {
		try {
			String alphabet = "";
			int intLg = (int) (crypto.length() / 2);
			char[] carCrypto = crypto.toCharArray();
			byte[] bytDecode = new byte[intLg];
			for (int i = 0; i <= intLg - 1; i++) {
				int x = (alphabet.indexOf(carCrypto[2 * i])) << 4
						| alphabet.indexOf(carCrypto[2 * i + 1]);
				bytDecode[i] = (byte) x;
			}
			byte bytClef = (byte) (clef ^ 0x007A);
			bytDecode[0] = (byte) (bytDecode[0] ^ 0x0036);
			for (int j = 1; j <= intLg - 1; j++) {
				bytDecode[j] = (byte) (bytDecode[j] ^ bytDecode[j - 1]);
				bytDecode[j] = (byte) (bytDecode[j] ^ bytClef);
			}
			return new String(bytDecode, "");
		} catch (Exception e) {
			e.printStackTrace();
			return "".concat("");
		}
	}
}
