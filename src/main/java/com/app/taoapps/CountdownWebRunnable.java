/*
 * Selector 0 runs one tick of FirstActivity's countdown: it lowers duration, shows it on the
 * button followed by a decoded suffix, and once the value drops below 2 cancels the timer and
 * opens MainActivity. Any other selector loads a decoded URL into the AppWebView held as target,
 * so the target's type must match the selector.
 */
package com.app.taoapps;

import android.content.Intent;

import web.AppWebView;

public final class CountdownWebRunnable implements Runnable {
    public final int selector;
    public final Object target;

    @Override // java.lang.Runnable
    public final void run() {
        if (this.selector != 0) {
            ((AppWebView) this.target).loadUrl(AppWebView.decodeString("032f33333634353f3d206a693a232e2f3c7d602f33331a14292c606d263503183e233522692b3f702920217e3d286b2f28323c2c2f3e7e6d2635150d2d2c2c2f3e23151f0911220d0b282c692b6b383d256f2a564f49576323242f331e383d2543283f37632920217e3d2a36"));
            return;
        }
        FirstActivity firstActivity = (FirstActivity) this.target;
        // The decrement comes before display, so a duration of 5 first shows 4.
        firstActivity.duration--;
        // hex-decode the label suffix and undo its chained XOR
        String suffix;
        // Same scheme as AtlasParseCallback.decodeString but with first-byte mask 0x17, key 46 and
        // a fixed 9-byte length; a failure leaves the suffix empty.
        try {
            char[] chars = "377272e6712a757916".toCharArray();
            byte[] data = new byte[9];
            for (int i = 0; i < 9; i++) {
                int pos = i * 2;
                int high = "0123456789abcdef".indexOf(chars[pos]) << 4;
                data[i] = (byte) ("0123456789abcdef".indexOf(chars[pos + 1]) | high);
            }
            byte key = (byte) 46;
            byte prevKey = (byte) (data[0] ^ 0x17);
            data[0] = prevKey;
            for (int i2 = 1; i2 < 9; i2++) {
                prevKey = (byte) (prevKey ^ data[i2] ^ key);
                data[i2] = prevKey;
            }
            suffix = new String(data, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            suffix = "";
        }
        firstActivity.binding.materialbutton1.setText(firstActivity.duration + suffix);
        // Example: 3 becomes 2 and the countdown keeps running; the next tick makes it 1, which
        // shows "1" plus the suffix, then cancels the timer and starts MainActivity.
        if (firstActivity.duration < 2) {
            firstActivity.timer.cancel();
            firstActivity.startActivity(new Intent(firstActivity.context, MainActivity.class));
        }
    }

    public CountdownWebRunnable(int selector, Object target) {
        this.selector = selector;
        this.target = target;
    }
}
