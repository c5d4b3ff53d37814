/*
 * Holds a printer's last known status: the error, which starts at ERROR_NONE, a 32-byte status
 * buffer, the current and previous status types, and media and paper ids starting at -1.
 */
package printer.session;

import com.brother.ptouch.sdk.JNIStatus;

import java.util.Arrays;

public class PrinterStatus {
    /**
     * Last error
     */
    public PrinterInfo.ErrorCode error;
    public final byte[] statusBuffer = new byte[32];

    public JNIStatus.StatusType lastStatus;
    public JNIStatus.StatusType previousStatus;

    public int lastMediaId;
    public int lastPaperId;

    public PrinterStatus() {
        error = PrinterInfo.ErrorCode.ERROR_NONE;

        Arrays.fill(statusBuffer, (byte)0);

        previousStatus = JNIStatus.StatusType.Unknown;
        lastStatus = JNIStatus.StatusType.Unknown;
        lastPaperId = -1;
        lastMediaId = -1;
    }
}
