/*
 * Forwards every logging event this appender receives to LogbackTool, which builds a message and
 * queues it for sending.
 */
package com.yy.ent.clients.appmonitor.logback;

import ch.qos.logback.classic.spi.LoggingEvent;
import ch.qos.logback.core.AppenderBase;

/**
 * 数据收集appender组件
 */
public class AsyncLogCollectAppender extends AppenderBase<LoggingEvent> {

	@Override
	protected void append(LoggingEvent eventObject) {
		LogbackTool.process(eventObject);
	}

}
