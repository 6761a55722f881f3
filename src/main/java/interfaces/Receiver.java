package interfaces;

/**
 * Has one abstract method, so a lambda or a method reference such as queue::add fits.
 */
public interface Receiver {

	/**
	 * Llamado con cada dato recibido por el servidor
	 */
	void receiveData(String data);
}
