/*
 * Tests DownActivity's download list against the Downloads file server. Tasks appear newest first,
 * finish live once the held range requests are released, open through a content URI, and are
 * removed with or without their files. A running task can be stopped and resumed, and the
 * remove-all card clears everything. The third test binds a hand-built DownAdapter and rebinds one
 * holder, to check that a recycled row resets its look between a finished audio task and a running
 * group. setUp gives each test an empty Aria queue and a warmed-up activity.
 */
package com.app.taoapps;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.provider.OpenableColumns;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.taoapps.adapter.DownAdapter;
import com.app.taoapps.base.BaseAdapter;
import com.app.taoapps.databinding.ItemDownBinding;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.download.DownloadGroupEntity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import util.CardStyler;

@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {
    final MockWebServer server = new MockWebServer();
    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Downloads.prepare(app);
        Robolectric.buildActivity(DownActivity.class).setup(); // a first start loads the classes: slow, and the server holds data
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Returns the binding behind an adapter position. findViewHolderForAdapterPosition gives null
     * for a row that is not laid out, so callers wait for the child count first.
     */
    static ItemDownBinding row(RecyclerView rv, int position) {
        return (ItemDownBinding) ((BaseAdapter.ViewHolder) rv.findViewHolderForAdapterPosition(position)).binding;
    }

    @Test
    public void listsTasksNewestFirstFinishesThemLiveOpensAndRemoves() throws Exception {
        // Holding the latch keeps the bounded range requests blocked, so both tasks stay
        // unfinished while the list is first checked.
        CountDownLatch hold = new CountDownLatch(1);
        Downloads.serve(server, hold);
        File a = new File(app.getExternalFilesDir(null), "a.bin"), b = new File(app.getExternalFilesDir(null), "b.bin");
        // a is created before b, and the list must show b first.
        Aria.download(app).load(server.url("/a.bin").toString()).setFilePath(a.getPath()).create();
        Aria.download(app).load(server.url("/b.bin").toString()).setFilePath(b.getPath()).create();
        DownActivity screen = Robolectric.buildActivity(DownActivity.class).setup().get();
        RecyclerView rv = screen.binding.rv;
        DownAdapter adapter = (DownAdapter) rv.getAdapter();
        TestSupport.waitFor(() -> rv.getChildCount() == 2);
        assertEquals("b.bin", row(rv, 0).name.getText().toString());
        assertEquals("a.bin", row(rv, 1).name.getText().toString());
        // Neither task has reached state 1, the state the test waits for once hold is released.
        assertNotEquals(1, adapter.data.get(0).getState());
        assertNotEquals(1, adapter.data.get(1).getState());

        hold.countDown();
        TestSupport.waitFor(() -> adapter.data.get(0).getState() == 1 && adapter.data.get(1).getState() == 1);
        // Settling lets the rows rebind after the state change before their views are read.
        TestSupport.settle();
        // A finished row hides its progress bar, while its progress still reads 100.
        assertEquals(View.INVISIBLE, row(rv, 0).progressBar.getVisibility());
        assertEquals(100, row(rv, 1).progressBar.getProgress());
        // The whole 65536-byte body reached b.bin.
        assertEquals(Downloads.BODY.length, b.length());

        row(rv, 1).button.performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        // The file is opened through a content URI whose authority is the app's package name;
        // querying it must report a.bin's name and full size.
        assertEquals(app.getPackageName(), open.getData().getAuthority());
        try (Cursor file = app.getContentResolver().query(open.getData(), null, null, null, null)) {
            assertTrue(file.moveToFirst());
            assertEquals("a.bin", file.getString(file.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(Downloads.BODY.length, file.getLong(file.getColumnIndex(OpenableColumns.SIZE)));
        }

        // Row 0 is b.bin. The negative answer removes the task and deletes the file; the positive
        // answer on the remaining row removes the task but keeps a.bin on disk.
        row(rv, 0).cardview.performLongClick();
        Downloads.answer(DialogInterface.BUTTON_NEGATIVE);
        TestSupport.waitFor(() -> !b.exists());
        assertEquals(1, adapter.getItemCount());
        row(rv, 0).cardview.performLongClick();
        Downloads.answer(DialogInterface.BUTTON_POSITIVE);
        TestSupport.waitFor(() -> Aria.download(app).getTotalTaskList().isEmpty());
        assertEquals(0, adapter.getItemCount());
        assertTrue(a.exists());
    }

    @Test
    public void runningRowStopsStoppedRowResumesAndRemoveAllDeletes() throws Exception {
        CountDownLatch hold = new CountDownLatch(1);
        Downloads.serve(server, hold);
        File c = new File(app.getExternalFilesDir(null), "c.bin");
        Aria.download(app).load(server.url("/c.bin").toString()).setFilePath(c.getPath()).create();
        DownActivity screen = Robolectric.buildActivity(DownActivity.class).setup().get();
        RecyclerView rv = screen.binding.rv;
        DownAdapter adapter = (DownAdapter) rv.getAdapter();
        TestSupport.waitFor(() -> rv.getChildCount() == 1);
        // State 4 is what the task shows while its data request is held.
        TestSupport.waitFor(() -> adapter.data.get(0).getState() == 4);
        // One press moves the task to state 2. After hold is released, a second press brings it to
        // state 1 with the full body written.
        row(rv, 0).button.performClick();
        TestSupport.waitFor(() -> adapter.data.get(0).getState() == 2);
        hold.countDown();
        TestSupport.settle();
        row(rv, 0).button.performClick();
        TestSupport.waitFor(() -> adapter.data.get(0).getState() == 1);
        assertArrayEquals(Downloads.BODY, Files.readAllBytes(c.toPath()));

        Thread.sleep(500); // Aria drops a remove-all that comes within 0.5 s of its last add or remove-all
        // Remove-all deletes c.bin as well as the task.
        screen.binding.iconCard.performClick();
        TestSupport.waitFor(() -> !c.exists() && Aria.download(app).getTotalTaskList().isEmpty());
        assertEquals(0, adapter.getItemCount());
    }

    @Test
    public void rowShowsOnlyItsOwnTaskGroupOpensItsFolderRemovalKeepsLiveRows() {
        DownActivity screen = Robolectric.buildActivity(DownActivity.class).setup().get();
        File dir = app.getExternalFilesDir(null);
        DownloadEntity done = new DownloadEntity();
        done.setUrl("http://localhost/done.bin");
        done.setFileName("done.bin");
        done.setFilePath(new File(dir, "done.bin").getPath());
        done.setState(1);
        done.setStr(DownAdapter.stringDecrypt("", 32)); // the extend field that marks audio
        // The group is in state 4 with 5 of 10 bytes done, which the bar must show as 5 * 100 / 10
        // = 50.
        DownloadGroupEntity group = new DownloadGroupEntity();
        group.setGroupHash("group");
        group.setAlias("Album");
        group.setDirPath(new File(dir, "pictures").getPath());
        group.setState(4);
        group.setFileSize(10);
        group.setCurrentProgress(5);
        // A third, bare entry stands for a live row that must survive the removal below.
        DownloadEntity later = new DownloadEntity();
        later.setUrl("http://localhost/later.bin");
        DownAdapter adapter = new DownAdapter(new ArrayList<>(Arrays.asList(done, group, later)));
        screen.binding.rv.setAdapter(adapter);
        TestSupport.waitFor(() -> screen.binding.rv.getChildCount() == 3);
        BaseAdapter.ViewHolder holder = (BaseAdapter.ViewHolder) screen.binding.rv.findViewHolderForAdapterPosition(0);
        ItemDownBinding row = (ItemDownBinding) holder.binding;

        // Binding the same holder first for the audio task and then for the group checks that each
        // bind resets what the other set: 14 dp top padding versus 0, and a tint versus none.
        adapter.onBindViewHolder(holder, 0);
        assertEquals(View.INVISIBLE, row.progressBar.getVisibility());
        assertEquals(CardStyler.dp(screen, 14), row.imageview1.getPaddingTop());
        row.button.performClick();
        assertTrue(shadowOf(screen).getNextStartedActivity().getData().getPath().endsWith("/done.bin"));
        adapter.onBindViewHolder(holder, 1); // the same row, recycled for the group
        assertEquals(View.VISIBLE, row.progressBar.getVisibility());
        assertEquals(50, row.progressBar.getProgress());
        assertEquals("Album", row.name.getText().toString());
        assertEquals(0, row.imageview1.getPaddingTop());
        assertNull(row.imageview1.getImageTintList());
        // Once the group reaches state 1 and is rebound, its button opens the group's directory
        // rather than a file.
        group.setState(1);
        adapter.onBindViewHolder(holder, 1);
        row.button.performClick();
        assertTrue(shadowOf(screen).getNextStartedActivity().getData().getPath().endsWith("/pictures"));

        // After the finished task is removed, a progress update carrying only the group hash is
        // applied. The data must then equal the update followed by later.
        adapter.onBindViewHolder(holder, 0);
        row.cardview.performLongClick();
        Downloads.answer(DialogInterface.BUTTON_POSITIVE);
        DownloadGroupEntity update = new DownloadGroupEntity();
        update.setGroupHash("group");
        adapter.setProgress(update);
        assertEquals(Arrays.asList(update, later), adapter.data);
    }
}
