/*
 * Reads each field from a Calendar in the default time zone and appends it with its separator and
 * zero padding.
 */
package unnamed;

import java.util.Calendar;
import java.util.Date;

/**
 * Formats times as yyyy-mm-dd hh:mm:ss.
 */
public class DateFormatter
{
    /**
     * @return the readable date and time of the milliseconds.
     */
    public static String format(final long millis)
    {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(millis));
        int[] fields = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
        String separators = " -- ::";
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < fields.length; i++)
        {
            // Calendar months count from 0, so index 1 adds one; March gives 2 + 1 = 3.
            int value = calendar.get(fields[i]) + (i == 1 ? 1 : 0);
            if (i > 0)
            {
                // The separator is chosen by field index: '-' before month and day, ' ' before the
                // hour, ':' before minute and second. Values below 10 get a leading zero, so
                // minute 7 gives ":07"; the year is never padded.
                buffer.append(separators.charAt(i)).append(value < 10 ? "0" : "");
            }
            buffer.append(value);
        }
        return buffer.toString();
    }
}
