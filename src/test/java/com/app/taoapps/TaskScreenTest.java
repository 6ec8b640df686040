/*
 * Checks TaskActivity against the static config and task list. The config's "" value serves as
 * header text, link and accepted code at once. The button opens that link. The code button rejects
 * wrong input with a toast and accepts the right code by writing a marker file and finishing. Both
 * statics are cleared before and after each test.
 */
package com.app.taoapps;

import static com.app.taoapps.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The task screen's header and rows, its link, and the code check that writes the marker file. */
@RunWith(RobolectricTestRunner.class)
public class TaskScreenTest {
    /**
     * Runs both before and after so no config or task entry leaks in or out through the statics.
     */
    @Before
    @After
    public void clear() {
        FirstActivity.config.clear();
        FirstActivity.task.clear();
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void codeIsCheckedAgainstTheConfig() {
        // The "" key is the hidden config field; its value is shown, linked to and compared with
        // the input.
        FirstActivity.config.put("", "code");
        FirstActivity.task.add(new HashMap<>());
        TaskActivity activity = Robolectric.buildActivity(TaskActivity.class).setup().get();
        assertEquals("code", activity.binding.name.getText().toString());
        // The one empty task map gives one laid-out row.
        waitFor(() -> activity.binding.rv.getChildCount() == 1);
        // The path is getFilesDir() followed directly by "code", with no separator, matching where
        // the activity writes the marker.
        File marker = new File(activity.getFilesDir() + "code");

        activity.binding.button.performClick();
        // The link is passed as the started intent's data, as the raw value "code".
        assertEquals("code", shadowOf(activity).getNextStartedActivity().getData().toString());

        // An empty input and the prefix "cod" are both rejected: one toast each, no finish, no
        // file.
        for (String wrong : new String[]{"", "cod"}) {
            activity.binding.searchEdit.setText(wrong);
            activity.binding.button1.performClick();
            assertEquals(1, ShadowToast.shownToastCount());
            // Resets the toast count so the next input is checked from zero.
            ShadowToast.reset();
            assertFalse(activity.isFinishing() || marker.exists());
        }

        activity.binding.searchEdit.setText("code");
        activity.binding.button1.performClick();
        assertTrue(activity.isFinishing() && marker.isFile());
    }

    @Test
    public void backButtonCloses() {
        // Built with empty statics, because clear() runs before each test.
        TaskActivity activity = Robolectric.buildActivity(TaskActivity.class).setup().get();
        activity.binding.back.performClick();
        assertTrue(activity.isFinishing());
    }
}
