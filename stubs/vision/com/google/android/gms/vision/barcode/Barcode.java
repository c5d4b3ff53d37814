// Stand-in for Google Play services vision (camera + barcode), which is not served.
package com.google.android.gms.vision.barcode;

/**
 * One barcode found in a frame.
 */
public class Barcode {
    public static final int QR_CODE = 256;

    /** The encoded text, as read. */
    public String rawValue;
}
