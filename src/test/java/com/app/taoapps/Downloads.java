package com.app.taoapps;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import androidx.appcompat.app.AlertDialog;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.AbsEntity;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

/**
 * A file server for Aria: it answers Range with 206, so Aria takes its block path (unbuffered writes
 * to a .part file, length-checked, then renamed). On a 200 Aria writes through a 64 KiB buffer and
 * reports the thread done before closing the file; its merge step may then find the file short,
 * delete it and fail: the 0-byte downloads seen before.
 */
final class Downloads {
    static final byte[] BODY = new byte[64 * 1024];
    static {
        for (int i = 0; i < BODY.length; i++) BODY[i] = (byte) i;
    }

    private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-(\\d*)");

    /** Serves BODY at every path; a request for a bounded range (the data, not the size probe) waits for hold, if any. */
    static void serve(MockWebServer server, CountDownLatch hold) {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                Matcher m = RANGE.matcher(String.valueOf(request.getHeader("Range")));
                int from = m.matches() ? Integer.parseInt(m.group(1)) : 0;
                int to = m.matches() && !m.group(2).isEmpty() ? Integer.parseInt(m.group(2)) : BODY.length - 1;
                if (hold != null && m.matches() && !m.group(2).isEmpty()) {
                    hold.await(15, TimeUnit.SECONDS);
                }
                return new MockResponse().setResponseCode(206).setHeader("Content-Type", "application/octet-stream")
                        .setHeader("Content-Range", "bytes " + from + "-" + to + "/" + BODY.length)
                        .setBody(new Buffer().write(BODY, from, to - from + 1));
            }
        });
    }

    /**
     * Aria's permissions; disk space (Robolectric's StatFs reports none, and Aria checks it); no task
     * left by earlier tests (Aria's queue and database outlive a test, and a failing task keeps its slot
     * while it retries).
     */
    static void prepare(Application app) {
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowStatFs.registerStats("/", 1000, 1000, 1000);
        for (AbsEntity task : Aria.download(app).getTotalTaskList()) Aria.download(app).load(task.getId()).cancel(true);
        TestSupport.waitFor(() -> Aria.download(app).getTotalTaskList().isEmpty());
    }

    /** Clicks a button of the dialog shown last, once its show listener has run. */
    static void answer(int which) {
        TestSupport.settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
    }
}
