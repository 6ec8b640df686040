package listener;

import android.media.MediaPlayer;

import com.app.taoapps.fragment.MusicOneFragment;

/** Once the song of the first music tab is ready: the slider spans its length, it plays, and the slider follows it. */
public final class MediaPreparedListener implements MediaPlayer.OnPreparedListener {
    public final MusicOneFragment fragment;

    public MediaPreparedListener(MusicOneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        fragment.seekBar.setValueTo(mediaPlayer.getDuration());
        mediaPlayer.start();
        fragment.handler.post(fragment.runnable);
    }
}
