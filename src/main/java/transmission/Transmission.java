/*
 * Starts worker threads: each sendData builds and starts a fresh Client and returns before
 * delivery, and startServer launches a listening Server thread.
 */
package transmission;

import exception.TransmissionException;

import interfaces.Receiver;
import interfaces.Sender;

public class Transmission {

  private Client cliente;

  public void sendData(String ipServer, int portServer, Sender sender, String msg) throws TransmissionException {
    this.cliente = new Client(ipServer, portServer, sender);
    this.cliente.sendData(msg);
  }

  public void startServer(int localPort, Receiver receiver) {
    new Server(localPort, receiver).start();
  }

}
