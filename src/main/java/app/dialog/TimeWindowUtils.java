/*
 * Returns the minutes from now until the next 9 AM or 9 PM of local time. It picks 9 AM today if
 * that is still ahead, else 9 PM today, else 9 AM tomorrow. At exactly a boundary, the delay is
 * not positive, so it moves to the next one.
 */
package app.dialog;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public abstract class TimeWindowUtils {
    public static final long minutesUntilNextWindow() {
        Calendar currentTime = Calendar.getInstance();
        Calendar startTime = Calendar.getInstance();
        Calendar endTime = Calendar.getInstance();
        startTime.set(Calendar.HOUR_OF_DAY, 9); // 9 AM
        startTime.set(Calendar.MINUTE, 0);
        startTime.set(Calendar.SECOND, 0);
        endTime.set(Calendar.HOUR_OF_DAY, 21); // 9 PM
        endTime.set(Calendar.MINUTE, 0);
        endTime.set(Calendar.SECOND, 0);

        Date currentDate = currentTime.getTime();
        Date startDate = startTime.getTime();
        Date endDate = endTime.getTime();

        // At 20:30, the 9 AM delay is negative, so the 9 PM check gives about 30 minutes. At
        // 22:00, both are negative, so tomorrow's 9 AM gives about 660. toMinutes drops partial
        // minutes.
        long delay = startDate.getTime() - currentDate.getTime();

        if (delay <= 0) {
            delay = endDate.getTime() - currentDate.getTime();
        }

        if (delay <= 0) {
            startTime.add(Calendar.DAY_OF_YEAR, 1);
            delay = startTime.getTime().getTime() - currentDate.getTime();
        }

        return TimeUnit.MILLISECONDS.toMinutes(delay);
    }
}
