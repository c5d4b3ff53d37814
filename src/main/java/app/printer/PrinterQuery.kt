/*
 * Returns the paper names a printer series supports, keyed by the model-name prefix.
 */
package app.printer

/** What the app knows of each printer series, looked up by model name (e.g. "QL_820NWB"). */
object PrinterQuery {
    /**
     * For example, "QL_820NWB" looks up "QL" and gets nine names. A name without an underscore is
     * looked up whole, and an unknown prefix yields null.
     */
    private val paperSizes = mapOf(
        "QL" to arrayOf("W12", "W29", "W38", "W50", "W54", "W62", "W29H90", "W62H29", "W62H100"),
        "PT" to arrayOf("W3_5", "W6", "W9", "W12", "W18", "W24", "W36"),
        "RJ" to arrayOf("W58", "W80", "W102"),
        "TD" to arrayOf("W40H60", "W58", "W102H51", "W102H152"),
        "PJ" to arrayOf("A4", "LETTER", "LEGAL"),
        "MW" to arrayOf("A7", "A6"),
    )

    /** The values of key ("papersize": the paper names) for the model; null for an unknown model or key. */
    fun query(model: String, key: String): Array<String>? =
        if (key == "papersize") paperSizes[model.substringBefore('_')] else null
}
