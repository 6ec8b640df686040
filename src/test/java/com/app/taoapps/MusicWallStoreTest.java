/*
 * Drives SearchActivity's category tabs. The test types text, picks a switcher row, and then opens
 * the fragment that the activity built for it. Where a fragment fetches from the typed text,
 * MockWebServer serves the bodies. Where the fragment uses its own URL, the test builds the app's
 * callback and feeds the body straight in. ShadowMediaPlayer is given media info for the song
 * URLs, so the players can prepare them with a length of 180000 ms. A recreate test checks that
 * the music players are released and that the fragments are restored.
 */
package com.app.taoapps;

import static com.app.taoapps.TestSupport.settle;
import static com.app.taoapps.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.taoapps.adapter.ViewPager2Adapter;
import com.app.taoapps.base.BaseAdapter;
import com.app.taoapps.base.BaseFragment;
import com.app.taoapps.databinding.ItemImageVxatBinding;
import com.app.taoapps.databinding.ItemMusicOneBinding;
import com.app.taoapps.fragment.HlxSqAppFragment;
import com.app.taoapps.fragment.MusicOneFragment;
import com.app.taoapps.fragment.MusicRefreshCallback;
import com.app.taoapps.fragment.MusicTwoCallback;
import com.app.taoapps.fragment.MusicTwoFragment;
import com.app.taoapps.fragment.WallFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.slider.Slider;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Constructor;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import util.AbstractResultCallback;

/** The music, wallpaper and store tabs that SearchActivity builds for the typed text. */
@RunWith(RobolectricTestRunner.class)
public class MusicWallStoreTest {
    /**
     * A new server for each test; its responses go out in enqueue order.
     */
    private final MockWebServer server = new MockWebServer();

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /** Types the text, then picks a category in the switcher: SearchActivity builds that category's tabs. */
    private static SearchActivity search(String text, int row) {
        // setup runs the activity up to resumed before any text is typed.
        return search(Robolectric.buildActivity(SearchActivity.class).setup(), text, row);
    }

    private static SearchActivity search(ActivityController<SearchActivity> controller, String text, int row) {
        SearchActivity activity = controller.get();
        // Settle lays out the switcher list so that getChildAt(row) returns a real child.
        settle();
        activity.binding.searchEdit.setText(text);
        // The text is set first because the click builds the category's tabs from whatever is
        // typed at that moment.
        activity.binding.switchRv.getChildAt(row).performClick();
        settle();
        return activity;
    }

    /** Taps the tab that shows the fragment; its first showing starts its refresh. */
    private static void open(SearchActivity activity, Fragment fragment) {
        ViewPager2Adapter pages = (ViewPager2Adapter) activity.binding.viewpager.getAdapter();
        for (int i = 0; i < pages.getItemCount(); i++) {
            // The match is by identity, so it relies on createFragment returning the fragment
            // instance that the activity holds.
            if (pages.createFragment(i) == fragment) activity.binding.tabs.getTabAt(i).select();
        }
        waitFor(fragment::isResumed);
    }

    /** The app's own anonymous request callback of that name (as its method builds it), for a body its hidden URL cannot fetch. */
    private static AbstractResultCallback callback(String name, Object outer, Object binding) throws Exception {
        // An anonymous class has exactly one constructor, and this one isn't public, so access is
        // opened before it is called.
        Constructor<?> constructor = Class.forName(name).getDeclaredConstructors()[0];
        constructor.setAccessible(true);
        Object[] args = new Object[constructor.getParameterCount()];
        for (int i = 0; i < args.length; i++) {
            Class<?> type = constructor.getParameterTypes()[i];
            // Arguments are filled by type. An int gets 1, a parameter that accepts the outer
            // object gets outer, and any other parameter gets binding.
            args[i] = type == int.class ? 1 : type.isInstance(outer) ? outer : binding;
        }
        return (AbstractResultCallback) constructor.newInstance(args);
    }

    @Test
    public void songListFillsMusicOneAndTapOpensPlayer() throws Exception {
        String song = server.url("/song.mp3").toString();
        // The reply to the row tap's request for /play: its "" field is the mp3 URL, which the
        // media info below lets the shadow player prepare.
        server.enqueue(new MockResponse().setBody("{\"\":\"" + song + "\"}"));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song), new ShadowMediaPlayer.MediaInfo(180_000, 0));
        SearchActivity activity = search("rain", 1);
        MusicOneFragment music = activity.musicOneFragment;
        open(activity, music);
        // The fragment's own refresh has to be over before the list is fed directly.
        waitFor(() -> music.binding.srl.getState() == RefreshState.None);
        String play = server.url("/play").toString();
        // One row whose "" value is the /play URL, passed to the fragment's list callback.
        callback("com.app.taoapps.fragment.MusicOneFragment$2", music, music.binding).onSuccess("{\"\":[{\"\":\"" + play + "\"}]}");
        RecyclerView rv = music.binding.rv;
        waitFor(() -> rv.getChildCount() == 1);
        assertEquals(play, ((ItemMusicOneBinding) ((BaseAdapter.ViewHolder) rv.findViewHolderForAdapterPosition(0)).binding).song.getText().toString());
        rv.getChildAt(0).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog && music.mediaPlayer.isPlaying());
        // This is the first recorded request, so the fragment's own refresh never reached this
        // server and the tap's fetch did.
        assertEquals("/play", server.takeRequest().getPath());
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals(play, ((TextView) sheet.findViewById(R.id.title)).getText().toString());
        // The slider's maximum matches the 180000 ms duration registered for the song.
        assertEquals(180_000f, music.seekBar.getValueTo(), 0);
        // button1 closes the sheet and stops playback.
        sheet.findViewById(R.id.button1).performClick();
        settle();
        assertFalse(sheet.isShowing());
        assertFalse(music.mediaPlayer.isPlaying());
    }

    /** A row's one "" value is its artist array, so the play URL its tap computes is never valid: the callback the tap builds gets the body. */
    @Test
    public void musicTwoPlayerSliderSeeksWhereDragged() throws Exception {
        String song = server.url("/two.mp3").toString();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song), new ShadowMediaPlayer.MediaInfo(180_000, 0));
        SearchActivity activity = search("rain", 1);
        MusicTwoFragment music = activity.musicTwoFragment;
        open(activity, music);
        waitFor(() -> music.binding.srl.getState() == RefreshState.None);
        // One row whose only value is the artist array.
        new MusicRefreshCallback(music, music.binding).onSuccess("[{\"\":[\"Ann\",\"Bob\"]}]");
        RecyclerView rv = music.binding.rv;
        waitFor(() -> rv.getChildCount() == 1);
        rv.getChildAt(0).performClick();
        settle();
        // Row 0's map is handed to the callback together with a body that names the mp3, as the
        // tap would do.
        new MusicTwoCallback(music, (HashMap) ((BaseAdapter) rv.getAdapter()).data.get(0)).onSuccess("{\"\":\"" + song + "\"}");
        waitFor(() -> music.mediaPlayer.isPlaying());
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The subtitle shows the array's list text, "[Ann, Bob]".
        assertEquals("[Ann, Bob]", ((TextView) sheet.findViewById(R.id.subTitle)).getText().toString());
        Slider slider = music.seekBar;
        // The touch lands at 60% of the slider width, so on a 180000 ms range the value is near
        // 108000; the test only requires more than 60000.
        float x = slider.getWidth() * 0.6f, y = slider.getHeight() / 2f;
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x + 1, y, 0));
        float dragged = slider.getValue();
        // While the finger is down, player progress over 20 settles must not move the thumb off
        // the dragged value.
        for (int i = 0; i < 20; i++) settle();
        assertEquals(dragged, slider.getValue(), 0);
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x + 1, y, 0));
        settle();
        // After release, the player's position must follow the dragged value to within 1000 ms.
        assertTrue(dragged > 60_000 && Math.abs(music.mediaPlayer.getCurrentPosition() - dragged) < 1000);
    }

    @Test
    public void wallpaperPageFillsGridAndLoadMoreAppends() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"\":{\"\":[{\"\":\"w1\"},{\"\":\"w2\"}]}}"));
        // Two pages of two rows each: the first answers the refresh and the second the load more.
        server.enqueue(new MockResponse().setBody("{\"\":{\"\":[{\"\":\"w3\"},{\"\":\"w4\"}]}}"));
        // The typed URL ends in "offset=", and the fragment appends the offset: 0 for the first
        // page and then 30, as the two paths below show.
        SearchActivity activity = search(server.url("/wall?offset=").toString(), 2);
        WallFragment wall = activity.wallFragment1;
        open(activity, wall);
        RecyclerView rv = wall.binding.rv;
        waitFor(() -> rv.getAdapter() != null && rv.getChildCount() == 2);
        assertEquals("/wall?offset=0", server.takeRequest().getPath());
        wall.binding.srl.autoLoadMore();
        waitFor(() -> rv.getChildCount() == 4);
        assertEquals("/wall?offset=30", server.takeRequest().getPath());
        // Four items: the two refreshed rows followed by the two appended ones.
        assertEquals(4, rv.getAdapter().getItemCount());
        waitFor(() -> wall.binding.srl.getState() == RefreshState.None);
    }

    @Test
    public void storePageFillsListAndFailedLoadMoreStopsSpinner() throws Exception {
        // Only one response is queued; the load more must still return the spinner to None and
        // leave the single row in place.
        server.enqueue(new MockResponse().setBody("{\"\":[{\"\":\"Tao Player\"}]}"));
        SearchActivity activity = search(server.url("/store").toString(), 3);
        open(activity, activity.hlxAppFragment);
        RecyclerView rv = activity.hlxAppFragment.binding.rv;
        waitFor(() -> rv.getAdapter() != null && rv.getChildCount() == 1);
        assertEquals("Tao Player", ((ItemImageVxatBinding) ((BaseAdapter.ViewHolder) rv.findViewHolderForAdapterPosition(0)).binding).name.getText().toString());
        rv.getChildAt(0).performClick();
        activity.hlxAppFragment.binding.srl.autoLoadMore();
        waitFor(() -> activity.hlxAppFragment.binding.srl.getState() == RefreshState.None);
        assertEquals(1, rv.getAdapter().getItemCount());
    }

    /** Every list's load more reports its rows as inserted after the ones shown; the fragment names its callbacks. */
    @Test
    public void loadMoreReportsNewRowsInserted() throws Exception {
        SearchActivity a = search("rain", 2);
        // Three body shapes: a page object {"":[row]}, the wallpaper nesting {"":{"":[row]}}, and
        // a bare array. VxatAppFragment gets plain text "a".
        String page = "{\"\":[{\"\":\"a\"}]}", wall = "{\"\":{\"\":[{\"\":\"w\"}]}}", rows = "[{\"\":\"a\"}]";
        Object[][] lists = {
                {a.musicOneFragment, "MusicOneFragment$2", "MusicOneFragment$3", page},
                {a.musicTwoFragment, "MusicRefreshCallback", "MusicTwoFragment$1", rows},
                {a.wallFragment1, "WallFragment$4", "WallFragment$2", wall},
                {a.wallFragment2, "WallFragment$3", "WallFragment$1", wall},
                {a.stickerFragment, "StickerFragment$2", "StickerFragment$1", rows},
                {a.vxatAppFragment, "VxatAppFragment$2", "VxatAppFragment$1", "a"},
                {a.hlxAppFragment, "HlxAppFragment$1", "HlxAppFragment$2", page},
                {a.hlxSqAppFragment, "HlxSqAppFragment$1", "HlxSqAppFragment$2", page},
        };
        // For each list, the refresh callback (list[1]) fills one row. Recording then starts, and
        // the load-more callback (list[2]) with the same body must report one row inserted after
        // the one shown. The assert message names the load-more callback.
        for (Object[] list : lists) {
            BaseFragment<?> fragment = (BaseFragment<?>) list[0];
            // A fragment's binding only exists once its view has been created, so the loop waits
            // for it before looking up the list.
            waitFor(() -> fragment.binding != null);
            RecyclerView rv = fragment.binding.getRoot().findViewById(R.id.rv);
            callback("com.app.taoapps.fragment." + list[1], fragment, fragment.binding).onSuccess(list[3]);
            List<String> inserted = TestSupport.inserted(rv.getAdapter());
            callback("com.app.taoapps.fragment." + list[2], fragment, fragment.binding).onSuccess(list[3]);
            assertEquals(String.valueOf(list[2]), Collections.singletonList("1+1"), inserted);
        }
    }

    /** Turned, the screen comes back from its saved fragments, and the music tabs' players are let go. */
    @Test
    public void searchScreenSurvivesRecreationAndReleasesPlayers() {
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class).setup();
        SearchActivity activity = search(controller, "rain", 1);
        // The players are taken before recreate, because the new activity has its own fragments.
        MediaPlayer one = activity.musicOneFragment.mediaPlayer, two = activity.musicTwoFragment.mediaPlayer;
        controller.recreate();
        settle();
        // END is the state a shadow player enters on release, so both old players were let go with
        // the old screen.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(one).getState());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(two).getState());
        // The new activity's fragment manager holds a restored HlxSqAppFragment.
        assertTrue(controller.get().getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof HlxSqAppFragment));
    }
}
