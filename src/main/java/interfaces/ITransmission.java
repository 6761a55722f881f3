/*
 * Sends strings to a remote ip:port and hands received ones to a Receiver.
 */
package interfaces;

import exception.TransmissionException;

public interface ITransmission {

	void sendData(String ip, int port, Sender sender, String data) throws TransmissionException;

	void startServer(int localPort, Receiver receiver);
}
