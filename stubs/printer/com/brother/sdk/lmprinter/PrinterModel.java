/*
 * Stand-in for the printer maker's SDK (com.brother.sdk.lmprinter), which is not served.
 */
package com.brother.sdk.lmprinter;

/** Printer models, named as the app's printer.session.PrinterInfo.PrinterModel names them. */
public enum PrinterModel {
    /**
     * The SDK's enum names many more printer models than this stub lists.
     */
    QL_820NWB, QL_1110NWB, QL_1115NWB,
    PT_P300BT, PT_P710BT, PT_P715eBT, PT_P910BT, PT_D610BT,
    RJ_2050, RJ_2140, RJ_2150, RJ_3050, RJ_3150, RJ_3230B, RJ_3250WB, RJ_4030, RJ_4040, RJ_4230B, RJ_4250WB,
    TD_2125NWB, TD_2135NWB, TD_4550DNWB,
    PJ_763MFi, PJ_773, PJ_862, PJ_863, PJ_883,
    MW_145MFi, MW_170, MW_260MFi, MW_270
}
