package com.yy.ent.clients.appmonitor.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date helpers.
 */
public final class DateUtil {

	/** The date in a {@link SimpleDateFormat} pattern. */
	public static String formatDate(Date date, String pattern) {
		// A new formatter per call, since SimpleDateFormat is not thread-safe.
		return new SimpleDateFormat(pattern).format(date);
	}
}
