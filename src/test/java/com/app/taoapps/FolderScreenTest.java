/*
 * Runs LanzouFolderActivity under Robolectric against a MockWebServer. The activity gets the
 * server URL as its "" extra, GETs the page, whose body "F" fills the description card, and then
 * POSTs to the same path for the list. The test follows that state through copying the
 * description, a load-more page fed straight to its callback, a row tap that opens another folder
 * screen, and a refresh that fails. The server and the latch are per-test fields, and tearDown
 * releases the latch before shutting the server down.
 */
package com.app.taoapps;

import static com.app.taoapps.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The folder screen from its intent URL: page GET, list POST, description sheet, rows, load more. */
@RunWith(RobolectricTestRunner.class)
public class FolderScreenTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * Count of one. It holds the 500 dispatcher's reply until the test has seen the spinner in
     * Refreshing, and it is released either by the test or by tearDown.
     */
    private final CountDownLatch refreshing = new CountDownLatch(1);

    @After
    public void tearDown() throws Exception {
        // Counted down before shutdown so that a dispatcher thread still blocked in await is let
        // go, even when the test failed before it released the latch.
        refreshing.countDown();
        server.shutdown();
    }

    /** The spinner, just started, turns and then stops. */
    private static void spinnerStops(LanzouFolderActivity activity) {
        // Checked right after the start call so the wait below can't pass just because the spinner
        // never left None.
        assertNotEquals(RefreshState.None, activity.binding.srl.getState());
        waitFor(() -> activity.binding.srl.getState() == RefreshState.None);
    }

    /** A list body of one row under the list key, which the app reads through a hidden-string call: the same call gives it here. */
    private static String rows(String key, String row) {
        // Gives {key:[{"":row}]}. For example, rows(k, "app") serializes to {"k":[{"":"app"}]}.
        return new Gson().toJson(Collections.singletonMap(key, Collections.singletonList(Collections.singletonMap("", row))));
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void folderPageFillsRowsCopiesAndOpensRows() throws Exception {
        server.enqueue(new MockResponse().setBody("F"));
        // Responses are served in enqueue order, so the first request, the GET, gets "F" and the
        // POST gets this list body.
        server.enqueue(new MockResponse().setBody(rows(LanzouRefreshCallback.decodeHexString("64131f0e"), "app")));
        Intent intent = new Intent().putExtra("", server.url("/f").toString());
        LanzouFolderActivity activity = Robolectric.buildActivity(LanzouFolderActivity.class, intent).setup().get();
        // The wait needs both the two list children and an idle spinner, so the asserts below see
        // a finished load.
        waitFor(() -> activity.binding.rv.getChildCount() == 2 && activity.binding.srl.getState() == RefreshState.None);
        // takeRequest hands back requests in arrival order, so this pins the GET before the POST.
        // The substring compares only the method and path.
        assertEquals("GET /f", server.takeRequest().getRequestLine().substring(0, 6));
        assertEquals("POST /f", server.takeRequest().getRequestLine().substring(0, 7));
        assertEquals(View.VISIBLE, activity.binding.contentCard.getVisibility());
        assertEquals("F", activity.binding.content.getText().toString());

        activity.binding.contentCard.performClick();
        // button2 in the latest dialog is the copy action; the clipboard check below shows that it
        // copied the description text.
        ShadowDialog.getLatestDialog().findViewById(R.id.button2).performClick();
        ClipboardManager clipboard = ApplicationProvider.getApplicationContext().getSystemService(ClipboardManager.class);
        assertEquals("F", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        activity.binding.srl.autoLoadMore();
        spinnerStops(activity);
        // Recording starts only after the spinner has stopped, so the single expected entry "2+1"
        // stands for the one row added after the two already shown.
        List<String> inserted = TestSupport.inserted(activity.binding.rv.getAdapter());
        // The load-more callback is built directly and gets a body under its own decoded key, so
        // no server reply is needed for this page.
        new LanzouLoadMoreCallback(activity).onSuccess(rows(LanzouLoadMoreCallback.decodeFixedKey(), "more"));
        waitFor(() -> activity.binding.rv.getChildCount() == 3);
        assertEquals(Collections.singletonList("2+1"), inserted);

        // Child 1 is a row; its tap starts another LanzouFolderActivity rather than opening
        // anything in place.
        activity.binding.rv.getChildAt(1).performClick();
        Intent sub = shadowOf(activity).getNextStartedActivity();
        assertEquals(LanzouFolderActivity.class.getName(), sub.getComponent().getClassName());

        // From here on, every request blocks on the latch and then fails with 500.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                refreshing.await();
                return new MockResponse().setResponseCode(500);
            }
        });
        activity.binding.srl.autoRefresh();
        // Waiting for both Refreshing and the third request proves the refresh request is in
        // flight before the latch lets it fail.
        waitFor(() -> activity.binding.srl.getState() == RefreshState.Refreshing && server.getRequestCount() == 3);
        refreshing.countDown();
        spinnerStops(activity);
        // Exactly three requests means the failed refresh made a single request. The adapter ends
        // with zero items because the failure cleared the list.
        assertEquals(3, server.getRequestCount());
        assertEquals(0, activity.binding.rv.getAdapter().getItemCount());
    }
}
