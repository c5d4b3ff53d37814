/*
 * Converts a dp length to whole pixels using the view's display metrics. KeyboardToggleListener
 * uses it for its 200 dp threshold.
 */
package hu.peltafen.tablogreg.util;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

public final class KeyboardToggleListenerKt {
    @Keep
    public static final int dpToPx(View view, float dp) {
        Intrinsics.checkNotNullParameter(view, "$this$dpToPx");
        Resources resources = view.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "resources");
        // The result is rounded to the nearest int, so 200 dp at a density of 2.0 gives 400 px,
        // and 10.3 dp at 1.0 gives 10.
        return MathKt.roundToInt(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics()));
    }
}
