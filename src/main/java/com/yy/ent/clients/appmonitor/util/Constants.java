package com.yy.ent.clients.appmonitor.util;

import java.util.Collections;
import java.util.List;

/**
 * Constants of the monitor client.
 */
public final class Constants {

	/** Logger-name prefixes never collected: the monitor's own. */
	public static final List<String> EXCLUDE_PKG = Collections.singletonList("com.yy.ent.clients.appmonitor");

	/** System property: the monitor server's URL. */
	public static final String SERVER_PROPERTY = "appmonitor.server";
}
