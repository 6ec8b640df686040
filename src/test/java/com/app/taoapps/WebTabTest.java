/*
 * Checks the web tab, FiveFragment, with one WebFragment page per configured source. The setup
 * adds a second source to MainScreens' config, so the tab holds two pages. The test checks each
 * page's loaded URL and steps the first page's WebView with the card buttons. It then starts an
 * apk download and checks the two answers: opening the URL outside and copying it to the
 * clipboard.
 */
package com.app.taoapps;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.net.Uri;
import android.webkit.DownloadListener;
import android.webkit.WebView;

import com.app.taoapps.fragment.FiveFragment;
import com.app.taoapps.fragment.WebFragment;

import java.util.Collections;
import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebTabTest {
    @Before
    public void config() {
        // MainScreens.fill gives the first source; the map added below gives a second.
        MainScreens.fill();
        HashMap<String, Object> second = new HashMap<>();
        second.put("", Collections.singletonList(MainScreens.row("http://localhost/second")));
        // A second lanzou entry whose "" value is a one-row list, making two pages.
        FirstActivity.lanzou.add(second);
    }

    @After
    public void clear() {
        MainScreens.clear();
    }

    @Test
    public void onePagePerSourceCardsStepOnePageDownloadOffersOutsideAndCopy() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tabFive).performClick();
        TestSupport.settle();
        FiveFragment five = MainScreens.tab(main, FiveFragment.class);
        assertEquals(2, five.mFragments.size());
        WebFragment page = (WebFragment) five.mFragments.get(0);
        WebView web = page.mAgentWeb.getWebCreator().getWebView();
        assertEquals(MainScreens.WEB, shadowOf(web).getLastLoadedUrl());
        five.binding.viewpager.setCurrentItem(1, false);
        TestSupport.settle();
        WebView second = ((WebFragment) five.mFragments.get(1)).mAgentWeb.getWebCreator().getWebView();
        // The second source's value is loaded as the list's toString text: a map with key ""
        // prints as {=url}.
        assertEquals("[{=http://localhost/second}]", shadowOf(second).getLastLoadedUrl());
        // Back to page 0, where the history and the card clicks are checked.
        five.binding.viewpager.setCurrentItem(0, false);

        for (String url : new String[] {MainScreens.WEB, "http://localhost/b", "http://localhost/c"}) {
            // Builds a history of WEB, b and c, with c current, and reports each as finished.
            shadowOf(web).pushEntryToHistory(url);
            shadowOf(web).getWebViewClient().onPageFinished(web, url);
        }
        // card1 goes back: from c to b, then from b to WEB; card2 goes forward to b; card3 reloads
        // once.
        page.binding.card1.performClick();
        assertEquals("http://localhost/b", web.getUrl());
        page.binding.card1.performClick();
        assertEquals(MainScreens.WEB, web.getUrl());
        page.binding.card2.performClick();
        assertEquals("http://localhost/b", web.getUrl());
        page.binding.card3.performClick();
        assertEquals(1, shadowOf(web).getReloadInvocations());

        String url = "http://localhost/files/app.apk";
        DownloadListener download = shadowOf(web).getDownloadListener();
        // An apk download offers a choice; the negative answer starts an activity whose data is
        // the URL.
        download.onDownloadStart(url, "agent", "", "application/vnd.android.package-archive", 1024);
        Downloads.answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Uri.parse(url), shadowOf(main).getNextStartedActivity().getData());
        download.onDownloadStart(url, "agent", "", "application/vnd.android.package-archive", 1024);
        // The neutral answer copies the URL to the clipboard as plain text.
        Downloads.answer(DialogInterface.BUTTON_NEUTRAL);
        assertEquals(url, main.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
    }
}
