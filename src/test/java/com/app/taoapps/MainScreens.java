/*
 * Supplies the shared static data for the main-screen tests. fill resets the FirstActivity lists
 * and then puts known rows in each of them, and clear empties them. Because these lists are
 * static, each test calls fill before it starts and clear after it ends. tab finds an attached
 * fragment by its class.
 */
package com.app.taoapps;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** The config lists the main screen's tabs read (every hidden key is ""), and a tab by its class. */
final class MainScreens {
    static final String WEB = "[{=http://localhost/row}]";

    static void fill() {
        // Clearing first keeps a second fill from doubling the rows.
        clear();
        FirstActivity.config.put("", "notice");
        FirstActivity.banner.add(row("http://localhost/banner"));
        FirstActivity.homeTools.add(row("http://localhost/tool"));
        FirstActivity.inform.add(row("http://localhost/inform"));
        // Four rows, four0 to four3; the me tab reads them by position.
        for (int i = 0; i < 4; i++) FirstActivity.fourItem.add(row("http://localhost/four" + i));
        List<HashMap<String, Object>> rows = new ArrayList<>();
        rows.add(row("http://localhost/row"));
        HashMap<String, Object> source = new HashMap<>();
        // The lanzou entry nests its row list under the "" key instead of holding rows directly.
        source.put("", rows);
        FirstActivity.lanzou.add(source);
    }

    static void clear() {
        FirstActivity.config.clear();
        FirstActivity.banner.clear();
        FirstActivity.homeTools.clear();
        FirstActivity.inform.clear();
        FirstActivity.fourItem.clear();
        FirstActivity.lanzou.clear();
    }

    static HashMap<String, Object> row(String value) {
        HashMap<String, Object> row = new HashMap<>();
        row.put("", value);
        return row;
    }

    /**
     * Returns the first matching fragment in the activity's own fragment manager, so child
     * fragments aren't found. A missing tab fails with an AssertionError that names the class.
     */
    static <T> T tab(MainActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError(type.getSimpleName());
    }
}
