/*
 * Opens MainActivity on the home tab with the static config from MainScreens.fill. It checks the
 * notice text, the banner link, the tool row, the share chooser and the search entry, reading each
 * tap back as the next started intent from Robolectric. The Before and After hooks fill and clear
 * the shared static lists so rows don't carry over between tests.
 */
package com.app.taoapps;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.taoapps.fragment.OneFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class HomeTabTest {
    @Before
    public void config() {
        MainScreens.fill();
    }

    @After
    public void clear() {
        MainScreens.clear();
    }

    @Test
    public void bannerToolsNoticeShareAndSearch() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        OneFragment home = MainScreens.tab(a, OneFragment.class);
        // The banner's card view only exists once the banner has bound its first row, so every
        // later banner lookup depends on this wait.
        TestSupport.waitFor(() -> home.binding.banner.findViewById(R.id.card_view) != null);
        assertEquals("notice", home.binding.gdtz.getText().toString());
        TextView bannerTitle = home.binding.banner.findViewById(R.id.title);
        assertEquals("http://localhost/banner", bannerTitle.getText().toString());
        home.binding.banner.findViewById(R.id.card_view).performClick();
        // A banner tap starts an intent whose data is the row's URL, not an app screen.
        assertEquals(Uri.parse("http://localhost/banner"), shadowOf(a).getNextStartedActivity().getData());
        // With activities checked, no installed app handles the link: the tap must not crash the tab.
        shadowOf(a.getApplication()).checkActivities(true);
        home.binding.banner.findViewById(R.id.card_view).performClick();
        // Switched off again so that the later taps, which start app screens, are recorded without
        // being checked against installed activities.
        shadowOf(a.getApplication()).checkActivities(false);

        RecyclerView tools = home.binding.rv;
        // One child, from the single homeTools row that fill adds.
        TestSupport.waitFor(() -> tools.getChildCount() == 1);
        tools.getChildAt(0).performClick();
        Intent browser = shadowOf(a).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        // The tool row's URL travels in the "" extra to BrowserActivity.
        assertEquals("http://localhost/tool", browser.getStringExtra(""));

        home.binding.iconCard.performClick();
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The chooser wraps the real share intent; that intent's "" extra carries the config's
        // "notice" text.
        assertEquals("notice", share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(""));
        home.binding.searchCard.performClick();
        assertEquals(SearchAppActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
