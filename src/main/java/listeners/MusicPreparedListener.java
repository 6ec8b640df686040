package listeners;

import android.media.MediaPlayer;

import com.app.taoapps.fragment.MusicTwoCallback;
import com.app.taoapps.fragment.MusicTwoFragment;

/** Once the song is ready: the slider spans its length, it plays, and the slider follows it. */
public final class MusicPreparedListener implements MediaPlayer.OnPreparedListener {
    public final MusicTwoCallback owner;

    public MusicPreparedListener(MusicTwoCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        MusicTwoFragment fragment = owner.listener;
        fragment.seekBar.setValueTo(mediaPlayer.getDuration());
        mediaPlayer.start();
        fragment.handler.post(fragment.runnable);
    }
}
