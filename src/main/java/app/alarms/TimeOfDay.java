/*
 * Stores a time as a count of minutes and formats it as a clock string in the device's 12- or
 * 24-hour style.
 */
package app.alarms;

import android.content.Context;
import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class TimeOfDay {
    public int minutesOfDay;

    public TimeOfDay(int hoursOfDay, int minutesOfDay) {
        // The value is not normalized: TimeOfDay(25, 10) stores 1510, which getHour wraps to hour
        // 1, with minute 10.
        this.minutesOfDay = minutesOfDay + 60 * hoursOfDay;
    }

    public int getHour() { return (this.minutesOfDay / 60) % 24;}

    public String formatTime(Context context) {
        Calendar cal = Calendar.getInstance();
        // Only the hour and minute change. The date stays the current one and does not appear in
        // either pattern.
        cal.set(Calendar.HOUR_OF_DAY, this.getHour());
        cal.set(Calendar.MINUTE, this.minutesOfDay % 60);

        SimpleDateFormat dateFormat;
        if (DateFormat.is24HourFormat(context))
            dateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        else
            dateFormat = new SimpleDateFormat("hh:mm a", Locale.getDefault());

        return dateFormat.format(cal.getTime());
    }
}
