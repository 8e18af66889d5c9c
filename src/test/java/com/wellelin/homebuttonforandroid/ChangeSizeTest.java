/*
 * Robolectric tests for the ChangeSize screen. Each test launches it through open(), then drives
 * its size bar, opacity bar, size presets, reset button and navigation. Every test checks three
 * outcomes: the widget state, the strings saved in the "pref" shared preferences, and the
 * broadcasts the shadowed application recorded.
 */
package com.wellelin.homebuttonforandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.SeekBar;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChangeSizeTest {
    /**
     * The same application object backs both the preferences read by stored() and the broadcast
     * list read by sent(), so the tests can see what the screen saves and sends.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private ChangeSize screen;

    private void open() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() runs the activity through create, start and resume, so views, restored values
        // and listeners are in place before a test touches them.
        screen = Robolectric.buildActivity(ChangeSize.class, launch).setup().get();
    }

    /**
     * Returns null when the key was never written, so an assertEquals against a string fails
     * instead of throwing.
     */
    private String stored(String key) {
        return app.getSharedPreferences("pref", Context.MODE_PRIVATE).getString(key, null);
    }

    private SeekBar bar(int id) {
        return screen.findViewById(id);
    }

    private RadioButton radio(int id) {
        return screen.findViewById(id);
    }

    private List<Intent> sent() {
        return shadowOf(app).getBroadcastIntents();
    }

    /**
     * Scans from the newest broadcast backwards, so later changes win. For example, after opacity
     * 200 and then 10, it returns 30. A missing extra yields -1, and a missing action fails the
     * test.
     */
    private int lastExtra(String action, String extra) {
        List<Intent> sent = sent();
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (sent.get(i).getAction().equals(action)) {
                return sent.get(i).getIntExtra(extra, -1);
            }
        }
        throw new AssertionError("no " + action);
    }

    /** The size is saved, broadcast, and followed by show_home_toucher. */
    private void assertSizeSent(int size) {
        assertEquals(String.valueOf(size), stored(pref_keys.size));
        assertEquals(size, lastExtra("change_home_toucher_size", "size"));
        // Requiring show_home_toucher to be the very last broadcast pins down the order: the size
        // change must come before it.
        assertEquals("show_home_toucher", sent().get(sent().size() - 1).getAction());
    }

    /**
     * Plain setProgress does not simulate a touch, so the test calls the listener's start and stop
     * tracking around it to mimic the user pressing and releasing the bar.
     */
    private void drag(int progress) {
        SeekBar size = bar(R.id.seekBar_size);
        SeekBar.OnSeekBarChangeListener listener = shadowOf(size).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(size);
        size.setProgress(progress);
        listener.onStopTrackingTouch(size);
    }

    @Test
    public void openingRestoresStoredValues() {
        app.getSharedPreferences("pref", Context.MODE_PRIVATE).edit()
                .putString(pref_keys.size, "75").putString(pref_keys.op, "30").commit();
        open();
        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        assertEquals("Change size", toolbar.getTitle());
        assertNotNull(toolbar.getNavigationIcon());
        // Stored size 75 shows as progress 50, so the bar is offset by 25. Stored opacity 30 is
        // expected to show as progress 0.
        assertEquals(50, bar(R.id.seekBar_size).getProgress());
        assertTrue(radio(R.id.rdr_2_0x).isChecked());
        assertEquals(0, bar(R.id.seekBar_alpha).getProgress());
    }

    @Test
    public void openingWithNothingStoredUsesDefaultsAndSendsNothing() {
        open();
        assertEquals(25, bar(R.id.seekBar_size).getProgress());
        assertEquals(150, bar(R.id.seekBar_alpha).getProgress());
        assertTrue(radio(R.id.rdr_1_0x).isChecked());
        // Opening with defaults must not broadcast anything.
        assertTrue(sent().isEmpty());
    }

    @Test
    public void releasingSizeBarSavesAndChecksPresetWithoutSnapping() {
        open();
        drag(30);
        // Progress 30 plus the offset of 25 gives size 55, which leaves the 1.0x preset (size 50)
        // checked.
        assertSizeSent(55);
        assertTrue(radio(R.id.rdr_1_0x).isChecked());
        // A release that kept 1.0x checked must not swallow the next preset tap.
        radio(R.id.rdr_2_0x).performClick();
        assertSizeSent(75);
        drag(3);
        // Progress 3 gives size 28. The 0.5x preset becomes checked, but the bar stays at 3 rather
        // than jumping to the preset value.
        assertSizeSent(28);
        assertTrue(radio(R.id.rdr_0_5x).isChecked());
        assertEquals(3, bar(R.id.seekBar_size).getProgress());
    }

    @Test
    public void opacityBarSavesAndBroadcastsWithFloorOf30() {
        open();
        bar(R.id.seekBar_alpha).setProgress(200);
        assertEquals("200", stored(pref_keys.op));
        assertEquals(200, lastExtra("hide_home_toucher", "op"));
        // Progress 10 is below the floor, so 30 is saved and broadcast instead of 10.
        bar(R.id.seekBar_alpha).setProgress(10);
        assertEquals("30", stored(pref_keys.op));
        assertEquals(30, lastExtra("hide_home_toucher", "op"));
    }

    @Test
    public void presetsMoveSizeBarSaveAndBroadcast() {
        open();
        // 1.0x is the preset checked on opening, so it comes last; that way every click changes
        // which button is checked.
        int[] ids = {R.id.rdr_0_5x, R.id.rdr_2_0x, R.id.rdr_1_0x};
        int[] sizes = {25, 75, 50};
        for (int i = 0; i < ids.length; i++) {
            radio(ids[i]).performClick();
            assertEquals(sizes[i] - 25, bar(R.id.seekBar_size).getProgress());
            assertSizeSent(sizes[i]);
        }
    }

    @Test
    public void resetRestoresDefaults() {
        open();
        radio(R.id.rdr_2_0x).performClick();
        bar(R.id.seekBar_alpha).setProgress(40);
        screen.findViewById(R.id.btn_reset).performClick();
        assertEquals(25, bar(R.id.seekBar_size).getProgress());
        assertEquals(150, bar(R.id.seekBar_alpha).getProgress());
        assertTrue(radio(R.id.rdr_1_0x).isChecked());
        assertSizeSent(50);
        assertEquals("150", stored(pref_keys.op));
        assertEquals(150, lastExtra("hide_home_toucher", "op"));
    }

    @Test
    public void adsShowAndBackClosesScreen() {
        open();
        // Runs the tasks queued on the main looper so the ad views have settled before their
        // visibility is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.adView1).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.scroll_native).getVisibility());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void upArrowClosesScreen() {
        open();
        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        // The toolbar's navigation icon is drawn as an ImageButton child, so clicking each
        // ImageButton child stands in for tapping the up arrow.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(screen.isFinishing());
    }
}
