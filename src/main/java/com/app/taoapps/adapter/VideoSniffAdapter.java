/*
 * Lists detected videos as ItemVideoSniffBinding rows with a name, a label, a formatted size and a
 * thumbnail. Text is set directly in onBindView, while the thumbnail goes through a chain: a
 * Runnable on a new cached thread pool calls runThumbnailTask, which calls loadThumbnail to fetch
 * the bitmap through CardStyler. loadThumbnail then posts a Runnable to the Activity's UI thread,
 * which passes through showBitmap and bindBitmap to set the image, so context must be an Activity.
 */
package com.app.taoapps.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.taoapps.base.BaseAdapter;
import com.app.taoapps.databinding.ItemVideoSniffBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import util.CardStyler;

public class VideoSniffAdapter extends BaseAdapter<HashMap<String, Object>> {
	
	public VideoSniffAdapter(ArrayList<HashMap<String, Object>> _arr) {
		super(_arr);
	}
	@Override
	public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
	    return ItemVideoSniffBinding.class;
	}
	@Override
    @SuppressLint("CheckResult")
	public void onBindView(final ViewBinding _binding, final HashMap<String, Object> _data, final int _position, final int _viewType, final ArrayList<HashMap<String, Object>> _list) {
	   ItemVideoSniffBinding itemBinding = (ItemVideoSniffBinding) _binding;
	   // The thumbnail is loaded on a background thread
        Runnable showThumbnail = new   Runnable(){
            @Override
            public void run() {
               runThumbnailTask(VideoSniffAdapter.this,_data,itemBinding);
            }
        };
        ExecutorService videoThumbServer = Executors.newCachedThreadPool();
        videoThumbServer.execute(showThumbnail);
	   itemBinding.name.setText(String.valueOf(_data.get(stringDecrypt("", 43))));
	   itemBinding.content.setText(stringDecrypt("", 43));
	   // The size string has one substring replaced, is parsed as a double, rounded to a long and
	   // then formatted; data that does not parse throws from the bind.
	   itemBinding.size.setText(CardStyler.formatSize(Math.round(Double.parseDouble(String.valueOf(_data.get(stringDecrypt("", 43))).replace(stringDecrypt("", 43), stringDecrypt("", 43))))));

	}
	@Override
	public int getItemViewType(int position, HashMap<String, Object> data) {
		// One view type per position, so holders are reused only for the same row.
		return position;
	}
	
    private static void bindBitmap(ItemVideoSniffBinding itemBinding, Bitmap bitmap) {
        itemBinding.image.setImageBitmap(bitmap);
    }
    /**
     * Static entry used by the bind Runnable; it forwards to loadThumbnail, which needs the
     * adapter instance for its context.
     */
    public static void runThumbnailTask(VideoSniffAdapter adapter, HashMap<String, Object> data, ItemVideoSniffBinding itemBinding) {
        adapter.loadThumbnail(data,itemBinding);
    }
    /**
     * Runs on the pool thread: the bitmap fetch blocks here, and only the posted Runnable touches
     * views.
     */
    private void loadThumbnail(HashMap<String,Object> data, ItemVideoSniffBinding itemBinding) {
        Bitmap bitmap = CardStyler.getVideoThumbnail(String.valueOf(data.get(stringDecrypt("", 43))));
        Runnable  setThumbnail = new Runnable() {
            @Override
            public void run() {
                showBitmap(itemBinding,bitmap);
            }
        };
        ((Activity) context).runOnUiThread(setThumbnail);
    }
    /**
     * Sets the image view directly, so it has to be called on the main thread, as loadThumbnail
     * does through runOnUiThread.
     */
    public static void showBitmap(ItemVideoSniffBinding itemBinding, Bitmap bitmap) {
        bindBitmap(itemBinding,bitmap);
    }
/**
 * Hex decoding followed by a chained XOR, the same steps as the other adapters; with seed 43 the
 * key is 0x2B ^ 0x27 = 0x0C, that is 12.
 */
public static String stringDecrypt(String encryptedHex, int seed) {
    try {
        // Convert hex back to encrypted bytes
        int len = encryptedHex.length() / 2;
        byte[] encrypted = new byte[len];
        char[] hexChars = encryptedHex.toCharArray();
        
        final String hexTable = "";
        for (int i = 0; i < len; i++) {
            int pos = i * 2;
            encrypted[i] = (byte) ((hexTable.indexOf(hexChars[pos]) << 4) | hexTable.indexOf(hexChars[pos + 1]));
        }
        
        // Reverse the encryption process
        byte key = (byte) (seed ^ 0x27);
        byte prev = (byte) (encrypted[0] ^ 0x6B);
        encrypted[0] = prev;
        
        for (int i = 1; i < len; ++i) {
            prev = (byte) (prev ^ encrypted[i] ^ key);
            encrypted[i] = prev;
        }
        
        return new String(encrypted, "");
    } catch (Exception e) {
        e.printStackTrace();
    }
    return "";
}
}
