/*
 * Shows a paged list in a pull-to-refresh RecyclerView, filled from HTTP responses that Gson
 * parses into maps. lazyLoad starts an automatic refresh, and the refresh listener calls
 * refreshData. refreshData resets pageOffset, fetches the first page, reads the list stored under
 * a decoded key and sets a new HlxAppAdapter over listmap. Load-more moves pageOffset on by 20,
 * fetches the next page, appends it to that same listmap and reports the inserted range to the
 * adapter, so the adapter and this fragment must keep sharing one list object. Request URLs and
 * response keys are decoded at run time from character-pair strings by an XOR chain.
 */
package com.app.taoapps.fragment;

import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.taoapps.AtlasItemClickListener;
import com.app.taoapps.adapter.HlxAppAdapter;
import com.app.taoapps.base.BaseFragment;
import com.app.taoapps.databinding.FragmentMusicTwoBinding;
import com.google.android.material.slider.Slider;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

import util.AbstractResultCallback;
import http.HttpRequest;

public class HlxAppFragment extends BaseFragment<FragmentMusicTwoBinding> {

    /**
     * Rows shown by the adapter. refreshData replaces this list, and the adapter built there holds
     * the same object, which loadMoreData then appends to.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    /**
     * Holds the last page from loadMoreData; its size gives the start and length of the inserted
     * range.
     */
    private ArrayList<HashMap<String, Object>> morelistmap = new ArrayList<>();
    /**
     * Offset of the last page asked for, in steps of 20: 0 after a refresh, 20 after the first
     * load-more, 40 after the second. A failed load-more steps it back.
     */
    private int pageOffset = 0;

    /**
     * Only the one-argument constructor sets this; it ends every request URL.
     */
    private String string;

    private MediaPlayer mediaPlayer;
    private Slider seekBar;
    private boolean followPlayback = true;
    private Handler handler = new Handler(Looper.myLooper());
    private Runnable runnable = () -> {
        if (mediaPlayer.isPlaying()) {
            long currentPosition = mediaPlayer.getCurrentPosition();
            if (followPlayback) {
                seekBar.setValue((int) currentPosition);
            }
        }
        handler.postDelayed(this.runnable, 1000);
    };

    public HlxAppFragment() {
    }

    public HlxAppFragment(String string) {
        this.string = string;
    }

    @Override
    public void lazyLoad() {
        // autoRefresh fires the refresh listener set in onInitView, so the first page loads
        // through refreshData.
        binding.srl.autoRefresh();
    }

    @Override
    public void onInitView(@Nullable Bundle savedInstanceState, FragmentMusicTwoBinding viewBinding, @NonNull FragmentActivity activity) {
        // A very large cache keeps item views bound rather than recycled; loadMoreData later sets
        // the cache to the row count.
        viewBinding.rv.setItemViewCacheSize(9999);
        mediaPlayer = new MediaPlayer();

        // Both listeners pass the same binding to the request methods, whose callbacks end the
        // refresh or load-more state on its root.
        viewBinding.srl.setOnRefreshListener(refreshLayout -> refreshData(viewBinding, refreshLayout));
        viewBinding.srl.setOnLoadMoreListener(refreshLayout -> loadMoreData(viewBinding, refreshLayout));
    }

    // The player goes with the view; onInitView makes a new one.
    @Override
    public void onDestroyView() {
        mediaPlayer.release();
        super.onDestroyView();
    }

    @SuppressLint("SimpleDateFormat")
    private String formatTime(int time) {
        Date date = new Date(time);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(stringDecrypt("", 39));
        return simpleDateFormat.format(date);
    }

    // Turns each pair of characters into one byte, then undoes the XOR chain seeded by the given value.
    public static String stringDecrypt(String s, int seed) {
        try {
            // Two input characters make one byte, so an odd trailing character is ignored.
            int length = s.length() / 2;
            char[] chars = s.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int charIndex = index * 2;
                // A character's position in the alphabet string gives four bits: the first
                // character of a pair supplies the high bits and the second the low bits.
                int high = "".indexOf(chars[charIndex]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[charIndex + 1]) | high);
            }
            // The chain key mixes the seed with a fixed constant; for seed 39 it is 0x27 ^ 0x72 =
            // 0x55.
            byte key = (byte) (seed ^ 0x72);
            // Only the first byte is XORed with a plain constant. Each later byte is XORed with
            // the key and with the byte decoded just before it, so decoding must run from left to
            // right.
            byte current = (byte) (bytes[0] ^ 0x3c);
            bytes[0] = current;
            for (int index = 1; index < length; index++) {
                current = (byte) (current ^ bytes[index] ^ key);
                bytes[index] = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            // Any exception is printed and an empty string is returned, so callers never see the
            // exception.
            e.printStackTrace();
            return "";
        }
    }

    // Key of the list in the refresh response.
    private static String refreshResponseKey() {
        try {
            char[] chars = "".toCharArray();
            // The result always has eight bytes, built from the first sixteen characters.
            byte[] bytes = new byte[8];
            for (int index = 0; index < 8; index++) {
                int charIndex = index * 2;
                int high = "".indexOf(chars[charIndex]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[charIndex + 1]) | high);
            }
            // This uses the same chain as stringDecrypt, but with a fixed key and first-byte
            // constant in place of a seed.
            byte key = (byte) 46;
            byte current = (byte) (bytes[0] ^ 0x5d);
            bytes[0] = current;
            for (int index = 1; index < 8; index++) {
                current = (byte) (current ^ bytes[index] ^ key);
                bytes[index] = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // Key of the list in the load-more response.
    private static String loadMoreResponseKey() {
        try {
            char[] chars = "".toCharArray();
            // This is built like refreshResponseKey, with its own key and first-byte constant.
            byte[] bytes = new byte[8];
            for (int index = 0; index < 8; index++) {
                int charIndex = index * 2;
                int high = "".indexOf(chars[charIndex]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[charIndex + 1]) | high);
            }
            byte key = (byte) 70;
            byte current = (byte) (bytes[0] ^ 0x4d);
            bytes[0] = current;
            for (int index = 1; index < 8; index++) {
                current = (byte) (current ^ bytes[index] ^ key);
                bytes[index] = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private void refreshData(FragmentMusicTwoBinding viewBinding, RefreshLayout finishRefresh) {
        // The offset is reset so that the next load-more asks for offset 20 again.
        pageOffset = 0;
        HttpRequest httpRequest = new HttpRequest();
        // The URL is a decoded prefix followed by the constructor string.
        httpRequest.url = stringDecrypt("", 39) + string;
        httpRequest.build().enqueue(new AbstractResultCallback(1) {
            @Override
            public void onSuccess(Object o) {
                String result = (String) o;
                // The refresh state is ended as successful before parsing, so a body that fails to
                // parse still stops the spinner and leaves the list unchanged.
                viewBinding.getRoot().finishRefresh(true);
                try {
                    // The whole body is read as a generic map, so nested objects come back as maps
                    // and lists.
                    HashMap<String, Object> rs = new Gson().fromJson(result, new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    // The value under the decoded key is written back to JSON and parsed again as
                    // a list of row maps. A missing key makes this list null.
                    ArrayList<HashMap<String, Object>> list = new Gson().fromJson(new Gson().toJson(rs.get(refreshResponseKey())), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                    }.getType());
                    listmap = list;
                    // Animates the change when the new adapter replaces the old one.
                    TransitionManager.beginDelayedTransition(viewBinding.rv, new AutoTransition());
                    // A new adapter is built on every refresh over listmap, so the rows that
                    // loadMoreData appends reach it.
                    HlxAppAdapter hlxAppAdapter = new HlxAppAdapter(listmap);
                    hlxAppAdapter.setOnItemClickListener(new AtlasItemClickListener(1));
                    viewBinding.rv.setAdapter(hlxAppAdapter);
                } catch (JsonParseException jsonParseException) {
                    jsonParseException.printStackTrace();
                } catch (NullPointerException nullPointerException) {
                    nullPointerException.printStackTrace();
                }
            }

            @Override
            public void onFailure() {
                // A failed request leaves the list and pageOffset as they were.
                viewBinding.getRoot().finishRefresh(false);
            }
        });
    }

    private void loadMoreData(FragmentMusicTwoBinding viewBinding, RefreshLayout finishLoadMore) {
        // The offset moves on before the request is sent; onFailure undoes this so the same page
        // is asked for next time.
        pageOffset = pageOffset + 20;
        HttpRequest httpRequest = new HttpRequest();
        // The URL is a decoded prefix, the offset, a decoded middle part and then the constructor
        // string. The first load-more sends offset 20.
        httpRequest.url = stringDecrypt("", 39) + pageOffset + stringDecrypt("", 39) + string;
        httpRequest.build().enqueue(new AbstractResultCallback(1) {
            @Override
            public void onSuccess(Object o) {
                String result = (String) o;
                viewBinding.getRoot().finishLoadMore(true);
                try {
                    HashMap<String, Object> rs = new Gson().fromJson(result, new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    ArrayList<HashMap<String, Object>> list = new Gson().fromJson(new Gson().toJson(rs.get(loadMoreResponseKey()))
                            , new TypeToken<ArrayList<HashMap<String, Object>>>() {
                            }.getType());
                    morelistmap = list;
                    // The page is appended to the list the adapter holds. A null page throws here
                    // and is caught below.
                    listmap.addAll(morelistmap);
                    viewBinding.rv.setItemViewCacheSize(listmap.size());
                    // The inserted range starts at the old size: with 20 rows and a page of 20, it
                    // covers positions 20 to 39. requireNonNull turns a missing adapter, as before
                    // any refresh has succeeded, into an exception that is caught below.
                    Objects.requireNonNull(viewBinding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - morelistmap.size(), morelistmap.size());
                } catch (JsonParseException jsonParseException) {
                    jsonParseException.printStackTrace();
                } catch (NullPointerException nullPointerException) {
                    nullPointerException.printStackTrace();
                }
            }

            @Override
            public void onFailure() {
                // Rolls back the advance made at the start so that a retry asks for the same
                // offset.
                pageOffset = pageOffset - 20;
                viewBinding.getRoot().finishLoadMore(false);
            }
        });
    }

}
