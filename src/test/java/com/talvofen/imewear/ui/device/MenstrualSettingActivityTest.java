/*
 * Checks that the menstrual settings screen shows the cycle stored on the watch, and that toggling
 * a reminder switch is sent as a change to the first value, the type bits.
 */
package com.talvofen.imewear.ui.device;

import com.talvofen.imewear.databinding.ActivityMenstrualSettingBinding;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MenstrualSettingActivityTest {
    private final WatchLink link = WatchLink.connect();

    @After
    public void tearDown() {
        link.close();
    }

    @Test
    public void showsTheWatchsCycleAndSendsTheSwitchesAsTypeBits() {
        // All reminders on (0x83), started 2024-03-05, 30-day cycle of 6 days, period reminded
        // 2 days early at 08:15, ovulation 3 days early at 20:45.
        link.watch.changeSetting(5, 0x83, 24, 3, 5, 30, 6, 2, 8, 15, 3, 20, 45);
        // The stored values start at index 0 with the bits 0x83, so index 4 holds the cycle length
        // of 30.
        Screens.waitFor(() -> link.events.contains("event_menstrual_reminder"));
        MenstrualSettingActivity screen = Screens.open(MenstrualSettingActivity.class, null);
        ActivityMenstrualSettingBinding b = screen.getBinding();
        assertEquals("2024-03-05", b.startDateText.getText().toString());
        assertTrue(b.cycleText.getText().toString().startsWith("30"));
        assertEquals("08:15", b.periodTimeText.getText().toString());
        assertEquals("20:45", b.ovulationTimeText.getText().toString());
        assertTrue(b.menstrualSwitch.isChecked() && b.periodSwitch.isChecked() && b.ovulationSwitch.isChecked());

        b.ovulationSwitch.performClick();
        b.saveButton.performClick();
        // 0x83 has bits 7, 1 and 0 set; switching ovulation off clears bit 0, which gives 0x82.
        Screens.waitFor(() -> link.watch.settings.get(5)[0] == 0x82);
        // The cycle length is sent back unchanged.
        assertEquals(30, link.watch.settings.get(5)[4]);
    }
}
