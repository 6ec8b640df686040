/*
 * Shows an image set chosen from FirstActivity.atlas_api and lists its parts. initActivity styles
 * the system bars and cards, binds listmap to a ShortVideoAdapter on rv, then calls initData.
 * initData reads the entry at the intent's index: its address, method, header JSON and param JSON,
 * with the intent's share text put into the params. getVideoUrl sends the request through
 * HttpRequest or RequestBuilder, each with a callback holding this activity. The adapter reads
 * listmap, so rows added to it show in rv.
 */
package com.app.taoapps;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.app.taoapps.adapter.ShortVideoAdapter;
import com.app.taoapps.base.BaseActivity;
import com.app.taoapps.databinding.ActivityAtlasBinding;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;

import codec.StringCodec;
import http.HttpRequest;
import http.RequestBuilder;
import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;
import com.google.gson.Gson;
import util.CardStyler;

public class AtlasActivity extends BaseActivity<ActivityAtlasBinding> {
ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
ShortVideoAdapter shortVideoAdapter;

/**
 * Both branches test the same method string. HttpRequest gets the url with the encoded share text
 * appended, while RequestBuilder gets the url unchanged. Both get the same headers and params
 * maps.
 */
private void getVideoUrl(String url,
final String method,
final HashMap<String, String> headers,
final HashMap<String, String> params,
String share) {
if (method.equals(stringDecrypt("",43))) {
HttpRequest request = new HttpRequest();
request.headers = headers;
request.params = params;
request.url = url + StringCodec.encode(share);
request.build().enqueue(new AtlasRequestCallback(this));
}
if (method.equals(stringDecrypt("",43))) {
RequestBuilder builder = new RequestBuilder();
builder.headers = headers;
builder.params = params;
builder.url = url;
builder.build().enqueue(new AtlasBuilderCallback(this));
}
}

private void initData() {
// With no atlas_api entry (no config) or an entry that is no JSON map, the screen stays empty.
try {
// Falls back to index 0 when the extra is absent.
final int pos = getIntent().getIntExtra(stringDecrypt("",43), 0);
getVideoUrl(
/* api */ String.valueOf(FirstActivity.atlas_api.get((int)(pos)).get(stringDecrypt("",43))),
/* method */ String.valueOf(FirstActivity.atlas_api.get((int)(pos)).get(stringDecrypt("",43))),
/* headers */ (HashMap<String, String>) new Gson().fromJson(String.valueOf(FirstActivity.atlas_api.get((int)(pos)).get(stringDecrypt("",43))), new HeadersMapType().getType()),
/* params */ (HashMap<String, String>) new Gson().fromJson(String.valueOf(FirstActivity.atlas_api.get((int)(pos)).get(stringDecrypt("",43))).replace(stringDecrypt("",43), StringCodec.encode(getIntent().getStringExtra(stringDecrypt("",43)))), new ParamsMapType().getType()),
/* share */ getIntent().getStringExtra(stringDecrypt("",43))
);
} catch (Exception e) {
// A bad index, a missing key, unparsable JSON or a failed cast is only logged, and no request goes
// out.
e.printStackTrace();
}

}
/**
 * Each pair of characters becomes one byte, made from their positions in a lookup string as high
 * and low nibble. The first byte is XORed with 4. Each later byte is XORed with the already
 * changed byte before it and with key ^ 0x16, so key 43 gives 0x3D (61). The bytes are then read
 * in the named charset. An odd last character is dropped, and any exception returns "".
 */
public static String stringDecrypt(String ciphertext, int key) {
try {byte[] stringBytes = new byte[ciphertext.length() / 2];
		char[] chars = ciphertext.toCharArray();
		for (int i = 0; i < stringBytes.length; i++) {
		stringBytes[i] = (byte) (("".indexOf(chars[i * 2]) << 4) | "".indexOf(chars[i * 2 + 1]));
		}
		stringBytes[0] ^= 4;
		byte keyByte = (byte) (key ^ 0x16);
		for (int i = 1; i < stringBytes.length; i++) {
		stringBytes[i] ^= stringBytes[i - 1] ^ keyByte;
		}
		return new String(stringBytes, "");
		} catch (Exception e)
		{
		e.printStackTrace();
		return "";}
}

@Override
public void initActivity(Bundle savedInstanceState) {
// Navigation icons stay dark unless uiMode equals exactly night-yes combined with normal type.
ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.light).autoDarkModeEnable(true).statusBarDarkFont(false).navigationBarDarkIcon(getResources().getConfiguration().uiMode != (Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL)).init();
binding.back.setOnClickListener(v -> onBackPressed());

CardStyler.setCorners(context, binding.cardOne, 18, 18, 0, 0);
CardStyler.setCorners(context, binding.cardTwo, 24, 24, 24, 24);

binding.rv.setItemViewCacheSize(9999);
shortVideoAdapter = new ShortVideoAdapter(listmap);
shortVideoAdapter.setOnItemClickListener((itemView, position, item) -> {

});

// Added rows slide up into place over 200 ms.
RecyclerView.ItemAnimator animator = new SlideInUpAnimator();
animator.setAddDuration(200);
binding.rv.setItemAnimator(animator);
binding.rv.setAdapter(shortVideoAdapter);
// Runs after the adapter and animator are attached, so responses arrive to a ready list.
initData();
}
}
