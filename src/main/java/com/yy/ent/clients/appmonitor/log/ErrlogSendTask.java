package com.yy.ent.clients.appmonitor.log;

import com.google.gson.Gson;
import com.yy.ent.clients.appmonitor.util.Constants;
import com.yy.ent.clients.appmonitor.util.MessageBody;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The shared send task: one daemon thread posts the queued messages in order.
 */
public final class ErrlogSendTask {

	private static final Logger LOG = LoggerFactory.getLogger(ErrlogSendTask.class);

	private static final ErrlogSendTask INSTANCE = new ErrlogSendTask();

	/**
	 * One thread posts messages in queue order. As a daemon it never keeps the JVM alive, so
	 * messages still queued at exit are dropped.
	 */
	private final ExecutorService sender = Executors.newSingleThreadExecutor(task -> {
		Thread thread = new Thread(task);
		thread.setDaemon(true);
		return thread;
	});

	private final Gson gson = new Gson();

	public static ErrlogSendTask getInstance() {
		return INSTANCE;
	}

	/** Queues the message; runs on the logging thread. */
	public void addMessage(MessageBody message) {
		sender.execute(() -> send(message));
	}

	private void send(MessageBody message) {
		try {
			// The property is read on each send. If it is unset, the URL constructor throws and
			// the catch below drops the message.
			HttpURLConnection conn = (HttpURLConnection) new URL(System.getProperty(Constants.SERVER_PROPERTY)).openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			try (OutputStream out = conn.getOutputStream()) {
				// Explicit UTF-8 keeps the body independent of the platform charset.
				out.write(gson.toJson(message).getBytes("UTF-8"));
			}
			// throws on an error status
			conn.getInputStream().close();
		} catch (Exception e) {
			// the message is dropped; the warning is in an excluded package
			LOG.warn("Failed to send an error log to the monitor server", e);
		}
	}
}
