/*
 * Shows the closing screen of guest registration: a welcome text built from the guest and host
 * names, the company background and logo, tinting in the company's primary color, and a ten-second
 * countdown that then returns to the main screen. onCreateView inflates the binding and view model
 * once and sizes and fills the texts. onStart copies the "payload" argument into the view model,
 * refreshes the content through updateContent and starts the timer, and onStop cancels the timer.
 * The timer's finish and the view model's next button both reach accept with FORWARD, which sets
 * the stored language to the company's first language and asks the control activity for the main
 * fragment.
 */
package app.guest.done;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;

import app.company.AppPrefs;
import app.company.CompanyHelper;
import app.databinding.HintBindingBase;
import app.util.LocalizedString;

import hu.peltafen.tablogreg.R;
import hu.peltafen.tablogreg.base.BaseFragment;
import hu.peltafen.tablogreg.model.data.GuestResponse;
import hu.peltafen.tablogreg.util.LanguageUtils;

import java.io.File;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Fragment class for regflow.
 */
public final class GuestDoneFragment extends BaseFragment<HintBindingBase, GuestDoneViewModel> implements GuestDoneViewModel.GuestDoneCallback {

    /**
     * Runs for 10000 ms and ticks every 1000 ms. The "(10)" text set in onCreateView matches this
     * total, so the label reads correctly before the first tick.
     */
    public final GuestDoneCountdown countdownTimer = new GuestDoneCountdown(10000, 1000);

    /**
     * Declared as an inner class rather than a static one, so the timer can reach the fragment's
     * binding and its accept method directly.
     */
    public final class GuestDoneCountdown extends CountDownTimer {

        public GuestDoneCountdown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The binding can be null between view teardown and recreation, so a tick during that
            // gap changes nothing.
            final HintBindingBase binding = getBinding();
            if (binding != null) {
                final TextView mainText = binding.mainText;
                if (mainText != null) {
                    // Integer division truncates the remaining time, so 9999 ms shows "(9)" and
                    // 999 ms shows "(0)". The localized prefix is looked up again on each tick for
                    // the currently selected language.
                    final String countdownText = LocalizedString.getLocalizedString(R.string.guest_done_main, LanguageUtils.INSTANCE.getLocaleForSelectedLanguage()) + " (" + (millisUntilFinished / 1000) + ")";
                    mainText.setText(countdownText);
                }
            }
        }

        @Override
        public void onFinish() {
            // Uses the same FORWARD path as the view model's next button, so a timeout and a tap
            // leave the screen the same way.
            GuestDoneFragment.this.accept(GuestDoneViewModel.GuestDoneAction.FORWARD, null);
        }
    }

    /**
     * Called once when the binding is first created, while guestResponse is still null, and again
     * from onStart after the payload is copied in. The second call replaces the generic welcome
     * with the personalised one.
     */
    public final void updateContent() {
        final CompanyHelper companyHelper = CompanyHelper.INSTANCE;

        final int primaryColor = companyHelper.getPrimaryColorInt();
        companyHelper.getWhiteColor();
        final File backgroundFile = companyHelper.getBackgroundFile();

        if (backgroundFile != null) {
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // A sample size of 2 decodes the image at half its width and height, a quarter of
                // the pixels. Any Throwable, such as an OutOfMemoryError, makes the code retry at
                // 4 and then at 8.
                options.inSampleSize = 2;

                final HintBindingBase binding = getBinding();
                if (binding != null) {
                    final ImageView bgImageView = binding.backgroundImage;
                    if (bgImageView != null) {
                        final Bitmap bitmap = BitmapFactory.decodeFile(backgroundFile.getAbsolutePath(), options);
                        bgImageView.setImageBitmap(bitmap);
                    }
                }
            } catch (Throwable e) {
                // First retry at a quarter of the width and height, used only after the half-size
                // decode has thrown.
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = 4;

                    final HintBindingBase binding = getBinding();
                    if (binding != null) {
                        final ImageView bgImageView = binding.backgroundImage;
                        if (bgImageView != null) {
                            final Bitmap bitmap = BitmapFactory.decodeFile(backgroundFile.getAbsolutePath(), options);
                            bgImageView.setImageBitmap(bitmap);
                        }
                    }
                } catch (Throwable retryError) {
                    // Last attempt at one eighth of the width and height.
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = 8;

                    final HintBindingBase binding = getBinding();
                    if (binding != null) {
                        final ImageView bgImageView = binding.backgroundImage;
                        if (bgImageView != null) {
                            final Bitmap bitmap = BitmapFactory.decodeFile(backgroundFile.getAbsolutePath(), options);
                            bgImageView.setImageBitmap(bitmap);
                        }
                    }
                }
            }
        }

        final File logoFile = CompanyHelper.INSTANCE.getLogoFile();
        if (logoFile != null) {
            try {
                final HintBindingBase binding = getBinding();
                if (binding != null) {
                    final ImageView logoImage = binding.logoImage;
                    if (logoImage != null) {
                        // The logo is decoded at full size first. Only if that throws does the
                        // code fall back to 2 and then to 4, one step finer than the background's
                        // ladder.
                        final Bitmap bitmap = BitmapFactory.decodeFile(logoFile.getAbsolutePath());
                        logoImage.setImageBitmap(bitmap);
                    }
                }
            } catch (Throwable e) {
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = 2;

                    final HintBindingBase binding = getBinding();
                    if (binding != null) {
                        final ImageView logoImage = binding.logoImage;
                        if (logoImage != null) {
                            final Bitmap bitmap = BitmapFactory.decodeFile(logoFile.getAbsolutePath(), options);
                            logoImage.setImageBitmap(bitmap);
                        }
                    }
                } catch (Throwable retryError) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = 4;

                    final HintBindingBase binding = getBinding();
                    if (binding != null) {
                        final ImageView logoImage = binding.logoImage;
                        if (logoImage != null) {
                            final Bitmap bitmap = BitmapFactory.decodeFile(logoFile.getAbsolutePath(), options);
                            logoImage.setImageBitmap(bitmap);
                        }
                    }
                }
            }
        }

        {
            final HintBindingBase binding = getBinding();
            if (binding != null) {
                final ImageView designBackground = binding.topLeftDesignBg;
                if (designBackground != null) {
                    // setColorFilter with a plain int tints the drawable with that color in
                    // SRC_ATOP mode. This image and nextBg both take the primary color read at the
                    // top of the method.
                    designBackground.setColorFilter(primaryColor);
                }
            }
        }

        {
            final HintBindingBase binding = getBinding();
            if (binding != null) {
                final ImageView nextBackground = binding.nextBg;
                if (nextBackground != null) {
                    nextBackground.setColorFilter(primaryColor);
                }
            }
        }

        String welcomeTitle;
        // With no view model or no response yet, as on the first call from onCreateView, the
        // single generic welcome string is used.
        if (getViewModel() == null || getViewModel().guestResponse == null) {
            welcomeTitle = LocalizedString.getLocalizedString(R.string.guest_done_welcome, LanguageUtils.INSTANCE.getLocaleForSelectedLanguage());
        } else {
            try {
                final StringBuilder titleBuilder = new StringBuilder();
                final String welcomeTitle1 = LocalizedString.getLocalizedString(R.string.guest_done_welcome_1, LanguageUtils.INSTANCE.getLocaleForSelectedLanguage());
                // The first welcome resource is used as a format string for the full guest name.
                // The newline is appended before formatting, so each part of the title ends up on
                // its own line. For example, a resource with one %s, first name "A" and last name
                // "B" gives the formatted first line with "A B" and then a line break.
                final String title1Format = welcomeTitle1 + "\n";
                final String guestFullName = getViewModel().guestResponse.getGuest().getFirstName() + " " + getViewModel().guestResponse.getGuest().getLastName();
                final String title1 = String.format(title1Format, guestFullName);
                titleBuilder.append(title1);


                final String title2;
                // A response without a host contributes an empty second line, so the title goes
                // straight from the guest line to the third resource.
                if (getViewModel().guestResponse.getHost() == null) {
                    title2 = "";
                } else {
                    final String welcomeTitle2 = LocalizedString.getLocalizedString(R.string.guest_done_welcome_2, LanguageUtils.INSTANCE.getLocaleForSelectedLanguage());
                    final String title2Format = welcomeTitle2 + "\n";
                    final String hostFullName = getViewModel().guestResponse.getHost().getFirstName() + " " + getViewModel().guestResponse.getHost().getLastName();
                    title2 = String.format(title2Format, hostFullName);
                }

                titleBuilder.append(title2);

                // The third part is appended as is, without formatting and without a trailing
                // newline.
                final String welcomeTitle3 = LocalizedString.getLocalizedString(R.string.guest_done_welcome_3, LanguageUtils.INSTANCE.getLocaleForSelectedLanguage());
                titleBuilder.append(welcomeTitle3);

                welcomeTitle = titleBuilder.toString();
            } catch (Exception e) {
                welcomeTitle = LocalizedString.getLocalizedString(R.string.guest_done_welcome, LanguageUtils.INSTANCE.getLocaleForSelectedLanguage());
            }
        }

        {
            final HintBindingBase binding = getBinding();
            if (binding != null) {
                final TextView welcomeTextView = binding.descriptionLabel;
                if (welcomeTextView != null) {
                    welcomeTextView.setText(welcomeTitle);
                }
            }
        }
    }

    @Override
    public void accept(Object action, Object value) {
        // Only FORWARD has a branch here. The ERROR action that onError passes in matches none.
        if (action == GuestDoneViewModel.GuestDoneAction.FORWARD) {
            // Fails before any preference is written if the fragment has no control activity.
            Objects.requireNonNull(getControlActivity());
            final CompanyHelper companyHelper = CompanyHelper.INSTANCE;
            // Stores the first of the company's available languages as the current language. With
            // an empty list, the stored language is left unchanged.
            if (!companyHelper.getAvailableLangs().isEmpty()) {
                AppPrefs.setLanguageCode(CollectionsKt.first(companyHelper.getAvailableLangs()));
            }
            getControlActivity().showMainFragment();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // The binding outlives the view. When it already exists, nothing is inflated or sized
        // again, and the view model is read back from the binding instead of being created anew.
        if (getBinding() == null) {
            HintBindingBase binding = DataBindingUtil.inflate(inflater, R.layout.fragment_guest_done, container, false);
            setBinding(binding);
            setViewModel(new GuestDoneViewModel(this));
            getBinding().setViewModel(getViewModel());


            {
                final HintBindingBase bindingTmp = getBinding();
                if (bindingTmp != null) {
                    final AppCompatTextView titleTextView = bindingTmp.infoLabel;
                    if (titleTextView != null) {
                        // The three text sizes are set in sp relative to the configured
                        // registration text size: title 1.8x, description 1.5x and main text 1x. A
                        // setting of 20 gives 36, 30 and 20 sp.
                        final float titleTextSize = AppPrefs.getGuestRegTextSize() * 1.8f;
                        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize);
                    }
                }
            }
            {
                final HintBindingBase bindingTmp = getBinding();
                if (bindingTmp != null) {
                    final AppCompatTextView welcomeTextView = bindingTmp.descriptionLabel;
                    if (welcomeTextView != null) {
                        final float welcomeTextSize = AppPrefs.getGuestRegTextSize() * 1.5f;
                        welcomeTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, welcomeTextSize);
                    }
                }
            }
            {
                final HintBindingBase bindingTmp = getBinding();
                if (bindingTmp != null) {
                    final AppCompatTextView mainTextView = bindingTmp.mainText;
                    if (mainTextView != null) {
                        final float mainTextSize = AppPrefs.getGuestRegTextSize();
                        mainTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mainTextSize);
                    }
                }
            }
            {
                final HintBindingBase bindingTmp = getBinding();
                if (bindingTmp != null) {
                    final TextView mainTextView = bindingTmp.mainText;
                    if (mainTextView != null) {
                        // Starts at the full ten seconds the timer counts down, so the label is
                        // filled before the first tick arrives.
                        final String countdownText = LocalizedString.getLocalizedString(R.string.guest_done_main, LanguageUtils.INSTANCE.getLocaleForSelectedLanguage()) + " (" + 10 + ")";
                        mainTextView.setText(countdownText);
                    }
                }
            }
            {
                final HintBindingBase bindingTmp = getBinding();
                if (bindingTmp != null) {
                    final AppCompatTextView titleTextView = bindingTmp.infoLabel;
                    if (titleTextView != null) {
                        LocalizedString.setLocalizedText(titleTextView, R.string.guest_done_title);
                    }
                }
            }

            // At this point guestResponse is still null, so this fills the images, the tints and
            // the generic welcome. onStart repeats the call once the payload is in place.
            updateContent();
        } else {
            setViewModel(getBinding().viewModel);
        }

        // Returns the root of either the newly inflated or the kept binding.
        return getBinding().getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getViewModel() != null) {
            // Read again on every start, so new arguments replace the old response. Missing
            // arguments leave it null, which gives the generic welcome.
            getViewModel().guestResponse = getArguments() != null ? ((GuestResponse) getArguments().getParcelable("payload")) : null;
        }
        updateContent();
        // Started on every start, as onStop cancels it, so the screen always leaves by itself.
        countdownTimer.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Errors and refreshes from the activity go to the screen on show.
        getControlActivity().currentFragment = this;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancelling stops onFinish from navigating while the screen is stopped. start() in
        // onStart then counts the full ten seconds again.
        countdownTimer.cancel();
    }

    @Override
    public void onError(@NonNull hu.peltafen.tablogreg.model.error.Error error) {
        // Routes the error into accept as ERROR, with the error object as the value.
        accept(GuestDoneViewModel.GuestDoneAction.ERROR, error);
    }
}
