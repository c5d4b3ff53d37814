/*
 * Copies an input stream into a file and closes both streams whether the copy succeeds or fails.
 */
package hu.peltafen.tablogreg.util;

import androidx.annotation.Keep;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

public final class FileUtilsKt {
    @Keep
    public static final void copy(InputStream inputStream, File file) {
        Intrinsics.checkNotNullParameter(inputStream, "$this$copy");
        Intrinsics.checkNotNullParameter(file, "dst");
        try {
            try {
                FileOutputStream outputStream = new FileOutputStream(file);
                try {
                    byte[] buffer = new byte[1024];
                    int read = 0;
                    // Loops until read returns -1. The -1 check inside the loop keeps the
                    // end-of-stream marker from being passed to write.
                    while (read != -1) {
                        read = inputStream.read(buffer);
                        if (read != -1) {
                            outputStream.write(buffer, 0, read);
                        }
                    }
                } catch (Throwable t) {
                    // closeFinally closes the output stream and attaches any close failure to t as
                    // a suppressed exception, so the original error is the one rethrown.
                    CloseableKt.closeFinally(outputStream, t);
                    throw t;
                }
                CloseableKt.closeFinally(outputStream, null);
            } catch (Throwable t) {
                CloseableKt.closeFinally(inputStream, t);
                throw t;
            }
            // The caller's input stream is always closed here, so it cannot be reused after copy
            // returns.
            CloseableKt.closeFinally(inputStream, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
