/*
 * Tests AtlasActivity's picture list and its download button. A JSON body with a picture URL is
 * fed to AtlasBuilderCallback and AtlasRequestCallback. Two media URLs on a MockWebServer are then
 * probed, one through MultiTaskRunnable and one through AtlasParseCallback, each expected to add a
 * row showing its formatted size. Finally the fab must queue both URLs in Aria and open
 * DownActivity. FirstActivity.atlas_api is static, so tearDown resets it.
 */
package com.app.taoapps;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.AbsEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import http.HttpRequest;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import util.CardStyler;

@RunWith(RobolectricTestRunner.class)
public class AtlasTest {
    final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        FirstActivity.atlas_api = new ArrayList<>();
        server.shutdown();
    }

    /**
     * Collects the keys of every task Aria holds for owner, treating a null task list as empty.
     * Tasks from earlier tests stay in Aria, so callers compare against a snapshot.
     */
    static List<String> ariaUrls(Object owner) {
        List<String> urls = new ArrayList<>();
        List<AbsEntity> tasks = Aria.download(owner).getTotalTaskList();
        if (tasks != null) for (AbsEntity task : tasks) urls.add(task.getKey());
        return urls;
    }

    @Test
    public void listsProbedPicturesAndDownloadButtonQueuesThem() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        FirstActivity.atlas_api = ShortVideoTest.entry();
        AtlasActivity activity = Robolectric.buildActivity(AtlasActivity.class, ShortVideoTest.fromSheet(R.id.sheetAtlas, "")).setup().get();
        TestSupport.settle();
        String body = "{\"pic\":\"http:\\/\\/example.invalid\\/p.jpg\"}";
        AtlasBuilderCallback builder = new AtlasBuilderCallback(activity);
        AtlasRequestCallback request = new AtlasRequestCallback(activity);
        builder.onSuccess(body);
        request.onSuccess(body);
        TestSupport.settle();
        // The fab shows once both callbacks have handled the body.
        assertEquals(View.VISIBLE, activity.binding.fab.getVisibility());
        server.enqueue(ShortVideoTest.media("image/png", 1024));
        server.enqueue(ShortVideoTest.media("image/jpeg", 3072));
        String a = server.url("/a.png").toString(), b = server.url("/b.jpg").toString();
        // run() is called on the test thread itself. Waiting for the first row before starting the
        // second probe fixes the request order the server checks below.
        new MultiTaskRunnable(0, builder, a).run();
        TestSupport.waitFor(() -> activity.shortVideoAdapter.getItemCount() == 1);
        HttpRequest probe = new HttpRequest();
        probe.url = b;
        probe.build().enqueue(new AtlasParseCallback(request, b));
        TestSupport.waitFor(() -> activity.shortVideoAdapter.getItemCount() == 2);
        assertEquals("/a.png", server.takeRequest().getPath());
        assertEquals("/b.jpg", server.takeRequest().getPath());
        TestSupport.settle();
        // Sizes are compared as a sorted set, so the order of the rows does not matter; 1024 and
        // 3072 are the body lengths given to ShortVideoTest.media.
        assertEquals(new TreeSet<>(Arrays.asList(CardStyler.formatSize(1024), CardStyler.formatSize(3072))), ShortVideoTest.sizes(activity.binding.rv));

        List<String> before = ariaUrls(activity);
        activity.binding.fab.performClick();
        List<String> added = ariaUrls(activity);
        // Removing the snapshot leaves only the tasks the fab added; the list is passed as the
        // message so a failure shows it.
        added.removeAll(before);
        assertEquals(added.toString(), 2, added.size());
        // Two distinct new keys, each ending in one of the probed URLs, means each URL was queued
        // once.
        assertEquals(added.toString(), 2, added.stream().filter(u -> u.endsWith(a) || u.endsWith(b)).distinct().count());
        assertEquals(DownActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
