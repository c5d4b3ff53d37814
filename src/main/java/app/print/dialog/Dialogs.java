/*
 * Builds two full-screen, non-cancelable dialogs from view bindings: an options dialog with a
 * title, a message and one or two buttons, and an error dialog that closes on a single tap target.
 * Both give the window a transparent background so only the inflated layout is drawn, and both
 * return the Dialog without calling show(). Closing always calls cancel() first and then reports
 * to the optional ValueCallback, so the callback runs after the dialog has started closing. The
 * options buttons report a DialogButton, while every other close path passes the int 0.
 */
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

import app.base.BaseActivity;
import app.callback.ValueCallback;
import app.company.AppPrefs;
import app.company.CompanyHelper;
import app.databinding.DialogErrorBinding;
import app.databinding.DialogOptionsBinding;
import app.util.LocalizedString;

import hu.peltafen.tablogreg.R;

import kotlin.jvm.internal.Intrinsics;

public final class Dialogs {
    /**
     * Value passed as the first argument of ValueCallback.accept when one of the two options
     * buttons closes the dialog.
     */
    public enum DialogButton {
        POSITIVE, NEGATIVE
    }

    /**
     * title, message and positive must be non-null; negative and callback may be null. Text sizes
     * come from the stored guest-registration size and colours from CompanyHelper, so each call
     * picks up the current values.
     */
    public static final Dialog showOptionsDialog(Activity activity, String
            title, String message, String positive, String negative, ValueCallback
                                                         callback) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(positive, "positive");
        final Dialog dialog;
        // Kept in a final local so the anonymous click listeners below can capture it and cancel
        // this same dialog.
        final Dialog dialogRef = dialog = new Dialog(activity,
                android.R.style.Theme_NoTitleBar_Fullscreen);

        final DialogOptionsBinding binding;
        // Final copy of callback for the listeners; it may be null, in which case a click only
        // closes the dialog.
        final ValueCallback callbackRef = callback;
        binding = DialogOptionsBinding.inflate(LayoutInflater.from(activity));
        Intrinsics.checkNotNullExpressionValue(binding, "DialogOptionsBinding.inf\u2026tInflater.from(activity))");
        dialog.setContentView(binding.getRoot());
        final Window window = dialog.getWindow();
        if (window != null) {
            // A ColorDrawable of 0 is fully transparent, so the full-screen window shows only the
            // layout's own background.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        dialog.setCanceledOnTouchOutside(false);
        // Neither the back key nor a touch outside closes the dialog; the only ways out are the
        // click listeners set below.
        dialog.setCancelable(false);

        int primaryColor = CompanyHelper.INSTANCE.getPrimaryColorInt();
        int whiteColor = CompanyHelper.INSTANCE.getWhiteColor();
        // Title and message use colorText4; button text and the background filter use
        // CompanyHelper's white colour.
        int blackColor = ContextCompat.getColor(activity, R.color.colorText4);

        float guestRegTextSize = AppPrefs.getGuestRegTextSize();
        // The title is 1.2 times the stored sp size, e.g. a stored 15 gives 18sp, while the
        // message and both buttons use 15sp unchanged.
        binding.titleLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, (1.2f * guestRegTextSize));
        binding.messageLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, (guestRegTextSize));
        binding.positiveButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, (guestRegTextSize));
        binding.negativeButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, (guestRegTextSize));

        TextView positiveButton = binding.positiveButton;
        Intrinsics.checkNotNullExpressionValue(positiveButton, "binding.positive");
        // Both button backgrounds are tinted with the company primary colour, which requires each
        // button in the layout to have a background drawable.
        positiveButton.getBackground().setTint(primaryColor);
        TextView negativeButton = binding.negativeButton;
        Intrinsics.checkNotNullExpressionValue(negativeButton, "binding.negative");
        negativeButton.getBackground().setTint(primaryColor);

        binding.titleLabel.setTextColor(blackColor);
        binding.messageLabel.setTextColor(blackColor);
        binding.positiveButton.setTextColor(whiteColor);
        binding.negativeButton.setTextColor(whiteColor);

        // dialogBackground is filtered with the company white colour, matching the button text
        // colour.
        binding.dialogBackground.setColorFilter(whiteColor);

        TextView titleLabel = binding.titleLabel;
        Intrinsics.checkNotNullExpressionValue(titleLabel, "binding.title");
        titleLabel.setText(title);
        TextView messageLabel = binding.messageLabel;
        Intrinsics.checkNotNullExpressionValue(messageLabel, "binding.message");
        messageLabel.setText(message);
        positiveButton.setText(positive);
        // A null negative label becomes "", so the visibility check below treats null and empty
        // alike.
        if (negative == null) {
            negative = "";
        }
        negativeButton.setText(negative);
        // With no negative label the button is GONE rather than INVISIBLE, so it takes no layout
        // space; e.g. negative "" leaves only the positive button.
        if (negative != null && negative.length() != 0) {
            negativeButton.setVisibility(View.VISIBLE);
        } else {
            negativeButton.setVisibility(View.GONE);
        }

        // All three listeners hold the same switch but select a case with a fixed constant: 0
        // here, 1 for the negative button and 2 for rootLayout. Only that case runs, so this one
        // cancels the dialog and then reports DialogButton.POSITIVE.
        binding.positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                final Dialog shownDialog = dialogRef;
                final ValueCallback listener = callbackRef;
                switch (0) {
                    case 0:
                        shownDialog.cancel();
                        if (listener != null) {
                            listener.accept(DialogButton.POSITIVE, null);
                            return;
                        }
                        return;
                    case 1:
                        shownDialog.cancel();
                        if (listener != null) {
                            listener.accept(DialogButton.NEGATIVE, null);
                            return;
                        }
                        return;
                    case 2:
                        shownDialog.cancel();
                        if (listener != null) {
                            listener.accept(0, null);
                            return;
                        }
                        return;
                    default:
                        throw null;
                }
            }
        });

        // Constant 1 selects the negative case: cancel, then report DialogButton.NEGATIVE to the
        // callback if there is one.
        binding.negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                final Dialog shownDialog = dialogRef;
                final ValueCallback listener = callbackRef;
                switch (1) {
                    case 0:
                        shownDialog.cancel();
                        if (listener != null) {
                            listener.accept(DialogButton.POSITIVE, null);
                            return;
                        }
                        return;
                    case 1:
                        shownDialog.cancel();
                        if (listener != null) {
                            listener.accept(DialogButton.NEGATIVE, null);
                            return;
                        }
                        return;
                    case 2:
                        shownDialog.cancel();
                        if (listener != null) {
                            listener.accept(0, null);
                            return;
                        }
                        return;
                    default:
                        throw null;
                }
            }
        });

        // A click on rootLayout takes case 2: the dialog is cancelled and the callback receives
        // the int 0 instead of a DialogButton, so a callback must handle both kinds of first
        // argument.
        binding.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                final Dialog shownDialog = dialogRef;
                final ValueCallback listener = callbackRef;
                switch (2) {
                    case 0:
                        shownDialog.cancel();
                        if (listener != null) {
                            listener.accept(DialogButton.POSITIVE, null);
                            return;
                        }
                        return;
                    case 1:
                        shownDialog.cancel();
                        if (listener != null) {
                            listener.accept(DialogButton.NEGATIVE, null);
                            return;
                        }
                        return;
                    case 2:
                        shownDialog.cancel();
                        if (listener != null) {
                            listener.accept(0, null);
                            return;
                        }
                        return;
                    default:
                        throw null;
                }
            }
        });
        // Returned configured, with no show() call in this method.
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

        final DialogErrorBinding binding;
        final Dialog dialog;

        // Same window setup as the options dialog: full-screen theme, transparent background, and
        // back key and outside touches ignored.
        dialog = new Dialog(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
        binding = DialogErrorBinding.inflate(LayoutInflater.from(activity));
        Intrinsics.checkNotNullExpressionValue(binding, "DialogErrorBinding.infla\u2026tInflater.from(activity))");
        dialog.setContentView(binding.getRoot());
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        // backAction gets the R.string.back_label text here, not the message passed in.
        AppCompatTextView backAction = binding.backAction;
        Intrinsics.checkNotNullExpressionValue(backAction, "binding.backAction");
        LocalizedString.setLocalizedText(backAction, R.string.back_label);
        TextView titleLabel = binding.titleLabel;
        Intrinsics.checkNotNullExpressionValue(titleLabel, "binding.title");
        // The title goes into titleLabel and the message into messageLabel. titleLabel is made
        // visible explicitly before its text is set.
        titleLabel.setVisibility(View.VISIBLE);
        titleLabel.setText(title);
        TextView messageLabel = binding.messageLabel;
        Intrinsics.checkNotNullExpressionValue(messageLabel, "binding.message");
        messageLabel.setText(message);
        // Cancels first, then invokes the optional callback with 0 and null; no DialogButton is
        // reported from this dialog.
        binding.dialogContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                dialog.cancel();
                if (callback != null) {
                    callback.accept(0, null);
                }
            }
        });
        // As with showOptionsDialog, the dialog is returned without being shown here.
        return dialog;
    }
}
