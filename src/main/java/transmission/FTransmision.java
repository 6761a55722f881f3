/*
 * Exposes the transmission package through ITransmission by forwarding each call unchanged to a
 * single Transmission created with this object.
 */
package transmission;

import exception.TransmissionException;

import interfaces.ITransmission;
import interfaces.Receiver;
import interfaces.Sender;

public class FTransmision implements ITransmission {

	private final Transmission transmission;

	public FTransmision() {
		this.transmission = new Transmission();
	}

	@Override
	public void sendData(String ip, int port, Sender sender, String data) throws TransmissionException {
		this.transmission.sendData(ip, port, sender, data);
	}

	@Override
	public void startServer(int localPort, Receiver receiver) {
		this.transmission.startServer(localPort, receiver);
	}

}
