/*
 * A fragment that fetches pages of list data over HTTP, cuts each response into records by
 * substring matching, and shows them in a RecyclerView through VxatAppAdapter with pull-to-refresh
 * and load-more. lazyLoad starts the refresh layout's auto refresh, and the listener set in
 * onInitView sends it on to loadFirstPage, so onInitView must run first. loadFirstPage resets
 * pageNum to 1, refills listmap and installs a new adapter. Load-more raises pageNum, parses that
 * page into morelistmap, appends it to listmap and notifies the adapter that is already set.
 * Request URLs and parse markers are built from encoded strings by stringDecrypt and each
 * callback's decodeString.
 */
package com.app.taoapps.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.taoapps.adapter.VxatAppAdapter;
import com.app.taoapps.base.BaseAdapter;
import com.app.taoapps.base.BaseFragment;
import com.app.taoapps.databinding.FragmentVxatAppBinding;
import com.app.taoapps.ShortVideoItemClickListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import http.HttpRequest;
import parser.ResponseParseException;
import util.AbstractResultCallback;
import util.CardStyler;

public class VxatAppFragment extends BaseFragment<FragmentVxatAppBinding> {

    // Decodes a hex string whose bytes are chained with XOR
    public static String stringDecrypt(String encoded, int key) {
        // Any failure here, such as a bad charset or an input shorter than two characters (which
        // leaves no bytes[0]), prints the stack trace and returns an empty string.
        try {
            byte[] bytes;
            // One byte per pair of characters, so a trailing odd character is ignored.
            bytes = new byte[encoded.length() / 2];
    
            char[] chars = encoded.toCharArray();
    
            for (int s = 0; s < (chars.length / 2); s++) {
    
                // The index of the first character in the lookup string becomes the high four bits
                // and the index of the second becomes the low four.
                int x = "".indexOf(chars[s * 2]) << 4;
                int xd = "".indexOf(chars[s * 2 + 1]);
    
                bytes[s] = (byte)(x|xd);
            }
            // The caller's key is mixed with 3: for key 114 this gives keyByte = 114 ^ 3 = 113
            // (0x71).
            byte keyByte = (byte)(key ^ 3);
            // Only the first byte uses the fixed mask 81. Every later byte depends on the byte
            // decoded before it.
            byte current = (byte)(bytes[0] ^ 81);
            bytes[0] = current;
    
            for (int i = 1; i < bytes.length; i++) {
                // out[i] = in[i] ^ out[i-1] ^ keyByte, so decoding must run left to right. For
                // example in[1]=0x10, out[0]=0x20 and keyByte 0x71 give 0x10^0x20^0x71 = 0x41.
                current = (byte)(bytes[i] ^ current ^ keyByte);
                bytes[i] = current;
            }
    
            // An unknown charset name throws UnsupportedEncodingException, which the catch turns
            // into an empty result.
            String x = new String(bytes,"");
            return x;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Rows given to the adapter. loadFirstPage clears and refills it, and load-more appends to it.
     */
    private final ArrayList<HashMap<String, Object>> listmap;
    /**
     * Holds only the most recent load-more page, so its size is the count of inserted rows.
     */
    private final ArrayList<HashMap<String, Object>> morelistmap;
    /**
     * Path segment placed between two decoded URL parts. With the no-argument constructor it is
     * null, and string concatenation inserts "null".
     */
    private final String string;
    /**
     * Page most recently requested, counting from 1.
     */
    private int pageNum;

    public VxatAppFragment() {
        this(null);
    }

    public VxatAppFragment(String string) {
        this.listmap = new ArrayList<>();
        this.morelistmap = new ArrayList<>();
        this.string = string;
        this.pageNum = 1;
    }

    @Override
    public void lazyLoad() {
        // This only works after onInitView has set the refresh listener that calls loadFirstPage.
        binding.srl.autoRefresh();
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentVxatAppBinding viewBinding, FragmentActivity fac) {
        final FragmentVxatAppBinding binding = viewBinding;
        // A large cache keeps built rows instead of rebinding them. Load-more later resets it to
        // the list size.
        binding.rv.setItemViewCacheSize(9999);
        binding.srl.setOnRefreshListener(refreshLayout -> loadFirstPage(binding, refreshLayout));
        binding.srl.setOnLoadMoreListener(refreshLayout -> {
            // Raised before the request so the URL asks for the next page. onFailure lowers it
            // again.
            pageNum++;
            HttpRequest request = new HttpRequest();
            // URL layout: decoded prefix, then string, then decoded middle, then the page number.
            // For page 3 the URL ends in "3".
            request.url = stringDecrypt("", 114) + string + stringDecrypt("", 114) + pageNum;
            request.build().enqueue(new AbstractResultCallback(1) {
                        @SuppressLint("SimpleDateFormat")
                        @Override
                        public final void onSuccess(Object o) {
                            String result = (String) o;
                            // Called before parsing, so the load-more spinner stops even if
                            // parsing throws.
                            binding.srl.finishLoadMore(true);
                            try {
                                // Cleared so the inserted range below counts only this page.
                                morelistmap.clear();
                                // The response is narrowed to the section between two markers,
                                // then cut from a start marker onward, then split into one chunk
                                // per record.
                                String[] $data = CardStyler.substringBetween(CardStyler.substringBetween(result, decodeString(""), decodeString("")), decodeString(""), "").split(decodeString(""));
                                if ($data.length != 0) {
                                    for (String $data1 : $data) {
                                        // Each record becomes a map of four fields. The fourth
                                        // joins two extracted parts with a decoded separator.
                                        HashMap item = new HashMap<>();
                                        item.put(decodeString(""), CardStyler.substringBetween($data1, decodeString(""), decodeString("")));
                                        item.put(decodeString(""), CardStyler.substringBetween($data1, decodeString(""), decodeString("")));
                                        item.put(decodeString(""), CardStyler.substringBetween($data1, decodeString(""), decodeString("")));
                                        item.put(decodeString(""), CardStyler.substringBetween($data1, decodeString(""), decodeString("")) + decodeString("") + CardStyler.substringBetween($data1, decodeString(""), decodeString("")));
                                        morelistmap.add(item);
                                    }
                                    listmap.addAll(morelistmap);
                                    binding.rv.setItemViewCacheSize(listmap.size());
                                    // Range start is the old size. For example, 20 rows plus a
                                    // 10-row page gives size 30, so the notice is from position 20
                                    // with count 10. With no adapter yet, requireNonNull throws a
                                    // NullPointerException, which the catch below handles.
                                    Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - morelistmap.size(), morelistmap.size());
                                }
                            } catch (ResponseParseException | NullPointerException e) {
                                e.printStackTrace();
                            }
                        }

                        // Uses the same scheme as stringDecrypt but with fixed key 7 and
                        // first-byte mask 0x69. A static member inside an anonymous class needs
                        // Java 16 or later.
                        public static String decodeString(String s) {
                            try {
                                int length = s.length() / 2;
                                char[] chars = s.toCharArray();
                                byte[] bytes = new byte[length];
                                for (int i = 0; i < length; i++) {
                                    int high = "".indexOf(chars[i * 2]) << 4;
                                    bytes[i] = (byte) ("".indexOf(chars[i * 2 + 1]) | high);
                                }
                                byte key = (byte) 7;
                                byte current = (byte) (bytes[0] ^ 0x69);
                                bytes[0] = current;
                                for (int i = 1; i < length; i++) {
                                    current = (byte) (current ^ bytes[i] ^ key);
                                    bytes[i] = current;
                                }
                                return new String(bytes, "");
                            } catch (Exception e) {
                                e.printStackTrace();
                                return "";
                            }
                        }

                        @Override
                        public final void onFailure() {
                            // Undone so the next load-more asks for the same page again.
                            pageNum--;
                            binding.srl.finishLoadMore(false);
                        }
                    });
        });

    }


    private void loadFirstPage(FragmentVxatAppBinding viewBinding, RefreshLayout refreshLayout) {
        final FragmentVxatAppBinding binding = viewBinding;
        pageNum = 1; // 重置页码
        HttpRequest request = new HttpRequest();
        request.url = stringDecrypt("", 114) + string + stringDecrypt("", 114) + pageNum;
        request.build().enqueue(new AbstractResultCallback(1) {
                    @SuppressLint("SimpleDateFormat")
                    @Override
                    public final void onSuccess(Object o) {
                        String result = (String) o;
                        // Stops the refresh animation before parsing, whether or not the parse
                        // succeeds.
                        binding.srl.finishRefresh(true);
                        try {
                            // Cleared first, so a page that parses to nothing does not keep old
                            // rows in the list.
                            listmap.clear();
                            String[] $data = CardStyler.substringBetween(CardStyler.substringBetween(result, decodeString(""), decodeString("")), decodeString(""), "").split(decodeString(""));
                            if ($data.length != 0) {
                                for (String $data1 : $data) {
                                    HashMap item = new HashMap<>();
                                    item.put(decodeString(""), CardStyler.substringBetween($data1, decodeString(""), decodeString("")));
                                    item.put(decodeString(""), CardStyler.substringBetween($data1, decodeString(""), decodeString("")));
                                    item.put(decodeString(""), CardStyler.substringBetween($data1, decodeString(""), decodeString("")));
                                    item.put(decodeString(""), CardStyler.substringBetween($data1, decodeString(""), decodeString("")) + decodeString("") + CardStyler.substringBetween($data1, decodeString(""), decodeString("")));
                                    listmap.add(item);
                                }
                                // Animates the change of list content caused by replacing the
                                // adapter.
                                TransitionManager.beginDelayedTransition(viewBinding.rv, new AutoTransition());
                                // A new adapter is built on each successful refresh, and item
                                // clicks go to ShortVideoItemClickListener.
                                BaseAdapter adapter = new VxatAppAdapter(listmap);
                                adapter.setOnItemClickListener(new ShortVideoItemClickListener(1));
                                viewBinding.rv.setAdapter(adapter);
                            }
                        } catch (ResponseParseException | NullPointerException | StringIndexOutOfBoundsException e) {
                            e.printStackTrace();
                        }
                    }

                    // Same scheme as the load-more decodeString but with key 55 and first-byte
                    // mask 0x22, so the two callbacks decode their markers differently.
                    public static String decodeString(String s) {
                        try {
                            int length = s.length() / 2;
                            char[] chars = s.toCharArray();
                            byte[] bytes = new byte[length];
                            for (int i = 0; i < length; i++) {
                                int high = "".indexOf(chars[i * 2]) << 4;
                                bytes[i] = (byte) ("".indexOf(chars[i * 2 + 1]) | high);
                            }
                            byte key = (byte) 55;
                            byte current = (byte) (bytes[0] ^ 0x22);
                            bytes[0] = current;
                            for (int i = 1; i < length; i++) {
                                current = (byte) (current ^ bytes[i] ^ key);
                                bytes[i] = current;
                            }
                            return new String(bytes, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                            return "";
                        }
                    }

                    @Override
                    public final void onFailure() {
                        // On failure only the refresh animation stops. pageNum is already 1 and
                        // listmap is left unchanged.
                        binding.srl.finishRefresh(false);
                    }
                });
    }
}
