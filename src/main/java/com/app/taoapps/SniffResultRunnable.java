/*
 * A Runnable holding a host, a payload and an extra object, whose work is chosen by kind. Kinds 0
 * and 1 build a three-entry HashMap for a video, with a decoded URL and two strings from the extra
 * array. They add it to the shortVideoAdapter reached through the host callback's outer chain. Any
 * other kind passes a map and an item binding to VideoSniffAdapter.runThumbnailTask. All three
 * fields are cast when run() executes.
 */
package com.app.taoapps;

import com.app.taoapps.adapter.ShortVideoAdapter;
import com.app.taoapps.adapter.VideoSniffAdapter;
import com.app.taoapps.databinding.ItemVideoSniffBinding;

import java.io.Serializable;
import java.util.HashMap;

import codec.StringCodec;

public final class SniffResultRunnable implements Runnable {
    public final int kind;
    public final Object host;
    public final Serializable payload;
    public final Object extra;

    public SniffResultRunnable(Object host, Serializable payload, Object extra, int kind) {
        this.kind = kind;
        this.host = host;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object extra = this.extra;
        Serializable payload = this.payload;
        Object host = this.host;

        switch (kind) {
            // Host is an AtlasParseCallback whose decodeString supplies every key and fragment.
            // Payload is the raw URL and extra is a String array read at indexes 0 and 1.
            case 0:
                AtlasParseCallback atlasCallback = (AtlasParseCallback) host;
                String fixedUrl = (String) payload;
                String[] metaData = (String[]) extra;

                try {
                    HashMap<String, Object> data = new HashMap<>();
                    // replace strips every occurrence of the decoded substring before the decoded
                    // prefix is prepended and the result decoded.
                    data.put(AtlasParseCallback.decodeString("64445d"), StringCodec.decode(AtlasParseCallback.decodeString("795f4347") + fixedUrl.replace(AtlasParseCallback.decodeString("4d"), "")));
                    // A metaData array shorter than two entries throws here or on the next put.
                    // Both are inside the try, so nothing is added to the adapter.
                    data.put(AtlasParseCallback.decodeString("654e4a56"), metaData[0]);
                    // The size goes under the key ShortVideoAdapter reads it by.
                    data.put(ShortVideoAdapter.stringDecrypt("", 116), metaData[1]);
                    // addData runs only once all three entries are in the map.
                    atlasCallback.outer.outer.shortVideoAdapter.addData(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            // Same steps as kind 0, except the host is a VideoListCallback and its stringDecrypt
            // supplies the keys and URL fragments.
            case 1:
                VideoListCallback videoCallback = (VideoListCallback) host;
                String videoUrl = (String) payload;
                String[] videoData = (String[]) extra;

                try {
                    HashMap<String, Object> item = new HashMap<>();
                    item.put(VideoListCallback.stringDecrypt("705049"), StringCodec.decode(VideoListCallback.stringDecrypt("6d4b5753") + videoUrl.replace(VideoListCallback.stringDecrypt("59"), "")));
                    item.put(VideoListCallback.stringDecrypt("715a5e42"), videoData[0]);
                    item.put(VideoListCallback.stringDecrypt("764d4448"), videoData[1]);
                    videoCallback.outer.outer.shortVideoAdapter.addData(item);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
        }
        // Reached by every kind other than 0 and 1. It sits outside any try, so a cast or task
        // exception propagates to the thread running this.
        VideoSniffAdapter.runThumbnailTask((VideoSniffAdapter) host, (HashMap<String, Object>) payload, (ItemVideoSniffBinding) extra);
    }
}
