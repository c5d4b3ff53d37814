/*
 * Stand-in for the printer maker's SDK (com.brother.ptouch.sdk), which is not served. Instead of
 * the native converter it speaks the printers' raster command set itself: a status request and
 * its 32-byte reply, and PDF pages rasterised with PDFBox (other files are sent as they are).
 */
package com.brother.ptouch.sdk;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.ImageType;
import org.apache.pdfbox.rendering.PDFRenderer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import printer.session.PrinterInfo.ErrorCode;
import printer.session.PrinterSession;
import printer.session.PrinterStatus;

public class JNIWrapper {
    /** ESC i S: status information request. */
    public static final byte[] STATUS_REQUEST = {0x1B, 0x69, 0x53};
    public static int statusTimeoutMillis = 5000;

    private static volatile PrinterSpec spec;
    private static volatile boolean cancelRequested;

    private static String modelName() {
        return PrinterSession.printerSettings == null || PrinterSession.printerSettings.model == null
                ? null : PrinterSession.printerSettings.model.name();
    }

    /** Takes the model of PrinterSession.printerSettings for the following calls. */
    public static void initJNI(JNIRasterParam param) {
        spec = PrinterSpec.forModel(modelName());
        param.dpi = spec.dpi;
        param.headDots = spec.headDots;
        cancelRequested = false;
    }

    public static PrinterSpec getPrinterSpec() {
        return spec != null ? spec : PrinterSpec.forModel(modelName());
    }

    public static List<Paper> getPaperList() {
        List<Paper> papers = new ArrayList<>();
        for (String name : getPrinterSpec().papers) {
            papers.add(new Paper(name));
        }
        return papers;
    }

    public static void cancelJNI() {
        cancelRequested = true;
    }

    /**
     * Sends the status request and reads the reply into PrinterSession.status: the buffer, the
     * status type, media type and width, and the error the printer reports (bytes 8 and 9).
     * No or a malformed reply is a communication error.
     */
    public static void getStatusJNI(ConnectionObserver observer) {
        PrinterStatus status = PrinterSession.status;
        byte[] reply = new byte[32];
        if (!observer.write(STATUS_REQUEST, 0, STATUS_REQUEST.length)
                || observer.read(reply, statusTimeoutMillis) < reply.length
                || (reply[0] & 0xFF) != 0x80 || reply[1] != 0x20) {
            status.error = cancelRequested ? ErrorCode.ERROR_CANCEL : ErrorCode.ERROR_COMMUNICATION_ERROR;
            return;
        }
        System.arraycopy(reply, 0, status.statusBuffer, 0, reply.length);
        status.previousStatus = status.lastStatus;
        status.lastStatus = JNIStatus.StatusType.of(reply[18] & 0xFF);
        status.lastPaperId = reply[10] & 0xFF;
        status.lastMediaId = reply[11] & 0xFF;
        int error1 = reply[8] & 0xFF;
        int error2 = reply[9] & 0xFF;
        status.error = (error1 & 0x03) != 0 ? ErrorCode.ERROR_PAPER_EMPTY
                : (error1 & 0x04) != 0 ? ErrorCode.ERROR_CUTTER_JAM
                : (error1 & 0x10) != 0 ? ErrorCode.ERROR_BUSY
                : (error2 & 0x01) != 0 ? ErrorCode.ERROR_WRONG_LABEL
                : (error2 & 0x04) != 0 ? ErrorCode.ERROR_COMMUNICATION_ERROR
                : (error2 & 0x10) != 0 ? ErrorCode.ERROR_COVER_OPEN
                : (error2 & 0x40) != 0 ? ErrorCode.ERROR_FEED_OR_CASSETTE_EMPTY
                : ((error1 & 0xE0) | (error2 & 0x80)) != 0 ? ErrorCode.ERROR_SYSTEM_ERROR
                : ErrorCode.ERROR_NONE;
    }

    /**
     * Prints a file on paper paperName (e.g. "W62"): a PDF as a raster job, one page after the
     * other; any other file as its bytes. Sets PrinterSession.status.error when sending fails.
     */
    public static void printFileJNI(ConnectionObserver observer, String path, String paperName) {
        PrinterStatus status = PrinterSession.status;
        byte[] job;
        try {
            job = rasterise(new File(path), paperName);
        } catch (IOException notPdf) {
            try {
                job = Files.readAllBytes(new File(path).toPath());
            } catch (IOException e) {
                status.error = ErrorCode.ERROR_INVALID_PARAMETER;
                return;
            }
        }
        for (int offset = 0; offset < job.length; offset += 1024) {
            if (cancelRequested) {
                status.error = ErrorCode.ERROR_CANCEL;
                return;
            }
            if (!observer.write(job, offset, Math.min(1024, job.length - offset))) {
                status.error = ErrorCode.ERROR_COMMUNICATION_ERROR;
                return;
            }
        }
    }

    private static byte[] rasterise(File file, String paperName) throws IOException {
        PrinterSpec head = getPrinterSpec();
        int bytesPerLine = head.headDots / 8;
        Matcher size = Pattern.compile("W(\\d+)(?:_(\\d))?(?:H(\\d+))?").matcher(paperName == null ? "" : paperName);
        boolean known = size.lookingAt();
        int widthMm = known ? Integer.parseInt(size.group(1)) : 0;
        int lengthMm = known && size.group(3) != null ? Integer.parseInt(size.group(3)) : 0;
        // The page is scaled to the paper's width, centred on the head; without a width it fills the head.
        int dots = known ? Math.min(head.headDots, Math.round((widthMm + (size.group(2) != null ? 0.5f : 0f)) / 25.4f * head.dpi)) : head.headDots;
        int margin = (head.headDots - dots) / 2;

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (PDDocument document = Loader.loadPDF(file)) {
            PDFRenderer renderer = new PDFRenderer(document);
            out.write(new byte[200]);                         // invalidate
            out.write(new byte[]{0x1B, 0x40});                // ESC @ initialise
            out.write(new byte[]{0x1B, 0x69, 0x61, 0x01});    // ESC i a: raster mode
            int pages = document.getNumberOfPages();
            for (int page = 0; page < pages; page++) {
                BufferedImage image = renderer.renderImage(page, dots / document.getPage(page).getMediaBox().getWidth(), ImageType.GRAY);
                int lines = image.getHeight();
                // ESC i z: print information (valid: media type, width, length), continuous or die-cut labels
                out.write(new byte[]{0x1B, 0x69, 0x7A, (byte) 0x8E, (byte) (lengthMm > 0 ? 0x0B : 0x0A), (byte) widthMm, (byte) lengthMm,
                        (byte) lines, (byte) (lines >> 8), (byte) (lines >> 16), (byte) (lines >> 24), (byte) (page == 0 ? 0 : 1), 0});
                out.write(new byte[]{0x1B, 0x69, 0x4D, 0x40});    // ESC i M: auto cut
                out.write(new byte[]{0x1B, 0x69, 0x64, (byte) (lengthMm > 0 ? 0 : 35), 0});   // ESC i d: feed margin
                for (int y = 0; y < lines; y++) {
                    byte[] line = new byte[bytesPerLine];
                    for (int x = 0; x < Math.min(dots, image.getWidth()); x++) {
                        if ((image.getRGB(x, y) & 0xFF) < 128) {
                            // The head's first dot prints the right edge, so each line is mirrored.
                            int dot = head.headDots - 1 - (margin + x);
                            line[dot / 8] |= (byte) (0x80 >> (dot % 8));
                        }
                    }
                    out.write(new byte[]{0x67, 0x00, (byte) bytesPerLine});   // g: raster line
                    out.write(line);
                }
                out.write(page == pages - 1 ? 0x1A : 0x0C);   // print, last page with feed
            }
        }
        return out.toByteArray();
    }
}
