package com.yy.ent.clients.appmonitor.logback;

import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.filter.Filter;
import ch.qos.logback.core.spi.FilterReply;

import com.yy.ent.clients.appmonitor.act.Activation;
import com.yy.ent.clients.appmonitor.util.Constants;

/**
 * Filter of the access condition. 1. Not started, return NEUTRAL. 2. Monitor
 * activated and logger not in an excluded package, return NEUTRAL. 3.
 * Otherwise return DENY.
 */
public class EntryConditionFilter extends Filter<ILoggingEvent> {

	@Override
	public FilterReply decide(ILoggingEvent event) {
		// A filter that has not been started passes everything through rather than blocking
		// logging.
		if (!isStarted()) {
			return FilterReply.NEUTRAL;
		}

		if (checkEntryConditions(event.getLoggerName())) {
			return FilterReply.NEUTRAL;
		}

		return FilterReply.DENY;
	}

	private boolean checkEntryConditions(String loggerName) {
		// Excluded packages are matched by prefix on the logger name, so any logger under an
		// excluded prefix is denied even while the monitor is active.
		if (!checkByPkgName(loggerName)) {
			return false;
		}

		if (!Activation.activated) {
			return false;
		}
		
		return true;
	}

	private boolean checkByPkgName(String loggerName) {
		for (String excludePkg : Constants.EXCLUDE_PKG) {
			if (loggerName.startsWith(excludePkg)) {
				return false;
			}
		}
		return true;
	}
}
