package printer.session;

import com.brother.ptouch.sdk.JNIStatus;

import java.util.Arrays;

public class PrinterStatus {
    /**
     * Last error
     */
    public PrinterConstants.ErrorCode error;
    /**
     * Fixed 32-byte buffer, zeroed on creation.
     */
    public final byte[] statusBuffer = new byte[32];

    public JNIStatus.a lastStatus;
    public JNIStatus.a previousStatus;

    public int lastMediaId;
    public int lastPaperId;

    public PrinterStatus() {
        error = PrinterConstants.ErrorCode.ERROR_NONE;

        Arrays.fill(statusBuffer, (byte)0);

        error = PrinterConstants.ErrorCode.ERROR_NONE;

        previousStatus = JNIStatus.a.Unknown;
        lastStatus = JNIStatus.a.Unknown;
        // -1 until a paper or media id has been recorded.
        lastPaperId = -1;
        lastMediaId = -1;
    }
}
