/*
 * Stand-in for the SNMP client that ships inside the printer maker's SDK (not served), written
 * over SNMP4J (SNMPv1, community "public", UDP).
 */
package snmp;

import android.util.Log;

import org.snmp4j.CommunityTarget;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.event.ResponseListener;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.Address;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

public class SnmpClient {
    /**
     * When set, every request goes to this host instead of the address it names (tests set
     * "127.0.0.1", or the system property snmp.host, so no broadcast leaves the machine).
     */
    public static String host = System.getProperty("snmp.host");
    public static int port = Integer.getInteger("snmp.port", 161);
    public static int timeoutMillis = 1000;

    static final String MAC_OID = "1.3.6.1.2.1.2.2.1.6.1";
    static final String IP_OID = "1.3.6.1.4.1.1240.2.3.4.5.2.3.0";

    /** The value of one OID at the address, e.g. "00:80:77:31:01:07" for the MAC; throws when none comes. */
    public String getValue(String ipAddress, String oid) throws IOException {
        try (Snmp snmp = open()) {
            ResponseEvent<UdpAddress> event = snmp.send(request(oid), target(ipAddress));
            PDU response = event.getResponse();
            if (response == null || response.getErrorStatus() != PDU.noError || response.size() == 0) {
                throw new IOException("No SNMP answer for " + oid + " from " + ipAddress);
            }
            return text(oid, response.get(0).getVariable());
        }
    }

    /**
     * Asks every agent at the (broadcast) address for its MAC and IP address and returns the
     * answers, collected for timeoutMillis, whose MAC equals macAddress (ignoring case).
     */
    public List<SnmpResponse> search(String macAddress, String broadcastAddress) {
        final List<SnmpResponse> found = new ArrayList<>();
        try (Snmp snmp = open()) {
            // A broadcast gets several answers to one request, so the request stays open until it times out.
            snmp.send(request(MAC_OID, IP_OID), target(broadcastAddress), null, new ResponseListener() {
                @Override
                public <A extends Address> void onResponse(ResponseEvent<A> event) {
                    PDU pdu = event.getResponse();
                    if (pdu == null) {
                        return;
                    }
                    SnmpResponse response = new SnmpResponse(pdu);
                    SnmpResponse.Entry mac = response.variables.get(MAC_OID);
                    if (mac != null && response.variables.containsKey(IP_OID) && text(MAC_OID, mac.value).equalsIgnoreCase(macAddress)) {
                        synchronized (found) {
                            found.add(response);
                        }
                    }
                }
            });
            Thread.sleep(timeoutMillis);
        } catch (IOException | InterruptedException e) {
            Log.e("Brother Print SDK", "SNMP search failed: " + e);
        }
        synchronized (found) {
            return new ArrayList<>(found);
        }
    }

    /** A MAC is always given as hex, even when its bytes happen to be printable. */
    private static String text(String oid, Variable value) {
        return MAC_OID.equals(oid) && value instanceof OctetString ? ((OctetString) value).toHexString() : value.toString();
    }

    private static Snmp open() throws IOException {
        Snmp snmp = new Snmp(new DefaultUdpTransportMapping());
        snmp.listen();
        return snmp;
    }

    private static PDU request(String... oids) {
        PDU pdu = new PDU();
        for (String oid : oids) {
            pdu.add(new VariableBinding(new OID(oid)));
        }
        pdu.setType(PDU.GET);
        return pdu;
    }

    private static CommunityTarget<UdpAddress> target(String address) throws IOException {
        CommunityTarget<UdpAddress> target = new CommunityTarget<>(
                new UdpAddress(InetAddress.getByName(host != null ? host : address), port), new OctetString("public"));
        target.setVersion(SnmpConstants.version1);
        target.setRetries(0);
        target.setTimeout(timeoutMillis);
        return target;
    }
}
