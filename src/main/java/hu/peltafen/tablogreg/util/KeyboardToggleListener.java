/*
 * Global layout listener that infers whether the soft keyboard is open by comparing the height of
 * the window's root view with the watched view. It calls the callback only when that inferred
 * state flips.
 */
package hu.peltafen.tablogreg.util;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.Keep;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

@Keep
public class KeyboardToggleListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final View root;
    /**
     * Starts as false, so the first layout pass with the keyboard already closed triggers no
     * callback.
     */
    private boolean shown = false;
    private final Function1<Boolean, Unit> onKeyboardToggleAction;

    public KeyboardToggleListener(View view, Function1<? super Boolean, Unit> onKeyboardToggleAction) {
        Intrinsics.checkNotNullParameter(onKeyboardToggleAction, "onKeyboardToggleAction");
        this.root = view;
        this.onKeyboardToggleAction = (Function1<Boolean, Unit>) onKeyboardToggleAction;
    }

    @Override
    public void onGlobalLayout() {
        View view = this.root;
        if (view != null) {
            View rootView = view.getRootView();
            Intrinsics.checkNotNullExpressionValue(rootView, "rootView");
            // A height difference above 200dp is taken as an open soft keyboard
            boolean visible = rootView.getHeight() - view.getHeight() > KeyboardToggleListenerKt.dpToPx(view, 200.0f);
            // Layout passes that do not change the inferred state are dropped, so the callback
            // sees only alternating true and false values.
            if (this.shown != visible) {
                this.onKeyboardToggleAction.invoke(Boolean.valueOf(visible));
                this.shown = visible;
            }
        }
    }
}
