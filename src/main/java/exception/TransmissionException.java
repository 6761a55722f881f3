/*
 * Checked exception carrying only a message, declared by ITransmission.sendData.
 */
package exception;

public class TransmissionException extends Exception {

	public TransmissionException(String message) {
		super(message);
	}
}
