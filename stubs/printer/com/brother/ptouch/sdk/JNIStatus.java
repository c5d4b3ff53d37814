/*
 * Stand-in for the printer maker's SDK (com.brother.ptouch.sdk), which is not served.
 */
package com.brother.ptouch.sdk;

public class JNIStatus {
    /** Status type of a printer's 32-byte status reply (byte 18). */
    public enum StatusType {
        Unknown, StatusReply, PrintingCompleted, ErrorOccurred, TurnedOff, Notification, PhaseChange;

        static StatusType of(int statusType) {
            switch (statusType) {
                case 0x00: return StatusReply;
                case 0x01: return PrintingCompleted;
                case 0x02: return ErrorOccurred;
                case 0x04: return TurnedOff;
                case 0x05: return Notification;
                case 0x06: return PhaseChange;
                default: return Unknown;
            }
        }
    }
}
