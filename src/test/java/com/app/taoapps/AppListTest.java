/*
 * Tests the app list screens under Robolectric. One test opens MainActivity's apps tab with a
 * second source added to the static FirstActivity.lanzou. It checks the tab titles and that the
 * list for a failing source ends on its error layout. The other test mounts an AppListFragment on
 * a LanzouActivity against a MockWebServer. The server's queued answers drive, in turn, a failed
 * load, a retry, a form POST, a load more and a row tap. MainScreens.fill and MainScreens.clear
 * wrap every test, and the server is shut down after each.
 */
package com.app.taoapps;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.taoapps.databinding.FragmentAppListBinding;
import com.app.taoapps.fragment.AppListFragment;
import com.app.taoapps.fragment.AppListLoadMoreCallback;
import com.app.taoapps.fragment.TwoFragment;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;

import http.RequestBuilder;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class AppListTest {
    /**
     * MockWebServer hands out queued responses in enqueue order, so the order of the enqueue calls
     * decides which request gets the 500, the page and each JSON body.
     */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void config() {
        MainScreens.fill();
    }

    @After
    public void clear() throws Exception {
        MainScreens.clear();
        server.shutdown();
    }

    /**
     * Returns 0 while no adapter is set, so waitFor can poll it before the fragment has bound its
     * list.
     */
    private static int rows(FragmentAppListBinding b) {
        RecyclerView.Adapter<?> adapter = b.rv.getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    @Test
    public void appsTabHasOneTitledListPerSourceAndAFailedSourceEndsInTheErrorView() {
        // Adds a second source whose entry holds an empty list; the assertion on tab 1 below
        // expects that list's string form, [].
        HashMap<String, Object> second = new HashMap<>();
        second.put("", new ArrayList<>());
        FirstActivity.lanzou.add(second);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        a.findViewById(R.id.tabTwo).performClick();
        TwoFragment apps = MainScreens.tab(a, TwoFragment.class);
        // Two tabs: the first titled MainScreens.WEB, then the one for the added source.
        assertEquals(2, apps.binding.tabs.getTabCount());
        assertEquals(MainScreens.WEB, apps.binding.tabs.getTabAt(0).getText().toString());
        assertEquals("[]", apps.binding.tabs.getTabAt(1).getText().toString());
        FragmentAppListBinding list = MainScreens.tab(a, AppListFragment.class).binding;
        // Waits until the error layout is up and the refresh has ended; only then is it meaningful
        // to check that the list itself is hidden.
        TestSupport.waitFor(() -> list.layout.getVisibility() == View.VISIBLE && list.srl.getState() == RefreshState.None);
        assertEquals(View.GONE, list.rv.getVisibility());
    }

    @Test
    public void sourcePageFormPostRowsRetryLoadMoreAndRowTap() throws Exception {
        // Queue: the first GET fails with 500, the retried GET gets the two-character page "ok",
        // the POST gets two JSON rows, and the load more gets one row.
        server.enqueue(new MockResponse().setResponseCode(500));
        server.enqueue(new MockResponse().setBody("ok"));
        server.enqueue(new MockResponse().setBody("{\"\":[{\"\":\"a.apk\"},{\"\":\"b.apk\"}]}"));
        server.enqueue(new MockResponse().setBody("{\"\":[{\"\":\"c.apk\"}]}"));
        FirstActivity.lanzou.clear();
        LanzouActivity a = Robolectric.buildActivity(LanzouActivity.class).setup().get();
        // With lanzou cleared the activity builds no tabs, so the fragment under test is added by
        // hand.
        assertEquals(0, a.binding.tabs.getTabCount());
        ArrayList<HashMap<String, Object>> pinned = new ArrayList<>();
        pinned.add(MainScreens.row("pinned"));
        String source = server.url("/s/abc").toString();
        // The pinned list supplies row 0, ahead of every loaded row.
        AppListFragment fragment = new AppListFragment(source, 0, pinned);
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        FragmentAppListBinding list = fragment.binding;
        TestSupport.waitFor(() -> list.layout.getVisibility() == View.VISIBLE && list.srl.getState() == RefreshState.None);
        // This is the failed first request, which left the error layout showing.
        assertEquals("GET", server.takeRequest().getMethod());

        // Clicking sx after the error starts the load again.
        list.sx.performClick();
        // pinned row, one folder row per character of the page (every marker is ""), then the JSON rows
        TestSupport.waitFor(() -> rows(list) == 5 && list.srl.getState() == RefreshState.None);
        RecordedRequest page = server.takeRequest();
        assertEquals("GET /s/abc", page.getMethod() + " " + page.getPath());
        RecordedRequest form = server.takeRequest();
        // The form is posted to the same path the page came from, with the page text in its body.
        assertEquals("POST /s/abc", form.getMethod() + " " + form.getPath());
        assertEquals("=ok", form.getBody().readUtf8());
        assertEquals(View.GONE, list.layout.getVisibility());
        assertEquals("pinned", fragment.listmap.get(0).get(""));
        // Index trace: pinned is 0, the two folder rows are 1 and 2, a.apk is 3, so b.apk is 4.
        assertEquals("b.apk", fragment.listmap.get(4).get(""));

        list.srl.autoLoadMore();
        TestSupport.waitFor(() -> list.srl.getState() == RefreshState.None);
        // The load-more callback is driven directly with a plain request to the source, and its
        // one row must be appended as row 5.
        RequestBuilder more = new RequestBuilder();
        more.url = source;
        more.build().enqueue(new AppListLoadMoreCallback(list, fragment));
        TestSupport.waitFor(() -> rows(list) == 6);
        assertEquals("c.apk", fragment.listmap.get(5).get(""));

        // The tap needs a laid-out child; the first visible child is the pinned row.
        TestSupport.waitFor(() -> list.rv.getChildCount() > 0);
        list.rv.getChildAt(0).performClick();
        Intent folder = shadowOf(a).getNextStartedActivity();
        assertEquals(LanzouFolderActivity.class.getName(), folder.getComponent().getClassName());
        // The -1 default proves the extra was actually set, to 0 for the first row.
        assertEquals(0, folder.getIntExtra("", -1));
    }
}
