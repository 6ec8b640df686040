/*
 * Robolectric test of AppDetailsActivity's download flow. It seeds a lanzou source and a config
 * code, then taps download and expects TaskActivity to start instead of a dialog. It types the
 * matching code there and checks that TaskActivity finishes. It then reopens the download dialog
 * for each button and checks the clipboard copy, the started view intent, the loading dialog, and
 * the download that the web view's listener starts through DownActivity and Aria.
 */
package com.app.taoapps;

import static com.app.taoapps.TestSupport.settle;
import static com.app.taoapps.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

import okhttp3.mockwebserver.MockWebServer;
import util.PathUtils;

/** The task gate in front of the download dialog, and the dialog's three choices. */
@RunWith(RobolectricTestRunner.class)
public class AppDetailsTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void clear() {
        // FirstActivity.lanzou and config are static, so clearing them both before and after each
        // test keeps entries from leaking into other tests.
        FirstActivity.lanzou.clear();
        FirstActivity.config.clear();
    }

    @After
    public void tearDown() throws Exception {
        clear();
        server.shutdown();
    }

    /** Taps download and returns the dialog it shows, its buttons wired. */
    private static AlertDialog downloadDialog(AppDetailsActivity activity) {
        // settle runs pending main-thread work so the dialog is built and shown; the most recent
        // dialog is taken to be the download dialog.
        activity.binding.download.performClick();
        settle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void taskGateThenDownloadDialogChoices() {
        HashMap<String, Object> source = new HashMap<>();
        source.put("", "");
        FirstActivity.lanzou.add(source);
        // The config value is the same "code" that is typed into TaskActivity below.
        FirstActivity.config.put("", "code");
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppDetailsActivity activity = Robolectric.buildActivity(AppDetailsActivity.class, new Intent().putExtra("", "[]")).setup().get();
        assertEquals(View.GONE, activity.binding.hot.getVisibility());

        activity.binding.download.performClick();
        // Robolectric only records started activities, so the TaskActivity Intent is taken from
        // the shadow's queue and launched by hand.
        Intent gate = shadowOf(activity).getNextStartedActivity();
        assertEquals(TaskActivity.class.getName(), gate.getComponent().getClassName());
        TaskActivity task = Robolectric.buildActivity(TaskActivity.class, gate).setup().get();
        task.binding.searchEdit.setText("code");
        task.binding.button1.performClick();
        // isFinishing shows the typed code was accepted and the task screen closed itself.
        assertTrue(task.isFinishing());

        // A fresh dialog is opened for each button. The neutral one should copy "[]", the text
        // passed in the launch Intent.
        downloadDialog(activity).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        assertEquals("[]", app.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());

        downloadDialog(activity).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The negative button should start an activity whose data URI is that same "[]" text.
        assertEquals("[]", shadowOf(activity).getNextStartedActivity().getData().toString());

        downloadDialog(activity).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        // The positive button shows a loading dialog at once, and waitFor polls until it has
        // closed.
        assertTrue(loading.isShowing());
        waitFor(() -> !loading.isShowing());

        String url = server.url("/app.apk").toString();
        // The web view's download listener is called directly with a MockWebServer URL for an APK.
        shadowOf(activity.binding.webview).getDownloadListener().onDownloadStart(url, "", "", "", 0);
        // That call has to start DownActivity and register an Aria download entity for the URL.
        assertEquals(DownActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        DownloadEntity entity = Aria.download(app).getFirstDownloadEntity(url);
        // The task is cancelled right away so the download does not keep running after the test.
        Aria.download(app).load(entity.getId()).cancel(true);
        // The download's file path has to lie under the public Downloads folder given by
        // PathUtils.
        assertTrue(entity.getFilePath().startsWith(PathUtils.getDownloadDir()));
    }
}
