/*
 * Runs the kiosk's main guest screen: a ticking clock and date, company colours and images,
 * localized labels, a snapping language list, a QR code built from the stored token and a printer
 * warning icon. Every screen change goes through accept, which the view model, the language
 * adapter and the lifecycle methods all call. UPDATE_UI redraws the whole screen from
 * CompanyHelper, AppPrefs and the control activity. The registration and login actions reset the
 * shared guest view model before they switch fragments. The binding is built once and reused, and
 * the clock runs only between onResume and onPause.
 */
package app.guest.main;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ValueCallback;
import app.company.CompanyHelper;
import app.company.AppPrefs;
import app.controller.GuestRegistrationViewModel;
import app.databinding.MainLayoutBaseBinding;
import app.error.ui.ErrorFragment;
import guest.login.GuestLoginFragment;
import app.guest.register.GuestRegistrationFragment;
import app.guest.statement.GuestStatementFragment;
import app.dorsadex.DorsaDexFragment;
import app.language.LanguageFragment;
import app.print.dialog.Dialogs;
import app.servicemenu.EmergencyFragment;

import hu.peltafen.tablogreg.R;
import hu.peltafen.tablogreg.base.BaseFragment;
import hu.peltafen.tablogreg.model.data.Company;
import hu.peltafen.tablogreg.model.data.CompanySite;
import hu.peltafen.tablogreg.model.data.GuestQrRegistration;
import hu.peltafen.tablogreg.model.data.GuestRegistration;
import hu.peltafen.tablogreg.util.AppUtilsKt;
import hu.peltafen.tablogreg.util.LanguageUtils;
import hu.peltafen.tablogreg.util.TimeUtils;
import hu.peltafen.tablogreg.view.controller.ControllerActivity;
import hu.peltafen.tablogreg.view.controller.ControllerViewModel;

import java.io.File;
import java.util.HashMap;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearSnapHelper;

import app.util.LocalizedString;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class GuestMainFragment extends BaseFragment<MainLayoutBaseBinding, MainViewModel> implements MainViewModel.MainCallback {
   /**
    * Created on first use inside onCreateView. It is bound to the control activity, so that
    * activity must exist when the first view is built.
    */
   public final Lazy layoutManager = LazyKt.lazy(new LayoutManagerProvider());
   /**
    * Holds one LanguageAdapter per fragment instance, created on first getAdapter call. The list
    * set up in onCreateView and the reloadLanguages call in UPDATE_UI both use this instance, so
    * reloading updates the list on screen.
    */
   public final Lazy adapterLazy = LazyKt.lazy(new AdapterProvider());
   // refreshes the clock and date once a second while the fragment is resumed
   public final Runnable clockUpdater = new Runnable() {
      @Override
      public void run() {
         // With no view model yet, only the text update is skipped. The repost below still
         // happens, so the one-second loop keeps going until onPause removes it.
         MainViewModel viewModel = getViewModel();
         if (viewModel != null) {
            long currentTimeMillis = System.currentTimeMillis();
            ObservableField<String> time = viewModel.time;
            TimeUtils utils = TimeUtils.INSTANCE;
            time.set(utils.toTime(currentTimeMillis));
            viewModel.date.set(utils.toDotsDate(currentTimeMillis));
         }
         // Reposts itself on every run, so one post from onResume keeps the clock ticking.
         // removeCallbacks in onPause is the only thing in this class that ends the chain.
         getControlActivity().getMainHandler().postDelayed(this, 1000L);
      }
   };

   /**
    * The first call builds the adapter through AdapterProvider, which passes this fragment as the
    * adapter's callback. Later calls return that same instance.
    */
   public final LanguageAdapter getAdapter() {
      return (LanguageAdapter) this.adapterLazy.getValue();
   }

   @Override
   public void accept(Object action, Object value) {
      if (action == MainViewModel.MainEvent.SERVICE_MENU) {
         ControllerActivity controlActivity = this.getControlActivity();
         controlActivity.handleServiceTap(false);
      } else if (action != MainViewModel.MainEvent.ERROR) {
         MainViewModel.MainEvent updateUi = MainViewModel.MainEvent.UPDATE_UI;
         // Stays empty unless the company, its address and that address's name are all non-null.
         // It is also passed to the UPDATE_UI label lookups.
         String siteName = "";
         if (action == updateUi) {
            MainLayoutBaseBinding binding;
            AppCompatTextView label;

            // Every step fetches the binding again and checks it for null, so these label steps do
            // nothing when no view exists. The printer-icon step at the end of this branch does
            // not check this way.
            binding = this.getBinding();
            if (binding != null) {
               label = binding.guestLoginLabel;
               if (label != null) {
                  LocalizedString.setLocalizedText(label, R.string.main_guest_login);
               }
            }

            binding = this.getBinding();
            if (binding != null) {
               label = binding.guestRegistrationLabel;
               if (label != null) {
                  LocalizedString.setLocalizedText(label, R.string.main_guest_registration);
               }
            }

            binding = this.getBinding();
            if (binding != null) {
               label = binding.contactlessUsageLabel;
               if (label != null) {
                  LocalizedString.setLocalizedText(label, R.string.main_contactless_use_description);
               }
            }

            binding = this.getBinding();
            if (binding != null) {
               label = binding.contactlessLoginLabel;
               if (label != null) {
                  LocalizedString.setLocalizedText(label, R.string.main_contactless_login_label);
               }
            }

            binding = this.getBinding();
            if (binding != null) {
               label = binding.contactlessLoginSubLabel;
               if (label != null) {
                  LocalizedString.setLocalizedText(label, R.string.main_contactless_login_sub_label);
               }
            }

            binding = this.getBinding();
            if (binding != null) {
               label = binding.kioskLoginLabel;
               if (label != null) {
                  LocalizedString.setLocalizedText(label, R.string.main_kiosk_login_label);
               }
            }

            binding = this.getBinding();
            if (binding != null) {
               label = binding.kioskLoginSubLabel;
               if (label != null) {
                  LocalizedString.setLocalizedText(label, R.string.main_kiosk_login_sub_label);
               }
            }

            // A pending company is applied once and then cleared, so a later UPDATE_UI does not
            // apply it again. The colour and file getters below run after applyCompany, so they
            // already see the new branding.
            CompanyHelper helper = CompanyHelper.INSTANCE;
            Company currentCompany = CompanyHelper.currentCompany;
            if (currentCompany != null) {
               helper.applyCompany(currentCompany);
               CompanyHelper.currentCompany = null;
            }

            int primaryColor = helper.getPrimaryColorInt();
            int whiteColor = helper.getWhiteColor();
            File imageFile = helper.getBackgroundFile();
            ImageView imageView;
            if (imageFile != null) {
               // retry with a larger sample size when decoding fails
               try {
                  // Each step halves the decode size again. For a 4000x3000 image the steps give
                  // 2000x1500, then 1000x750, then 500x375, which is a quarter, a sixteenth and a
                  // sixty-fourth of the pixels.
                  BitmapFactory.Options options = new BitmapFactory.Options();
                  options.inSampleSize = 2;
                  binding = this.getBinding();
                  if (binding != null) {
                     imageView = binding.backgroundImage;
                     if (imageView != null) {
                        // BitmapFactory.decodeFile returns null for a file it cannot decode,
                        // without throwing. In that case the image view gets a null bitmap and no
                        // retry happens.
                        imageView.setImageBitmap(BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options));
                     }
                  }
               } catch (Throwable e) {
                  try {
                     BitmapFactory.Options options = new BitmapFactory.Options();
                     options.inSampleSize = 4;
                     binding = this.getBinding();
                     if (binding != null) {
                        imageView = binding.backgroundImage;
                        if (imageView != null) {
                           imageView.setImageBitmap(BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options));
                        }
                     }
                  } catch (Throwable retryError) {
                     // The last attempt has no catch, so a failure here propagates out of accept.
                     BitmapFactory.Options options = new BitmapFactory.Options();
                     options.inSampleSize = 8;
                     binding = this.getBinding();
                     if (binding != null) {
                        imageView = binding.backgroundImage;
                        if (imageView != null) {
                           imageView.setImageBitmap(BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options));
                        }
                     }
                  }
               }
            }

            // The logo is tried first at full size, then at 2, then at 4. That is one step less
            // downsampling at each stage than the background uses.
            File logoFile = CompanyHelper.INSTANCE.getLogoFile();
            if (logoFile != null) {
               try {
                  binding = this.getBinding();
                  if (binding != null) {
                     imageView = binding.logoImage;
                     if (imageView != null) {
                        imageView.setImageBitmap(BitmapFactory.decodeFile(logoFile.getAbsolutePath()));
                     }
                  }
               } catch (Throwable e) {
                  try {
                     BitmapFactory.Options options = new BitmapFactory.Options();
                     options.inSampleSize = 2;
                     binding = this.getBinding();
                     if (binding != null) {
                        imageView = binding.logoImage;
                        if (imageView != null) {
                           imageView.setImageBitmap(BitmapFactory.decodeFile(logoFile.getAbsolutePath(), options));
                        }
                     }
                  } catch (Throwable retryError) {
                     BitmapFactory.Options options = new BitmapFactory.Options();
                     options.inSampleSize = 4;
                     binding = this.getBinding();
                     if (binding != null) {
                        imageView = binding.logoImage;
                        if (imageView != null) {
                           imageView.setImageBitmap(BitmapFactory.decodeFile(logoFile.getAbsolutePath(), options));
                        }
                     }
                  }
               }
            }

            TextView textView;
            // The header card's background drawable is tinted white. The action icons and
            // backgrounds below take the primary colour, and the text and icons placed on them
            // take the white colour.
            binding = this.getBinding();
            if (binding != null) {
               RelativeLayout layout = binding.headerCard;
               if (layout != null) {
                  Drawable background = layout.getBackground();
                  if (background != null) {
                     background.setTint(whiteColor);
                  }
               }
            }

            binding = this.getBinding();
            if (binding != null) {
               imageView = binding.kioskLoginIcon;
               if (imageView != null) {
                  imageView.setColorFilter(primaryColor);
               }
            }

            binding = this.getBinding();
            if (binding != null) {
               imageView = binding.contactlessContainerBackground;
               if (imageView != null) {
                  imageView.setColorFilter(primaryColor);
               }
            }

            binding = this.getBinding();
            if (binding != null) {
               imageView = binding.guestLoginBg;
               if (imageView != null) {
                  imageView.setColorFilter(primaryColor);
               }
            }

            binding = this.getBinding();
            if (binding != null) {
               textView = binding.guestLoginLabel;
               if (textView != null) {
                  textView.setTextColor(whiteColor);
               }
            }

            binding = this.getBinding();
            if (binding != null) {
               imageView = binding.guestLoginIcon;
               if (imageView != null) {
                  imageView.setColorFilter(whiteColor);
               }
            }

            binding = this.getBinding();
            if (binding != null) {
               RelativeLayout layout = binding.guestRegistrationAction;
               if (layout != null) {
                  Drawable background = layout.getBackground();
                  if (background != null) {
                     background.setTint(primaryColor);
                  }
               }
            }

            binding = this.getBinding();
            if (binding != null) {
               textView = binding.guestRegistrationLabel;
               if (textView != null) {
                  textView.setTextColor(whiteColor);
               }
            }

            binding = this.getBinding();
            if (binding != null) {
               imageView = binding.guestRegistrationIcon;
               if (imageView != null) {
                  imageView.setColorFilter(whiteColor);
               }
            }

            binding = this.getBinding();
            if (binding != null) {
               textView = binding.contactlessLoginLabel;
               if (textView != null) {
                  textView.setTextColor(whiteColor);
               }
            }

            binding = this.getBinding();
            if (binding != null) {
               textView = binding.contactlessLoginSubLabel;
               if (textView != null) {
                  textView.setTextColor(whiteColor);
               }
            }

            // Both kiosk login labels use the primary colour, unlike the other labels here, which
            // use white.
            binding = this.getBinding();
            if (binding != null) {
               textView = binding.kioskLoginLabel;
               if (textView != null) {
                  textView.setTextColor(primaryColor);
               }
            }

            binding = this.getBinding();
            if (binding != null) {
               textView = binding.kioskLoginSubLabel;
               if (textView != null) {
                  textView.setTextColor(primaryColor);
               }
            }

            binding = this.getBinding();
            if (binding != null) {
               textView = binding.subtitleLabel;
               if (textView != null) {
                  textView.setTextColor(whiteColor);
               }
            }

            binding = this.getBinding();
            if (binding != null) {
               textView = binding.summaryLabel;
               if (textView != null) {
                  textView.setTextColor(whiteColor);
               }
            }

            binding = this.getBinding();
            if (binding != null) {
               textView = binding.timeLabel;
               if (textView != null) {
                  textView.setTextColor(whiteColor);
               }
            }

            binding = this.getBinding();
            if (binding != null) {
               textView = binding.dateLabel;
               if (textView != null) {
                  textView.setTextColor(whiteColor);
               }
            }

            binding = this.getBinding();
            if (binding != null) {
               ViewGroup group = binding.languageList;
               if (group != null) {
                  // The list background uses the primary colour with the alpha from CompanyHelper
                  // rather than the opaque primary colour.
                  group.setBackgroundColor(CompanyHelper.INSTANCE.getPrimaryColorWithAlpha());
               }
            }

            MainViewModel viewModel = this.getViewModel();
            if (viewModel != null) {
               ObservableField<String> languageField = viewModel.languageName;
               // Reads the name saved under "language_name", defaulting to an empty string. The
               // extra null check also covers a null that was stored under the key.
               String langName = AppPrefs.getPreferences().getString("language_name", "");
               if (langName == null) {
                  langName = "";
               }

               languageField.set(langName);

               ObservableField<String> titleField = viewModel.welcomeTitle;
               CompanyHelper texts = CompanyHelper.INSTANCE;
               // Both welcome strings come from the current company's text map by key. They are
               // read after applyCompany above, so they follow the company just applied.
               String welcomeTitle = texts.getText("welcomeTitle");
               titleField.set(welcomeTitle);

               ObservableField<String> textField = viewModel.welcomeText;
               String welcomeText = texts.getText("welcomeText");
               textField.set(welcomeText);

               ObservableField<String> siteField = viewModel.siteName;
               Company company = CompanyHelper.company;
               if (company != null) {
                  CompanySite site = company.getAddress();
                  if (site != null) {
                     String name = site.getName();
                     if (name != null) {
                        siteName = name;
                     }
                  }
               }

               siteField.set(siteName);
            }

            // Runs after the texts so the list is rebuilt with the current language settings. It
            // uses the same adapter instance that is attached to the list.
            this.getAdapter().reloadLanguages();
            // The QR code is built only when a token is stored. With an empty token the image view
            // keeps whatever bitmap it last had.
            if (AppPrefs.getToken().length() != 0) {
               MultiFormatWriter writer = new MultiFormatWriter();
               HashMap hints = new HashMap<>();
               // A zero margin drops the quiet zone, so the code's modules fill the whole 512 by
               // 512 matrix.
               hints.put(EncodeHintType.MARGIN, 0);
               BitMatrix bitMatrix;
               try {
                  // The stored token is appended to a fixed prefix, and the result is encoded as a
                  // 512 by 512 QR matrix with ZXing.
                  bitMatrix = writer.encode("https://kiosk.visitor-app.example/guest-main/" + AppPrefs.getToken(), BarcodeFormat.QR_CODE, 512, 512, hints);
               } catch (WriterException e) {
                  // accept() cannot declare the checked exception, so it leaves unchecked.
                  throw new RuntimeException(e);
               }
               // Turns the module matrix into a bitmap for the image view.
               Bitmap bitmap = AppUtilsKt.createBitmap(bitMatrix);
               binding = this.getBinding();
               if (binding != null) {
                  imageView = binding.mainQrImage;
                  if (imageView != null) {
                     imageView.setImageBitmap(bitmap);
                  }
               }
            }

            String printerError = this.getControlActivity().getPrinterError();
            // An empty string counts as no error, just as null does. Any other text makes the
            // warning icon visible.
            boolean noPrinterError = printerError == null || printerError.length() == 0;
            binding = this.getBinding();
            // Unlike the earlier steps, this throws when the binding is null, so UPDATE_UI must
            // not run before onCreateView has created the binding.
            Intrinsics.checkNotNull(binding);
            ImageView warningIcon = binding.printerIcon;
            if (!noPrinterError) {
               warningIcon.setVisibility(View.VISIBLE);
            } else {
               warningIcon.setVisibility(View.GONE);
            }
         } else {
            ControllerActivity controlActivity;
            BaseFragment fragment;
            if (action == MainViewModel.MainEvent.GUEST_REGISTRATION) {
               // A pending printer error blocks registration. The dialog shows the localized title
               // and description with the error text in brackets, and the method returns before
               // any guest data is reset or any fragment is shown.
               String printerError = this.getControlActivity().getPrinterError();
               if (printerError != null && printerError.length() != 0) {
                  ControllerActivity dialogActivity = this.getControlActivity();
                  String title = LocalizedString.getLocalizedString(R.string.main_registration_printer_error_title_label);
                  String description = LocalizedString.getLocalizedString(R.string.main_registration_printer_error_description_label) + " - (" + this.getControlActivity().getPrinterError() + ")";
                  String cancelText = LocalizedString.getLocalizedString(R.string.main_registration_printer_error_cancel_label);
                  // Missing localized strings become empty strings. The callback is
                  // EmptyActionListener, so pressing an option in the dialog triggers nothing in
                  // this fragment.
                  Dialogs.showOptionsDialog(dialogActivity, title != null ? title : "", description, cancelText != null ? cancelText : "", null, new GuestMainFragment.EmptyActionListener()).show();
                  return;
               }

               // The guest data is first cleared to null and then set to fresh objects. As a
               // result, the next flow never sees the previous guest's registration or QR
               // registration.
               GuestRegistrationViewModel guestViewModel = this.getControlActivity().getGuestViewModel();
               guestViewModel.qrEnabled = false;
               guestViewModel.guestRegistration = null;
               guestViewModel.guestQrRegistration = null;
               guestViewModel = this.getControlActivity().getGuestViewModel();
               guestViewModel.qrEnabled = false;
               guestViewModel.guestRegistration = new GuestRegistration();
               guestViewModel.guestQrRegistration = new GuestQrRegistration();
               CompanyHelper helper = CompanyHelper.INSTANCE;
               // Picks the first screen of registration. When there is statement data, the
               // statement comes first. Otherwise DorsaDexFragment is shown when companies exist,
               // and if none do, the registration form opens on page 1.
               if (helper.getStatementData().isEmpty()) {
                  if (helper.hasCompanies()) {
                     controlActivity = this.getControlActivity();
                     Log.d("DorsaDexFragment", "no args");
                     fragment = new DorsaDexFragment();
                  } else {
                     controlActivity = this.getControlActivity();
                     fragment = new GuestRegistrationFragment();
                     Bundle bundle = new Bundle();
                     // The form gets its page from the "page" argument, so this flow opens the
                     // form on page 1.
                     bundle.putInt("page", 1);
                     fragment.setArguments(bundle);
                  }
               } else {
                  controlActivity = this.getControlActivity();
                  Log.d("GuestStatementFragment", "no args");
                  fragment = new GuestStatementFragment();
               }
            } else {
               if (action != MainViewModel.MainEvent.GUEST_LOGIN) {
                  if (action == MainViewModel.MainEvent.LANGUAGE_SELECTOR) {
                     CompanyHelper helper = CompanyHelper.INSTANCE;
                     // The picker opens only when more than one language is available and it is
                     // not already the current fragment. In every other case the action does
                     // nothing.
                     if (!helper.getAvailableLangs().isEmpty() && helper.getAvailableLangs().size() > 1 && !(this.getControlActivity().currentFragment instanceof LanguageFragment)) {
                        // shows the language picker over the main container and adds it to the back stack
                        FragmentActivity activity = this.getControlActivity();
                        LanguageFragment languageFragment = new LanguageFragment();
                        FragmentManager fragmentManager = activity.getSupportFragmentManager();
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.add(R.id.main_container, languageFragment);
                        // The millisecond timestamp gives each back-stack entry its own name.
                        String tag = "fragment_" + System.currentTimeMillis();
                        transaction.addToBackStack(tag);
                        transaction.commit();
                        return;
                     }
                     return;
                  }
                  // A chosen language re-runs the UPDATE_UI branch through the same accept call that
                  // onResume and reloadFragment use, so all labels and texts are redrawn.
                  if (action == LanguageAdapter.LanguageEvent.LANG_SELECTED) {
                     // The value is ignored, and the redraw uses the same UPDATE_UI path as a
                     // normal refresh.
                     this.accept(updateUi, null);
                  }
                  return;
               }
               // Guest login has no printer check. Its guest data is reset as for registration, so
               // an invited guest gets fresh registration objects and no earlier guest's answers.
               GuestRegistrationViewModel guestViewModel = this.getControlActivity().getGuestViewModel();
               guestViewModel.qrEnabled = false;
               guestViewModel.guestRegistration = new GuestRegistration();
               guestViewModel.guestQrRegistration = new GuestQrRegistration();
               controlActivity = this.getControlActivity();
               fragment = new GuestLoginFragment();
            }
            // Shared end of the registration and login paths. Only those two branches reach here,
            // because every other branch has already returned.
            controlActivity.showFragment(fragment, true);
         }
      }
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      MainLayoutBaseBinding binding;
      // A null binding means first creation, and only then are the layout, adapter and listeners
      // set up. When the view is created again, the existing binding and its view model are
      // reused.
      if (this.getBinding() == null) {
         // attachToRoot is false because the fragment framework adds the returned root to the
         // container itself.
         this.setBinding(DataBindingUtil.inflate(inflater, R.layout.fragment_main_2, container, false));
         // The view model gets this fragment as its MainCallback, so its events come back through
         // accept.
         this.setViewModel(new MainViewModel(this));
         binding = this.getBinding();
         Intrinsics.checkNotNull(binding);
         // The view model must be set on the binding before the label and version updates below.
         binding.setViewModel(this.getViewModel());

         AppCompatTextView label;
         binding = this.getBinding();
         if (binding != null) {
            label = binding.guestLoginLabel;
            if (label != null) {
               LocalizedString.setLocalizedText(label, R.string.main_guest_login);
            }
         }

         binding = this.getBinding();
         if (binding != null) {
            label = binding.guestRegistrationLabel;
            if (label != null) {
               LocalizedString.setLocalizedText(label, R.string.main_guest_registration);
            }
         }

         binding = this.getBinding();
         if (binding != null) {
            label = binding.contactlessUsageLabel;
            if (label != null) {
               LocalizedString.setLocalizedText(label, R.string.main_contactless_use_description);
            }
         }

         binding = this.getBinding();
         if (binding != null) {
            label = binding.contactlessLoginLabel;
            if (label != null) {
               LocalizedString.setLocalizedText(label, R.string.main_contactless_login_label);
            }
         }

         binding = this.getBinding();
         if (binding != null) {
            label = binding.contactlessLoginSubLabel;
            if (label != null) {
               LocalizedString.setLocalizedText(label, R.string.main_contactless_login_sub_label);
            }
         }

         binding = this.getBinding();
         if (binding != null) {
            label = binding.kioskLoginLabel;
            if (label != null) {
               LocalizedString.setLocalizedText(label, R.string.main_kiosk_login_label);
            }
         }

         binding = this.getBinding();
         if (binding != null) {
            label = binding.kioskLoginSubLabel;
            if (label != null) {
               LocalizedString.setLocalizedText(label, R.string.main_kiosk_login_sub_label);
            }
         }

         LinearLayout linearLayout;
         RelativeLayout relativeLayout;
         // Clipping is turned off for padding, outline and children on each action container and
         // the header. This lets their content draw outside their own bounds.
         binding = this.getBinding();
         if (binding != null) {
            linearLayout = binding.guestButtonsContainer;
            if (linearLayout != null) {
               linearLayout.setClipToPadding(false);
            }
         }

         binding = this.getBinding();
         if (binding != null) {
            linearLayout = binding.guestButtonsContainer;
            if (linearLayout != null) {
               linearLayout.setClipToOutline(false);
            }
         }

         binding = this.getBinding();
         if (binding != null) {
            linearLayout = binding.guestButtonsContainer;
            if (linearLayout != null) {
               linearLayout.setClipChildren(false);
            }
         }

         binding = this.getBinding();
         if (binding != null) {
            relativeLayout = binding.guestLoginAction;
            if (relativeLayout != null) {
               relativeLayout.setClipToPadding(false);
            }
         }

         binding = this.getBinding();
         if (binding != null) {
            relativeLayout = binding.guestLoginAction;
            if (relativeLayout != null) {
               relativeLayout.setClipToOutline(false);
            }
         }

         binding = this.getBinding();
         if (binding != null) {
            relativeLayout = binding.guestLoginAction;
            if (relativeLayout != null) {
               relativeLayout.setClipChildren(false);
            }
         }

         binding = this.getBinding();
         if (binding != null) {
            relativeLayout = binding.guestRegistrationContainer;
            if (relativeLayout != null) {
               relativeLayout.setClipToPadding(false);
            }
         }

         binding = this.getBinding();
         if (binding != null) {
            relativeLayout = binding.guestRegistrationContainer;
            if (relativeLayout != null) {
               relativeLayout.setClipToOutline(false);
            }
         }

         binding = this.getBinding();
         if (binding != null) {
            relativeLayout = binding.guestRegistrationContainer;
            if (relativeLayout != null) {
               relativeLayout.setClipChildren(false);
            }
         }

         binding = this.getBinding();
         if (binding != null) {
            linearLayout = binding.contactlessContainer;
            if (linearLayout != null) {
               linearLayout.setClipToPadding(false);
            }
         }

         binding = this.getBinding();
         if (binding != null) {
            linearLayout = binding.contactlessContainer;
            if (linearLayout != null) {
               linearLayout.setClipToOutline(false);
            }
         }

         binding = this.getBinding();
         if (binding != null) {
            linearLayout = binding.contactlessContainer;
            if (linearLayout != null) {
               linearLayout.setClipChildren(false);
            }
         }

         binding = this.getBinding();
         if (binding != null) {
            relativeLayout = binding.contactlessLoginContainer;
            if (relativeLayout != null) {
               relativeLayout.setClipToPadding(false);
            }
         }

         binding = this.getBinding();
         if (binding != null) {
            relativeLayout = binding.contactlessLoginContainer;
            if (relativeLayout != null) {
               relativeLayout.setClipToOutline(false);
            }
         }

         binding = this.getBinding();
         if (binding != null) {
            relativeLayout = binding.contactlessLoginContainer;
            if (relativeLayout != null) {
               relativeLayout.setClipChildren(false);
            }
         }

         binding = this.getBinding();
         if (binding != null) {
            relativeLayout = binding.service2Action;
            if (relativeLayout != null) {
               relativeLayout.setClipToPadding(false);
            }
         }

         binding = this.getBinding();
         if (binding != null) {
            relativeLayout = binding.service2Action;
            if (relativeLayout != null) {
               relativeLayout.setClipToOutline(false);
            }
         }

         binding = this.getBinding();
         if (binding != null) {
            relativeLayout = binding.service2Action;
            if (relativeLayout != null) {
               relativeLayout.setClipChildren(false);
            }
         }

         binding = this.getBinding();
         if (binding != null) {
            relativeLayout = binding.kioskLoginContainer;
            if (relativeLayout != null) {
               relativeLayout.setClipToPadding(false);
            }
         }

         binding = this.getBinding();
         if (binding != null) {
            relativeLayout = binding.kioskLoginContainer;
            if (relativeLayout != null) {
               relativeLayout.setClipToOutline(false);
            }
         }

         binding = this.getBinding();
         if (binding != null) {
            relativeLayout = binding.kioskLoginContainer;
            if (relativeLayout != null) {
               relativeLayout.setClipChildren(false);
            }
         }

         binding = this.getBinding();
         if (binding != null) {
            relativeLayout = binding.headerCard;
            if (relativeLayout != null) {
               relativeLayout.setClipToPadding(false);
            }
         }

         binding = this.getBinding();
         if (binding != null) {
            relativeLayout = binding.headerCard;
            if (relativeLayout != null) {
               relativeLayout.setClipToOutline(false);
            }
         }

         binding = this.getBinding();
         if (binding != null) {
            relativeLayout = binding.headerCard;
            if (relativeLayout != null) {
               relativeLayout.setClipChildren(false);
            }
         }

         binding = this.getBinding();
         if (binding != null) {
            relativeLayout = binding.guestRegistrationAction;
            if (relativeLayout != null) {
               relativeLayout.setClipToPadding(false);
            }
         }

         binding = this.getBinding();
         if (binding != null) {
            relativeLayout = binding.guestRegistrationAction;
            if (relativeLayout != null) {
               relativeLayout.setClipToOutline(false);
            }
         }

         binding = this.getBinding();
         if (binding != null) {
            relativeLayout = binding.guestRegistrationAction;
            if (relativeLayout != null) {
               relativeLayout.setClipChildren(false);
            }
         }

         // The view model was created just above, so this check only guards against a null from
         // the base class getter.
         MainViewModel viewModel = this.getViewModel();
         if (viewModel != null) {
            ObservableField<String> version = viewModel.version;
            // The version text is set once, on first creation, and not in UPDATE_UI.
            if (version != null) {
               version.set("v 1.5.1.1282()");
            }
         }

         // Makes list flings settle with one item snapped into place. attachToRecyclerView
         // registers the helper as the list's fling listener and throws if the list already has a
         // different one.
         LinearSnapHelper layoutHelper = new LinearSnapHelper();
         binding = this.getBinding();
         if (binding != null) {
            RecyclerView list = binding.languageList;
            if (list != null) {
               list.setLayoutManager((LinearLayoutManager) this.layoutManager.getValue());
            }
         }

         binding = this.getBinding();
         RecyclerView languageList;
         if (binding != null) {
            languageList = binding.languageList;
         } else {
            languageList = null;
         }
         // Throws here if the layout has no language list, since the snap helper needs a real
         // view.
         Intrinsics.checkNotNull(languageList);
         layoutHelper.attachToRecyclerView(languageList);

         binding = this.getBinding();
         if (binding != null) {
            RecyclerView list = binding.languageList;
            if (list != null) {
               list.setOnFlingListener(layoutHelper);
            }
         }

         binding = this.getBinding();
         if (binding != null) {
            RecyclerView list = binding.languageList;
            if (list != null) {
               list.setAdapter(this.getAdapter());
            }
         }

         binding = this.getBinding();
         if (binding != null) {
            ViewGroup group = binding.languageList;
            if (group != null) {
               // Posting delays the scroll to the selected language until the list has been given
               // its adapter and has had a chance to lay out.
               group.post(new ScrollToSelectedTask(this));
            }
         }

         binding = this.getBinding();
         if (binding != null) {
            RecyclerView list = binding.languageList;
            if (list != null) {
               // Gets the same snap helper, so the listener and the fling snapping work on one
               // shared instance.
               list.addOnScrollListener(new LanguageScrollListener(this, layoutHelper));
            }
         }

         // Fills in the new view once, and onResume will redraw it again shortly after.
         this.accept(MainViewModel.MainEvent.UPDATE_UI, null);
      } else {
         binding = this.getBinding();
         Intrinsics.checkNotNull(binding);
         // When the view is created again, the view model is recovered from the binding, so the
         // object that already holds the time, texts and version keeps serving the screen.
         this.setViewModel(binding.mViewModel);
      }

      binding = this.getBinding();
      Intrinsics.checkNotNull(binding);
      return binding.getRoot();
   }

   @Override
   public void onError(hu.peltafen.tablogreg.model.error.Error error) {
      // Sends the error into accept as ERROR, which accept takes no action on.
      this.accept(MainViewModel.MainEvent.ERROR, error);
   }

   @Override
   public void onPause() {
      super.onPause();
      // Ends the clock chain started in onResume, so no updates run while the fragment is paused.
      this.getControlActivity().getMainHandler().removeCallbacks(this.clockUpdater);
   }

   @Override
   public void onResume() {
      super.onResume();
      // Registers this fragment as the current one. The language-picker check in accept and the
      // error and emergency checks in onStart read this field.
      this.getControlActivity().currentFragment = this;
      // The first tick runs on the next pass of the main handler, and each tick then reposts
      // itself one second later.
      this.getControlActivity().getMainHandler().post(this.clockUpdater);
      // Redrawing on every resume brings in language, branding or printer changes made while
      // another screen was showing.
      this.accept(MainViewModel.MainEvent.UPDATE_UI, null);
   }

   @Override
   public void onStart() {
      super.onStart();
      ControllerActivity controlActivity = this.getControlActivity();
      // Sends EMERGENCY_START only when an emergency is active and the emergency screen is not
      // already current. Every other case sends EMERGENCY_END.
      controlActivity.accept(
            controlActivity.emergencyActive && !(controlActivity.currentFragment instanceof EmergencyFragment) ? ControllerViewModel.ControllerStatus.EMERGENCY_START
            : ControllerViewModel.ControllerStatus.EMERGENCY_END, null);
      ControllerActivity errorActivity = this.getControlActivity();
      Log.d("ControllerActivity", "shouldTriggerError - " + errorActivity.lastError);
      // A stored error is delivered only when no emergency is active and no error screen is
      // current. It is cleared after it is sent, so it is shown once, and if it is held back it
      // stays stored for a later onStart.
      if (!errorActivity.emergencyActive && !(errorActivity.currentFragment instanceof ErrorFragment)) {
         hu.peltafen.tablogreg.model.error.Error pendingError = errorActivity.lastError;
         if (pendingError != null) {
            errorActivity.accept(ControllerViewModel.ControllerStatus.ERROR, pendingError);
            errorActivity.lastError = null;
         }
      }
   }

   @Override
   public void onStop() {
      super.onStop();
   }

   @Override
   public void reloadFragment() {
      // Does the same full redraw as onResume, without restarting the clock.
      this.accept(MainViewModel.MainEvent.UPDATE_UI, null);
   }

   /**
    * Supplies the adapter to the lazy field. The arity of 0 passed to super matches its one
    * no-argument invoke.
    */
   private final class AdapterProvider extends Lambda<LanguageAdapter> implements Function0<LanguageAdapter> {
      AdapterProvider() {
         super(0);
      }

      @Override
      public LanguageAdapter invoke() {
         return new LanguageAdapter(GuestMainFragment.this.getControlActivity(), GuestMainFragment.this);
      }
   }

   /**
    * Callback that ignores every action and value. The printer-error dialog uses it so that its
    * options cause no further action in this fragment.
    */
   public static final class EmptyActionListener implements ValueCallback {
      @Override
      public void accept(Object action, Object value) {
      }
   }

   /**
    * Supplies the language list's layout manager. The one-argument LinearLayoutManager constructor
    * lays items out vertically and in normal order.
    */
   private final class LayoutManagerProvider extends Lambda<LinearLayoutManager> implements Function0<LinearLayoutManager> {
      LayoutManagerProvider() {
         super(0);
      }

      @Override
      public LinearLayoutManager invoke() {
         return new LinearLayoutManager(GuestMainFragment.this.getControlActivity());
      }
   }
}
