/*
 * Shows a paged list of tracks fetched over HTTP for a query string and plays a chosen track in a
 * bottom sheet. Pull-to-refresh runs refreshData, which resets the page to zero and replaces both
 * the list and the adapter. Load-more runs loadMoreData, which appends the next page to that same
 * list. Tapping an item calls playMusic, which asks the server for a stream address, opens the
 * sheet and hands that address to the single MediaPlayer the fragment owns. A handler-driven
 * runnable copies the player position into the sheet's slider once a second, until onDestroyView
 * removes it and releases the player.
 */
package com.app.taoapps.fragment;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.webkit.WebSettings;

import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.taoapps.DialogDismissClickListener;
import com.app.taoapps.R;
import com.app.taoapps.adapter.MusicOneAdapter;
import com.app.taoapps.base.BaseAdapter;
import com.app.taoapps.base.BaseFragment;
import com.app.taoapps.databinding.DialogMusicPlayBinding;
import com.app.taoapps.databinding.FragmentMusicOneBinding;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.slider.Slider;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

public class MusicOneFragment extends BaseFragment<FragmentMusicOneBinding> {

    /**
     * Query text that goes into every list URL and into one playMusic header; refresh replaces it
     * before reloading.
     */
    private String string;

    /**
     * Current items. Refresh swaps in a new list and a new adapter built from it, and load-more
     * appends to it in place.
     */
    ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> morelistmap = new ArrayList<>();
    /**
     * Zero-based page counter: refresh sets it to 0, load-more raises it before its request and
     * lowers it again only on network failure.
     */
    private int pageIndex = 0;
    public MediaPlayer mediaPlayer;
    /**
     * Slider of the sheet opened most recently; playMusic reassigns it so the timer always moves
     * the visible sheet's slider.
     */
    public Slider seekBar;

    /**
     * While false, the timer keeps polling but leaves the slider alone, so whoever clears it can
     * hold the slider still.
     */
    public boolean seekUpdateEnabled = true;
    /**
     * Bound to the looper of the thread that constructs the fragment, so the runnable runs on that
     * thread.
     */
    public Handler handler = new Handler(Looper.myLooper());
    /**
     * Posting it once starts an endless one-second loop, since each run reposts itself whether or
     * not the player is playing.
     */
    public Runnable runnable = new Runnable() {

        @Override
        public void run() {
            if (mediaPlayer.isPlaying()) {
                long currentDuration = mediaPlayer.getCurrentPosition();

                if(seekUpdateEnabled){
                    seekBar.setValue((int) currentDuration);
                }
            }
            // Reposting sits outside the isPlaying check, so a paused player keeps the loop alive
            // and it resumes updating without being restarted.
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * The framework re-creates fragments through this constructor, which leaves string null until
     * refresh sets it.
     */
    public MusicOneFragment() {
    }

    public MusicOneFragment(String string) {
        this.string = string;
    }

    /**
     * The refreshLayout argument is not read; the binding's own refresh layout is finished
     * instead.
     */
    private void refreshData(FragmentMusicOneBinding binding, RefreshLayout refreshLayout) {
        // Starting again at page 0 keeps load-more counting from the freshly loaded first page.
        pageIndex = 0;
        http.HttpRequest request = new http.HttpRequest();
        request.url = this.stringDecrypt("", 68)
                + pageIndex
                + this.stringDecrypt("", 68)
                + string
                + this.stringDecrypt("", 68);
        request.build().enqueue(new util.AbstractResultCallback(1) {
            @Override
            public void onSuccess(Object result) {
                String responseData = (String) result;
                // The spinner stops as soon as a response arrives, even if parsing below then
                // fails.
                binding.getRoot().finishRefresh(true);
                try {
                    Gson gson = new Gson();
                    HashMap<String, Object> map = gson.fromJson(responseData, new RefreshMapTypeReference().getType());
                    // One entry of the outer object is written back to JSON and parsed again,
                    // turning Gson's generic value into a list of maps.
                    String dataString = new Gson().toJson(map.get(decryptString("")));
                    listmap = gson.fromJson(dataString, new RefreshListTypeReference().getType());

                    // The transition animates the swap to the new adapter's rows.
                    TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                    BaseAdapter adapter = new MusicOneAdapter(listmap);
                    adapter.setOnItemClickListener((view, position, item) ->
                            playMusic((HashMap<String, Object>) item)
                    );
                    binding.rv.setAdapter(adapter);
                }catch (com.google.gson.JsonParseException | NullPointerException e){
                    e.printStackTrace();
                }

            }

            // Same hex-and-chain scheme as stringDecrypt, but the first byte is XORed with 0x2e
            // and each later one with the previous result and 44.
            public static String decryptString(String encryptedHex) {
                try {
                    int length = encryptedHex.length() / 2;
                    byte[] byteArray = new byte[length];
                    char[] hexChars = encryptedHex.toCharArray();
                    for (int i = 0; i < length; i++) {
                        byteArray[i] = (byte) ("".indexOf(hexChars[i * 2]) << 4 | "".indexOf(hexChars[i * 2 + 1]));
                    }
                    byte key = (byte) 44;
                    byte previous = (byte) (byteArray[0] ^ 0x2e);
                    byteArray[0] = previous;
                    for (int i = 1; i < length; i++) {
                        previous = (byte) (previous ^ byteArray[i] ^ key);
                        byteArray[i] = previous;
                    }
                    return new String(byteArray, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public void onFailure() {
                // Only the spinner is stopped; the page index and list are kept as they were.
                binding.getRoot().finishRefresh(false);
            }
        });
    }

    private void loadMoreData(FragmentMusicOneBinding binding, RefreshLayout refreshLayout) {
        // Raising the counter before the request lets the URL below carry the new page number.
        pageIndex++;
        http.HttpRequest request = new http.HttpRequest();
        request.url = this.stringDecrypt("", 68)
                + pageIndex
                + this.stringDecrypt("", 68)
                + string
                + this.stringDecrypt("", 68);
        request.build().enqueue(new util.AbstractResultCallback(1) {
            @Override
            public void onSuccess(Object result) {
                String responseData = (String) result;
                binding.getRoot().finishLoadMore(true);
                try {
                    Gson gson = new Gson();
                    HashMap<String, Object> map = gson.fromJson(responseData, new LoadMoreMapTypeReference().getType());
                    // A null map or a missing adapter raises a NullPointerException, which the
                    // catch below swallows, leaving the list unchanged.
                    String dataString = new Gson().toJson(map.get(decryptKey()));
                    morelistmap = gson.fromJson(dataString, new LoadMoreListTypeReference().getType());

                    listmap.addAll(morelistmap);
                    // Growing the cache with the list keeps every loaded row's view alive.
                    binding.rv.setItemViewCacheSize(listmap.size());
                    // The inserted range starts at the old size: with 20 rows and a 10-row page,
                    // the list reaches 30 and rows 20 to 29 are reported.
                    Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(
                            listmap.size() - morelistmap.size(),
                            morelistmap.size());
                }catch (com.google.gson.JsonParseException | NullPointerException e){
                    e.printStackTrace();
                }
            }

            // Decodes a fixed seven-byte key.
            public static String decryptKey() {
                // Reads exactly fourteen hex characters, two per byte, then chains them with 0x58
                // and 31 like the other helpers.
                try {
                    char[] hexChars = "".toCharArray();
                    byte[] byteArray = new byte[7];
                    for (int i = 0; i < 7; i++) {
                        byteArray[i] = (byte) ("".indexOf(hexChars[i * 2]) << 4 | "".indexOf(hexChars[i * 2 + 1]));
                    }
                    byte key = (byte) 31;
                    byte previous = (byte) (byteArray[0] ^ 0x58);
                    byteArray[0] = previous;
                    for (int i = 1; i < 7; i++) {
                        previous = (byte) (previous ^ byteArray[i] ^ key);
                        byteArray[i] = previous;
                    }
                    return new String(byteArray, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public void onFailure() {
                // Undoing the increment makes the next load-more ask for the same page again.
                pageIndex--;
                binding.getRoot().finishLoadMore(false);
            }
        });
    }


    /**
     * The URL takes one field of the tapped item, and the request carries two headers, one holding
     * the default WebView user agent and one holding string.
     */
    final void playMusic(HashMap<String, Object> item) {
        http.HttpRequest request = new http.HttpRequest();
        request.url = this.stringDecrypt("", 68)
                + item.get(this.stringDecrypt("", 68))
                + this.stringDecrypt("", 68);
        request.addHeader(this.stringDecrypt("", 68), WebSettings.getDefaultUserAgent(context));
        request.addHeader(this.stringDecrypt("", 68), this.stringDecrypt("", 68) + string);
        request.build().enqueue(new util.AbstractResultCallback(1) {
            @Override
            public void onSuccess(Object result) {
                String responseData = (String) result;
                // The loading dialog is closed in both callbacks, so a reply of either kind ends
                // the wait.
                util.CardStyler.loadingDialog.dismiss();
                try {
                    Type type = new MapTypeReference().getType();
                    HashMap<String, Object> map = new Gson().fromJson(responseData, type);
                    DialogMusicPlayBinding playBinding = DialogMusicPlayBinding.inflate(LayoutInflater.from(context));
                    BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.BottomSheetDialog);
                    dialog.setContentView(playBinding.getRoot());
                    dialog.setOnShowListener(new listener.SheetShowListener(MusicOneFragment.this, dialog, playBinding));
                    dialog.setOnDismissListener(new listener.SheetDismissListener(MusicOneFragment.this));
                    dialog.show();
                    // Window animations are set after show, once the dialog has its window.
                    dialog.getWindow().setWindowAnimations(R.style.BottomSheetAnimation);
                    // Rounds only the two top corners, 24 each, so the sheet stays flush with the
                    // bottom edge.
                    util.CardStyler.setCorners(context, playBinding.getRoot(), 24, 24, 0, 0);
                    playBinding.title.setText(String.valueOf(item.get(decryptString(""))));
                    playBinding.subTitle.setText(String.valueOf(item.get(decryptString(""))));
                    seekBar = playBinding.seekbar;
                    try {
                        // MediaPlayer accepts setDataSource only in the idle state, and reset
                        // brings a playing or finished player back to it.
                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(String.valueOf(map.get(decryptString(""))));
                        // Preparation runs in the background; playback is left to the prepared
                        // listener registered next.
                        mediaPlayer.prepareAsync();
                        mediaPlayer.setOnPreparedListener(new listener.MediaPreparedListener(MusicOneFragment.this));
                        mediaPlayer.setOnCompletionListener(new listeners.MusicCompletionListener(dialog));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    playBinding.button1.setOnClickListener(new DialogDismissClickListener(dialog, 1));
                } catch (com.google.gson.JsonParseException | NullPointerException e) {
                    e.printStackTrace();
                }
            }

            public static String decryptString(String encryptedHex) {
                try {
                    int length = encryptedHex.length() / 2;
                    char[] hexChars = encryptedHex.toCharArray();
                    byte[] byteArray = new byte[length];
                    for (int i = 0; i < length; i++) {
                        byteArray[i] = (byte) ("".indexOf(hexChars[i * 2]) << 4 | "".indexOf(hexChars[i * 2 + 1]));
                    }
                    byte key = (byte) 127;
                    byte previous = (byte) (byteArray[0] ^ 0x17);
                    byteArray[0] = previous;
                    for (int i = 1; i < length; i++) {
                        previous = (byte) (previous ^ byteArray[i] ^ key);
                        byteArray[i] = previous;
                    }
                    return new String(byteArray, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public void onFailure() {
                util.CardStyler.loadingDialog.dismiss();
            }
        });
    }

    /**
     * The query must be stored before autoRefresh, because the refresh listener reads string when
     * it builds its URL.
     */
    public void refresh(String s) {
        this.string = s;
        binding.srl.autoRefresh();
    }

    /**
     * SimpleDateFormat uses the default time zone, so hour fields of this epoch-based Date shift
     * by the local offset.
     */
    public final String formatTime(int milliseconds) {
        Date date = new Date(milliseconds);

        SimpleDateFormat formatter = new SimpleDateFormat(this.stringDecrypt("", 68));
        return formatter.format(date);
    }

    @Override
    public void lazyLoad() {
        // autoRefresh fires the listener registered in onInitView, so this needs onInitView to
        // have run first.
        binding.srl.autoRefresh();
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentMusicOneBinding binding, FragmentActivity activity) {
        // A 9999-view cache keeps offscreen rows alive; load-more later resets it to the list
        // size.
        binding.rv.setItemViewCacheSize(9999);
        // Each view gets a new player, matching the release in onDestroyView.
        mediaPlayer = new MediaPlayer();
        binding.srl.setOnRefreshListener(refreshLayout -> refreshData(binding, refreshLayout));
        binding.srl.setOnLoadMoreListener(refreshLayout -> loadMoreData(binding, refreshLayout));
    }

    // The player goes with the view; onInitView makes a new one.
    @Override
    public void onDestroyView() {
        // Removing the runnable first stops it from calling isPlaying on a released player, which
        // would throw IllegalStateException.
        handler.removeCallbacks(runnable);
        mediaPlayer.release();
        super.onDestroyView();
    }

    // Decodes an obfuscated hex string; each byte is chained with the previous one.
    public static String stringDecrypt(String encryptedHex, int key) {
        // Every two hex characters become one byte, high nibble first; an odd trailing character
        // is dropped by the division.
        try {
            int length = encryptedHex.length() / 2;
            final char[] hexChars = encryptedHex.toCharArray();
            byte[] byteArray = new byte[length];
            for (int i = 0; i < length; i++) {
                byteArray[i] = (byte) ("".indexOf(hexChars[i * 2]) << 4 | "".indexOf(hexChars[i * 2 + 1]));
            }

            // The byte key is derived from the argument: 68 gives 0x44 ^ 0x51 = 0x15, so every
            // call here chains with 21.
            byte keyByte = (byte) (key ^ 0x51);
            byte previous = (byte) (byteArray[0] ^ 0x77);
            byteArray[0] = previous;
            for (int i = 1; i < length; i++) {
                previous = (byte) (previous ^ byteArray[i] ^ keyByte);
                byteArray[i] = previous;
            }
            return new String(byteArray, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
