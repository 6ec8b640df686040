/*
 * Runs one of four jobs picked by type. Types 0 and 1 build a request URL from a video id and
 * enqueue it with their own callback, and type 2 shows a bitmap in a sniff item binding. Any other
 * type requests a given URL with a sniff callback. owner and data must match the casts of the
 * chosen type.
 */
package com.app.taoapps;

import android.graphics.Bitmap;

import com.app.taoapps.adapter.VideoSniffAdapter;
import com.app.taoapps.databinding.ItemVideoSniffBinding;
import com.app.taoapps.fragment.SniffWebFragment$1;
import com.app.taoapps.fragment.SniffWebFragment$1$1;

import codec.StringCodec;
import http.HttpRequest;

/**
 * Runnable that performs one of several tasks selected by type.
 */
public final class MultiTaskRunnable implements Runnable {
    public final int type;
    public final Object owner;
    public final Object data;
    
    public MultiTaskRunnable(int type, Object owner, Object data) {
        this.type = type;
        this.owner = owner;
        this.data = data;
    }
    
    @Override
    public final void run() {
        if (type == 0) {
            AtlasBuilderCallback anon0 = (AtlasBuilderCallback) owner;
            String vid = (String) data;
            HttpRequest request = new HttpRequest();
            // The id has every match of one character removed and is appended to a fixed prefix,
            // and StringCodec.decode turns that into the URL.
            request.url = StringCodec.decode(AtlasBuilderCallback.decodeString("21362a2e") + vid.replace(AtlasBuilderCallback.decodeString("15"), ""));
            // enqueue returns at once; AtlasDownloadCallback later posts the result to the UI
            // thread.
            request.build().enqueue(new AtlasDownloadCallback(anon0, vid));
        } else if (type == 1) {
            ShortVideoActivity$3 anon1 = (ShortVideoActivity$3) owner;
            String vid = (String) data;
            HttpRequest request = new HttpRequest();
            request.url = StringCodec.decode(ShortVideoActivity$3.decodeResultText("082c3034") + vid.replace(ShortVideoActivity$3.decodeResultText("3c"), ""));
            // Type 1 follows the same steps with its own decoder and constants, and hands the
            // result to ShortVideoParseCallback.
            request.build().enqueue(new ShortVideoParseCallback(anon1, vid));
        } else if (type == 2) {
            ItemVideoSniffBinding binding = (ItemVideoSniffBinding) owner;
            Bitmap bitmap = (Bitmap) data;
            VideoSniffAdapter.showBitmap(binding, bitmap);
        } else {
            SniffWebFragment$1 parent = (SniffWebFragment$1) owner;
            String url = (String) data;
            int videoIndex = SniffWebFragment$1.index;
            HttpRequest request = new HttpRequest();
            request.url = url;
            // The url is requested as given, with no decoding, and is also handed to the callback.
            request.build().enqueue(new SniffWebFragment$1$1(parent, url));
        }
    }
}
