/*
 * Opens the third tab and checks that tapping its one notice row, taken from fill's inform list,
 * starts BrowserActivity with that row's URL in the "" extra.
 */
package com.app.taoapps;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.app.taoapps.fragment.ThreeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NoticesTabTest {
    @Before
    public void config() {
        MainScreens.fill();
    }

    @After
    public void clear() {
        MainScreens.clear();
    }

    @Test
    public void noticeTapOpensBrowserWithItsUrl() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        a.findViewById(R.id.tabThree).performClick();
        RecyclerView rows = MainScreens.tab(a, ThreeFragment.class).binding.rv;
        // One child, from the single inform row.
        TestSupport.waitFor(() -> rows.getChildCount() == 1);
        rows.getChildAt(0).performClick();
        Intent browser = shadowOf(a).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals("http://localhost/inform", browser.getStringExtra(""));
    }
}
