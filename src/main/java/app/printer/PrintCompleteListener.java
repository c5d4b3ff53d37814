package app.printer;

/** Prints the document given to the printer manager before. */
public interface PrintCompleteListener {
    /**
     * Takes no arguments, so the implementer must already hold what it is to print.
     */
    void print();
}
