/*
 * Connects to a printer over TCP on port 9100 and holds the shared socket and output stream.
 * open() first tries the configured IP, which checkIpAddress accepts after an SNMP MAC check. If
 * that path is skipped or throws, open() retries, first resolving the IP from the MAC through
 * findPrinterAddress's SNMP search when a MAC is given. Only an output stream is taken. The
 * connected, cancelled and outputStreamOpen flags come from AbstractTransport and are shared, so
 * close() must run before another open() can build a new link.
 */
package printer.connection;

import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.Socket;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Vector;

import org.greenrobot.eventbus.EventBus;
import printer.session.ConnectionSettings;
import printer.session.PrinterInfo.ErrorCode;
import printer.session.PrinterInfo.MessageCode;
import printer.session.PrinterSession;
import printer.session.PrinterStatus;
import snmp.SnmpClient;
import snmp.SnmpResponse;

public class NetworkConnection
        extends AbstractTransport
	{
    /**
     * socket and outputStream are static and shared by all instances. networkSettings belongs to each
     * instance.
     */
    public static Socket   socket;
    public NetworkSettings                networkSettings;
    public static OutputStream             outputStream;
        
	/**
	 * Each instance keeps its own networkSettings, and findPrinterAddress writes the IP it finds
	 * back into that object.
	 */
	public NetworkConnection(NetworkSettings networkSettings, PrinterStatus status, ConnectionSettings connectionSettings) {
        super(status,connectionSettings);
        this.networkSettings = networkSettings;
    }
        
    @Override
    public boolean open() {
        // Reuses an existing shared link without comparing addresses.
        if (AbstractTransport.connected) {
            return true;
        }
        boolean opened = false;
        boolean openedByIp = false;
        // Resets the shared socket, stream and flag before a new attempt.
        NetworkConnection.socket = null;
        NetworkConnection.outputStream = null;
        AbstractTransport.outputStreamOpen = false;
        if (!PrinterSession.cancelled) {
            EventBus.getDefault().post(MessageCode.MESSAGE_START_CONNECT);
            try
            {
                // With both addresses empty the call fails with ERROR_NO_ADDRESS, unless an error
                // is already set. Both fields must be non-null, because equals is called on them.
                if (this.networkSettings.ipAddress.equals("") && this.networkSettings.macAddress.equals("")) {
                    if (this.status.error == ErrorCode.ERROR_NONE) {
                        this.status.error = ErrorCode.ERROR_NO_ADDRESS;
                    }
                    return opened;
                }
                if (PrinterSession.cancelled) {
                	return opened;
                }
                // The direct path runs when an IP is set and checkIpAddress accepts it, which
                // happens when no MAC is set or when the MAC reported over SNMP matches.
                if (!this.networkSettings.ipAddress.equals("") && this.checkIpAddress()) {
                    final InetAddress printerAddress = InetAddress.getByName(this.networkSettings.ipAddress);                        
                    // The Socket constructor connects, so isConnected is true once it returns. A
                    // refused or unreachable host throws instead and lands in the catch.
                    NetworkConnection.socket = new Socket(printerAddress, 9100);
                    opened = NetworkConnection.socket.isConnected();
                    // openedByIp is set only after the socket was created, so any exception or a
                    // rejected IP falls through to the retry.
                    openedByIp = true;
                }
            }
            catch (IOException ex) {
                if (NetworkConnection.socket != null) {
                    try {
						NetworkConnection.socket.close();
						NetworkConnection.socket = null;
					} catch (IOException e1) {
						e1.printStackTrace();
					}
                }
				Log.e("Brother Print SDK", ex.getMessage());
            }
            // Retry, first resolving the IP address from the MAC address when one is set
            if (!openedByIp && !PrinterSession.cancelled) {
                try {
                    // With a MAC set, ipAddress is replaced by the one found over SNMP. With no
                    // MAC, the same ipAddress is simply tried once more, for example after the
                    // first attempt threw.
                    if (!this.networkSettings.macAddress.equals("")) {
                        if (!this.findPrinterAddress()) {
                            if (this.status.error == ErrorCode.ERROR_NONE) {
                                this.status.error = ErrorCode.ERROR_CONNECT_SOCKET_FAILED;
                            }
                            return opened;
                        }
                        // checkIpAddress may have left ERROR_NOT_MATCH_ADDRESS behind, and a
                        // successful SNMP lookup supersedes it so that error does not fail the
                        // session.
                        if (this.status.error == ErrorCode.ERROR_NOT_MATCH_ADDRESS) {
                            this.status.error = ErrorCode.ERROR_NONE;
                        }
                    }
                    final InetAddress printerAddress = InetAddress.getByName(this.networkSettings.ipAddress);
                    NetworkConnection.socket = new Socket(printerAddress, 9100);
                    opened = NetworkConnection.socket.isConnected();
                }
                catch (IOException ex2) {
                    if (NetworkConnection.socket != null) {
                        try {
    						NetworkConnection.socket.close();
    						NetworkConnection.socket = null;
    					} catch (IOException e1) {
    						e1.printStackTrace();
    					}
                    }
                    if (this.status.error == ErrorCode.ERROR_NONE) {
                        this.status.error = ErrorCode.ERROR_CONNECT_SOCKET_FAILED;
                    }
                    Log.e("Brother Print SDK", "IOException is caught in connect method.");
                    Log.e("Brother Print SDK", ex2.getMessage());
                    opened = false;
                }
            }
            // Cancellation is checked again after connecting, and if it is set, open() returns
            // false.
            if (opened && !PrinterSession.cancelled) {
                if (PrinterSession.cancelled) {
                    return false;
                }
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {					
					e.printStackTrace();
				}
                AbstractTransport.outputStreamOpen = false;
                try {
					NetworkConnection.outputStream = NetworkConnection.socket.getOutputStream();
					// outputStreamOpen marks that outputStream is held, so close() closes it.
					AbstractTransport.outputStreamOpen = true;
				} catch (IOException e) {
					if (this.status.error == ErrorCode.ERROR_NONE) {
                        this.status.error = ErrorCode.ERROR_GET_OUTPUT_STREAM_FAILED;
                    }
                    Log.e("Brother Print SDK", "IOException is caught in getOutputStream method method.");
                    NetworkConnection.outputStream = null;
                    return false;
				}
                // The connected message is posted before the last cancel check, so listeners can
                // see it on a call that then returns false.
                EventBus.getDefault().post(MessageCode.MESSAGE_END_CONNECTED);
                if (!PrinterSession.cancelled) {
                    AbstractTransport.connected = true;
                    return true;
                }
            }
        }
        return false;
    }
    
    /**
     * Searches for the MAC over SNMP and, if any reply arrives, writes the IP from the first reply
     * into networkSettings.ipAddress. It returns true only if that IP is non-empty.
     */
    public final boolean findPrinterAddress() {
        final SnmpClient snmpClient = new SnmpClient();
        final String macAddress = this.networkSettings.macAddress;
        final boolean useBroadcast = this.networkSettings.useBroadcast;
        final Vector<Object> vector = new Vector<Object>();
        synchronized (snmpClient) {
            // With useBroadcast false, a single search goes to the limited broadcast address. With
            // it true, one search goes to each subnet broadcast address of every non-loopback
            // interface.
            if (useBroadcast != true) {
                vector.addAll(snmpClient.search(macAddress, "255.255.255.255"));
            }
            else {
                final ArrayList<InetAddress> list = new ArrayList<InetAddress>();
                try {
                    // Every address of every non-loopback interface is collected. An enumeration
                    // error stops the collection but keeps what was already gathered.
                    final Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
                    while (networkInterfaces.hasMoreElements()) {
                        final NetworkInterface networkInterface = networkInterfaces.nextElement();
                        if (networkInterface.isLoopback()) {
                            continue;
                        }
                        final Enumeration<InetAddress> inetAddresses = networkInterface.getInetAddresses();
                        while (inetAddresses.hasMoreElements()) {
                            list.add(inetAddresses.nextElement());
                        }
                    }
                }
                catch (SocketException ex) {
                    ex.printStackTrace();
                }
                for (final InetAddress inetAddress : list) {
                    String hostAddress = "";
                    if (inetAddress != null) {
                        try {
                            // Takes the first interface address that has a broadcast address. IPv6
                            // entries have none, so an address with nothing else leaves
                            // hostAddress empty.
                            for (final InterfaceAddress interfaceAddress : NetworkInterface.getByInetAddress(inetAddress).getInterfaceAddresses()) {
                                final InetAddress broadcast = interfaceAddress.getBroadcast();
                                if (broadcast == null) {
                                    continue;
                                }
                                hostAddress = broadcast.getHostAddress();
                                break;
                            }
                        }
                        catch (SocketException ex2) {
                            ex2.printStackTrace();
                        }
                    }
                    // Addresses with no broadcast address are not searched.
                    if (hostAddress != null && !hostAddress.equalsIgnoreCase("")) {
                        vector.addAll(snmpClient.search(macAddress, hostAddress));
                    }
                }
            }
        }
        if (vector.size() > 0) {
            // Only the first reply is used, so when several printers answer, the order of the
            // searches decides which one wins.
            final SnmpResponse response = (SnmpResponse) vector.get(0);
            // The IP is read from the reply variable stored under a fixed OID.
            this.networkSettings.ipAddress = response.variables.get("1.3.6.1.4.1.1240.2.3.4.5.2.3.0").value.toString();
            return !this.networkSettings.ipAddress.equals("");
        }
        return false;
    }
    
    @Override
    public boolean close() {
        // Same early exit as the Bluetooth transport: a cancelled session that is still connected
        // is left open.
        if (AbstractTransport.cancelled && AbstractTransport.connected) {
            return true;
        }
        EventBus.getDefault().post(MessageCode.MESSAGE_START_SOCKET_CLOSE);
        // One try covers both stream and socket. If the stream close throws, the socket is not
        // closed, connected stays true and no end message is posted.
        try {
        	if (AbstractTransport.outputStreamOpen) {
        		NetworkConnection.outputStream.close();
              	NetworkConnection.outputStream = null;
              	AbstractTransport.outputStreamOpen = false;
        	}
        	if(NetworkConnection.socket!=null) {
                NetworkConnection.socket.close();
                NetworkConnection.socket = null;    		
        	}
            AbstractTransport.connected = false;
        }
        catch (IOException e) {
            if (this.status.error == ErrorCode.ERROR_NONE) {
                this.status.error = ErrorCode.ERROR_CLOSE_SOCKET_FAILED;
            }
            Log.e("Brother Print SDK", "IOException is caught in close method.");
            return false;
        }
        EventBus.getDefault().post(MessageCode.MESSAGE_END_SOCKET_CLOSE);
        return true;
    }
    
    /**
     * Returns true when either address is empty, leaving nothing to compare, or when the MAC read
     * over SNMP from the IP equals the configured MAC ignoring case. A mismatch sets
     * ERROR_NOT_MATCH_ADDRESS, overwriting any earlier error.
     */
    public final boolean checkIpAddress() {
        String reportedMac = "";
        try {
            if (!this.networkSettings.ipAddress.equals("") && !this.networkSettings.macAddress.equals("")) {
                reportedMac = new SnmpClient().getValue(this.networkSettings.ipAddress, "1.3.6.1.2.1.2.2.1.6.1");
                if (!reportedMac.equalsIgnoreCase(this.networkSettings.macAddress)) {
                    this.status.error = ErrorCode.ERROR_NOT_MATCH_ADDRESS;
                }
                else {
                    return true;
                }
            }
            else {
                return true;
            }
        }
        catch (Exception ex) {
            // Any exception from the SNMP query yields false, with ERROR_COMMUNICATION_ERROR set
            // if no error was set yet.
            if (this.status.error == ErrorCode.ERROR_NONE) {
                this.status.error = ErrorCode.ERROR_COMMUNICATION_ERROR;
            }
            Log.e("Brother Print SDK", "Exception is caught in checkIpAddress method.");
        }
		return false;
    }
}
