package transmission;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

class Local {

	/**
	 * IP de este equipo en su red: la primera IPv4 de una interfaz activa que no sea loopback
	 */
	public static String getLocalIP() {
		try {
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces()))
				if (ni.isUp() && !ni.isLoopback())
					for (InetAddress address : Collections.list(ni.getInetAddresses()))
						if (address.getAddress().length == 4)
							return address.getHostAddress();
			// Used when no active non-loopback IPv4 address exists.
			return InetAddress.getLocalHost().getHostAddress();
		} catch (IOException e) {
			return "unknown";
		}
	}

	/**
	 * IP publica, preguntada al servicio web de la propiedad "publicip.url"
	 */
	public static String getPublicIP() {
		try {
			URLConnection connection = new URL(System.getProperty("publicip.url", "https://api.ipify.org")).openConnection();
			// Millisecond limits; a timeout is an IOException, so it also gives "unknown".
			connection.setConnectTimeout(5000);
			connection.setReadTimeout(5000);
			try (InputStream in = connection.getInputStream()) {
				return new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
			}
		} catch (IOException e) {
			return "unknown";
		}
	}
}
