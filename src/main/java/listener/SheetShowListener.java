/*
 * Wires the slider of the first music tab's player sheet once the sheet is shown: values get their
 * labels from ProgressFormatListener, and this object, as the touch listener, turns the fragment's
 * seekUpdateEnabled flag off for a drag and seeks the player when the thumb is released. The
 * dialog argument is not kept.
 */
package listener;

import android.content.DialogInterface;

import androidx.annotation.NonNull;

import com.app.taoapps.ProgressFormatListener;
import com.app.taoapps.databinding.DialogMusicPlayBinding;
import com.app.taoapps.fragment.MusicOneFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.slider.Slider;

/** The shown player sheet of the first music tab: the slider shows times and seeks the player when dragged. */
public final class SheetShowListener implements DialogInterface.OnShowListener, Slider.OnSliderTouchListener {
    public final MusicOneFragment fragment;
    public final DialogMusicPlayBinding binding;

    public SheetShowListener(MusicOneFragment fragment, BottomSheetDialog dialog, DialogMusicPlayBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        binding.seekbar.setLabelFormatter(new ProgressFormatListener(fragment));
        binding.seekbar.addOnSliderTouchListener(this);
    }

    @Override
    public void onStartTrackingTouch(@NonNull Slider slider) {
        // The flag stays off for the whole drag and is set again only after the seek below.
        fragment.seekUpdateEnabled = false;
    }

    @Override
    public void onStopTrackingTouch(@NonNull Slider slider) {
        // The value is in milliseconds, because MediaPreparedListener sets the slider's end to
        // getDuration(); the seek runs before the flag is set again.
        fragment.mediaPlayer.seekTo((int) slider.getValue());
        fragment.seekUpdateEnabled = true;
    }
}
