/*
 * Fills a RecyclerView with a paged grid of items fetched over HTTP: pull-to-refresh loads the
 * first page and load-more appends later pages in steps of 30. The isTwoColumn flag chooses one of
 * two parallel paths, a two-column grid with WallTwoAdapter or a three-column grid with
 * WallOneAdapter. Each request URL joins decoded text pieces with type and offset. On success the
 * JSON body is parsed with Gson in three steps: response to map, one entry to a nested map, one
 * entry of that to a list of item maps. Refresh replaces listmap and installs a new adapter, while
 * load-more appends to listmap and notifies the adapter already set.
 */
package com.app.taoapps.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.taoapps.adapter.WallOneAdapter;
import com.app.taoapps.adapter.WallTwoAdapter;
import com.app.taoapps.base.BaseFragment;
import com.app.taoapps.databinding.FragmentWallBinding;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import call.HttpCall;
import util.AbstractResultCallback;
import listener.ItemClickListener;
import http.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class WallFragment extends BaseFragment<FragmentWallBinding> {

	/**
	 * Holds the most recently parsed object; each successful callback reassigns it twice while
	 * descending into the response.
	 */
	private HashMap<String, Object> map = new HashMap<>();
	/**
	 * Every item currently shown; a refresh replaces it and each load-more grows it.
	 */
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	/**
	 * Only the page fetched by the latest load-more; its size gives the range to insert.
	 */
	private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();
	
	/**
	 * Start index of the last requested page, shared by refresh and load-more. For example,
	 * refresh sets 0, the first load-more asks for 30 and the second for 60.
	 */
	private int offset = 0;
	/**
	 * The no-argument constructor leaves this null, which string concatenation writes into the URL
	 * as "null".
	 */
	private String type;
	private boolean isTwoColumn;

	public WallFragment() {
	}

	public WallFragment(String type, boolean isTwoColumn) {
		this.type = type;
		this.isTwoColumn = isTwoColumn;
	}

	// Decodes a hex string whose bytes are chained with XOR
	public static String stringDecrypt(String s, int i) {
		try {
			int length = s.length() / 2;
			char[] chars = s.toCharArray();
			byte[] bytes = new byte[length];
			for (int index = 0; index < length; index++) {
				int pos = index * 2;
				int high = "".indexOf(chars[pos]) << 4;
				bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
			}
			byte key = (byte) (i ^ 0x7d);
			byte last = (byte) (bytes[0] ^ 0x6b);
			bytes[0] = last;
			// Each byte depends on the one decoded before it, so the loop must run upward from
			// index 1. For example, last 0x10, stored byte 0x05 and key 0x01 give 0x10^0x05^0x01 =
			// 0x14.
			for (int index = 1; index < length; index++) {
				last = (byte) (last ^ bytes[index] ^ key);
				bytes[index] = last;
			}
			return new String(bytes, "");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	@Override
	public void lazyLoad(){
		// autoRefresh fires the refresh listener set in onInitView, so the first page arrives
		// through loadRefresh; onInitView must run first.
		binding.srl.autoRefresh();
	}

	@Override
	public void onInitView(Bundle savedInstanceState, FragmentWallBinding binding, FragmentActivity activity) {
		// Keeps up to 9999 off-screen item views built instead of rebinding them on scroll.
		binding.rv.setItemViewCacheSize(9999);
		binding.srl.setOnRefreshListener(refreshLayout -> loadRefresh(binding, refreshLayout));
		binding.srl.setOnLoadMoreListener(refreshLayout -> {
			HttpCall http;
			if(isTwoColumn) {
				// Offset advances before the request so the URL asks for the next page; onFailure
				// undoes it.
				offset = offset + 30;
				HttpRequest req = new HttpRequest();
				req.url = stringDecrypt("", 78) + type + stringDecrypt("", 78) + offset +  stringDecrypt("", 78);
				http = req.build();
				http.enqueue(new AbstractResultCallback(1) {
					@Override
					public void onSuccess(Object response) {
						// The footer is finished as a success before parsing, so it stops even if
						// parsing then fails.
						binding.srl.finishLoadMore(true);
						try {
							map = new Gson().fromJson((String) response, new PageMapTypeToken().getType());
							// Re-serializing the nested value with toJson lets Gson read it again
							// with a specific type. If the key is absent, the result is null and
							// the next map.get throws a NullPointerException, which the catch
							// absorbs.
							map = new Gson().fromJson(new Gson().toJson(map.get(decryptText(""))), new PageObjectMapTypeToken().getType());
							listmap1 = new Gson().fromJson(new Gson().toJson(map.get(decryptText(""))), new PageListMapTypeToken().getType());
							listmap.addAll(listmap1);
							TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
							// Start of the inserted range is the old size: with 30 items shown and
							// 30 new, size becomes 60 and insertion starts at 60 - 30 = 30.
							// requireNonNull throws if no refresh has installed an adapter, and
							// the catch swallows it.
							Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - listmap1.size(), listmap1.size());
						} catch (JsonParseException | NullPointerException e) {
							e.printStackTrace();
						}
					}

					// Decodes a hex string whose bytes are chained with XOR
					private String decryptText(String s) {
						try {
							int length = s.length() / 2;
							char[] chars = s.toCharArray();
							byte[] bytes = new byte[length];
							for (int index = 0; index < length; index++) {
								int pos = index * 2;
								int high = "".indexOf(chars[pos]) << 4;
								bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
							}
							byte key = (byte) 57;
							byte last = (byte) (bytes[0] ^ 0x73);
							bytes[0] = last;
							for (int index = 1; index < length; index++) {
								last = (byte) (last ^ bytes[index] ^ key);
								bytes[index] = last;
							}
							return new String(bytes, "");
						} catch (Exception e) {
							e.printStackTrace();
							return "";
						}
					}

					@Override
					public void onFailure() {
						// Returns offset to the last page that loaded, so the next load-more
						// requests the failed page again.
						offset = offset - 30;
						binding.srl.finishLoadMore(false);
					}
				});
			}else {
				// Same flow as the two-column branch; only the type tokens and the decoding
				// constants differ.
				offset = offset + 30;
				HttpRequest req = new HttpRequest();
				req.url = stringDecrypt("", 78) + type + stringDecrypt("", 78) + offset + stringDecrypt("", 78);
				http = req.build();
				http.enqueue(new AbstractResultCallback(1) {
					@Override
					public void onSuccess(Object response) {
						// The footer is finished before parsing here too, whatever the parse
						// outcome.
						binding.srl.finishLoadMore(true);
						try {
							map = new Gson().fromJson((String) response, new PageMapTypeTokenAlt().getType());
							map = new Gson().fromJson(new Gson().toJson(map.get(decryptText(""))), new PageObjectMapTypeTokenAlt().getType());
							listmap1 = new Gson().fromJson(new Gson().toJson(map.get(decryptText(""))), new PageListMapTypeTokenAlt().getType());
							listmap.addAll(listmap1);
							TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
							// Same range arithmetic as the two-column branch; it needs an adapter
							// installed by an earlier refresh.
							Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - listmap1.size(), listmap1.size());
						} catch (JsonParseException | NullPointerException e) {
							e.printStackTrace();
						}
					}

					// Decodes a hex string whose bytes are chained with XOR
					private String decryptText(String s) {
						try {
							int length = s.length() / 2;
							char[] chars = s.toCharArray();
							byte[] bytes = new byte[length];
							for (int index = 0; index < length; index++) {
								int pos = index * 2;
								int high = "".indexOf(chars[pos]) << 4;
								bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
							}
							byte key = (byte) 29;
							byte last = (byte) (bytes[0] ^ 0x48);
							bytes[0] = last;
							for (int index = 1; index < length; index++) {
								last = (byte) (last ^ bytes[index] ^ key);
								bytes[index] = last;
							}
							return new String(bytes, "");
						} catch (Exception e) {
							e.printStackTrace();
							return "";
						}
					}

					@Override
					public void onFailure() {
						offset = offset - 30;
						binding.srl.finishLoadMore(false);
					}
				});
			}
		});
	}

	/**
	 * Requests the page at offset 0. On success it discards all loaded pages by replacing listmap
	 * and setting a fresh adapter and layout manager, so later load-more calls append to this new
	 * list.
	 */
	private void loadRefresh(FragmentWallBinding binding, RefreshLayout refreshLayout) {
		HttpCall http;
		if(isTwoColumn) {
			offset = 0;
			HttpRequest req = new HttpRequest();
			req.url = stringDecrypt("", 78) + type + stringDecrypt("", 78) + offset +  stringDecrypt("", 78);
			http = req.build();
			http.enqueue(new AbstractResultCallback(1) {
				@SuppressLint("SimpleDateFormat")
				@Override
				public void onSuccess(Object response) {
					// Ends the refresh header before parsing, so a malformed body still stops the
					// spinner.
					binding.srl.finishRefresh(true);
					try {
						map = new Gson().fromJson((String) response, new MapTypeToken().getType());
						map = new Gson().fromJson(new Gson().toJson(map.get(decryptText(""))), new ObjectMapTypeToken().getType());
						// Assigns a new list object rather than clearing the old one; the adapter
						// built below receives it.
						listmap = new Gson().fromJson(new Gson().toJson(map.get(decryptText(""))), new ListMapTypeToken().getType());
						TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
						WallTwoAdapter adapter = new WallTwoAdapter(listmap);
						adapter.setOnItemClickListener(new ItemClickListener());
						// Two columns for this path; a new GridLayoutManager replaces any previous
						// one on every successful refresh.
						binding.rv.setLayoutManager(new GridLayoutManager(context, 2));
						binding.rv.setAdapter(adapter);
					} catch (JsonParseException | NullPointerException e) {
						e.printStackTrace();
					}
				}

				// Decodes a hex string whose bytes are chained with XOR
				private String decryptText(String s) {
					try {
						int length = s.length() / 2;
						char[] chars = s.toCharArray();
						byte[] bytes = new byte[length];
						for (int index = 0; index < length; index++) {
							int pos = index * 2;
							int high = "".indexOf(chars[pos]) << 4;
							bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
						}
						byte key = (byte) 121;
						byte last = (byte) (bytes[0] ^ 0x5e);
						bytes[0] = last;
						for (int index = 1; index < length; index++) {
							last = (byte) (last ^ bytes[index] ^ key);
							bytes[index] = last;
						}
						return new String(bytes, "");
					} catch (Exception e) {
						e.printStackTrace();
						return "";
					}
				}

				@Override
				public void onFailure() {
					// On failure the list and adapter stay as they were; only the header is
					// closed.
					binding.srl.finishRefresh(false);
				}
			});
		}else {
			// Three-column path: same flow as above with WallOneAdapter and a grid of three.
			offset = 0;
			HttpRequest req = new HttpRequest();
			req.url = stringDecrypt("", 78) + type + stringDecrypt("", 78) + offset + stringDecrypt("", 78);
			http = req.build();
			http.enqueue(new AbstractResultCallback(1) {
				@SuppressLint("SimpleDateFormat")
				@Override
				public void onSuccess(Object response) {
					binding.srl.finishRefresh(true);
					try {
						map = new Gson().fromJson((String) response, new HashMapTypeToken().getType());
						map = new Gson().fromJson(new Gson().toJson(map.get(decryptText(""))), new ObjectMapTypeTokenAlt().getType());
						listmap = new Gson().fromJson(new Gson().toJson(map.get(decryptText(""))), new MapListTypeTokenAlt().getType());
						TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
						WallOneAdapter adapter = new WallOneAdapter(listmap);
						adapter.setOnItemClickListener(new ItemClickListener());
						// Three columns here, against two in the other branch.
						binding.rv.setLayoutManager(new GridLayoutManager(context, 3));
						binding.rv.setAdapter(adapter);
					} catch (JsonParseException | NullPointerException e) {
						e.printStackTrace();
					}
				}

				// Decodes a hex string whose bytes are chained with XOR
				private String decryptText(String s) {
					try {
						int length = s.length() / 2;
						char[] chars = s.toCharArray();
						byte[] bytes = new byte[length];
						for (int index = 0; index < length; index++) {
							int pos = index * 2;
							int high = "".indexOf(chars[pos]) << 4;
							bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
						}
						byte key = (byte) 63;
						byte last = (byte) (bytes[0] ^ 0xf);
						bytes[0] = last;
						for (int index = 1; index < length; index++) {
							last = (byte) (last ^ bytes[index] ^ key);
							bytes[index] = last;
						}
						return new String(bytes, "");
					} catch (Exception e) {
						e.printStackTrace();
						return "";
					}
				}

				@Override
				public void onFailure() {
					// As in the other branch, a failed refresh leaves the shown items untouched.
					binding.srl.finishRefresh(false);
				}
			});
		}
	}
}
