/*
 * Stand-in for the printer maker's SDK (com.brother.ptouch.sdk), which is not served.
 */
package com.brother.ptouch.sdk;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import printer.connection.AbstractTransport;
import printer.connection.BluetoothConnection;
import printer.connection.NetworkConnection;
import printer.session.PrinterInfo;

/**
 * The byte pipe to the printer over an open transport: the streams of a Bluetooth (RFCOMM) or
 * network (TCP 9100) connection. Other transports carry no data here, so writes to them fail.
 */
public class ConnectionObserver {
    public final AbstractTransport connection;
    public final PrinterInfo settings;

    public ConnectionObserver(AbstractTransport connection, PrinterInfo settings) {
        this.connection = connection;
        this.settings = settings;
    }

    public boolean write(byte[] data, int offset, int length) {
        try {
            OutputStream out = connection instanceof BluetoothConnection ? BluetoothConnection.outputStream
                    : connection instanceof NetworkConnection ? NetworkConnection.outputStream : null;
            if (out == null) {
                return false;
            }
            out.write(data, offset, length);
            out.flush();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Reads until buffer is full or timeoutMillis pass; returns the number of bytes read. */
    public int read(byte[] buffer, int timeoutMillis) {
        int count = 0;
        try {
            InputStream in = connection instanceof BluetoothConnection ? BluetoothConnection.inputStream
                    : connection instanceof NetworkConnection && NetworkConnection.socket != null
                    ? NetworkConnection.socket.getInputStream() : null;
            long deadline = System.currentTimeMillis() + timeoutMillis;
            // Polls available(), so a silent printer ends the wait instead of blocking the read.
            while (in != null && count < buffer.length && System.currentTimeMillis() < deadline) {
                int available = in.available();
                if (available > 0) {
                    int read = in.read(buffer, count, Math.min(available, buffer.length - count));
                    if (read < 0) {
                        break;
                    }
                    count += read;
                } else {
                    Thread.sleep(20);
                }
            }
        } catch (IOException | InterruptedException e) {
            return count;
        }
        return count;
    }
}
