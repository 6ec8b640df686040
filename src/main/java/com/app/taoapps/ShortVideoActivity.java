/*
 * Shows short-video results for one entry of FirstActivity's shortvideo_api list, chosen by an
 * intent extra. initActivity styles the screen and binds ShortVideoAdapter over listmap. initData
 * then reads the entry's URL, a selector, and JSON headers and params, puts the text encoded by
 * StringCodec into the params, and calls getVideoUrl. getVideoUrl sends either an HttpRequest with
 * the encoded text appended to the URL, answered by ShortVideoActivity$1, or a RequestBuilder
 * request to the plain URL, answered by ShortVideoActivity$3.
 */
package com.app.taoapps;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.taoapps.adapter.ShortVideoAdapter;
import com.app.taoapps.base.BaseActivity;
import com.app.taoapps.databinding.ActivityShortVideoBinding;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

import com.google.gson.Gson;
import codec.StringCodec;
import util.CardStyler;
import http.HttpRequest;
import http.RequestBuilder;

public class ShortVideoActivity extends BaseActivity<ActivityShortVideoBinding> {
    /**
     * The same list object is passed to ShortVideoAdapter.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    ShortVideoAdapter shortVideoAdapter;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
immersionBar.fitsSystemWindows(true);
immersionBar.statusBarColor(R.color.status_bar);
immersionBar.autoDarkModeEnable(true);
immersionBar.statusBarDarkFont(false);
immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
immersionBar.init();
        binding.back.setOnClickListener(this::onBackClicked);
        CardStyler.setCorners(context, binding.cardOne, 18, 18, 0, 0);
        CardStyler.setCorners(context, binding.cardTwo, 24, 24, 24, 24);
        // Up to 9999 off-screen item views are kept before any go to the shared pool, so rows
        // scrolled back into view are rarely rebound.
        binding.rv.setItemViewCacheSize(9999);
        shortVideoAdapter = new ShortVideoAdapter(listmap);
        // Item clicks go to onItemClicked, which has an empty body.
        shortVideoAdapter.setOnItemClickListener((view, position, map) -> onItemClicked(view, (HashMap<String, Object>) map, position));
        RecyclerView.ItemAnimator itemAnimator = new SlideInUpAnimator();
        itemAnimator.setAddDuration(200);
        binding.rv.setItemAnimator(itemAnimator);
        binding.rv.setAdapter(shortVideoAdapter);
        initData();
}

private void initData() {
        // With no shortvideo_api entry (no config) or an entry that is no JSON map, the screen stays empty.
        try {
        // If the extra is absent, index 0 is used. An index outside the list throws and is caught
        // below.
        int id = getIntent().getIntExtra(stringDecrypt("", 57), 0);
        // Arguments in order are URL, selector, headers map, params map, and raw text. The params
        // JSON has a placeholder replaced by the encoded text before Gson parses it, and the
        // headers JSON is parsed unchanged.
        getVideoUrl(String.valueOf(FirstActivity.shortvideo_api.get(id).get(stringDecrypt("", 57))), String.valueOf(FirstActivity.shortvideo_api.get(id).get(stringDecrypt("", 57))), (HashMap<String, String>) new Gson().fromJson(String.valueOf(FirstActivity.shortvideo_api.get(id).get(stringDecrypt("", 57))), new ShortVideoActivity$4().getType()), (HashMap<String, String>) new Gson().fromJson(String.valueOf(FirstActivity.shortvideo_api.get(id).get(stringDecrypt("", 57))).replace(stringDecrypt("", 57), StringCodec.encode(getIntent().getStringExtra(stringDecrypt("", 57)))), new ShortVideoActivity$2().getType()), getIntent().getStringExtra(stringDecrypt("", 57)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // The entry's headers, then its params with the text in them (AtlasActivity's order).
    private void getVideoUrl(String str, String str2, HashMap<String, String> hashMap2, HashMap<String, String> hashMap, String str3) {
        // These are two separate if tests, not else-if, so a selector equal to both strings would
        // send both requests, and one equal to neither sends nothing. String.valueOf turns a
        // missing value into "null", so equals never meets a null here.
        if (str2.equals(stringDecrypt("", 57))) {
            HttpRequest httpRequest = new HttpRequest();
httpRequest.params = hashMap;
httpRequest.headers = hashMap2;
// In this branch the encoded text is also appended directly to the URL, besides being in the
// params.
httpRequest.url = new StringBuilder(str).append(StringCodec.encode(str3)).toString();
httpRequest.build().enqueue(new ShortVideoActivity$1(this));
        }
        if (str2.equals(stringDecrypt("", 57))) {
            RequestBuilder httpUtil = new RequestBuilder();
httpUtil.params = hashMap;
httpUtil.headers = hashMap2;
// In this branch the URL is used unchanged, so the text reaches the server only through the
// params.
httpUtil.url = str;
httpUtil.build().enqueue(new ShortVideoActivity$3(this));
    }
    }

    static void onItemClicked(View v, HashMap<String, Object> hashMap, int position) {

    }

    void onBackClicked(View v) {
       onBackPressed();
    }

    // Decodes a hex string, then undoes a chained XOR keyed by i.
    public static String stringDecrypt(String str, int i) {
        try {
            int length = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] bArr = new byte[length];
            for (int i2 = 0; i2 < length; i2++) {
                int i3 = i2 * 2;
                bArr[i2] = (byte) (("".indexOf(charArray[i3]) << 4) | "".indexOf(charArray[i3 + 1]));
            }
            // The chain key is i XOR 119. With the 57 used throughout this class, the key is
            // 57^119 = 78.
            byte b = (byte) (i ^ 119);
            byte b2 = (byte) (bArr[0] ^ 44);
            bArr[0] = b2;
            for (int i4 = 1; i4 < length; i4++) {
                b2 = (byte) (b2 ^ bArr[i4] ^ b);
                bArr[i4] = b2;
            }
            return new String(bArr, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
