/*
 * Handles the response for the HttpRequest path. If the text holds a marker, rv and fab slide into
 * view. The section between two markers is split into parts, and each part is decoded with
 * StringCodec.decode and fetched on its own cached thread pool. AtlasParseCallback receives each
 * response together with the part. The fab then starts an AtlasDownloadClickListener.
 */
package com.app.taoapps;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import androidx.transition.Slide;
import androidx.transition.TransitionManager;

import com.app.taoapps.databinding.ActivityAtlasBinding;

import java.util.concurrent.Executors;

import codec.StringCodec;
import http.HttpRequest;
import util.AbstractResultCallback;
import util.CardStyler;

public final class AtlasRequestCallback extends AbstractResultCallback{
@Override
@SuppressLint("SimpleDateFormat")
public final void onSuccess(Object result)
{
final String responseStr = (String) result;
final AtlasActivity activity = this.outer;
try {
// Without the marker, nothing becomes visible and no part is fetched.
if (responseStr.contains(decodeString(""))) {
TransitionManager.beginDelayedTransition(((ActivityAtlasBinding)activity.binding).getRoot(), new Slide(80).setDuration(400));
((ActivityAtlasBinding)activity.binding).rv.setVisibility(View.VISIBLE);
((ActivityAtlasBinding)activity.binding).fab.setVisibility(View.VISIBLE);
Context context = activity.context;
// The section runs from the first marker to the empty end string, and each piece is one part
// address.
for(final String data : CardStyler.substringBetween(responseStr, decodeString(""), "").split(decodeString(""))) {
Runnable task = null;
task = new Runnable() {
public void run() {
// Probe the part (type, size); AtlasParseCallback adds its row.
HttpRequest request = new HttpRequest();
// Parts arrive encoded, so they are decoded into a url here. The raw part is still passed on to
// the parse callback.
request.url = StringCodec.decode(data);
request.build().enqueue(new AtlasParseCallback(AtlasRequestCallback.this, data));
}
};
// Fetches run on separate pools, so rows may be added out of response order.
Executors.newCachedThreadPool().execute(task);
};
((ActivityAtlasBinding)activity.binding).fab.setOnClickListener(v ->  {
new AtlasDownloadClickListener(0, AtlasRequestCallback.this).onClick(v);
});
}
} catch (Exception e) {
e.printStackTrace();
}
}

public AtlasRequestCallback(AtlasActivity activity){
super(1);
this.outer = activity;
}

@Override
public final void onFailure()
{
}

/**
 * Activity whose views and list the callback updates.
 */
public final AtlasActivity outer;
/**
 * Uses the same pair-to-byte scheme as AtlasActivity.stringDecrypt, but XORs the first byte with
 * 76 and uses the fixed chain key 9.
 */
public static String decodeString(String ciphertext) { try {byte[] stringBytes = new byte[ciphertext.length() / 2];
		char[] chars = ciphertext.toCharArray();
		for (int i = 0; i < stringBytes.length; i++) {
		stringBytes[i] = (byte) (("".indexOf(chars[i * 2]) << 4) | "".indexOf(chars[i * 2 + 1]));
		}
		stringBytes[0] ^= 76;
		byte keyByte = (byte) 9;
		for (int i = 1; i < stringBytes.length; i++) {
		stringBytes[i] ^= stringBytes[i - 1] ^ keyByte;
		}
		return new String(stringBytes, "");
		} catch (Exception e)
		{
		e.printStackTrace();
		return "";}
}
}
