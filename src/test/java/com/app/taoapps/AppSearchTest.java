/*
 * Tests SearchAppActivity's search against a MockWebServer that is registered as the only source
 * in the static FirstActivity.lanzou. Empty text is refused with no dialog and no request. A
 * search fetches the source page by GET, then POSTs the query and lists the JSON rows. A 500, an
 * HTML answer and a JSON object without rows each close the loading dialog and leave the earlier
 * row in place. lanzou is cleared before and after each test because it outlives the activity.
 */
package com.app.taoapps;

import static com.app.taoapps.TestSupport.settle;
import static com.app.taoapps.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Search in a chosen source (FirstActivity.lanzou), through the IME search action and the source dialog. */
@RunWith(RobolectricTestRunner.class)
public class AppSearchTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void clear() {
        FirstActivity.lanzou.clear();
    }

    @After
    public void tearDown() throws Exception {
        clear();
        server.shutdown();
    }

    private SearchAppActivity start() {
        HashMap<String, Object> source = new HashMap<>();
        source.put("", server.url("/s").toString());
        FirstActivity.lanzou.add(source);
        return Robolectric.buildActivity(SearchAppActivity.class).setup().get();
    }

    /** Types text, presses search, OK on the source dialog; returns the loading dialog it shows. */
    private static AlertDialog search(SearchAppActivity activity, String text) {
        activity.binding.searchText.setText(text);
        activity.binding.searchText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the positive click's work post the loading dialog before it
        // is fetched as the latest dialog.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog loading = (AlertDialog) ShadowDialog.getLatestDialog();
        // Asserting that it has no list view makes sure this is the loading dialog and not a list
        // dialog still on top.
        assertNull(loading.getListView());
        return loading;
    }

    @Test
    public void emptyTextIsRefused() {
        SearchAppActivity activity = start();
        activity.binding.searchText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // No dialog appears at all, and the server count of 0 shows no request was sent.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void searchShowsRowsAndFailuresCloseTheLoadingDialog() throws Exception {
        // One page for the GET and one JSON row for the POST.
        server.enqueue(new MockResponse().setBody("page"));
        server.enqueue(new MockResponse().setBody("{\"\":[{\"\":\"app\"}]}"));
        SearchAppActivity activity = start();
        AlertDialog loading = search(activity, "tool");
        waitFor(() -> activity.binding.rv.getChildCount() == 1);
        assertFalse(loading.isShowing());
        assertEquals("GET", server.takeRequest().getMethod());
        RecordedRequest post = server.takeRequest();
        assertEquals("POST", post.getMethod());
        // The query text travels in the POST body.
        assertTrue(post.getBody().readUtf8().contains("tool"));

        activity.binding.rv.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LanzouFolderActivity.class.getName(), next.getComponent().getClassName());

        // Only a 500 is queued, because the GET fails and the flow stops before any POST.
        server.enqueue(new MockResponse().setResponseCode(500));
        AlertDialog failed = search(activity, "tool");
        waitFor(() -> !failed.isShowing());

        // Neither the HTML answer nor the empty object yields rows. After settling, the list must
        // still show the single row from the first search.
        for (String answer : new String[]{"<html>busy</html>", "{}"}) {
            server.enqueue(new MockResponse().setBody("page"));
            server.enqueue(new MockResponse().setBody(answer));
            AlertDialog unreadable = search(activity, "tool");
            waitFor(() -> !unreadable.isShowing());
            settle();
            assertEquals(1, activity.binding.rv.getChildCount());
        }
    }
}
