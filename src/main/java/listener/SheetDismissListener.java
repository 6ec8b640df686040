package listener;

import android.content.DialogInterface;

import com.app.taoapps.fragment.MusicOneFragment;

/** Closing the player sheet of the first music tab stops the player and the slider updates. */
public final class SheetDismissListener implements DialogInterface.OnDismissListener {
    public final MusicOneFragment fragment;

    public SheetDismissListener(MusicOneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        fragment.handler.removeCallbacks(fragment.runnable);
        fragment.mediaPlayer.reset();
    }
}
