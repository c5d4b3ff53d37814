/*
 * Stand-in for the printer maker's SDK (com.brother.ptouch.sdk), which is not served.
 */
package com.brother.ptouch.sdk;

/** Print head of a model: resolution, dots per raster line, and the papers it takes. */
public class PrinterSpec {
    public final int dpi;
    public final int headDots;
    public final String[] papers;

    PrinterSpec(int dpi, int headDots, String... papers) {
        this.dpi = dpi;
        this.headDots = headDots;
        this.papers = papers;
    }

    /** By series, from the model name (e.g. "QL_820NWB"); an unknown model gets the QL head. */
    static PrinterSpec forModel(String model) {
        String series = model == null ? "" : model.substring(0, Math.min(2, model.length()));
        switch (series) {
            case "PT": return new PrinterSpec(180, 128, "W3_5", "W6", "W9", "W12", "W18", "W24", "W36");
            case "RJ": return new PrinterSpec(203, 832, "W58", "W80", "W102");
            case "TD": return new PrinterSpec(203, 832, "W40H60", "W58", "W102H51", "W102H152");
            case "PJ": return new PrinterSpec(203, 1632, "A4", "LETTER", "LEGAL");
            case "MW": return new PrinterSpec(300, 1248, "A7", "A6");
            default:
                return new PrinterSpec(300, model != null && model.startsWith("QL_11") ? 1296 : 720,
                        "W12", "W29", "W38", "W50", "W54", "W62", "W29H90", "W62H29", "W62H100");
        }
    }
}
