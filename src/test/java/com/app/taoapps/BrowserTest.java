/*
 * Walks BrowserActivity through one page. The intent's URL is loaded into the AgentWeb WebView,
 * and a received title appears in the title view. Each of the three download dialog buttons is
 * then checked: positive queues an Aria task tagged with the page URL and opens DownActivity,
 * negative starts an intent whose data is the file URL, and neutral copies the URL to the
 * clipboard. Last, the icon card opens the switch panel, and tapping its first row hides the panel
 * again. Downloads.prepare and Downloads.serve provide a clean Aria queue and a server that
 * answers with 206.
 */
package com.app.taoapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebView;

import com.app.taoapps.fragment.FourFragment;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;

import java.io.File;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import util.PathUtils;

@RunWith(RobolectricTestRunner.class)
public class BrowserTest {
    final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void loadsIntentPageShowsTitleDownloadDialogActsSwitchPanelOpensAndCloses() {
        Application app = RuntimeEnvironment.getApplication();
        Downloads.prepare(app);
        Downloads.serve(server, null);
        Intent start = new Intent(app, BrowserActivity.class).putExtra(FourFragment.stringDecrypt("", 9), "http://localhost/page");
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, start).setup().get();
        WebView web = browser.mAgentWeb.getWebCreator().getWebView();
        assertEquals("http://localhost/page", shadowOf(web).getLastLoadedUrl());
        // The chrome client is called by hand, since Robolectric's WebView loads no page and
        // reports no title.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "Page title");
        assertEquals("Page title", browser.binding.title.getText().toString());

        String url = server.url("/files/app.apk").toString();
        DownloadListener download = shadowOf(web).getDownloadListener();
        // The announced length is that of Downloads.BODY, 65536 bytes.
        download.onDownloadStart(url, "agent", "", "application/vnd.android.package-archive", Downloads.BODY.length);
        Downloads.answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(DownActivity.class.getName(), shadowOf(browser).getNextStartedActivity().getComponent().getClassName());
        DownloadEntity task = Aria.download(browser).getFirstDownloadEntity(url);
        // The task's extend string carries the page the download came from.
        assertEquals("http://localhost/page", task.getStr());
        File saved = new File(task.getFilePath());
        // The path is passed as the message so a failure shows where the file went.
        assertTrue(saved.getPath(), saved.getPath().startsWith(PathUtils.getRootPath()) && saved.getName().endsWith("app.apk"));
        // The wait ends only when all 65536 bytes are on disk.
        TestSupport.waitFor(() -> saved.length() == Downloads.BODY.length);

        download.onDownloadStart(url, "agent", "", "application/vnd.android.package-archive", Downloads.BODY.length);
        Downloads.answer(DialogInterface.BUTTON_NEGATIVE);
        // Negative hands the URL to another app as the intent data instead of queueing it.
        assertEquals(Uri.parse(url), shadowOf(browser).getNextStartedActivity().getData());
        download.onDownloadStart(url, "agent", "", "application/vnd.android.package-archive", Downloads.BODY.length);
        Downloads.answer(DialogInterface.BUTTON_NEUTRAL);
        assertEquals(url, app.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());

        browser.binding.iconCard.performClick();
        assertEquals(View.VISIBLE, browser.binding.switchLayout.getVisibility());
        assertEquals(View.VISIBLE, browser.binding.switchCard.getVisibility());
        // Waits until the panel's list has laid out its three rows before tapping the first.
        TestSupport.waitFor(() -> browser.binding.switchRv.getChildCount() == 3);
        browser.binding.switchRv.getChildAt(0).performClick();
        // Closing leaves the panel INVISIBLE, not GONE, and brings the icon card back.
        assertEquals(View.INVISIBLE, browser.binding.switchLayout.getVisibility());
        assertEquals(View.VISIBLE, browser.binding.iconCard.getVisibility());
    }
}
