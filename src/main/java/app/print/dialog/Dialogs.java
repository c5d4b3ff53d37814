package app.print.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;

import app.base.BaseActivity;
import app.callback.ValueCallback;
import app.company.AppPrefs;
import app.company.CompanyHelper;
import app.databinding.DialogErrorBinding;
import app.databinding.DialogOptionsBinding;
import app.util.LocalizedString;

import hu.peltafen.tablogreg.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Builds full-screen dialogs from data-binding layouts. The dialogs cannot be cancelled by the
 * back key or by outside touches, so only their own click handlers close them. Each factory
 * returns the dialog without calling show(), so the caller must show it.
 */
public final class Dialogs {
    /**
     * Passed as the first argument to the callback to report which button closed the options
     * dialog.
     */
    public enum DialogButton {
        POSITIVE, NEGATIVE
    }

    /**
     * title, message and positive must be non-null; negative and callback may be null. A null or
     * empty negative label hides the negative button entirely, leaving a single-button dialog.
     */
    public static final Dialog showOptionsDialog(Activity activity, String
            title, String message, String positive, String negative, ValueCallback
                                                         callback) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(positive, "positive");
        final Dialog dialog;
        // The fullscreen theme makes the window cover the whole screen, so every touch outside the
        // card lands on the layout's own rootLayout.
        final Object dialogRef = dialog = new Dialog(activity,
                android.R.style.Theme_NoTitleBar_Fullscreen);

        final Object binding;
        final Object callbackRef = callback;
        binding = DialogOptionsBinding.inflate(LayoutInflater.from(activity));
        Intrinsics.checkNotNullExpressionValue(binding, "DialogOptionsBinding.inf\u2026tInflater.from(activity))");
        dialog.setContentView(((ViewDataBinding) binding).getRoot());
        final Window window = dialog.getWindow();
        if (window != null) {
            // Colour 0 is fully transparent. It stops the theme's window background from painting
            // behind the layout, so only the layout's own background is visible.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        // Both calls are needed: the first blocks outside touches and the second blocks the back
        // key. Together they leave the three click handlers below as the only way to close the
        // dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        // Button backgrounds use the company primary colour and the button text uses the company
        // white. Title and message use the fixed text colour resource.
        int primaryColor = CompanyHelper.INSTANCE.getPrimaryColorInt();
        int whiteColor = CompanyHelper.INSTANCE.getWhiteColor();
        int blackColor = ContextCompat.getColor(activity, R.color.colorText4);

        // Sizes are in sp, so they follow the user's font scale. The title is 1.2 times the stored
        // size, e.g. 20 gives a 24sp title and 20sp for everything else.
        float guestRegTextSize = AppPrefs.getGuestRegTextSize();
        ((DialogOptionsBinding) binding).titleLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, (1.2f * guestRegTextSize));
        ((DialogOptionsBinding) binding).messageLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, (guestRegTextSize));
        ((DialogOptionsBinding) binding).positiveButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, (guestRegTextSize));
        ((DialogOptionsBinding) binding).negativeButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, (guestRegTextSize));

        TextView textView = ((DialogOptionsBinding) binding).positiveButton;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.positive");
        textView.getBackground().setTint(primaryColor);
        TextView textView2 = ((DialogOptionsBinding) binding).negativeButton;
        Intrinsics.checkNotNullExpressionValue(textView2, "binding.negative");
        textView2.getBackground().setTint(primaryColor);

        ((DialogOptionsBinding) binding).titleLabel.setTextColor(blackColor);
        ((DialogOptionsBinding) binding).messageLabel.setTextColor(blackColor);
        ((DialogOptionsBinding) binding).positiveButton.setTextColor(whiteColor);
        ((DialogOptionsBinding) binding).negativeButton.setTextColor(whiteColor);

        ((DialogOptionsBinding) binding).dialogBackground.setColorFilter(whiteColor);

        TextView textView3 = ((DialogOptionsBinding) binding).titleLabel;
        Intrinsics.checkNotNullExpressionValue(textView3, "binding.title");
        textView3.setText(title);
        TextView textView4 = ((DialogOptionsBinding) binding).messageLabel;
        Intrinsics.checkNotNullExpressionValue(textView4, "binding.message");
        textView4.setText(message);
        TextView textView5 = ((DialogOptionsBinding) binding).positiveButton;
        Intrinsics.checkNotNullExpressionValue(textView5, "binding.positive");
        textView5.setText(positive);
        TextView textView6 = ((DialogOptionsBinding) binding).negativeButton;
        Intrinsics.checkNotNullExpressionValue(textView6, "binding.negative");
        // A null label is turned into "" so that setText and the visibility check below see the
        // same value.
        if (negative == null) {
            negative = "";
        }
        textView6.setText(negative);
        // An empty label uses GONE rather than INVISIBLE, so the hidden button takes no space in
        // the layout.
        if ((negative == null || negative.length() == 0 ? true : false) == false) {
            TextView textView7 = ((DialogOptionsBinding) binding).negativeButton;
            Intrinsics.checkNotNullExpressionValue(textView7, "binding.negative");
            textView7.setVisibility(View.VISIBLE);
        } else {
            TextView textView8 = ((DialogOptionsBinding) binding).negativeButton;
            Intrinsics.checkNotNullExpressionValue(textView8, "binding.negative");
            textView8.setVisibility(View.GONE);
        }

        ((DialogOptionsBinding) binding).positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                final Object obj = dialogRef;
                final Object obj2 = callbackRef;
                // The constant selector always takes case 0: cancel the dialog, then report
                // POSITIVE with a null second argument.
                switch (0) {
                    case 0:
                        ((Dialog) obj).cancel();
                        // The dialog is already cancelled when the callback runs, and the callback
                        // is skipped when null.
                        ValueCallback valueCallback = (ValueCallback) obj2;
                        if (valueCallback != null) {
                            valueCallback.accept(DialogButton.POSITIVE, null);
                            return;
                        }
                        return;
                    case 1:
                        ((Dialog) obj).cancel();
                        ValueCallback valueCallback2 = (ValueCallback) obj2;
                        if (valueCallback2 != null) {
                            valueCallback2.accept(DialogButton.NEGATIVE, null);
                            return;
                        }
                        return;
                    case 2:
                        ((Dialog) obj).cancel();
                        ValueCallback valueCallback3 = (ValueCallback) obj2;
                        if (valueCallback3 != null) {
                            valueCallback3.accept(0, null);
                            return;
                        }
                        return;
                    default:
                        throw null;
                }
            }
        });

        ((DialogOptionsBinding) binding).negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                final Object obj = dialogRef;
                final Object obj2 = callbackRef;
                // The constant selector always takes case 1: cancel the dialog, then report
                // NEGATIVE.
                switch (1) {
                    case 0:
                        ((Dialog) obj).cancel();
                        ValueCallback valueCallback = (ValueCallback) obj2;
                        if (valueCallback != null) {
                            valueCallback.accept(DialogButton.POSITIVE, null);
                            return;
                        }
                        return;
                    case 1:
                        ((Dialog) obj).cancel();
                        ValueCallback valueCallback2 = (ValueCallback) obj2;
                        if (valueCallback2 != null) {
                            valueCallback2.accept(DialogButton.NEGATIVE, null);
                            return;
                        }
                        return;
                    case 2:
                        ((Dialog) obj).cancel();
                        ValueCallback valueCallback3 = (ValueCallback) obj2;
                        if (valueCallback3 != null) {
                            valueCallback3.accept(0, null);
                            return;
                        }
                        return;
                    default:
                        throw null;
                }
            }
        });

        ((DialogOptionsBinding) binding).rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                final Object obj = dialogRef;
                final Object obj2 = callbackRef;
                // Taps on the full-screen root around the card take case 2. These pass the Integer
                // 0 rather than a DialogButton, so callbacks must not assume every value is a
                // DialogButton.
                switch (2) {
                    case 0:
                        ((Dialog) obj).cancel();
                        ValueCallback valueCallback = (ValueCallback) obj2;
                        if (valueCallback != null) {
                            valueCallback.accept(DialogButton.POSITIVE, null);
                            return;
                        }
                        return;
                    case 1:
                        ((Dialog) obj).cancel();
                        ValueCallback valueCallback2 = (ValueCallback) obj2;
                        if (valueCallback2 != null) {
                            valueCallback2.accept(DialogButton.NEGATIVE, null);
                            return;
                        }
                        return;
                    case 2:
                        ((Dialog) obj).cancel();
                        ValueCallback valueCallback3 = (ValueCallback) obj2;
                        if (valueCallback3 != null) {
                            valueCallback3.accept(0, null);
                            return;
                        }
                        return;
                    default:
                        throw null;
                }
            }
        });
        // The dialog is returned unshown; the caller calls show().
        return dialog;
    }

    /**
     * title and message must be non-null; callback may be null. dialogContainer is the only control
     * that closes this dialog.
     */
    public static final Dialog showErrorDialog(BaseActivity activity, String title, String
            message, ValueCallback callback) {

        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(message, "message");

        final Object binding;
        final Dialog dialog;

        dialog = new Dialog(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
        binding = DialogErrorBinding.inflate(LayoutInflater.from(activity));
        Intrinsics.checkNotNullExpressionValue(binding, "DialogErrorBinding.infla\u2026tInflater.from(activity))");
        dialog.setContentView(((ViewDataBinding) binding).getRoot());
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        // backAction gets the R.string.back_label text here, not the message passed in.
        AppCompatTextView appCompatTextView = ((DialogErrorBinding) binding).backAction;
        Intrinsics.checkNotNullExpressionValue(appCompatTextView, "binding.backAction");
        LocalizedString.setLocalizedText(appCompatTextView, R.string.back_label);
        TextView textView2 = ((DialogErrorBinding) binding).titleLabel;
        Intrinsics.checkNotNullExpressionValue(textView2, "binding.title");
        // The title goes into titleLabel and the message into messageLabel. titleLabel is made
        // visible explicitly before its text is set.
        textView2.setVisibility(View.VISIBLE);
        TextView textView3 = ((DialogErrorBinding) binding).titleLabel;
        Intrinsics.checkNotNullExpressionValue(textView3, "binding.title");
        textView3.setText(title);
        TextView textView4 = ((DialogErrorBinding) binding).messageLabel;
        Intrinsics.checkNotNullExpressionValue(textView4, "binding.message");
        textView4.setText(message);
        ((DialogErrorBinding) binding).dialogContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The dialog is cancelled before the callback is touched, and a null callback only
                // closes the dialog.
                dialog.cancel();
                ValueCallback valueCallback = callback;
                if (valueCallback != null) {
                    valueCallback.accept(0, null);
                }
            }
        });
        return dialog;
    }
}
