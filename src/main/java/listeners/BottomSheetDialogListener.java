/*
 * When the second music tab's player sheet is shown, its slider labels values through the
 * fragment's formatTime and gets a SeekBarChangeListener bound to the fragment's MediaPlayer.
 */
package listeners;

import android.content.DialogInterface;

import com.app.taoapps.databinding.DialogMusicPlayBinding;
import com.app.taoapps.fragment.MusicTwoCallback;
import com.app.taoapps.fragment.MusicTwoFragment;
import com.app.taoapps.fragment.SeekBarChangeListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/** The shown player sheet: the slider shows times and seeks the player when dragged. */
public final class BottomSheetDialogListener implements DialogInterface.OnShowListener {
    public final MusicTwoCallback owner;
    public final DialogMusicPlayBinding binding;

    public BottomSheetDialogListener(MusicTwoCallback owner, BottomSheetDialog dialog, DialogMusicPlayBinding binding) {
        this.owner = owner;
        this.binding = binding;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // The fragment is looked up through owner at show time. The dialog passed to the
        // constructor is not stored.
        MusicTwoFragment fragment = owner.listener;
        binding.seekbar.setLabelFormatter(value -> fragment.formatTime((int) value));
        binding.seekbar.addOnSliderTouchListener(new SeekBarChangeListener(owner, fragment.mediaPlayer));
    }
}
