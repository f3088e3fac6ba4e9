/*
 * Formats a Date with the caller's SimpleDateFormat, which sets the pattern and zone.
 */
package com.weldeto.wellness.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {
    public static String date2String(Date date, SimpleDateFormat format) {
        return format.format(date);
    }
}
