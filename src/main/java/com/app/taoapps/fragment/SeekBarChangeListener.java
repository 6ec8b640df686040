/*
 * Lets the user scrub the track with a Material Slider: the owner fragment's syncSeekBar flag is
 * cleared while a finger is on the slider, and set again after the player seeks to the released
 * position.
 */
package com.app.taoapps.fragment;

import android.media.MediaPlayer;

import androidx.annotation.NonNull;

import com.google.android.material.slider.Slider;

public final class SeekBarChangeListener implements Slider.OnSliderTouchListener {

    public final MusicTwoCallback owner;
    public final MediaPlayer player;

    public SeekBarChangeListener(MusicTwoCallback owner, MediaPlayer player) {
        this.owner = owner;
        this.player = player;
    }

    @Override
    public final void onStopTrackingTouch(@NonNull Slider slider) {
        // seekTo takes milliseconds, and the cast truncates, so 12345.7 seeks to 12345.
        int value = (int) slider.getValue();
        player.seekTo(value);
        owner.listener.syncSeekBar = true;
    }

    @Override
    public final void onStartTrackingTouch(@NonNull Slider slider) {
        owner.listener.syncSeekBar = false;
    }
}
