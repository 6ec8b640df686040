package com.app.taoapps.fragment;

import android.media.MediaPlayer;

import androidx.annotation.NonNull;

import com.google.android.material.slider.Slider;

import slider.SliderTouchListener;

public final class SeekBarChangeListener implements SliderTouchListener {

    public final MusicTwoCallback owner;
    public final MediaPlayer player;

    public SeekBarChangeListener(MusicTwoCallback owner, MediaPlayer player) {
        this.owner = owner;
        this.player = player;
    }

    @Override
    public final void onStopTrackingTouch(@NonNull Object o) {
        Slider slider = (Slider) o;
        int value = (int) slider.getValue();
        player.seekTo(value);
        owner.listener.fragment.is = true;
    }

    @Override
    public final void onStartTrackingTouch(@NonNull Object o) {
        Slider slider = (Slider) o;
        owner.listener.fragment.is = false;
    }
}
