import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Logs an info line and two errors, and waits for the send thread.
 */
public class Example {

	public static void main(String[] args) throws InterruptedException {
		Logger log = LoggerFactory.getLogger(Example.class);
		log.info("example started");
		log.error("order failed", new IllegalStateException());
		log.error("payment refused");
		// The send thread is a daemon, so without this wait queued errors may be lost at exit.
		Thread.sleep(1000);
	}
}
