/*
 * Tests the two media screens opened from MainActivity's bottom sheet. fromSheet clicks the chosen
 * sheet button and returns the intent that starts the screen, and the tests then build the screen
 * from that intent. One test feeds a JSON answer to the activity's callbacks, serves two media
 * bodies from a MockWebServer and checks that each probed URL becomes a row showing its size. The
 * other checks that empty API lists give empty screens that stay open. FirstActivity's static API
 * lists carry each test's setup into the activity, and tearDown resets them afterwards.
 */
package com.app.taoapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Set;
import java.util.TreeSet;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import util.CardStyler;

@RunWith(RobolectricTestRunner.class)
public class ShortVideoTest {
    /**
     * A new server for each test instance; tearDown shuts it down even in the test that never
     * queues on it.
     */
    final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        // The static lists outlive the test instance, so each test's entries are cleared here to
        // keep them out of the next test.
        FirstActivity.shortvideo_api = new ArrayList<>();
        FirstActivity.atlas_api = new ArrayList<>();
        server.shutdown();
    }

    /** The intent MainActivity's sheet starts for the button with the pasted text. */
    static Intent fromSheet(int button, String text) {
        // setup() runs create, start and resume, so binding and the more button exist before the
        // click.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.binding.more.performClick();
        // The click shows the sheet, and it is the latest dialog Robolectric recorded.
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.sheetText)).setText(text);
        sheet.findViewById(button).performClick();
        // The intent is only recorded, not launched; callers pass it to buildActivity themselves.
        return shadowOf(main).getNextStartedActivity();
    }

    /** An entry whose hidden fields all read "": the method matches both branches, the URLs are "". */
    static ArrayList<HashMap<String, Object>> entry() {
        HashMap<String, Object> entry = new HashMap<>();
        // The single "" key stands for every hidden field name, so each field the activity reads
        // from this entry gives "".
        entry.put("", "");
        ArrayList<HashMap<String, Object>> list = new ArrayList<>();
        list.add(entry);
        return list;
    }

    /**
     * A zero-filled body of exactly size bytes, so the size shown on a row is this length.
     */
    static MockResponse media(String type, int size) {
        return new MockResponse().setHeader("Content-Type", type).setBody(new Buffer().write(new byte[size]));
    }

    static Set<String> sizes(RecyclerView rv) {
        // A TreeSet makes the check independent of row order, and it merges equal sizes into one
        // entry.
        Set<String> shown = new TreeSet<>();
        // Counts only the children the RecyclerView has laid out, not every adapter item.
        for (int i = 0; i < rv.getChildCount(); i++) {
            shown.add(String.valueOf(((TextView) rv.getChildAt(i).findViewById(R.id.size)).getText()));
        }
        return shown;
    }

    @Test
    public void parsesAnswerAndListsProbedMedia() throws Exception {
        // Set before the activity is built so the activity sees one entry.
        FirstActivity.shortvideo_api = entry();
        ShortVideoActivity activity = Robolectric.buildActivity(ShortVideoActivity.class, fromSheet(R.id.sheetShortVideo, "")).setup().get();
        TestSupport.settle();
        // The same answer goes to two callback classes; the JSON escapes "\/" read as "/".
        new ShortVideoActivity$1(activity).onSuccess("{\"video\":\"http:\\/\\/example.invalid\\/v.mp4\"}");
        new ShortVideoActivity$3(activity).onSuccess("{\"video\":\"http:\\/\\/example.invalid\\/v.mp4\"}");
        TestSupport.settle();
        // MockWebServer serves queued responses in order: the first request (/a.mp4) gets 2048
        // bytes and the second (/b.mp4) gets 4096.
        server.enqueue(media("video/mp4", 2048));
        server.enqueue(media("video/mp4", 4096));
        // Run on the test thread; the row is added through main-looper work, so waitFor settles
        // until the count reaches one.
        new MultiTaskRunnable(1, new ShortVideoActivity$3(activity), server.url("/a.mp4").toString()).run();
        TestSupport.waitFor(() -> activity.shortVideoAdapter.getItemCount() == 1);
        new ShortVideoFetchRunnable(new ShortVideoActivity$1(activity), server.url("/b.mp4").toString()).run();
        TestSupport.waitFor(() -> activity.shortVideoAdapter.getItemCount() == 2);
        // takeRequest confirms the two probes reached the server in the order the queue assumed.
        assertEquals("/a.mp4", server.takeRequest().getPath());
        assertEquals("/b.mp4", server.takeRequest().getPath());
        TestSupport.settle();
        // Each served length goes through CardStyler.formatSize, so the expected labels follow
        // that method's format.
        assertEquals(new TreeSet<>(Arrays.asList(CardStyler.formatSize(2048), CardStyler.formatSize(4096))), sizes(activity.binding.rv));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void emptyApiListsOpenEmptyScreens() {
        FirstActivity.shortvideo_api = new ArrayList<>();
        FirstActivity.atlas_api = new ArrayList<>();
        // The pasted text is a URL here, but with empty API lists neither screen adds a row.
        ShortVideoActivity shortVideo = Robolectric.buildActivity(ShortVideoActivity.class, fromSheet(R.id.sheetShortVideo, "http://example.invalid/s")).setup().get();
        AtlasActivity atlas = Robolectric.buildActivity(AtlasActivity.class, fromSheet(R.id.sheetAtlas, "http://example.invalid/s")).setup().get();
        TestSupport.settle();
        assertEquals(0, shortVideo.shortVideoAdapter.getItemCount());
        assertEquals(0, atlas.shortVideoAdapter.getItemCount());
        assertTrue(!shortVideo.isFinishing() && !atlas.isFinishing());
    }
}
