package transmission;

import interfaces.Receiver;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

class ServidorThread extends Thread {
	private final Socket client;
	// para leer los datos recibidos en el socket
	private DataInputStream entrada;
	// para enviar los datos al cliente a través del socket
	private DataOutputStream salida;
	private final Receiver receiver;

	public ServidorThread(Socket client, Receiver receiver) {
		this.client = client;
		this.receiver = receiver;
	}

	public void atender() {
		this.start();
	}

	private void leerSocket() {
		try {
			entrada = new DataInputStream(client.getInputStream());
			salida = new DataOutputStream(client.getOutputStream());
			String data = entrada.readUTF();// lee el mensaje
			// The reply goes out before the receiver runs, so the client's wait ends whatever the
			// receiver does with the data.
			salida.writeUTF("OK");// envia el mensaje
			// Closed before handing over the data so a slow receiver does not hold the connection.
			client.close();// cierre del cliente
			this.receiver.receiveData(data); // Llama al receptor para recibir los datos
			Server.consoleLog("Data received");
		} catch (IOException ex) {
			// On a read or write failure the receiver is never called.
			Server.consoleLog("Error to listening client");
		}
	}

	@Override
	public void run() {
		this.leerSocket();
	}
}
