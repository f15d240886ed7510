/*
 * Holds one reported error whose fields Gson turns, by name, into the posted JSON body.
 */
package com.yy.ent.clients.appmonitor.util;

/**
 * One reported error; its fields are the JSON body.
 */
public class MessageBody {

	/**
	 * Field names are the JSON keys, so renaming one changes what the server receives.
	 */
	private String content;
	private int count;
	private String level;
	private String file;
	private String line;
	private String firsttime;
	private String exceptionType;
	private String stackStrace;

	public MessageBody(String content, int count, String level, String file, String line,
			String firsttime, String exceptionType, String stackStrace) {
		this.content = content;
		this.count = count;
		this.level = level;
		this.file = file;
		this.line = line;
		this.firsttime = firsttime;
		this.exceptionType = exceptionType;
		this.stackStrace = stackStrace;
	}
}
