package com.yy.ent.clients.appmonitor.logback;

import ch.qos.logback.classic.spi.LoggingEvent;
import ch.qos.logback.classic.spi.StackTraceElementProxy;
import ch.qos.logback.classic.spi.ThrowableProxy;

import com.yy.ent.clients.appmonitor.log.ErrlogSendTask;
import com.yy.ent.clients.appmonitor.util.DateUtil;
import com.yy.ent.clients.appmonitor.util.MessageBody;

import java.util.Date;

/**
 * Utility method for Logback.
 */
public final class LogbackTool {

	/**
	 * Build a message from the log event and hand it to the send task.
	 * 
	 * @param event
	 *            {@link LoggingEvent}
	 */
	public static void process(LoggingEvent event) {

		MessageBody message = buildMessage(event);
		ErrlogSendTask task = ErrlogSendTask.getInstance();
		task.addMessage(message);
	}

	/**
	 * build message body.
	 * 
	 * @param event
	 *            log event
	 * @return message message body
	 */
	private static MessageBody buildMessage(LoggingEvent event) {
		String exceptionType = "Unknow exception";
		// Caller data must hold at least one frame; an empty array makes this index throw and the
		// event is not sent.
		StackTraceElement element = event.getCallerData()[0];
		String content = event.getFormattedMessage();
		String stackTrace = "";

		// The cast assumes the proxy is a ThrowableProxy; any other IThrowableProxy type fails
		// here.
		ThrowableProxy proxy = (ThrowableProxy) event.getThrowableProxy();
		if (proxy != null) {
			StringBuffer buffer = new StringBuffer();
			StackTraceElementProxy[] stackArray = proxy.getStackTraceElementProxyArray();
			// Frames are appended with no separator, so the stack text is one unbroken string.
			for(StackTraceElementProxy stack : stackArray){
				buffer.append(stack.getSTEAsString());
			}
			stackTrace = buffer.toString();
			
			// Only the simple class name is kept, e.g. "IllegalStateException" without its
			// package; events with no throwable keep "Unknow exception".
			exceptionType = proxy.getThrowable().getClass().getSimpleName();
		}

		// fixed level code reported to the monitor
		String level = String.valueOf(3);
		int count = 1;
		String file = element.getClassName();
		String line = String.valueOf(element.getLineNumber());
		// The event's own timestamp is used, not the send time, formatted to whole seconds such as
		// "2000-01-01 12:00:00".
		String firsttime = DateUtil.formatDate(new Date(event.getTimeStamp()), "yyyy-MM-dd HH:mm:ss");

		return new MessageBody(content,
				count, level,
				file, line,
				firsttime, exceptionType, stackTrace);
	}
}
