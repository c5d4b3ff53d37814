/*
 * Stand-in for the printer maker's SDK (com.brother.ptouch.sdk), which is not served.
 */
package com.brother.ptouch.sdk;

/** A paper (label) the current model takes, e.g. "W62" (62 mm roll) or "W29H90" (29 x 90 mm labels). */
public class Paper {
    public final String name;

    public Paper(String name) {
        this.name = name;
    }
}
