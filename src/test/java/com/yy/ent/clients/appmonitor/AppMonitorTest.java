/*
 * Configures a separate logback context from example/logback.xml and starts a local HTTP server
 * whose handler parses each posted body as JSON into a queue. Each test sets Activation.activated,
 * logs errors through that context and polls the queue with a ten-second timeout, so a missing
 * post fails on null rather than hanging.
 */
package com.yy.ent.clients.appmonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.joran.JoranConfigurator;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;
import com.yy.ent.clients.appmonitor.act.Activation;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** The monitor as example/logback.xml wires it. */
public class AppMonitorTest {

	private final LoggerContext context = new LoggerContext();
	private final BlockingQueue<Map<?, ?>> posted = new LinkedBlockingQueue<>();
	private HttpServer server;

	@Before
	public void start() throws Exception {
		JoranConfigurator configurator = new JoranConfigurator();
		configurator.setContext(context);
		configurator.doConfigure("example/logback.xml");
		// Port 0 asks the system for a free port, read back when building the URL.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			posted.add(new Gson().fromJson(new InputStreamReader(exchange.getRequestBody(), "UTF-8"), Map.class));
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		server.start();
		// The send task reads this property on every send, so setting it after configuring logback
		// still takes effect.
		System.setProperty("appmonitor.server", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
	}

	@After
	public void stop() {
		server.stop(1);
	}

	@Test
	public void filterSendsErrorsOnlyWhenActiveAndNotExcluded() throws Exception {
		Activation.activated = false;
		context.getLogger("app").error("inactive");
		Activation.activated = true;
		// This logger name equals the prefix in Constants.EXCLUDE_PKG.
		context.getLogger("com.yy.ent.clients.appmonitor").error("excluded");
		context.getLogger("app").error("sent");
		// messages are sent in order, so a denied one would come first
		assertEquals("sent", posted.poll(10, TimeUnit.SECONDS).get("content"));
	}

	@Test
	public void errorIsPostedAsJson() throws Exception {
		Activation.activated = true;
		context.getLogger("app").error("order failed", new IllegalStateException());
		Map<?, ?> body = posted.poll(10, TimeUnit.SECONDS);
		assertEquals("order failed", body.get("content"));
		// file is expected to be the calling class, this test.
		assertEquals(getClass().getName(), body.get("file"));
		assertEquals("IllegalStateException", body.get("exceptionType"));
		// The expected shape is year-month-day hour:minute:second, digits only.
		assertTrue(((String) body.get("firsttime")).matches("\\d{4}(-\\d\\d){2} \\d\\d(:\\d\\d){2}"));
	}
}
