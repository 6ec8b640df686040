/*
 * Builds an HttpRequest whose URL is StringCodec.decode of a decoded prefix joined to videoUrl
 * with a decoded substring removed. It then enqueues the request with a VideoListCallback that
 * gets the outer callback and the unaltered videoUrl.
 */
package com.app.taoapps;

import codec.StringCodec;
import http.HttpRequest;

public final class ShortVideoFetchRunnable implements Runnable {
    public final ShortVideoActivity$1 outer;
    public final String videoUrl;

    @Override // java.lang.Runnable
    public final void run() {
        ShortVideoActivity$1 videoCallback = this.outer;
        HttpRequest request = new HttpRequest();
        // String.replace removes every occurrence of the substring, not only the first.
        request.url = StringCodec.decode(ShortVideoActivity$1.decodeLoadingText("6e130f0b") + this.videoUrl.replace(ShortVideoActivity$1.decodeLoadingText("5a"), ""));
        request.build().enqueue(new VideoListCallback(videoCallback, this.videoUrl));
    }

    public ShortVideoFetchRunnable(ShortVideoActivity$1 outer, String videoUrl) {
        this.outer = outer;
        this.videoUrl = videoUrl;
    }
}
