package de.freepies.multiplealarms.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.provider.AlarmClock;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ScheduleTest {
    @After
    public void closeScreens() {
        Screen.closeAll();
    }

    @Test
    public void setsEachAlarmThroughTheClockAppAndShowsProgress() {
        Screen screen = new Screen();
        screen.enter(23, 50, "3", "15");
        screen.activity.binding.scheduleButton.performClick();
        Screen.idle();

        ShadowActivity clockApp = shadowOf(screen.activity);
        int[][] expected = {{23, 50}, {0, 5}, {0, 20}};
        for (int i = 0; i < expected.length; i++) {
            assertEquals(View.VISIBLE, screen.activity.binding.progressBar.getVisibility());
            assertEquals(i, screen.activity.binding.progressBar.getProgress());
            assertEquals(3, screen.activity.binding.progressBar.getMax());
            assertFalse(screen.activity.binding.scheduleButton.isEnabled());
            assertFalse(screen.activity.binding.savePresetButton.isEnabled());

            ShadowActivity.IntentForResult request = clockApp.getNextStartedActivityForResult();
            assertEquals(AlarmClock.ACTION_SET_ALARM, request.intent.getAction());
            assertEquals(expected[i][0], request.intent.getIntExtra(AlarmClock.EXTRA_HOUR, -1));
            assertEquals(expected[i][1], request.intent.getIntExtra(AlarmClock.EXTRA_MINUTES, -1));
            assertTrue(request.intent.getBooleanExtra(AlarmClock.EXTRA_SKIP_UI, false));
            assertNull(clockApp.getNextStartedActivityForResult());

            clockApp.receiveResult(request.intent, Activity.RESULT_OK, null);
            Screen.idle();
        }
        assertEquals(3, screen.activity.binding.progressBar.getProgress());
        assertEquals(View.INVISIBLE, screen.activity.binding.progressBar.getVisibility());
        assertTrue(screen.activity.binding.scheduleButton.isEnabled());
        assertTrue(screen.activity.binding.savePresetButton.isEnabled());
    }
}
