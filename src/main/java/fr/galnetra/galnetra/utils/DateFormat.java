/*
 * Formats Date and Timestamp values as text: getDate(Date, boolean) produces relative labels using
 * the chatkit DateFormatter and string resources, and the other methods produce numeric dd/MM/yyyy
 * strings. Each call builds a new SimpleDateFormat with the default locale and time zone.
 */
package fr.galnetra.galnetra.utils;

import com.stfalcon.chatkit.utils.DateFormatter;

import fr.galnetra.galnetra.R;
import fr.galnetra.galnetra.base.services.AppService;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Formats date style to be easily readable by humans
 */
public class DateFormat {

    /**
     * Today gives the time when showHour is true and the todayLbl string otherwise; yesterday
     * gives yesterdayLbl whatever showHour is; any other day is shown as day, month and year.
     * String resources come from AppService's application context.
     */
    public static String getDate(Date date, boolean showHour) {
        if (DateFormatter.isToday(date) && showHour) {
            return DateFormatter.format(date, DateFormatter.Template.TIME);
        } else if (DateFormatter.isToday(date) && !showHour) {
            return AppService.getInstance().getApplicationContext().getString(R.string.todayLbl);
        } else if (DateFormatter.isYesterday(date)) {
            return AppService.getInstance().getApplicationContext().getString(R.string.yesterdayLbl);
        } else {
            return DateFormatter.format(date, DateFormatter.Template.STRING_DAY_MONTH_YEAR);
        }
    }

    /**
     * Null in, null out; otherwise the timestamp's milliseconds are wrapped in a new Date before
     * formatting.
     */
    public static String getDate(Timestamp date) {
        if (date != null) {
            return new SimpleDateFormat("dd/MM/yyyy").format(new Date(date.getTime()));
        }
        return null;
    }

    /**
     * Two times on the same calendar day in the default time zone give the same string, which is
     * what ActionUtils compares.
     */
    public static String getNumberDate(Date date) {
        return new SimpleDateFormat("dd/MM/yyyy").format(date);
    }

    public static String getNumberDate(Timestamp date) {
        return getNumberDate(new Date(date.getTime()));
    }
}
