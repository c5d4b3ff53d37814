package hu.peltafen.tablogreg.util;

import androidx.annotation.Keep;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import m.c.e.v.a.g;

import q.p.c.h;

public final class FileUtilsKt {
    @Keep
    public static final void copy(InputStream inputStream, File file) {
        h.e(inputStream, "$this$copy");
        h.e(file, "dst");
        try {
            try {
                FileOutputStream outputStream = new FileOutputStream(file);
                try {
                    byte[] buffer = new byte[1024];
                    int read = 0;
                    // read returns -1 only at end of stream, which is the one exit from this loop.
                    while (read != -1) {
                        read = inputStream.read(buffer);
                        if (read != -1) {
                            outputStream.write(buffer, 0, read);
                        }
                    }
                } catch (Throwable t) {
                    g.o(outputStream, t);
                    throw t;
                }
                g.o(outputStream, null);
            } catch (Throwable t) {
                g.o(inputStream, t);
                throw t;
            }
            g.o(inputStream, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
