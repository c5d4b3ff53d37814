package hu.peltafen.tablogreg.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.Keep;

import app.company.CompanyHelper;

import hu.peltafen.tablogreg.TabLogRegApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import m.c.e.w.b;

import q.l.c;
import q.p.c.h;

import r.j0;

public final class AppUtilsKt {
    public static final ArrayList<String> supportedLanguages;

    static {
        // LanguageUtils.init takes an entry from this list when the device language is not in it.
        String[] languages = {"en", "hu", "de"};
        h.e(languages, "elements");
        supportedLanguages = new ArrayList<>(new c(languages, true));
    }

    @Keep
    public static final boolean writeResponseBodyToDisk(j0 body, String fileName) {
        h.e(body, "body");
        h.e(fileName, "fileName");
        try {
            File file = new File(TabLogRegApp.getAppContext().getFilesDir(), fileName);
            // The old file is removed first, so a failed download leaves an empty or partial file,
            // never the previous content.
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            InputStream inputStream = null;
            FileOutputStream fileOutputStream = null;
            try {
                byte[] buffer = new byte[4096];
                body.b();
                inputStream = body.d().n0();
                fileOutputStream = new FileOutputStream(file);
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read == -1) {
                        fileOutputStream.flush();
                        break;
                    }
                    fileOutputStream.write(buffer, 0, read);
                }
            } catch (IOException e) {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
                return false;
            } catch (Throwable e) {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
                throw e;
            }
            // Both streams are non-null here, because the copy loop ended without throwing.
            inputStream.close();
            fileOutputStream.close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Keep
    public static final KeyboardToggleListener addKeyboardToggleListener(Activity activity, Function1<? super Boolean, Unit> onKeyboardToggleAction) {
        h.e(activity, "$this$addKeyboardToggleListener");
        h.e(onKeyboardToggleAction, "onKeyboardToggleAction");
        View rootView = activity.findViewById(16908290);
        KeyboardToggleListener keyboardToggleListener = new KeyboardToggleListener(rootView, onKeyboardToggleAction);
        if (rootView != null) {
            ViewTreeObserver viewTreeObserver = rootView.getViewTreeObserver();
            if (viewTreeObserver != null) {
                viewTreeObserver.addOnGlobalLayoutListener(keyboardToggleListener);
                return keyboardToggleListener;
            }
        }
        return null;
    }

    @Keep
    public static final float pixelsToSp(Context context, float f) {
        h.e(context, "context");
        Resources resources = context.getResources();
        h.d(resources, "context.resources");
        // Divides by the font scale density; for example, 30 px at a scaledDensity of 2.0 gives 15
        // sp.
        return f / resources.getDisplayMetrics().scaledDensity;
    }

    @Keep
    public static final void sendLocalBroadcast(Context context, Intent intent) {
        h.e(context, "$this$sendLocalBroadcast");
        h.e(intent, "intent");
        // This goes through Context.sendBroadcast, so any matching receiver can get it, not only
        // those in this process.
        context.sendBroadcast(intent);
    }

    @Keep
    public static final Bitmap createBitmap(b bitMatrix) {
        h.e(bitMatrix, "$this$createBitmap");
        CompanyHelper companion = CompanyHelper.Companion;
        int primaryColorInt = companion.getPrimaryColorInt();
        int whiteColor = companion.getWhiteColor();
        int width = bitMatrix.e;
        int height = bitMatrix.f;
        int[] pixels = new int[(width * height)];
        int y = 0;
        while (y < height) {
            for (int x = 0; x < width; x++) {
                pixels[(y * width) + x] = bitMatrix.c(x, y) ? primaryColorInt : whiteColor;
            }
            y++;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
