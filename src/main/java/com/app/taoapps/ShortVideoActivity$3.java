/*
 * Handles the reply to the second kind of short-video request. Unlike ShortVideoActivity$1, it
 * shows no dialog. When the reply contains a marker, it makes the activity's list visible and
 * gives each piece cut from the reply to a MultiTaskRunnable, whose first argument here is 1.
 * Exceptions are printed and failures are ignored.
 */
package com.app.taoapps;

import android.annotation.SuppressLint;
import android.view.View;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import util.AbstractResultCallback;
import util.CardStyler;

public final class ShortVideoActivity$3 extends AbstractResultCallback {
    public final ShortVideoActivity outer;

    @SuppressLint({"SimpleDateFormat"})
    @Override
    public final void onSuccess(Object object) {
        String res = (String) object;
		try {
            if (res.contains(decodeResultText(""))) {
                outer.binding.rv.setVisibility(View.VISIBLE);
                String[] urlvals = CardStyler.substringBetween(res, decodeResultText(""), "").split(decodeResultText(""));
                // One fetch task per part of the response
                for (String urlval : urlvals) {
                    // Each piece gets a newly created cached pool of its own.
                    MultiTaskRunnable fetchRunnable = new MultiTaskRunnable(1, this, urlval);
                    ExecutorService pool = Executors.newCachedThreadPool();
                    pool.execute(fetchRunnable);
                }
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    // Decodes a hex string, then undoes a chained XOR.
    public static String decodeResultText(String str) {
        try {
            int length = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] bArr = new byte[length];
            for (int i = 0; i < length; i++) {
                int i2 = i * 2;
                bArr[i] = (byte) (("".indexOf(charArray[i2]) << 4) | "".indexOf(charArray[i2 + 1]));
            }
            // Key 96 applies to the first byte and 48 to the rest. For example, input [97, 1]
            // gives 97^96 = 1, then 1^1^48 = 48.
            byte b = (byte) 48;
            byte b2 = (byte) (bArr[0] ^ 96);
            bArr[0] = b2;
            for (int i3 = 1; i3 < length; i3++) {
                b2 = (byte) (b2 ^ bArr[i3] ^ b);
                bArr[i3] = b2;
            }
            return new String(bArr, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public ShortVideoActivity$3(ShortVideoActivity shortVideoActivity) {
        super(1);
        outer = shortVideoActivity;
    }

    @Override
    public final void onFailure() {

    }
}
