/*
 * Runs the service menu screen: onCreate binds the layout to a lazily built SettingsViewModel that
 * gets this activity as its SettingsCallback, sizes and localizes labels, and colors the
 * connection icon from the current socket state. While resumed, socketReceiver turns five socket
 * broadcasts into runnables posted to the UI thread, which recolor the icon or feed an event back
 * into accept. accept routes settings events to error dialogs, navigation, logout, a socket
 * toggle, the printer dialog, or an emergency result that finishes the screen.
 */
package hu.peltafen.tablogreg.view.servicemenu;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.fragment.app.FragmentManager;

import app.base.BaseActivity;
import app.company.AppPrefs;
import app.socket.SocketHelper;
import app.databinding.PermissionBindingBase;
import app.print.dialog.PrinterDialogFragment;
import app.settings.SettingsViewModel;
import app.settings.SettingsViewModel.SettingsCallback;
import app.settings.SettingsViewModel.SettingsEvent;
import app.util.LocalizedString;

import hu.peltafen.tablogreg.R;
import hu.peltafen.tablogreg.model.error.Error;
import hu.peltafen.tablogreg.view.controller.ControllerActivity;
import hu.peltafen.tablogreg.view.setup.SetupActivity;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class ServiceMenuActivity extends BaseActivity implements SettingsCallback {
   public PermissionBindingBase binding;
   /**
    * Built on the first getValue, which happens in onCreate when the view model is handed to the
    * binding; the lambda passes this activity in as the callback.
    */
   public final Lazy<SettingsViewModel> viewModel = LazyKt.lazy(() -> new SettingsViewModel(this));
   /**
    * The int given to each runnable selects its branch: for SocketEventRunnable 0 is connect, 1
    * disconnect and 2 error; for EmergencyRunnable 0 is start and 1 is end. The action strings
    * must match the filters registered in onResume exactly, or the event never arrives.
    */
   public final BroadcastReceiver socketReceiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
         String action;
         // A null intent gives a null action, and a null or unmatched action is ignored.
         if (intent != null) {
            action = intent.getAction();
         } else {
            action = null;
         }

         if (action != null) {
            switch (action) {
            case "hu.peltafen.taglogreg.model.socket.EVENT_ERROR":
               // The error runnable gets the intent itself because it reads the payload extra from
               // it; the connect and disconnect runnables get the context, used only to resolve
               // the icon color.
               ServiceMenuActivity.this.runOnUiThread(new SocketEventRunnable(2, ServiceMenuActivity.this, intent));
               return;
            case "hu.peltafen.taglogreg.model.socket.EVENT_EMERGENCY_START":
               ServiceMenuActivity.this.runOnUiThread(new EmergencyRunnable(0, ServiceMenuActivity.this));
               return;
            case "hu.peltafen.taglogreg.model.socket.EVENT_DISCONNECT":
               ServiceMenuActivity.this.runOnUiThread(new SocketEventRunnable(1, ServiceMenuActivity.this, context));
               return;
            case "hu.peltafen.taglogreg.model.socket.EVENT_EMERGENCY_END":
               ServiceMenuActivity.this.runOnUiThread(new EmergencyRunnable(1, ServiceMenuActivity.this));
               return;
            case "hu.peltafen.taglogreg.model.socket.EVENT_CONNECT":
               ServiceMenuActivity.this.runOnUiThread(new SocketEventRunnable(0, ServiceMenuActivity.this, context));
               return;
            default:
               return;
            }
         }

      }
   };

   @Override
   public void accept(Object action, Object value) {
      // An ERROR whose value is not an Error, null included, is dropped without a dialog.
      if (action == SettingsEvent.ERROR) {
         if (value instanceof Error) {
            showErrorDialog(((Error)value).getMessage(), null);
         }
      } else {
         // RESTART, NETWORK_STATE and RESET do nothing, and neither does EMERGENCY_END, which
         // reaches the return after the printer check; only BACK and EMERGENCY_START get to the
         // finish call at the end.
         if (action != SettingsEvent.RESTART) {
            if (action == SettingsEvent.NETWORK_STATE) {
               return;
            }

            if (action == SettingsEvent.BACK) {
               // Going back starts ControllerActivity in a cleared task and then finishes this
               // screen.
               Intent backIntent = new Intent(this, ControllerActivity.class);
               backIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
               // The three flags are distinct single bits, each added once, so summing them equals
               // OR-ing them; adding a flag that is already set this way would carry into another
               // bit.
               backIntent.setFlags(backIntent.getFlags() + Intent.FLAG_ACTIVITY_CLEAR_TASK);
               backIntent.setFlags(backIntent.getFlags() + Intent.FLAG_ACTIVITY_CLEAR_TOP);
               this.startActivity(backIntent);
            } else {
               if (action == SettingsEvent.RESET) {
                  return;
               }

               if (action == SettingsEvent.SETTINGS) {
                  Intent settingsIntent = new Intent(this, SetupActivity.class);
                  // Marks this launch with a true from_service extra; unlike BACK, this screen
                  // stays open underneath.
                  settingsIntent.putExtra("from_service", true);
                  this.startActivity(settingsIntent);
                  return;
               }

               if (action == SettingsEvent.LOGOUT) {
                  this.logout();
                  return;
               }

               if (action == SettingsEvent.NETWORK_TOGGLE) {
                  // Disconnects when connected, otherwise connects with the code stored in
                  // AppPrefs.
                  if (SocketHelper.INSTANCE.isConnected()) {
                     SocketHelper.INSTANCE.disconnect();
                  } else {
                     SocketHelper.INSTANCE.connect(AppPrefs.getCode());
                  }

                  return;
               }

               if (action != SettingsEvent.EMERGENCY_START) {
                  if (action == SettingsEvent.PRINTER) {
                     // The dialog is constructed with this activity, which is why onCreate
                     // installs a factory that rebuilds it by class name.
                     PrinterDialogFragment dialog = new PrinterDialogFragment(this);
                     FragmentManager fragmentManager = this.getSupportFragmentManager();
                     dialog.show(fragmentManager, "PrinterSettingsDialogFragment");
                  }
                  return;
               }

               // Emergency start hands RESULT_OK plus a true EMERGENCY_START extra to the activity
               // that started this one for a result, then finishes.
               Intent emergencyIntent = new Intent();
               emergencyIntent.putExtra("EMERGENCY_START", true);
               this.setResult(Activity.RESULT_OK, emergencyIntent);
            }

            this.finish();
         }
      }

   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      // The printer dialog is built with this activity, so a dialog shown before a rotation or a
      // process restore is made again here, before super.onCreate restores it.
      this.getSupportFragmentManager().setFragmentFactory(new FragmentFactory() {
         @Override
         public Fragment instantiate(ClassLoader classLoader, String className) {
            return PrinterDialogFragment.class.getName().equals(className)
                    ? new PrinterDialogFragment(ServiceMenuActivity.this)
                    : super.instantiate(classLoader, className);
         }
      });
      super.onCreate(savedInstanceState);
      // The binding must exist before any label below is touched; setViewModel is where the lazy
      // view model gets created.
      this.binding = DataBindingUtil.setContentView(this, R.layout.activity_service_menu);
      this.binding.setViewModel(this.viewModel.getValue());

      // The title is 1.3 times the stored text size, so a stored 20 gives a 26 sp title; the other
      // labels use the stored size as is.
      this.binding.serviceMenuTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, AppPrefs.getGuestRegTextSize() * 1.3F);
      this.binding.connectionStateLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, AppPrefs.getGuestRegTextSize());
      this.binding.appCodeLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, AppPrefs.getGuestRegTextSize());
      this.binding.kioskLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, AppPrefs.getGuestRegTextSize());
      this.binding.backLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, AppPrefs.getGuestRegTextSize());
      this.binding.logoutLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, AppPrefs.getGuestRegTextSize());

      LocalizedString.setLocalizedText(this.binding.serviceMenuTitle, R.string.service_menu_title);
      LocalizedString.setLocalizedText(this.binding.connectionStateLabel, R.string.service_menu_socket_state);
      LocalizedString.setLocalizedText(this.binding.kioskLabel, R.string.setup_title);
      LocalizedString.setLocalizedText(this.binding.backLabel, R.string.service_menu_back_to_menu);
      LocalizedString.setLocalizedText(this.binding.printerLabel, R.string.service_menu_printer);
      LocalizedString.setLocalizedText(this.binding.logoutLabel, R.string.service_menu_logout);
      LocalizedString.setLocalizedText(this.binding.kioskLabel, R.string.setup_kiosk_mode_label);

      this.binding.appCodeLabel.setText(AppPrefs.getCode());
      String version = this.getResources().getString(R.string.app_name) + " 1.5.1.1282()";
      this.binding.appVersionLabel.setText(version);

      ImageView connectionIcon;
      int color;
      // The color reflects the socket state only at creation; afterwards the connect and
      // disconnect runnables keep it current while the screen is resumed.
      if (SocketHelper.INSTANCE.isConnected()) {
         connectionIcon = this.binding.connectionStateIcon;
         color = android.R.color.holo_green_light;
      } else {
         connectionIcon = this.binding.connectionStateIcon;
         color = android.R.color.holo_red_light;
      }

      connectionIcon.setColorFilter(ContextCompat.getColor(this, color));
   }

   @Override
   public void onPause() {
      super.onPause();

      // unregisterReceiver removes every filter registered for this receiver, so one call undoes
      // all five registrations from onResume; the exception thrown when it is not registered is
      // swallowed.
      try {
         this.unregisterReceiver(this.socketReceiver);
      } catch (Throwable e) {
         // not registered: nothing to remove
      }

   }

   @Override
   public void onResume() {
      super.onResume();
      // The same receiver is registered once per action, matching the five cases of its switch;
      // RECEIVER_NOT_EXPORTED keeps other apps from delivering these broadcasts, and broadcasts
      // sent while paused are not received.
      ContextCompat.registerReceiver(this, this.socketReceiver, new IntentFilter("hu.peltafen.taglogreg.model.socket.EVENT_CONNECT"), ContextCompat.RECEIVER_NOT_EXPORTED);
      ContextCompat.registerReceiver(this, this.socketReceiver, new IntentFilter("hu.peltafen.taglogreg.model.socket.EVENT_DISCONNECT"), ContextCompat.RECEIVER_NOT_EXPORTED);
      ContextCompat.registerReceiver(this, this.socketReceiver, new IntentFilter("hu.peltafen.taglogreg.model.socket.EVENT_ERROR"), ContextCompat.RECEIVER_NOT_EXPORTED);
      ContextCompat.registerReceiver(this, this.socketReceiver, new IntentFilter("hu.peltafen.taglogreg.model.socket.EVENT_EMERGENCY_START"), ContextCompat.RECEIVER_NOT_EXPORTED);
      ContextCompat.registerReceiver(this, this.socketReceiver, new IntentFilter("hu.peltafen.taglogreg.model.socket.EVENT_EMERGENCY_END"), ContextCompat.RECEIVER_NOT_EXPORTED);
   }
}
