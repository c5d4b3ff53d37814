// Stand-in for Google Play services vision (camera + barcode), which is not served.
// There is no camera device here: frames are handed in by the host through showFrame.
package com.google.android.gms.vision;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.SurfaceHolder;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.IOException;

/**
 * Feeds camera frames to a detector between start and stop.
 */
public class CameraSource {
    public static final int CAMERA_FACING_BACK = 0;
    public static final int CAMERA_FACING_FRONT = 1;

    /** The started source; the one camera serves one source at a time. */
    private static CameraSource started;

    private final Context context;
    private final Detector<?> detector;
    /**
     * Facing and auto-focus are stored but never read, whereas the library picks the camera and
     * focus mode from them.
     */
    private int facing = CAMERA_FACING_BACK;
    private boolean autoFocusEnabled;

    private CameraSource(Context context, Detector<?> detector) {
        this.context = context;
        this.detector = detector;
    }

    /** Opens the camera with its preview on the holder's surface; needs the CAMERA permission. */
    public CameraSource start(SurfaceHolder holder) throws IOException {
        if (context.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("Camera permission not granted");
        }
        synchronized (CameraSource.class) {
            // No camera is opened and the holder is ignored, unlike the library, which starts a
            // preview on it; frames arrive only through showFrame.
            started = this;
        }
        return this;
    }

    /** Stops the frames; a source that is not started is left as it is. */
    public void stop() {
        synchronized (CameraSource.class) {
            if (started == this) {
                // Only forgets this source, where the library also releases the camera.
                started = null;
            }
        }
    }

    /**
     * Host entry point: the camera sees this frame. The started source's detector decodes it and
     * passes the result to its processor, on the calling thread.
     *
     * @return false when no camera source is started, so nobody saw the frame
     */
    public static boolean showFrame(Bitmap frame) {
        CameraSource source;
        synchronized (CameraSource.class) {
            source = started;
        }
        if (source == null) {
            return false;
        }
        source.detector.receiveFrame(frame);
        return true;
    }

    /** The same for a frame showing a QR code of the text, black on white with a quiet zone. */
    public static boolean showFrame(String qrText) throws WriterException {
        BitMatrix matrix = new QRCodeWriter().encode(qrText, BarcodeFormat.QR_CODE, 400, 400);
        Bitmap frame = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                frame.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return showFrame(frame);
    }

    public static class Builder {
        private final CameraSource source;

        public Builder(Context context, Detector<?> detector) {
            source = new CameraSource(context, detector);
        }

        public Builder setFacing(int facing) {
            source.facing = facing;
            return this;
        }

        public Builder setAutoFocusEnabled(boolean autoFocusEnabled) {
            source.autoFocusEnabled = autoFocusEnabled;
            return this;
        }

        public CameraSource build() {
            return source;
        }
    }
}
