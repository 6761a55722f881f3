package transmission;

import interfaces.Receiver;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

class Server extends Thread {

	private Socket cliente;
	private ServerSocket server;
	/**
	 * Static and shared by all Server instances, so constructing another Server changes the port
	 * getLocalPort reports.
	 */
	private static int PORT;
	private ServidorThread socketThread;
	private final Receiver receiver;
	private static boolean serverON = false;

	/**
	 * Configura el puerto al que escucha y el Receptor de Datos
	 *
	 * @param port
	 *            {@link Integer} Puerto Local
	 * @param receiver
	 *            {@link Receiver} Receptor de Datos
	 */
	public Server(int port, Receiver receiver) {
		Server.PORT = port; // Puerto Local
		this.receiver = receiver;
	}

	public static int getLocalPort() {
		return Server.PORT;
	}

	public static boolean isServerON() {
		return Server.serverON;
	}

	/**
	 * Inicializa el servidor Indicando el puerto al que escucha
	 */
	private void initServer() {
		try {
			this.server = new ServerSocket(Server.PORT);
			// Set only after the bind succeeds; if binding fails the flag stays false and run ends
			// without accepting.
			Server.serverON = true;
			consoleLog("Listening on port: " + getLocalPort());
			consoleLog("LocalIP: " + Local.getLocalIP());
			consoleLog("PublicIP: " + Local.getPublicIP());
		} catch (IOException e) {
			consoleLog("Error, Server could not to start: " + e.getMessage());
		}
	}

	/**
	 * Acepta las peticiones de clientes, y pasa la ejecucion a ServidorThread
	 */
	private void acceptClients() {
		try {
			System.out.println("-Servidor- Waiting for clients....");
			this.cliente = this.server.accept();
			this.socketThread = new ServidorThread(cliente, this.receiver);
			// Each connection gets its own thread, so the accept loop returns to waiting at once.
			this.socketThread.atender();// Actua como Thread
		} catch (IOException e) {
			consoleLog("Error to Listening: " + e.getMessage());
			// Any accept error stops the whole server. This includes the error raised when
			// stopServer closes the socket from another thread.
			this.stopServer();
		}
	}

	/**
	 * Forza a cerrar el puerto en el que se estaba escuhando
	 */
	public void stopServer() {
		try {
			// Cleared before closing so the run loop ends once the blocked accept throws.
			Server.serverON = false;
			if (server != null) {
				server.close();
			}
			if (cliente != null) {
				cliente.close();
			}
			consoleLog("Server stopped");
		} catch (IOException e) {
			consoleLog("Error to closing server");
		}
	}

	/**
	 * Implementacion de la interfaz Runnable, Thread Servidor
	 */
	@Override
	public void run() {
		this.initServer(); // Inicia el servidor
		while (Server.serverON) { // Mientras este activo el servidor
			this.acceptClients(); // Acepta los clientes
		}
	}

	public static void consoleLog(String msj) {
		System.out.println("-SERVER- " + msj);
	}

}
