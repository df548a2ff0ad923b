package app.alarms;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TimeOfDayTest {
    @Test
    public void formatFollowsTheDevice24HourSetting() {
        Application context = RuntimeEnvironment.getApplication();
        Settings.System.putString(context.getContentResolver(), Settings.System.TIME_12_24, "24");
        assertEquals("23:50", new TimeOfDay(23, 50).formatTime(context));
        assertEquals("01:10", new TimeOfDay(25, 10).formatTime(context));
        Settings.System.putString(context.getContentResolver(), Settings.System.TIME_12_24, "12");
        assertEquals("11:50 PM", new TimeOfDay(23, 50).formatTime(context));
    }
}
