/*
 * Checks resource sniffing from SearchActivity. A search action loads the typed server URL into
 * the sniff fragment's WebView. Calling onLoadResource for three paths makes the app request each
 * one from the dispatcher, which answers with a content type and a body of known length. The test
 * then checks how the results were sorted, the count on the tab and the sizes on the rows.
 */
package com.app.taoapps;

import static com.app.taoapps.TestSupport.settle;
import static com.app.taoapps.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.taoapps.fragment.SniffWebFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
public class SniffTest {

    @Test
    public void loadedResourcesAreAskedForTypeAndSizeAndListedWithTheirCount() throws Exception {
        MockWebServer server = new MockWebServer();
        // A path's index picks both its Content-Type and its body length.
        List<String> paths = List.of("/a.png", "/b.mp4", "/c.mp3");
        String[] types = {"image/png", "video/mp4", "audio/mpeg"};
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Any path not in the list, such as /page itself, gets 404.
                int i = paths.indexOf(request.getPath());
                return i < 0 ? new MockResponse().setResponseCode(404)
                        : new MockResponse().setHeader("Content-Type", types[i]).setBody(new Buffer().write(new byte[1024 * (i + 1)]));
            }
        });
        server.start();
        try {
            SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
            activity.getBinding().searchEdit.setText(server.url("/page").toString());
            // Sends the search action as the keyboard would; this is what starts the page load.
            activity.getBinding().searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            settle();
            SniffWebFragment web = activity.sniffWebFragment;
            WebView view = web.mAgentWeb.getWebCreator().getWebView();
            // The WebView is checked to have loaded the exact typed URL.
            assertEquals(server.url("/page").toString(), shadowOf(view).getLastLoadedUrl());
            for (String name : paths) {
                // Called directly, as the WebView would call it for each resource the page
                // fetched.
                shadowOf(view).getWebViewClient().onLoadResource(view, server.url(name).toString());
            }
            // The probes finish on other threads, so the test waits for the total of the three
            // lists, not for any one list.
            waitFor(() -> web.imageList.size() + web.videoList.size() + web.audioList.size() == 3);
            settle();

            // The type markers are hidden (""), and every Content-Type contains "": all sort as images.
            assertEquals(3, web.imageList.size());
            // Tab 1 carries the image count as its text.
            assertEquals("3", String.valueOf(activity.getBinding().tabs.getTabAt(1).getText()));
            RecyclerView rows = activity.sniffImageFragment.binding.rv;
            assertEquals(3, rows.getAdapter().getItemCount());
            Set<String> sizes = new HashSet<>();
            // Only laid-out rows are read; with three rows all are expected to be children.
            for (int i = 0; i < rows.getChildCount(); i++) {
                sizes.add(String.valueOf(((TextView) rows.getChildAt(i).findViewById(R.id.size)).getText()));
            }
            assertEquals(Set.of("1 KB", "2 KB", "3 KB"), sizes);
        } finally {
            server.shutdown();
        }
    }
}
