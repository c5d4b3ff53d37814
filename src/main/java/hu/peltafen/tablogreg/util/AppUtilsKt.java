/*
 * Shared helpers used across the app. They save an HTTP response body to the app's private files
 * directory, attach a KeyboardToggleListener to an activity's content view, convert pixels to sp,
 * send a broadcast, and render a ZXing BitMatrix into a bitmap in the company colours.
 * supportedLanguages is read by LanguageUtils, which uses its first entry as the fallback
 * language.
 */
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

import com.google.zxing.common.BitMatrix;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

public final class AppUtilsKt {
    /**
     * Order matters: LanguageUtils.init falls back to the first element, "en", when the device
     * language is not listed.
     */
    public static final ArrayList<String> supportedLanguages;

    static {
        String[] languages = {"en", "hu", "de"};
        Intrinsics.checkNotNullParameter(languages, "elements");
        supportedLanguages = CollectionsKt.arrayListOf(languages);
    }

    @Keep
    public static final boolean writeResponseBodyToDisk(ResponseBody body, String fileName) {
        Intrinsics.checkNotNullParameter(body, "body");
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        try {
            // The file always lives in the app's internal files directory. Any existing file with
            // that name is deleted first, so each download fully replaces the previous one.
            File file = new File(TabLogRegApp.getInstance().getFilesDir(), fileName);
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            InputStream inputStream = null;
            FileOutputStream fileOutputStream = null;
            try {
                byte[] buffer = new byte[4096];
                body.contentLength();
                inputStream = body.byteStream();
                fileOutputStream = new FileOutputStream(file);
                // Copies in 4096-byte chunks until read returns -1, then flushes before leaving
                // the loop.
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
            inputStream.close();
            fileOutputStream.close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Returns null when the activity has no content view or no view tree observer; otherwise the
     * listener stays registered for every later layout pass. The caller must remove it through the
     * returned reference.
     */
    @Keep
    public static final KeyboardToggleListener addKeyboardToggleListener(Activity activity, Function1<? super Boolean, Unit> onKeyboardToggleAction) {
        Intrinsics.checkNotNullParameter(activity, "$this$addKeyboardToggleListener");
        Intrinsics.checkNotNullParameter(onKeyboardToggleAction, "onKeyboardToggleAction");
        View rootView = activity.findViewById(android.R.id.content);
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
    public static final float pixelsToSp(Context context, float px) {
        Intrinsics.checkNotNullParameter(context, "context");
        Resources resources = context.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "context.resources");
        // Divides by the font-scaled density, so 30 px with a scaledDensity of 1.5 gives 20 sp.
        return px / resources.getDisplayMetrics().scaledDensity;
    }

    @Keep
    public static final void sendLocalBroadcast(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "$this$sendLocalBroadcast");
        Intrinsics.checkNotNullParameter(intent, "intent");
        // Sent through Context.sendBroadcast, so it goes out as a normal broadcast and not through
        // a local broadcast manager.
        context.sendBroadcast(intent);
    }

    @Keep
    public static final Bitmap createBitmap(BitMatrix bitMatrix) {
        Intrinsics.checkNotNullParameter(bitMatrix, "$this$createBitmap");
        CompanyHelper companyHelper = CompanyHelper.INSTANCE;
        int primaryColorInt = companyHelper.getPrimaryColorInt();
        int whiteColor = companyHelper.getWhiteColor();
        int width = bitMatrix.getWidth();
        int height = bitMatrix.getHeight();
        // One ARGB int per module in row-major order. With width 3, the module at x=1, y=2 lands
        // at index 2*3+1 = 7.
        int[] pixels = new int[(width * height)];
        int y = 0;
        while (y < height) {
            for (int x = 0; x < width; x++) {
                // Set modules take the company primary colour and unset modules are white, so the
                // code is drawn in brand colour on a white background.
                pixels[(y * width) + x] = bitMatrix.get(x, y) ? primaryColorInt : whiteColor;
            }
            y++;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // A stride of width matches the row-major layout of the pixels array.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
