package com.yy.ent.clients.appmonitor.act;

import com.yy.ent.clients.appmonitor.util.Constants;

/**
 * Whether the monitor is on: at first, whether its server is set.
 */
public final class Activation {

	/**
	 * Read once at class load; setting the property later leaves this unchanged.
	 */
	public static volatile boolean activated = System.getProperty(Constants.SERVER_PROPERTY) != null;
}
