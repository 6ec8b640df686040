/*
 * Shows a paged music list with pull-to-refresh and load-more, and moves a playback seek bar. A
 * refresh resets page to 1 and hands the reply to MusicRefreshCallback, which replaces listmap and
 * sets a new adapter. Load-more raises page, appends the next page to that same listmap and tells
 * the existing adapter which range was added. The MediaPlayer is created in onInitView and
 * released in onDestroyView. A self-reposting Runnable on handler copies the playback position to
 * seekBar once per second.
 */
package com.app.taoapps.fragment;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.app.taoapps.base.BaseFragment;
import com.app.taoapps.databinding.FragmentMusicTwoBinding;
import com.google.android.material.slider.Slider;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import http.RequestBuilder;
import util.AbstractResultCallback;

public class MusicTwoFragment extends BaseFragment<FragmentMusicTwoBinding> {


    /**
     * Package-visible so MusicRefreshCallback can swap in the parsed list. Load-more appends to
     * whatever list this field holds at the time.
     */
    ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> morelistmap = new ArrayList<>();
    /**
     * The page number sent with each request. It must match what the adapter shows, so a failed
     * load-more undoes its increment.
     */
    private int page = 1;
    /**
     * Sent as the last request parameter of every page request. It stays null when the no-argument
     * constructor is used.
     */
    private String string;
    public MusicTwoFragment() {}
    public MusicTwoFragment(String string) {this.string = string;}
    @Override
    public void lazyLoad(){
        // Starts the refresh animation, which fires the listener set in onInitView and so calls
        // refreshData.
        binding.srl.autoRefresh();

    }
    public Slider seekBar;
    public MediaPlayer mediaPlayer;
    boolean syncSeekBar = true;
    @Override
    public void onInitView(Bundle savedInstanceState, FragmentMusicTwoBinding binding, FragmentActivity activity) {
        // A very large cache keeps item views bound instead of recycling them.
        binding.rv.setItemViewCacheSize(9999);
        mediaPlayer = new MediaPlayer();

        binding.srl.setOnRefreshListener(refreshLayout -> {
            refreshData(binding, refreshLayout);
        });
        binding.srl.setOnLoadMoreListener(refreshLayout -> {
            loadMoreData(binding, refreshLayout);
        });
    }

    // The player goes with the view; onInitView makes a new one.
    @Override
    public void onDestroyView() {
        // The Runnable is removed first so it cannot call isPlaying on the released player, which
        // would throw IllegalStateException.
        handler.removeCallbacks(runnable);
        mediaPlayer.release();
        super.onDestroyView();
    }
    private void refreshData(FragmentMusicTwoBinding binding, RefreshLayout refreshLayout) {
        // A refresh always restarts at the first page, whatever load-more had reached.
        page = 1;
        RequestBuilder requestBuilder = new RequestBuilder();
        requestBuilder.url = stringDecrypt("", 17);
        requestBuilder.addParam(stringDecrypt("", 17), stringDecrypt("", 17));
        requestBuilder.addParam(stringDecrypt("", 17), String.valueOf(page));
        requestBuilder.addParam(stringDecrypt("", 17), stringDecrypt("", 17));
        requestBuilder.addParam(stringDecrypt("", 17), string);
        requestBuilder.build().enqueue(new MusicRefreshCallback(this, binding));
    }

    private void loadMoreData(FragmentMusicTwoBinding binding, RefreshLayout refreshLayout) {
        // Raised before the request is sent, so the request asks for the next page.
        page++;
        RequestBuilder requestBuilder = new RequestBuilder();
        requestBuilder.url = stringDecrypt("", 17);
        requestBuilder.addParam(stringDecrypt("", 17), stringDecrypt("", 17));
        requestBuilder.addParam(stringDecrypt("", 17), String.valueOf(page));
        requestBuilder.addParam(stringDecrypt("", 17), stringDecrypt("", 17));
        requestBuilder.addParam(stringDecrypt("", 17), string);
        requestBuilder.build().enqueue(new AbstractResultCallback(1) {
                    @Override
                    public void onFailure() {
                        // Undoing the increment makes the next load-more request the same page
                        // again.
                        page--;
                        binding.getRoot().finishLoadMore(false);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        String s = (String) o;
                        binding.getRoot().finishLoadMore(true);
                        try {
                            Gson converter = new Gson();
                            morelistmap = (ArrayList<HashMap<String, Object>>) converter.fromJson(s, new TypeToken<ArrayList<HashMap<String, Object>>>() {
                            }.getType());
                            // Items are added to the list the adapter already holds, so only an
                            // insert notification is needed.
                            listmap.addAll(morelistmap);
                            binding.rv.setItemViewCacheSize(listmap.size());
                            // The start index is the old size. For example, 20 items plus 10 new
                            // ones gives a size of 30, so the insert starts at 20 with a count of
                            // 10. This needs the adapter that a refresh set up.
                            Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size()-morelistmap.size(), morelistmap.size());
                        }catch(JsonParseException | NullPointerException e){
                            e.printStackTrace();
                        }

                    }
                });

    }
    /**
     * Treats i as milliseconds since the epoch and formats it with a decoded pattern.
     * SimpleDateFormat uses the default time zone.
     */
    public final String formatTime(int i) {
        Date date = new Date(i);
        SimpleDateFormat sdf = new SimpleDateFormat(stringDecrypt("", 17));
        return sdf.format(date);
    }
    /**
     * Bound to the looper of the thread that creates the fragment, so the Runnable posts run on
     * that thread.
     */
    public Handler handler = new Handler(Looper.myLooper());
    // Moves the seek bar along with playback once per second
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer.isPlaying()) {
                long currentTime = mediaPlayer.getCurrentPosition();
                // Playback position is copied only while syncSeekBar is true, so other code can
                // stop these updates without stopping the loop.
                if (syncSeekBar) {
                    seekBar.setValue((int) currentTime);
                }
            }
            // The Runnable reposts itself on every run, even when nothing is playing, so the loop
            // continues until removeCallbacks in onDestroyView.
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * Works like MusicRefreshCallback.decryptText but with its own constants. Here i is mixed into
     * the second XOR key.
     */
    public static String stringDecrypt(String s, int i) {
        try {
            String giantString = "";
            int len = s.length() / 2;
            final char[] result = s.toCharArray();
            byte[] stringBytes = new byte[len];
            for (int j = 0; j < len; j++) {
                stringBytes[j] = (byte) ((giantString.indexOf(result[2 * j]) << 4) | giantString.indexOf(result[2 * j + 1]));
            }
            byte safeFragmentData = (byte) (0x4b ^ i);
            byte keyAndDataFragment = (byte) (0x02 ^ stringBytes[0]);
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
