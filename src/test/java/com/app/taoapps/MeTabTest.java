/*
 * Opens the fourth tab of MainActivity and checks that its title, name and item taps read the
 * fourItem rows by position. With all four rows each item has a target; with only two rows the
 * third and fourth items start nothing.
 */
package com.app.taoapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.app.taoapps.databinding.FragmentFourBinding;
import com.app.taoapps.fragment.FourFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MeTabTest {
    @Before
    public void config() {
        MainScreens.fill();
    }

    @After
    public void clear() {
        MainScreens.clear();
    }

    private static FragmentFourBinding open(MainActivity a) {
        a.findViewById(R.id.tabFour).performClick();
        // settle lets the tab switch create the fragment's view before its binding is read.
        TestSupport.settle();
        return MainScreens.tab(a, FourFragment.class).binding;
    }

    @Test
    public void downloadsShareAndLinkItems() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentFourBinding me = open(a);
        assertEquals("notice", me.title.getText().toString());
        // fourName shows the last row, index 3.
        assertEquals("http://localhost/four3", me.fourName.getText().toString());
        me.one.performClick();
        assertEquals(DownActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        me.two.performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(a).getNextStartedActivity().getAction());
        me.itemTwo.performClick();
        Intent browser = shadowOf(a).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        // itemTwo opens BrowserActivity with row index 1.
        assertEquals("http://localhost/four1", browser.getStringExtra(""));
        me.itemFour.performClick();
        Intent outside = shadowOf(a).getNextStartedActivity();
        // No component, so this is an implicit intent whose data is row index 3's URL.
        assertNull(outside.getComponent());
        assertEquals(Uri.parse("http://localhost/four3"), outside.getData());
    }

    @Test
    public void fewerItemsLeaveTheRestWithoutTarget() {
        // Done before the activity is built, so the tab reads the shortened list: only four0 and
        // four1 remain.
        FirstActivity.fourItem.subList(2, 4).clear();
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentFourBinding me = open(a);
        assertEquals("http://localhost/four1", me.twoName.getText().toString());
        me.itemThree.performClick();
        me.itemFour.performClick();
        // null shows that neither tap started any activity.
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
