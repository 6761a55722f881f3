/*
 * Sends one string to a remote host over TCP on a thread of its own. sendData stores the message
 * and starts the thread. run then connects, writes the message with writeUTF, and blocks until the
 * peer answers with one UTF string. After that it closes the streams and the socket. Any
 * IOException while connecting or exchanging is logged and reported to the Sender with the target
 * ip and port.
 */
package transmission;

import exception.TransmissionException;

import interfaces.Sender;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;

class Client extends Thread {

	private static final int OBJECT = 1, DATA = 2;
	private int type;
	private Socket socket;
	private final String ip;
	private final int port;
	private DataInputStream dataInput;
	private DataOutputStream dataOutput;
	private String msj;
	private ObjectInputStream objectInput;
	private ObjectOutputStream objectOutput;
	private Object objectMsj;
	private final Sender sender;

	/**
	 * Rejects a null sender at once, because the sending thread calls it on failure. The address
	 * is not checked until the socket connects.
	 */
	public Client(String serverIP, int serverPort, Sender sender) throws TransmissionException {
		if (sender == null)
			throw new TransmissionException("Sender can't be null");
		this.ip = serverIP;
		this.port = serverPort;
		this.sender = sender;
	}

	private void closeSockets() {
		try {
			this.dataInput.close();
			this.dataOutput.close();
			this.socket.close();
			this.consoleLog("Socket closed");
		} catch (IOException e) {
			this.consoleLog("Socket close error" + e.getMessage());
		}
	}

	public void sendData(String msj) {
		this.msj = msj;
		this.type = DATA;
		// A Thread can be started only once, so a second call throws IllegalThreadStateException
		// and each Client sends exactly one message.
		this.start();
	}

	private void send() {
		try {
			this.consoleLog("Connecting to remote server....");
			this.socket = new Socket(this.ip, this.port);
			this.dataOutput = new DataOutputStream(socket.getOutputStream());
			this.dataInput = new DataInputStream(socket.getInputStream());
			this.consoleLog("sending data");
			this.dataOutput.writeUTF(this.msj); // send
			// The reply's content is discarded. It only confirms receipt before the socket closes.
			this.dataInput.readUTF(); // wait response
			this.consoleLog("Data sended");
			this.closeSockets();
		} catch (IOException e) {
			this.consoleLog("Error sending data: " + e.getMessage());
			this.sender.handleSendingError(this.ip, this.port);
		}
	}

	@Override
	public void run() {
		this.send();
	}

	private void consoleLog(String msj) {
		System.out.println("-CLIENT- " + msj);
	}
}
