/*
 * Drives FirstActivity from the launcher intent through its config load, server dialog, retries
 * and countdown. start() builds the activity and waits until its failed request shows the
 * single-choice server dialog. serverDialog() finds that dialog among Robolectric's recorded ones,
 * and retryUntilMain presses OK until no dialog shows, checking that each retry moves the
 * selection one server on. Each test checks which activity is started: the server dialog gives
 * none, and the last retry or the end of the countdown starts MainActivity.
 */
package com.app.taoapps;

import static com.app.taoapps.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;

import com.app.taoapps.databinding.ActivityFirstBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.util.TimerTask;

import crypto.Decryptor;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The start from the launcher, the config load, the server dialog, MAX_TRIES, the countdown. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * A fixed Base64 payload; the Decryptor calls below show it does not decrypt with the keys
     * tried.
     */
    static final String CIPHER = "q83vEjRWeJCrze8SNFZ4kKvN7xI0VniQq83vEjRWeJA=";
    /**
     * Nests CIPHER three levels deep under "" keys, the hidden field names the config parser
     * reads.
     */
    static final String ENVELOPE = "{\"\":{\"\":{\"\":\"" + CIPHER + "\"}}}";

    /** The host's start: the launcher intent's activity, set up; its own request fails into the server dialog. */
    static FirstActivity start() {
        Context app = ApplicationProvider.getApplicationContext();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Asserts that the manifest makes FirstActivity the launcher entry.
        assertEquals(FirstActivity.class.getName(), launch.getComponent().getClassName());
        FirstActivity activity = Robolectric.buildActivity(FirstActivity.class, launch).setup().get();
        // The request runs off the main thread, so this waits until its failure has shown the
        // dialog.
        waitFor(() -> serverDialog() != null);
        return activity;
    }

    /** The showing server dialog (the single-choice list), or null. */
    static AlertDialog serverDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // isShowing skips dismissed dialogs; a non-null list view marks the single-choice server
        // dialog among other AlertDialogs.
        return d instanceof AlertDialog && d.isShowing() && ((AlertDialog) d).getListView() != null ? (AlertDialog) d : null;
    }

    /** OK on each server dialog (its label is hidden, so the button is GONE but still clicks) until the start goes on. */
    static void retryUntilMain(FirstActivity activity) {
        while (serverDialog() != null) {
            AlertDialog dialog = serverDialog();
            // The selection is read before OK so the next dialog can be checked to select the
            // following server.
            int checked = dialog.getListView().getCheckedItemPosition();
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Waits until a new dialog replaces this one or none shows.
            waitFor(() -> serverDialog() != dialog);
            if (serverDialog() != null) {
                assertEquals(checked + 1, serverDialog().getListView().getCheckedItemPosition());
            }
        }
    }

    @Test
    public void servedPayloadFailsIntoServerDialogAndMaxTriesGoesToMain() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody(ENVELOPE));
            FirstActivity activity = start();
            AlertDialog first = serverDialog();
            // After start there are six servers and index 1 is selected.
            assertEquals(6, first.getListView().getCount());
            assertEquals(1, first.getListView().getCheckedItemPosition());

            // A served payload that does not decrypt counts as a failed try, so a new dialog
            // selects index 2 and nothing is started.
            activity.makeHttpRequest(server.url("/config").toString());
            waitFor(() -> serverDialog() != first);
            RecordedRequest request = server.takeRequest();
            assertEquals("GET", request.getMethod());
            assertEquals("/config", request.getPath());
            assertEquals(2, serverDialog().getListView().getCheckedItemPosition());
            assertNull(shadowOf(activity).getNextStartedActivity());
            // The old dialog is dismissed so that it no longer counts as showing.
            first.dismiss();

            retryUntilMain(activity);
            assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void bothConfigBranchesHandleAnUndecryptablePayload() throws Exception {
        FirstActivity activity = start();
        // The envelope, the bare cipher text and an empty body each end in a new server dialog.
        for (String body : new String[] {ENVELOPE, CIPHER, ""}) {
            AlertDialog before = serverDialog();
            activity.initConfig(body);
            waitFor(() -> serverDialog() != before);
            before.dismiss();
        }
        // The plain branch hands the whole body to the cipher: every failure there is the caught type too.
        assertThrows(UnsupportedEncodingException.class, () -> Decryptor.decrypt(CIPHER, "", ""));
        assertThrows(UnsupportedEncodingException.class, () -> Decryptor.decrypt(CIPHER, "0123456789abcdef", "0123456789abcdef"));
        assertThrows(UnsupportedEncodingException.class, () -> Decryptor.decrypt(ENVELOPE, "0123456789abcdef", "0123456789abcdef"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The negative button ends the start by finishing the activity.
        serverDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(activity::isFinishing);
    }

    @Test
    public void countdownTicksDurationOnTheButtonThenOpensMain() throws Exception {
        FirstActivity activity = start();
        serverDialog().dismiss();
        // timerTask is private, so reflection reads it; calling run() directly ticks once without
        // waiting on the Timer.
        Field field = FirstActivity.class.getDeclaredField("timerTask");
        field.setAccessible(true);
        TimerTask task = (TimerTask) field.get(activity);
        ActivityFirstBinding binding = activity.binding;
        // Each run lowers the count by one: with duration 5 the button shows 4, 3 and 2, with
        // nothing started.
        for (int left = activity.duration - 1; left > 1; left--) {
            task.run();
            assertTrue(binding.materialbutton1.getText().toString().startsWith(String.valueOf(left)));
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
        // The last tick shows 1 and starts MainActivity.
        task.run();
        assertTrue(binding.materialbutton1.getText().toString().startsWith("1"));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Timer.schedule throws IllegalStateException when the task was already scheduled or
        // cancelled, or the timer was cancelled, so the countdown cannot start again.
        assertThrows(IllegalStateException.class, () -> activity.timer.schedule(task, 1000));
    }
}
