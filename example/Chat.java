/*
 * Runs a line-based chat: a server on port args[0] prints each string received, and each line
 * typed on standard input goes to host args[1] at port args[2].
 */
import exception.TransmissionException;

import interfaces.Sender;

import java.util.Scanner;

import transmission.FTransmision;

/**
 * Chat entre dos maquinas: java -cp target/classes example/Chat.java LOCAL_PORT HOST REMOTE_PORT
 */
public class Chat {

	public static void main(String[] args) throws TransmissionException {
		String host = args[1];
		int remotePort = Integer.parseInt(args[2]);
		FTransmision transmision = new FTransmision();
		transmision.startServer(Integer.parseInt(args[0]), data -> System.out.println("Received: " + data));
		// Reports a failed send with the address and port it was meant for.
		Sender sender = (ip, port) -> System.out.println("Could not send to " + ip + ":" + port);
		Scanner input = new Scanner(System.in);
		while (input.hasNextLine())
			transmision.sendData(host, remotePort, sender, input.nextLine());
	}
}
