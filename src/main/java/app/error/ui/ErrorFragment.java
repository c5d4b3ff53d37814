/*
 * Error screen that shows the current error, a localized countdown and a row of language flags,
 * and keeps trying to reach the socket server. onCreate posts reconnectRunnable, whose
 * CountDownTimer either reconnects with the saved code or requests company data when it finishes.
 * Socket broadcasts, received between onResume and onPause, become errors on
 * ErrorViewModel.errorState and call scheduleReconnect, which doubles retryDelay and posts the
 * same runnable again. suppressReconnect is shared by these paths: it keeps a second countdown
 * from being scheduled and makes onError drop errors while it is set. Language taps come back
 * through accept and refresh all texts via updateTexts.
 */
package app.error.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ServiceListBinding;
import app.socket.SocketHelper;
import app.error.factory.ErrorFactory;
import app.company.CompanyHelper;
import app.company.AppPrefs;

import hu.peltafen.tablogreg.R;
import hu.peltafen.tablogreg.TabLogRegApp;
import hu.peltafen.tablogreg.base.BaseFragment;
import hu.peltafen.tablogreg.model.error.ErrorEnum;
import hu.peltafen.tablogreg.util.AppUtilsKt;
import hu.peltafen.tablogreg.util.LanguageUtils;
import app.util.LocalizedString;

import java.util.HashMap;
import java.util.Locale;

import androidx.lifecycle.MutableLiveData;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class ErrorFragment extends BaseFragment<ServiceListBinding, ErrorViewModel> implements ErrorViewModel.ErrorCallback {

    /**
     * scheduleReconnect sets it, the countdown's onFinish clears it, and onStart sets it when an
     * error is passed in; while it is set, onError ignores new errors.
     */
    public boolean suppressReconnect; //ha true, nem reconnectel (akkor lesz true, ha van error)
    /**
     * Doubled by scheduleReconnect before each scheduled countdown: from 10000 it goes 20000,
     * 40000, 80000, 160000, 320000 and then stays, because 320000 is not below maxRetryDelay. The
     * first countdown, from onCreate, uses 10000 undoubled.
     */
    public long retryDelay = 10000L; //mindig ennyi után csatlakozik, de ha volt disconnect, akkor duplázódik, amíg el nem éri az 5 percet
    public long maxRetryDelay = 300000L; //5 perc; ha a késleltetés elérte, nem duplázzuk tovább

    /**
     * Current countdown, or null before the first one and after onFinish; onPause cancels it and
     * onResume starts it again.
     */
    public CountDownTimer reconnectTimer;
    public final Lazy adapterLazy;
    /**
     * Run through the main handler, posted from onCreate and scheduleReconnect; onPause removes a
     * post that has not run yet.
     */
    public final Runnable reconnectRunnable = new Runnable() {

        @Override
        public final void run() {
            Log.d(ErrorFragment.class.getSimpleName(), "reconnecting...");
            // One extra second on top of retryDelay with 1-second ticks, so the shown seconds
            // count down from about retryDelay / 1000 before onFinish runs. A countdown still
            // running is cancelled first, so only the newest one can connect.
            if (reconnectTimer != null)
                reconnectTimer.cancel();
            reconnectTimer = new CountDownTimer(retryDelay + 1000, 1000) {

                @Override
                public void onFinish() {
                    // Cleared first, so errors from the attempt started below are posted again and
                    // can schedule the next countdown.
                    suppressReconnect = false;
                    reconnectTimer = null;
                    Long code;
                    ErrorViewModel viewModel = getViewModel();
                    hu.peltafen.tablogreg.model.error.Error error;
                    if (viewModel != null && (error = viewModel.errorState.getValue()) != null)
                        code = error.getCode();
                    else
                        code = null;
                    // Codes from -60010 through -60001 take the company data branch: for example
                    // -60005 calls requestActualCompany, while -50003 from NetworkErrorTask falls
                    // through to connect.
                    boolean needUpdateCompanyData = code != null && code >= -60010L && code <= -60001L;
                    viewModel = getViewModel();
                    if (needUpdateCompanyData) {
                        if (viewModel != null) {
                            ObservableField<String> timerText = viewModel.timerText;
                            if (timerText != null)
                                timerText.set(LocalizedString.getLocalizedString(R.string.error_splash_update_company_data, LanguageUtils.INSTANCE.getLocaleForSelectedLanguage()));
                        }
                        SocketHelper.INSTANCE.requestActualCompany();
                    }
                    else {
                        if (viewModel != null) {
                            ObservableField<String> timerText = viewModel.timerText;
                            if (timerText != null)
                                timerText.set(LocalizedString.getLocalizedString(R.string.error_splash_reconnecting, LanguageUtils.INSTANCE.getLocaleForSelectedLanguage()));
                        }
                        SocketHelper socketHelper = SocketHelper.INSTANCE;
                        // Reconnects with the code kept in AppPrefs.
                        socketHelper.connect(AppPrefs.getCode());
                    }
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    Long code;
                    ErrorViewModel viewModel = getViewModel();
                    hu.peltafen.tablogreg.model.error.Error error;
                    if (viewModel != null && (error = viewModel.errorState.getValue()) != null)
                        code = error.getCode();
                    else
                        code = null;
                    // Same range test as onFinish, so the tick text names the branch onFinish
                    // takes for the same error.
                    boolean needUpdateCompanyData = code != null && code >= -60010L && code <= -60001L;
                    if (needUpdateCompanyData) {
                        viewModel = getViewModel();
                        if (viewModel != null) {
                            ObservableField<String> timerText = viewModel.timerText;
                            if (timerText != null) {
                                // Whole seconds left, truncated: 10999 ms is shown as 10.
                                String text = String.format(LocalizedString.getLocalizedString(R.string.error_splash_update_company_data_time, LanguageUtils.INSTANCE.getLocaleForSelectedLanguage()), millisUntilFinished / 1000L);
                                timerText.set(text);
                            }
                        }
                    }
                    else {
                        viewModel = getViewModel();
                        if (viewModel != null) {
                            ObservableField<String> timerText = viewModel.timerText;
                            if (timerText != null) {
                                String text = String.format(LocalizedString.getLocalizedString(R.string.error_splash_reconnecting_time, LanguageUtils.INSTANCE.getLocaleForSelectedLanguage()), millisUntilFinished / 1000L);
                                timerText.set(text);
                            }
                        }
                    }
                }
            };
            CountDownTimer reconnectTimer = ErrorFragment.this.reconnectTimer;
            if (reconnectTimer != null)
                reconnectTimer.start();
        }
    };

    /**
     * Turns socket broadcasts into UI-thread work: a connect requests company data, a connect
     * error or disconnect becomes a network error plus a reconnect, and an error broadcast shows
     * its payload.
     */
    public final BroadcastReceiver eventReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A null intent, or one without an action, is ignored.
            String action = intent != null ? intent.getAction() : null;
            if (action == null)
                return;
            switch (action) {
                case "hu.peltafen.taglogreg.model.socket.EVENT_CONNECT":
                    getControlActivity().runOnUiThread(ConnectEventAction.connectedAction);
                    break;
                case "hu.peltafen.taglogreg.model.socket.EVENT_CONNECT_ERROR":
                    getControlActivity().runOnUiThread(new NetworkErrorTask(1, ErrorFragment.this));
                    break;
                case "hu.peltafen.taglogreg.model.socket.EVENT_ERROR":
                    getControlActivity().runOnUiThread(() -> {
                        // Error sent with the broadcast; when it is absent, ErrorFactory builds an
                        // UNKNOWN_ERROR instead.
                        hu.peltafen.tablogreg.model.error.Error payload = intent.getParcelableExtra("payload");
                        if (payload == null)
                            payload = ErrorFactory.instance.createError(ErrorEnum.UNKNOWN_ERROR, null);
                        // onError must come before scheduleReconnect, because scheduling sets
                        // suppressReconnect, after which onError drops the error.
                        onError(payload);
                        scheduleReconnect(ErrorFragment.this);
                    });
                    break;
                case "hu.peltafen.taglogreg.model.socket.EVENT_DISCONNECT":
                    getControlActivity().runOnUiThread(new NetworkErrorTask(0, ErrorFragment.this));
                    break;
                case "hu.peltafen.taglogreg.model.socket.EVENT_CONNECTING":
                    getControlActivity().runOnUiThread(ConnectEventAction.connectingAction);
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * Does nothing while suppressReconnect is set, so repeated disconnect or error broadcasts
     * before the countdown finishes schedule no second countdown. Otherwise it sets the flag,
     * doubles retryDelay while it is below maxRetryDelay and posts reconnectRunnable to the main
     * handler.
     */
    public static final void scheduleReconnect(final ErrorFragment fragment) {
        if(!fragment.suppressReconnect) {
            fragment.suppressReconnect = true; //mielõtt meghív, true legyen
            if (fragment.retryDelay < fragment.maxRetryDelay)
                fragment.retryDelay *= 2;
            fragment.getControlActivity().getMainHandler().post(fragment.reconnectRunnable);
        }
    }

    public ErrorFragment() {
        super();
        class AdapterFactory extends Lambda<LanguageAdapter> implements Function0<LanguageAdapter> {

            @Override
            public LanguageAdapter invoke() {
                return new LanguageAdapter(ErrorFragment.this.getControlActivity(), ErrorFragment.this);
            }

            AdapterFactory() {
                super(0);
            }
        }

        // The adapter is built on the first getAdapter() call, so getControlActivity() is read
        // then and not during construction.
        this.adapterLazy = LazyKt.lazy(new AdapterFactory());
    }

    /**
     * Re-applies every label in the selected language, re-localizes the current error and refills
     * the flag list; called from onCreateView and after a language is picked.
     */
    public final void updateTexts() {
        ServiceListBinding binding = this.getBinding();
        if (binding != null) {
            AppCompatTextView titleLabel = binding.titleLabel;
            if (titleLabel != null)
                LocalizedString.setLocalizedText(titleLabel, R.string.error_splash_title);
        }
        binding = this.getBinding();
        if (binding != null) {
            AppCompatTextView subTitleLabel = binding.subTitleLabel;
            if (subTitleLabel != null)
                LocalizedString.setLocalizedText(subTitleLabel, R.string.error_splash_sub_title);
        }
        binding = this.getBinding();
        if (binding != null) {
            AppCompatTextView causeTitleLabel = binding.causeTitleLabel;
            if (causeTitleLabel != null)
                LocalizedString.setLocalizedText(causeTitleLabel, R.string.error_splash_cause_title);
        }
        binding = this.getBinding();
        if (binding != null) {
            AppCompatTextView serviceMenuAction = binding.serviceMenuAction;
            if (serviceMenuAction != null)
                LocalizedString.setLocalizedText(serviceMenuAction, R.string.service_menu_title);
        }
        ErrorViewModel viewModel;
        hu.peltafen.tablogreg.model.error.Error currentError;
        if ((viewModel = this.getViewModel()) != null)
            currentError = viewModel.errorState.getValue();
        else
            currentError = null;
        if (currentError != null) {
            hu.peltafen.tablogreg.model.error.Error error = getViewModel().errorState.getValue();
            // The message is looked up as the string resource named after the code's absolute
            // value: code -50003 gives the key "error_50003".
            String message = "error_" + Math.abs(error.getCode());
            Locale locale = LanguageUtils.INSTANCE.getLocaleForSelectedLanguage();
            try {
                // getIdentifier resolves the key in the app package, and the text is taken in the
                // selected language's locale, not the device one.
                message = LocalizedString.getLocalizedString(TabLogRegApp.getInstance().getResources()
                        .getIdentifier(message, "string", TabLogRegApp.getInstance().getPackageName()), locale);
            } catch (Exception ignored) {
                // marad az erőforrás kulcsa
            }
            // A new Error keeps the code and carries the localized text; posting it reaches the
            // errorState observer, which copies the message into errorMessage.
            hu.peltafen.tablogreg.model.error.Error localized = new hu.peltafen.tablogreg.model.error.Error(message, error.getCode());
            viewModel = this.getViewModel();
            if (viewModel != null) {
                MutableLiveData<hu.peltafen.tablogreg.model.error.Error> errorState = viewModel.errorState;
                if (errorState != null)
                    errorState.postValue(localized);
            }
        }
        // notifyDataSetChanged rebinds every flag cell, which recomputes which flag is drawn at
        // full alpha for the newly saved language.
        LanguageAdapter adapter = getAdapter();
        adapter.items.clear();
        adapter.items.addAll(CompanyHelper.INSTANCE.getAvailableLangs());
        adapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ServiceListBinding serviceListBinding;
        // The binding and view model are built only once; when the view is recreated the kept
        // binding is reused and the view model is taken back from it.
        if (this.getBinding() == null) {
            serviceListBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_error, container, false);
            this.setBinding(serviceListBinding);
            ErrorViewModel viewModel = new ErrorViewModel(this);
            this.setViewModel(viewModel);
            ServiceListBinding binding = this.getBinding();
            //noinspection ConstantConditions
            binding.setViewModel(this.getViewModel());
            // Runs after the view model is set, since it reads and posts to errorState; the
            // adapter it fills is attached to the RecyclerView further down.
            this.updateTexts();

            // Device language cut to its part before a dash, e.g. "en-GB" becomes "en"; a language
            // not in supportedLanguages falls back to the first entry.
            String lang =  Locale.getDefault().getLanguage();
            if (lang.contains("-")) lang = StringsKt.split(lang, new String[]{"-"}, false, 0).get(0);
            if (!AppUtilsKt.supportedLanguages.contains(lang))
                lang = CollectionsKt.first(AppUtilsKt.supportedLanguages);
            viewModel = this.getViewModel();
            if (viewModel != null) {
                // The chosen language is stored as a key with an empty value.
                HashMap<String, String> languageMap = viewModel.languageMap;
                if (languageMap != null)
                    languageMap.put(lang, "");
            }
            serviceListBinding = this.getBinding();
            RecyclerView recyclerView;
            // Horizontal with reverseLayout true, so the first language is laid out at the end of
            // the row.
            if (serviceListBinding != null && (recyclerView = serviceListBinding.recyclerView) != null)
                recyclerView.setLayoutManager(new LinearLayoutManager(getControlActivity(), LinearLayoutManager.HORIZONTAL, true));
            serviceListBinding = this.getBinding();
            if (serviceListBinding != null) {
                recyclerView = serviceListBinding.recyclerView;
                if (recyclerView != null)
                    recyclerView.setAdapter(this.getAdapter());
            }
            // Filled again after updateTexts did the same, now that the RecyclerView holds the
            // adapter and notifyDataSetChanged reaches it.
            LanguageAdapter adapter = getAdapter();
            adapter.items.clear();
            adapter.items.addAll(CompanyHelper.INSTANCE.getAvailableLangs());
            adapter.notifyDataSetChanged();

            viewModel = this.getViewModel();
            if (viewModel != null) {
                MutableLiveData<hu.peltafen.tablogreg.model.error.Error> errorState = viewModel.errorState;
                if (errorState != null)
                    errorState.observe(this, new Observer() {
                        @Override
                        public void onChanged(Object value) {
                            String errorMessage;
                            hu.peltafen.tablogreg.model.error.Error error = (hu.peltafen.tablogreg.model.error.Error) value;
                            errorMessage = error.getMessage();
                            ErrorViewModel vm = ErrorFragment.this.getViewModel();
                            if (vm != null) {
                                ObservableField<String> errorMsg = vm.errorMessage;
                                if (errorMsg != null)
                                    errorMsg.set(errorMessage);
                            }
                        }
                    });
            }
        }
        else {
            serviceListBinding = this.getBinding();
            // Reuses the view model stored in the binding, so errorState and its value carry over
            // to the new view.
            this.setViewModel(serviceListBinding.viewModel);
        }

        serviceListBinding = this.getBinding();
        return serviceListBinding.getRoot();
    }

    /**
     * A flag tap from the adapter is passed on as ErrorViewModel's LANG_SELECTED, and that action
     * refreshes all texts.
     */
    @Override
    public void accept(Object action, Object data) {
        if (action == ErrorViewModel.ViewAction.SERVICE_MENU) {
            // SERVICE_MENU comes from ErrorViewModel.onClick on the service menu view and is
            // passed to the control activity's handleServiceTap with true.
            this.getControlActivity().handleServiceTap(true);
        } else if (action == ErrorViewModel.ViewAction.LANG_SELECTED) {
            updateTexts();

        } else if (action == LanguageAdapter.AdapterEvent.LANG_SELECTED) {
            accept(ErrorViewModel.ViewAction.LANG_SELECTED, null);
        }
    }

    public final LanguageAdapter getAdapter() {
        return (LanguageAdapter)this.adapterLazy.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts the first countdown with the undoubled retryDelay of 10000 ms, bypassing
        // scheduleReconnect and so leaving suppressReconnect as it was.
        this.getControlActivity().getMainHandler().post(reconnectRunnable);
    }

    @Override
    public void onError(hu.peltafen.tablogreg.model.error.Error error) {
        // While a countdown is pending, new errors are dropped so the shown one is not replaced;
        // postValue hands the value to observers later on the main thread.
        if (!suppressReconnect)
            (getViewModel()).errorState.postValue(error);
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // unregisterReceiver throws when the receiver is not registered; that and any other
            // failure is ignored here.
            getControlActivity().unregisterReceiver(eventReceiver);
        } catch (Throwable e) { }
        try {
            // Removes a reconnectRunnable post that has not run yet, so no countdown is created
            // while paused.
            getControlActivity().getMainHandler().removeCallbacks(reconnectRunnable);
        } catch (Throwable e) { }
        // Stops the countdown so onFinish does not connect while paused; onResume starts it again.
        if(reconnectTimer != null)
            reconnectTimer.cancel();
    }

    @Override
    public void onResume() {
        super.onResume();
        getControlActivity().currentFragment = this;
        // Registered with four separate filters here; onPause unregisters the receiver.
        getControlActivity().registerReceiver(eventReceiver, new IntentFilter("hu.peltafen.taglogreg.model.socket.EVENT_CONNECT"));
        getControlActivity().registerReceiver(eventReceiver, new IntentFilter("hu.peltafen.taglogreg.model.socket.EVENT_CONNECT_ERROR"));
        getControlActivity().registerReceiver(eventReceiver, new IntentFilter("hu.peltafen.taglogreg.model.socket.EVENT_DISCONNECT"));
        getControlActivity().registerReceiver(eventReceiver, new IntentFilter("hu.peltafen.taglogreg.model.socket.EVENT_ERROR"));
        // A countdown cancelled in onPause counts down again from the start.
        if (reconnectTimer != null)
            reconnectTimer.start();
    }

    @Override
    public void onStart() {
        super.onStart();

        // An error passed through newInstance is shown and suppressReconnect is set, so socket
        // events neither replace it nor schedule a countdown until onFinish clears the flag.
        Bundle args = getArguments();
        if (args != null) {
            hu.peltafen.tablogreg.model.error.Error error = args.getParcelable("payload");
            if (error != null) {
                suppressReconnect = true;
                ErrorViewModel viewModel = getViewModel();
                if (viewModel != null) {
                    MutableLiveData<hu.peltafen.tablogreg.model.error.Error> errorState = viewModel.errorState;
                    if (errorState != null)
                        errorState.postValue(error);
                }
            }
        }
    }

    /**
     * Puts the error under "payload", the key onStart reads it back from.
     */
    public static final ErrorFragment newInstance(hu.peltafen.tablogreg.model.error.Error error) {
        ErrorFragment instance = new ErrorFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("payload", error);
        instance.setArguments(bundle);
        return instance;
    }
}
