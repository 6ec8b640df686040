/*
 * Shows sticker items as a two-column staggered grid, fetched over HTTP for the query given at
 * construction, with pull-to-refresh loading the first page and load-more appending the next.
 * lazyLoad starts a refresh, and the static refreshFirstPage is the entry point into first-page
 * loading. Both paths parse the JSON response with Gson into a list of string-keyed maps. Pages
 * step by 100 through offset. listmap is the list the adapter is built on, so later pages are
 * appended to it in place.
 */
package com.app.taoapps.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.taoapps.StickerSearchListener;
import com.app.taoapps.adapter.StickerAdapter;
import com.app.taoapps.base.BaseAdapter;
import com.app.taoapps.base.BaseFragment;
import com.app.taoapps.databinding.FragmentWallBinding;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import util.AbstractResultCallback;
import http.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class StickerFragment extends BaseFragment<FragmentWallBinding> {
	
	private HashMap<String, Object> map = new HashMap<>();
	/**
	 * Rows shown by the grid. A first-page load replaces this list, and load-more appends to it in
	 * place.
	 */
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	/**
	 * Last page parsed by load-more, kept so its size gives the range of inserted rows.
	 */
	private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();
	
	/**
	 * Start index sent with each request: reset to 0 for the first page, raised by 100 per
	 * load-more, and lowered again on failure so a retry asks for the same page.
	 */
	private int offset = 0;
	private String query;
	
	public StickerFragment() {
	}

	public StickerFragment(String query) {
		this.query = query;
	}
	
	@Override
	public void lazyLoad() {
		// Triggers the refresh listener, so the first page loads when the fragment is first shown
		// lazily.
		binding.srl.autoRefresh();
	}
	
	@Override
	public void onInitView(Bundle savedInstanceState, FragmentWallBinding binding, FragmentActivity activity) {
		// The very large cache keeps nearly every bound item view instead of recycling it.
		binding.rv.setItemViewCacheSize(9999);
		binding.srl.setOnRefreshListener(new StickerSearchListener(StickerFragment.this, binding));
		binding.srl.setOnLoadMoreListener(refreshLayout -> {
			// Offset is advanced before the request, e.g. after the first page at 0 the first
			// load-more asks for 100.
			offset += 100;
			{
				HttpRequest request = new HttpRequest();
				request.url = stringDecrypt("", 117) + offset + stringDecrypt("", 117) + query;
				request.addParam(stringDecrypt("", 117), stringDecrypt("", 117));
				request.build().enqueue(new AbstractResultCallback(1) {
					@Override
					public final void onSuccess(Object object) {
						String response = (String) object;
						// Ends the load-more spinner before parsing, so it stops even if parsing
						// throws.
						binding.srl.finishLoadMore(true);
						try {
							listmap1 = new com.google.gson.Gson().fromJson(response, new com.google.gson.reflect.TypeToken<ArrayList<HashMap<String, Object>>>() {
							}.getType());
							TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
							listmap.addAll(listmap1);
							// Inserted range starts at the new size minus the page size, e.g. 100
							// existing rows plus 40 new gives start 100 and count 40. With no
							// adapter set yet, requireNonNull throws an NPE, which the catch below
							// absorbs.
							Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - listmap1.size(), listmap1.size());
						} catch (com.google.gson.JsonParseException | NullPointerException e) {
							e.printStackTrace();
						}
					}
					
					@Override
					public final void onFailure() {
						// Undo the advance made before the request, so the failed page is
						// requested again next time.
						offset -= 100;
						binding.srl.finishLoadMore(false);
					}
				});
			}
		});
	}
	
	private void loadFirstPage(FragmentWallBinding binding, RefreshLayout refreshLayout) {
		offset = 0;
		{
			HttpRequest request = new HttpRequest();
			request.url = stringDecrypt("", 117) + offset + stringDecrypt("", 117) + query;
			request.addParam(stringDecrypt("", 117), stringDecrypt("", 117));
			request.build().enqueue(new AbstractResultCallback(1) {
				@SuppressLint("SimpleDateFormat")
				@Override
				public final void onSuccess(Object object) {
					String response = (String) object;
					binding.srl.finishRefresh(true);
					try {
						// Assigns a fresh list, so the adapter created below must be rebuilt to
						// see it.
						listmap = new com.google.gson.Gson().fromJson(response, new com.google.gson.reflect.TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
						TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
						StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
						layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
						// The scroll listener is given the same layout manager that the recycler
						// uses.
						binding.rv.addOnScrollListener(new StaggeredScrollListener(layoutManager));
						BaseAdapter adapter = new StickerAdapter(listmap);
						adapter.setOnItemClickListener(new listener.ItemClickListener());
						binding.rv.setLayoutManager(layoutManager);
						binding.rv.setItemAnimator(new DefaultItemAnimator());
						binding.rv.setAdapter(adapter);
					} catch (com.google.gson.JsonParseException | NullPointerException e) {
						e.printStackTrace();
					}
				}
				
				@Override
				public final void onFailure() {
					binding.srl.finishRefresh(false);
				}
			});
		}
	}
	/**
	 * Static bridge so code outside this class can reach the private first-page load.
	 */
	public static void refreshFirstPage(StickerFragment _fragment, FragmentWallBinding binding, RefreshLayout refreshLayout) {
		_fragment.loadFirstPage(binding, refreshLayout);
	}
	
	// Decodes a hex string whose bytes are XOR-chained with the given key
	public static String stringDecrypt(String string, int key) {
		try {
			// Two hex characters make one byte, and a trailing odd character is ignored.
			byte[] hex = new byte[string.length() / 2];
			char[] car = string.toCharArray();
			for (int i = 0; i<hex.length; i++) {
				// Each character's index in the lookup string is its nibble, with the high nibble
				// shifted left by 4.
				hex[i]=(byte) (("".indexOf(car[i*2]) << 4) | "".indexOf(car[i*2+1]));
            }
			byte b = 0x64;
			byte k = (byte) (key ^ 0x71);
			// The first byte is XORed only with the fixed seed.
			b = (byte) (hex[0] ^ b);
			hex[0] = b;
			for (int i = 1; i < hex.length; i++) {
				// Each later output is the previous output XOR the input byte XOR k, so bytes must
				// be decoded strictly in order.
				b = (byte) (b ^ hex[i] ^ k);
				hex[i] = b;
            }
			return new String(hex, "");
		} catch (Exception e) {e.printStackTrace();}
		// Any exception during decoding yields an empty string instead of propagating.
		return "";
	}
}
