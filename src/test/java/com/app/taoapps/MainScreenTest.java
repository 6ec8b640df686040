/*
 * Checks MainActivity's navigation. Each bottom tab must select its pager page and resume its
 * fragment. A back press must first walk the web tab's history before it reaches callbacks on the
 * back dispatcher. Each button in the "more" bottom sheet must close the sheet and start its
 * screen, passing the typed text to two of them.
 */
package com.app.taoapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;

import com.app.taoapps.fragment.FiveFragment;
import com.app.taoapps.fragment.FourFragment;
import com.app.taoapps.fragment.OneFragment;
import com.app.taoapps.fragment.ThreeFragment;
import com.app.taoapps.fragment.TwoFragment;
import com.app.taoapps.fragment.WebFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @Before
    public void config() {
        MainScreens.fill();
    }

    @After
    public void clear() {
        MainScreens.clear();
    }

    @Test
    public void tabsBackThroughWebHistoryAndSheetScreens() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] items = {R.id.tabOne, R.id.tabTwo, R.id.tabThree, R.id.tabFour, R.id.tabFive};
        Class<? extends Fragment>[] tabs = new Class[]{OneFragment.class, TwoFragment.class, ThreeFragment.class, FourFragment.class, FiveFragment.class};
        // Each click is followed by settle, so the pager position and the fragment lifecycle have
        // moved before the asserts run.
        for (int i = items.length - 1; i >= 0; i--) {
            a.findViewById(items[i]).performClick();
            TestSupport.settle();
            assertEquals(i, a.binding.viewpager.getCurrentItem());
            assertTrue(MainScreens.tab(a, tabs[i]).isResumed());
        }

        a.findViewById(R.id.tabFive).performClick();
        TestSupport.settle();
        // The web view lives in the first child fragment of FiveFragment, not in the tab fragment
        // itself.
        WebView view = ((WebFragment) MainScreens.tab(a, FiveFragment.class).mFragments.get(0)).mAgentWeb.getWebCreator().getWebView();
        shadowOf(view).pushEntryToHistory(MainScreens.WEB);
        // Two history entries give the web view exactly one step back, to WEB.
        shadowOf(view).pushEntryToHistory("http://localhost/next");
        boolean[] toActivity = {false};
        // The flag turns true only when MainActivity hands the back press on to the dispatcher, so
        // it tells whether the web history consumed that press.
        a.getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                toActivity[0] = true;
            }
        });
        a.onBackPressed();
        assertFalse(toActivity[0]);
        // The first press went back in the web history to the earlier entry and did not reach the
        // dispatcher.
        assertEquals(MainScreens.WEB, view.getUrl());
        a.onBackPressed();
        // With no history left, the second press falls through to the dispatcher.
        assertTrue(toActivity[0]);

        int[] buttons = {R.id.sheetSearch, R.id.sheetLanzou, R.id.sheetShortVideo, R.id.sheetAtlas, R.id.sheetAaa};
        // Paired by index with buttons: button i must start screens[i].
        Class<? extends Activity>[] screens = new Class[]{SearchActivity.class, LanzouActivity.class, ShortVideoActivity.class, AtlasActivity.class, AaaActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            a.binding.more.performClick();
            BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
            ((EditText) sheet.findViewById(R.id.sheetText)).setText("http://localhost/share");
            sheet.findViewById(buttons[i]).performClick();
            assertFalse(sheet.isShowing());
            Intent started = shadowOf(a).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            // Only indexes 2 and 3, ShortVideoActivity and AtlasActivity, carry the typed text in
            // the "" extra; the others start with none.
            assertEquals(i == 2 || i == 3 ? "http://localhost/share" : null, started.getStringExtra(""));
            // The started intent is also built into its activity, so each screen's startup runs
            // with the intent the sheet produced.
            Robolectric.buildActivity(screens[i], started).setup();
            TestSupport.settle();
        }
    }
}
