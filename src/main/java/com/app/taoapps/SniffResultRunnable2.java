/*
 * Runs on the UI thread to put one parsed or sniffed result on screen, with the branch set by the
 * constructor used. Kind 0, built for a ShortVideoParseCallback, makes a map from a decoded form
 * of the page URL and both result strings and adds it to the short-video adapter. Kind 1, built
 * for a SniffWebFragment$1$1, files the result as image, video or audio by marker substrings in
 * results[0], appends it to the matching list, updates the count on tab 1, 2 or 3 and passes the
 * map to the matching fragment. Each branch catches and prints any exception.
 */
package com.app.taoapps;

import android.text.TextUtils;

import com.app.taoapps.adapter.ShortVideoAdapter;
import com.app.taoapps.fragment.SniffWebFragment$1;
import com.app.taoapps.fragment.SniffWebFragment$1$1;
import com.google.android.material.tabs.TabLayout;

import java.util.HashMap;
import java.util.Objects;

import codec.StringCodec;
import util.AbstractResultCallback;

public final class SniffResultRunnable2 implements Runnable {
    /**
     * Set only by the constructors: 0 means owner is a ShortVideoParseCallback, 1 means a
     * SniffWebFragment$1$1.
     */
    public final int kind;
    public final AbstractResultCallback owner;
    /**
     * Entries 0 and 1 are read; a shorter array throws ArrayIndexOutOfBoundsException, which the
     * branch's catch prints.
     */
    public final String[] results;
    public final String pageUrl;

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        String[] strArr = this.results;
        String str = this.pageUrl;
        AbstractResultCallback abstractResultCallback = this.owner;
        if (i == 0) {
            ShortVideoParseCallback shortVideoParseCallback = (ShortVideoParseCallback) abstractResultCallback;
            try {
                HashMap hashMap = new HashMap();
                // If StringCodec.decode throws, the map is never added, because the adapter
                // receives it only after every put succeeds.
                hashMap.put(ShortVideoParseCallback.decodeString("7d657c"), StringCodec.decode(ShortVideoParseCallback.decodeString("607e6266") + str.replace(ShortVideoParseCallback.decodeString("54"), "")));
                hashMap.put(ShortVideoParseCallback.decodeString("7c6f6b77"), strArr[0]);
                // The size goes under the key ShortVideoAdapter reads it by.
                hashMap.put(ShortVideoAdapter.stringDecrypt("", 116), strArr[1]);
                shortVideoParseCallback.outer.outer.shortVideoAdapter.addData(hashMap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            SniffWebFragment$1$1 sniffCallback = (SniffWebFragment$1$1) abstractResultCallback;
            try {
                // TextUtils.isEmpty is true for null as well as "", so such a result adds nothing.
                if (!TextUtils.isEmpty(strArr[0])) {
                    // The three contains tests run in order and the first match wins; a results[0]
                    // with none of the markers is dropped.
                    if (strArr[0].contains(SniffWebFragment$1$1.decodeString("325b53595d"))) {
                        HashMap hashMap2 = new HashMap();
                        // Image maps keep only the page URL and results[1], while video and audio
                        // maps also store results[0].
                        hashMap2.put(SniffWebFragment$1$1.decodeString("b22572073774"), str);
                        hashMap2.put(SniffWebFragment$1$1.decodeString("be1e5c1d0a60"), strArr[1]);
                        SniffWebFragment$1 imageListener = sniffCallback.parent;
                        // The entry is added before the tab text is built, so with two images
                        // already listed the tab shows the decoded prefix, 3, and the decoded
                        // suffix.
                        imageListener.outer.imageList.add(hashMap2);
                        // requireActivity throws if the fragment is not attached; the catch then
                        // ends the branch after the list has already received the entry.
                        TabLayout.Tab imageTab = ((SearchActivity) imageListener.outer.requireActivity()).getBinding().tabs.getTabAt(1);
                        // getTabAt returns null for an index with no tab, and requireNonNull turns
                        // that into a NullPointerException that the catch below prints.
                        Objects.requireNonNull(imageTab);
                        imageTab.setText(SniffWebFragment$1$1.decodeString("be217a063151f0") + imageListener.outer.imageList.size() + SniffWebFragment$1$1.decodeString("72"));
                        ((SearchActivity) imageListener.outer.requireActivity()).sniffImageFragment.addImages(hashMap2);
                    } else if (strArr[0].contains(SniffWebFragment$1$1.decodeString("2d40525e55"))) {
                        HashMap hashMap3 = new HashMap();
                        hashMap3.put(SniffWebFragment$1$1.decodeString("b22572073774"), str);
                        hashMap3.put(SniffWebFragment$1$1.decodeString("bc095501244a"), strArr[0]);
                        hashMap3.put(SniffWebFragment$1$1.decodeString("be1e5c1d0a60"), strArr[1]);
                        SniffWebFragment$1 videoListener = sniffCallback.parent;
                        videoListener.outer.videoList.add(hashMap3);
                        // Video results count on tab 2 and audio results on tab 3, matching the
                        // order of the marker tests.
                        TabLayout.Tab videoTab = ((SearchActivity) videoListener.outer.requireActivity()).getBinding().tabs.getTabAt(2);
                        Objects.requireNonNull(videoTab);
                        videoTab.setText(SniffWebFragment$1$1.decodeString("b3107e30146ce6") + videoListener.outer.videoList.size() + SniffWebFragment$1$1.decodeString("72"));
                        ((SearchActivity) videoListener.outer.requireActivity()).sniffVideoFragment.addImages(hashMap3);
                    } else if (strArr[0].contains(SniffWebFragment$1$1.decodeString("3a4b4e5259"))) {
                        HashMap hashMap4 = new HashMap();
                        hashMap4.put(SniffWebFragment$1$1.decodeString("b22572073774"), str);
                        hashMap4.put(SniffWebFragment$1$1.decodeString("bc095501244a"), strArr[0]);
                        hashMap4.put(SniffWebFragment$1$1.decodeString("be1e5c1d0a60"), strArr[1]);
                        SniffWebFragment$1 audioListener = sniffCallback.parent;
                        audioListener.outer.audioList.add(hashMap4);
                        TabLayout.Tab audioTab = ((SearchActivity) audioListener.outer.requireActivity()).getBinding().tabs.getTabAt(3);
                        Objects.requireNonNull(audioTab);
                        audioTab.setText(SniffWebFragment$1$1.decodeString("b2297305146ce6") + audioListener.outer.audioList.size() + SniffWebFragment$1$1.decodeString("72"));
                        ((SearchActivity) audioListener.outer.requireActivity()).sniffAudioFragment.addImages(hashMap4);
                    }
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * The overloads differ in owner type and in argument order, with results before pageUrl here
     * and after it in the kind-0 constructor.
     */
    public SniffResultRunnable2(SniffWebFragment$1$1 owner, String[] results, String pageUrl) {
        this.kind = 1;
        this.owner = owner;
        this.results = results;
        this.pageUrl = pageUrl;
    }

    public SniffResultRunnable2(ShortVideoParseCallback owner, String pageUrl, String[] results) {
        this.kind = 0;
        this.owner = owner;
        this.pageUrl = pageUrl;
        this.results = results;
    }
}
