/*
 * Checks the PIN lock end to end. The Me tab's sheet on MainActivity writes the PIN to
 * SharedPreferences only when both fields hold the same text. A later start through StartTest
 * shows a pad that lets the user on to MainActivity only after the pad's own buttons. Both halves
 * share the stored preference, so the sheet half must run first.
 */
package com.app.taoapps;

import static com.app.taoapps.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.app.taoapps.fragment.FourFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The Me tab's lock sheet stores the PIN; the next start asks for it on the pad. */
@RunWith(RobolectricTestRunner.class)
public class AppLockTest {
    @Test
    public void sheetStoresOnlyAMatchingPairAndThePadLetsOnlyThatPinThrough() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.binding.navigation.setSelectedItemId(R.id.tabFour);
        // FourFragment is only added after the navigation change, so the test waits for it to be
        // resumed before touching its binding.
        waitFor(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof FourFragment && f.isResumed()));
        FourFragment four = (FourFragment) main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof FourFragment).findFirst().get();
        four.binding.three.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        EditText first = sheet.findViewById(R.id.textInputEditText1);
        EditText second = sheet.findViewById(R.id.textInputEditText2);
        SharedPreferences prefs = ApplicationProvider.getApplicationContext().getSharedPreferences("", Context.MODE_PRIVATE);

        // Two refused attempts come first: a mismatched pair, then an empty second field.
        first.setText("1234");
        second.setText("4321");
        sheet.findViewById(R.id.button2).performClick();
        second.setText("");
        sheet.findViewById(R.id.button2).performClick();
        // Each refusal shows one toast, giving the count of 2; the sheet stays open and the
        // preference keeps its default.
        assertTrue(sheet.isShowing());
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("", prefs.getString("", ""));
        second.setText("1234");
        sheet.findViewById(R.id.button2).performClick();
        // A matching pair closes the sheet and is stored as typed.
        assertFalse(sheet.isShowing());
        assertEquals("1234", prefs.getString("", ""));

        FirstActivity start = StartTest.start();
        StartTest.retryUntilMain(start);
        Dialog pad = ShadowDialog.getLatestDialog();
        EditText pin = pad.findViewById(R.id.textInputEditText2);
        assertTrue(pad.isShowing());
        // With 12345 in the field, pressing one leaves the pad open and starts nothing. Pressing
        // shan afterwards closes the pad and starts MainActivity.
        pin.setText("12345");
        pad.findViewById(R.id.one).performClick();
        assertTrue(pad.isShowing());
        assertNull(shadowOf(start).getNextStartedActivity());
        pad.findViewById(R.id.shan).performClick();
        assertFalse(pad.isShowing());
        assertEquals(MainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        // tui ends the start activity instead of going on.
        pad.findViewById(R.id.tui).performClick();
        assertTrue(start.isFinishing());
    }
}
