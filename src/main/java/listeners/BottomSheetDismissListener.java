/*
 * On dismiss, reaches the fragment through owner.listener, removes its pending position updater
 * from the handler, and resets its MediaPlayer.
 */
package listeners;

import android.content.DialogInterface;

import com.app.taoapps.fragment.MusicTwoCallback;
import com.app.taoapps.fragment.MusicTwoFragment;

/** Closing the player sheet stops the player and the slider updates. */
public final class BottomSheetDismissListener implements DialogInterface.OnDismissListener {
    public final MusicTwoCallback owner;

    public BottomSheetDismissListener(MusicTwoCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        MusicTwoFragment fragment = owner.listener;
        fragment.handler.removeCallbacks(fragment.runnable);
        // After reset the player is idle, so it needs a new data source and prepare before it
        // plays again.
        fragment.mediaPlayer.reset();
    }
}
