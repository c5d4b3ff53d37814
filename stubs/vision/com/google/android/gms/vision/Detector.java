// Stand-in for Google Play services vision (camera + barcode), which is not served.
// Only the members the app calls, plus the frame hand-over its CameraSource uses.
package com.google.android.gms.vision;

import android.graphics.Bitmap;
import android.util.SparseArray;

/**
 * Finds items of type T in camera frames and hands each frame's result to its processor.
 */
public abstract class Detector<T> {
    private final Object processorLock = new Object();
    private Processor<T> processor;

    /** Replaces the processor; the previous one is released first. */
    public void setProcessor(Processor<T> processor) {
        synchronized (processorLock) {
            if (this.processor != null) {
                this.processor.release();
            }
            this.processor = processor;
        }
    }

    /** The items found in one frame, keyed by item id. */
    protected abstract SparseArray<T> detect(Bitmap frame);

    /** Detects on one frame and passes the result, possibly empty, to the processor. */
    void receiveFrame(Bitmap frame) {
        // Frames are Bitmaps here, where the library's receiveFrame and detect take a Frame.
        SparseArray<T> items = detect(frame);
        Processor<T> current;
        synchronized (processorLock) {
            current = processor;
        }
        if (current != null) {
            current.receiveDetections(new Detections<>(items));
        }
    }

    /** Receives the detections of every frame. */
    public interface Processor<T> {
        void receiveDetections(Detections<T> detections);

        void release();
    }

    /** The result of one frame. */
    public static class Detections<T> {
        private final SparseArray<T> detectedItems;

        /**
         * Holds only the items; the library's Detections also carries frame metadata and an
         * operational flag.
         */
        public Detections(SparseArray<T> detectedItems) {
            this.detectedItems = detectedItems;
        }

        public SparseArray<T> getDetectedItems() {
            return detectedItems;
        }
    }
}
