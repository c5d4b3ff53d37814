/*
 * Declares opening and closing of a printer link, each reporting success.
 */
package printer.connection;

public interface Connection {
	boolean open();
	boolean close();
}
