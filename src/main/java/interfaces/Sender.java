package interfaces;

/**
 * Has one abstract method, so Chat and the tests pass it as a lambda.
 */
public interface Sender {

	/**
	 * Llamado cuando no se pudo conectar o enviar los datos al servidor remoto
	 */
	void handleSendingError(String ip, int port);
}
