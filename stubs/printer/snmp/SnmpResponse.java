/*
 * Stand-in for the SNMP client that ships inside the printer maker's SDK (not served), written
 * over SNMP4J.
 */
package snmp;

import org.snmp4j.PDU;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;

import java.util.HashMap;
import java.util.Map;

/** One agent's answer: each requested OID (dotted string) with the value it reported. */
public class SnmpResponse {
    public final Map<String, Entry> variables = new HashMap<>();

    public SnmpResponse(PDU pdu) {
        for (VariableBinding binding : pdu.getVariableBindings()) {
            variables.put(binding.getOid().toDottedString(), new Entry(binding.getVariable()));
        }
    }

    public static class Entry {
        /** toString() gives the text, IP address or colon-separated hex of the value. */
        public final Variable value;

        public Entry(Variable value) {
            this.value = value;
        }
    }
}
