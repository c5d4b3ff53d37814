/*
 * Mutable settings that PrinterSession.connect reads to choose and build a transport, plus the
 * enums naming connection kinds, errors and progress messages. String fields start as "" rather
 * than null, so connect can compare addresses with "" directly.
 */
package printer.session;

/**
 * Settings of one printer session (model, how the printer is reached, where temporary files go)
 * and the names of the errors and messages a session reports. PrinterSession holds the one in use.
 */
public class PrinterInfo {
    public PrinterModel model;
    /**
     * With this default and macAddress left empty, connect searches the bonded Bluetooth devices.
     */
    public ConnectionType connectionType = ConnectionType.BLUETOOTH;
    /** Bluetooth address, or for a network printer the MAC its SNMP agent must report; "" when unset. */
    public String macAddress = "";
    public String ipAddress = "";
    /**
     * Copied unchanged into NetworkSettings by the network branch of connect.
     */
    public boolean useBroadcast;
    /** Bluetooth LE: the name a scanned printer must have, and the address to fall back to. */
    public String bluetoothName = "";
    public String bluetoothAddress = "";
    /**
     * Parent of the temporary directory that getTempDirPath builds; an empty value makes that path
     * "".
     */
    public String workDir = "";
    /**
     * Handed to every transport connect creates; its timeout, in seconds, also sets the
     * CancelTimer length as timeout*1000 ms.
     */
    public ConnectionSettings connectionSettings = new ConnectionSettings();

    /** PrinterSession.connect relies on this order: 0 USB, 1 Bluetooth, 2 network, 3 Bluetooth LE. */
    public enum ConnectionType {
        USB, BLUETOOTH, NET, BLE
    }

    public enum ErrorCode {
        /**
         * ERROR_NONE is the value connect and cleanup treat as no error.
         */
        ERROR_NONE, ERROR_INVALID_PARAMETER, ERROR_INTERNAL_ERROR, ERROR_BROTHER_PRINTER_NOT_FOUND, ERROR_CANCEL,
        ERROR_CREATE_SOCKET_FAILED, ERROR_CONNECT_SOCKET_FAILED, ERROR_GET_OUTPUT_STREAM_FAILED,
        ERROR_GET_INPUT_STREAM_FAILED, ERROR_CLOSE_SOCKET_FAILED, ERROR_NO_ADDRESS, ERROR_NOT_MATCH_ADDRESS,
        ERROR_COMMUNICATION_ERROR,
        // reported by the printer in its status reply
        ERROR_PAPER_EMPTY, ERROR_CUTTER_JAM, ERROR_BUSY, ERROR_WRONG_LABEL, ERROR_COVER_OPEN,
        ERROR_FEED_OR_CASSETTE_EMPTY, ERROR_SYSTEM_ERROR
    }

    /**
     * Posted on the default EventBus; connect posts MESSAGE_START_COMMUNICATION before it creates
     * a transport.
     */
    public enum MessageCode {
        MESSAGE_START_COMMUNICATION, MESSAGE_START_CONNECT, MESSAGE_END_CONNECTED, MESSAGE_START_SOCKET_CLOSE,
        MESSAGE_END_SOCKET_CLOSE
    }

    /** Models as their Bluetooth names spell them, with '-' written '_' (e.g. "QL-820NWB1234" is QL_820NWB). */
    public enum PrinterModel {
        QL_820NWB, QL_1110NWB, QL_1115NWB,
        PT_P300BT, PT_P710BT, PT_P715eBT, PT_P910BT, PT_D610BT,
        RJ_2050, RJ_2140, RJ_2150, RJ_3050, RJ_3150, RJ_3230B, RJ_3250WB, RJ_4030, RJ_4040, RJ_4230B, RJ_4250WB,
        TD_2125NWB, TD_2135NWB, TD_4550DNWB,
        PJ_763MFi, PJ_773, PJ_862, PJ_863, PJ_883,
        MW_145MFi, MW_170, MW_260MFi, MW_270
    }
}
