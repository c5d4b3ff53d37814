/*
 * Stand-in for the printer maker's SDK (com.brother.ptouch.sdk), which is not served.
 */
package com.brother.ptouch.sdk;

/** Raster parameters of the current model, filled by JNIWrapper.initJNI. */
public class JNIRasterParam {
    public int dpi;
    public int headDots;
}
