/*
 * Runs on the UI thread after the atlas request succeeds. It turns the result into one row map and
 * appends it to the short video adapter of the activity reached through the callback's parent.
 */
package com.app.taoapps;

import java.util.HashMap;

import com.app.taoapps.adapter.ShortVideoAdapter;

import codec.StringCodec;

/**
 * Runnable that adds an item built from the request result to the activity's adapter.
 */
public final class AddVideoItemTask implements Runnable {
    public final AtlasDownloadCallback owner;
    public final String videoId;
    public final String[] info;

    public AddVideoItemTask(AtlasDownloadCallback owner, String videoId, String[] info) {
        this.owner = owner;
        this.videoId = videoId;
        this.info = info;
    }

    @Override
    public final void run() {
        AtlasDownloadCallback cb = owner;
        String vid = videoId;
        String[] infoData = info;
        try {
            HashMap<String, Object> map = new HashMap<>();
            // The id has every match of one character removed and is appended to a fixed prefix,
            // and StringCodec.decode turns that into the stored value.
            map.put(AtlasDownloadCallback.decodeString("1e170e"), StringCodec.decode(AtlasDownloadCallback.decodeString("030c1014") + vid.replace(AtlasDownloadCallback.decodeString("37"), "")));
            // info needs at least two entries; a shorter array throws, the catch below swallows
            // it, and no row is added.
            map.put(AtlasDownloadCallback.decodeString("1f1d1905"), infoData[0]);
            // The size goes under the key ShortVideoAdapter reads it by.
            map.put(ShortVideoAdapter.stringDecrypt("", 116), infoData[1]);
            (cb.parent).this$0.shortVideoAdapter.addData(map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
