/*
 * Tests FTransmision over loopback and tests Local.getPublicIP against a local HTTP service. Ports
 * come from freePort. The round-trip test waits up to ten seconds for Server.isServerON before
 * sending. Errors are gathered in queues through Sender lambdas.
 */
package transmission;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;

import exception.TransmissionException;

import interfaces.Sender;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class FTransmisionTest {

	private final FTransmision transmision = new FTransmision();

	private static int freePort() throws IOException {
		// Binding port 0 lets the OS pick an unused port, which is released on return for the test
		// to use.
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}

	@Test
	void sentStringsReachTheReceiverIntact() throws Exception {
		BlockingQueue<String> received = new LinkedBlockingQueue<>();
		int port = freePort();
		transmision.startServer(port, received::add);
		long deadline = System.currentTimeMillis() + 10000;
		while (!Server.isServerON() && System.currentTimeMillis() < deadline)
			Thread.sleep(10);
		BlockingQueue<Integer> errors = new LinkedBlockingQueue<>();
		Sender sender = (ip, p) -> errors.add(p);
		transmision.sendData("127.0.0.1", port, sender, "hola");
		transmision.sendData("127.0.0.1", port, sender, "año, canción");
		String first = received.poll(10, TimeUnit.SECONDS);
		String second = received.poll(10, TimeUnit.SECONDS);
		// Compared as sets since the two messages may arrive in either order; a null from a
		// timed-out poll fails it, and the accented text checks that non-ASCII characters survive.
		assertEquals(Set.of("hola", "año, canción"), Set.of(first, second));
		assertTrue(errors.isEmpty());
	}

	@Test
	void sendingToAClosedPortCallsTheSender() throws Exception {
		BlockingQueue<String> errors = new LinkedBlockingQueue<>();
		int port = freePort();
		transmision.sendData("127.0.0.1", port, (ip, p) -> errors.add(ip + ":" + p), "hola");
		assertEquals("127.0.0.1:" + port, errors.poll(10, TimeUnit.SECONDS));
	}

	@Test
	void nullSenderIsRefused() {
		TransmissionException e = assertThrows(TransmissionException.class,
				() -> transmision.sendData("127.0.0.1", 1, null, "hola"));
		assertEquals("Sender can't be null", e.getMessage());
	}

	@Test
	void publicIPIsAskedOfTheConfiguredService() throws Exception {
		HttpServer service = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		service.createContext("/", exchange -> {
			// The trailing newline checks that getPublicIP trims the reply.
			byte[] body = "203.0.113.7\n".getBytes();
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		service.start();
		String url = "http://127.0.0.1:" + service.getAddress().getPort() + "/";
		try {
			System.setProperty("publicip.url", url);
			assertEquals("203.0.113.7", Local.getPublicIP());
			// Once the service is stopped, the request fails and the method must return unknown.
			service.stop(0);
			assertEquals("unknown", Local.getPublicIP());
		} finally {
			// Cleared so that later code uses the default service again.
			System.clearProperty("publicip.url");
		}
	}
}
