/*
 * Checks SearchActivity's category switcher and search flow. Picking a category hides the panel
 * and moves the checked mark. Searching with empty text builds nothing. Searching a URL builds the
 * sniff tabs and loads the page. Back presses step through the web history before the activity
 * finishes.
 */
package com.app.taoapps;

import static com.app.taoapps.TestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.app.taoapps.databinding.ActivitySearchBinding;
import com.google.android.material.card.MaterialCardView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchSwitchTest {

    @Test
    public void switchingCategoryThenSearchingBuildsItsTabsAndBackStepsOnePage() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ActivitySearchBinding b = activity.getBinding();

        b.switchButton.performClick();
        // The switch button shows the category panel.
        assertEquals(View.VISIBLE, b.switchLayout.getVisibility());
        settle();
        b.switchRv.getChildAt(1).performClick();
        settle();
        // Picking a row hides the panel as INVISIBLE, not GONE, and moves the checked state from
        // card 0 to card 1.
        assertEquals(View.INVISIBLE, b.switchLayout.getVisibility());
        assertFalse(((MaterialCardView) b.switchRv.getChildAt(0)).isChecked());
        assertTrue(((MaterialCardView) b.switchRv.getChildAt(1)).isChecked());

        // With empty text the search action builds no tabs and leaves the sniff fragment unset.
        b.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(View.GONE, b.tabs.getVisibility());
        assertNull(activity.sniffWebFragment);

        b.searchEdit.setText("https://page.test/1");
        b.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertEquals(View.VISIBLE, b.viewpager.getVisibility());
        FragmentStateAdapter pages = (FragmentStateAdapter) b.viewpager.getAdapter();
        // The tab strip has one tab per pager page.
        assertEquals(pages.getItemCount(), b.tabs.getTabCount());
        assertSame(activity.sniffWebFragment, pages.createFragment(0));
        // Pages 0 and 3 are the activity's web and audio sniff fragments, the same instances.
        assertSame(activity.sniffAudioFragment, pages.createFragment(3));

        WebView web = activity.sniffWebFragment.mAgentWeb.getWebCreator().getWebView();
        assertEquals("https://page.test/1", shadowOf(web).getLastLoadedUrl());
        // History becomes 1, 2, 3 with 3 current. The first back goes to 2 and the second to 1.
        // The third press has nothing left, so the activity finishes.
        for (int page = 1; page <= 3; page++) {
            shadowOf(web).pushEntryToHistory("https://page.test/" + page);
        }
        activity.onBackPressed();
        assertEquals("https://page.test/2", web.getUrl());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
