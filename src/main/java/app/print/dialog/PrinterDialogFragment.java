/*
 * Runs a printer setup screen inside a DialogFragment. onCreateDialog inflates and styles the
 * binding, wires the buttons, then fills the paired-device and paper-size lists and picks a panel.
 * onCreate builds the status listener, which tracks print start and end in printerBusy, restores
 * the test-print controls and posts any pendingAction when a print ends. StatusChecker polls every
 * 10 seconds to start a ConnectTask, and TestPrintListener prints at once or parks its print in
 * pendingAction while printerBusy is set. onDismiss stops polling and drops the manager, which
 * those helpers check for null.
 */
package app.print.dialog;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.company.AppPrefs;
import app.company.CompanyHelper;
import app.databinding.PrinterFragmentBindingBase;
import app.printer.PrinterManager;
import app.printer.PrinterQuery;
import app.printer.callback.PrinterStatusHandler;
import app.printer.callback.StatusListener;
import app.settings.BluetoothDeviceAdapter;
import app.settings.PaperSizeAdapter;

import hu.peltafen.tablogreg.R;

import java.util.ArrayList;
import java.util.Objects;
import java.util.Set;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

import unnamed.DisconnectPrinterListener;

/**
 * Printer setup dialog. It shows either the setup views (paired devices and paper sizes) or the
 * saved printer, depending on whether a macAddress is stored. It owns the status handler and
 * PrinterManager from onCreate until dismissal.
 */
public final class PrinterDialogFragment extends DialogFragment {
    /**
     * Host activity, fixed at construction; it supplies the Bluetooth enable request, the default
     * preferences and the main Handler used for polling and for pendingAction.
     */
    public final BaseActivity activity;
    /**
     * Null until onCreateDialog inflates it; every read goes through a null check that throws
     * UninitializedPropertyAccessException naming binding.
     */
    public PrinterFragmentBindingBase binding;
    public final PaperSizeAdapter paperSizeAdapter;
    /**
     * Created in onCreate and set back to null in onDismiss, together with printerManager.
     */
    public PrinterStatusHandler printerMonitor;
    /**
     * Read by StatusChecker and TestPrintListener, which skip connecting or printing while it is
     * null, as it is after onDismiss.
     */
    public PrinterManager printerManager;
    /**
     * One instance per fragment; onCreate posts it and onDismiss removes it from the activity's
     * main Handler.
     */
    public final StatusChecker statusChecker;
    public final BluetoothDeviceAdapter deviceAdapter;

    /**
     * Single held action: TestPrintListener sets it while printerBusy is true, and the status
     * listener posts it and clears it on MSG_PRINT_END.
     */
    public Runnable pendingAction;
    /**
     * True between MSG_PRINT_START and MSG_PRINT_END; while set, StatusChecker starts no
     * ConnectTask and test prints are deferred.
     */
    public boolean printerBusy;
    /**
     * Set by TestPrintListener when it disables the buttons; the next MSG_PRINT_END re-enables
     * them and clears it.
     */
    public boolean testPrintPending;

    /**
     * Both adapters and the StatusChecker are built here, before any view exists, so
     * onCreateDialog can fill the adapters before attaching them to their RecyclerViews.
     */
    public PrinterDialogFragment(BaseActivity activity) {
        super();
        Intrinsics.checkNotNullParameter(activity, "mActivity");
        this.activity = activity;
        this.paperSizeAdapter = new PaperSizeAdapter(this.activity);
        this.deviceAdapter = new BluetoothDeviceAdapter(this.activity, new PrinterConnectCallback(this));
        this.statusChecker = new StatusChecker(this);
    }

    /**
     * Fills deviceAdapter with the Bluetooth bonded devices and shows noDeviceLabel when there are
     * none or the lookup failed. It reads binding, so it only works after onCreateDialog has
     * inflated it.
     */
    public final void loadBondedDevices() {
        // Holds the bonded device set, or a failure result when the lookup threw
        Object bondedDevices;
        try {
            BaseActivity baseActivity = this.activity;
            BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
            // An adapter that exists but is disabled triggers the system enable request; the
            // activity is started without waiting, so the bonded set is still read straight away
            // below.
            if (!(defaultAdapter == null || defaultAdapter.isEnabled())) {
                Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                baseActivity.startActivity(intent);
            }
            // With no Bluetooth adapter this throws; the catch turns it into a failure result,
            // which shows noDeviceLabel and clears the device list.
            Intrinsics.checkNotNull(defaultAdapter);
            bondedDevices = defaultAdapter.getBondedDevices();
        } catch (Throwable e) {
            bondedDevices = ResultKt.createFailure(e);
        }
        // Success path: a null or empty set shows noDeviceLabel, any other set hides it, and in
        // both cases the set goes to setDevices.
        if (!(bondedDevices instanceof Result.Failure)) {
            BluetoothDeviceAdapter bluetoothDeviceAdapter = this.deviceAdapter;
            Set devices = (Set) bondedDevices;
            if (devices == null || devices.isEmpty()) {
                PrinterFragmentBindingBase binding = this.binding;
                if (binding != null) {
                    TextView noDeviceLabel = binding.noDeviceLabel;
                    Intrinsics.checkNotNullExpressionValue(noDeviceLabel, "binding.printerSetupNoDeviceLabel");
                    noDeviceLabel.setVisibility(View.VISIBLE);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                PrinterFragmentBindingBase binding = this.binding;
                if (binding != null) {
                    TextView noDeviceLabel = binding.noDeviceLabel;
                    Intrinsics.checkNotNullExpressionValue(noDeviceLabel, "binding.printerSetupNoDeviceLabel");
                    noDeviceLabel.setVisibility(View.GONE);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            bluetoothDeviceAdapter.setDevices(devices);
        }
        // Failure path: the exception itself is dropped, the label is shown and setDevices
        // receives null.
        if (bondedDevices instanceof Result.Failure) {
            PrinterFragmentBindingBase binding = this.binding;
            if (binding != null) {
                TextView noDeviceLabel = binding.noDeviceLabel;
                Intrinsics.checkNotNullExpressionValue(noDeviceLabel, "binding.printerSetupNoDeviceLabel");
                noDeviceLabel.setVisibility(View.VISIBLE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            this.deviceAdapter.setDevices(null);
        }
    }

    /**
     * Loads the paper sizes for the saved printerModel into paperSizeAdapter; on failure the
     * adapter keeps its previous list and the stack trace is printed.
     */
    public final void loadPaperSizes() {
        String model = "";
        // Holds the paper sizes, or a failure result when the query threw
        Object result;
        try {
            PrinterQuery printerQuery = PrinterQuery.INSTANCE;
            // A missing or null saved model falls back to "", which is still passed to the query.
            String savedModel = AppPrefs.getPreferences().getString("printerModel", "");
            if (savedModel != null) {
                model = savedModel;
            }
            result = printerQuery.query(model, "papersize");
            // A null query result throws here and is handled like any other failure; a non-null
            // result is cast to a String array below.
            Intrinsics.checkNotNull(result);
        } catch (Throwable e) {
            result = ResultKt.createFailure(e);
        }
        if (!(result instanceof Result.Failure)) {
            ArrayList papers = new ArrayList();
            for (String paper : (String[]) result) {
                papers.add(paper);
            }
            PaperSizeAdapter adapter = this.paperSizeAdapter;
            Objects.requireNonNull(adapter);
            Intrinsics.checkNotNullParameter(papers, "papers");
            // The list is cleared before adding, so each call replaces the sizes rather than
            // appending; e.g. three sizes loaded twice still show three rows.
            adapter.paperSizes.clear();
            adapter.paperSizes.addAll(papers);
            adapter.notifyDataSetChanged();
        }
        // Only the failure branch yields an exception; it is printed to the log and not shown to
        // the user.
        Throwable error = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
        if (error != null) {
            error.printStackTrace();
        }
    }

    /**
     * Picks the visible panel from the saved macAddress: empty shows setupContainer and hides
     * printerContainer; otherwise the reverse, with printerNameValue showing printerModel and
     * serialNumberValue the MAC address.
     */
    public final void refreshPrinterState() {
        BaseActivity baseActivity = this.activity;
        Intrinsics.checkNotNullParameter(baseActivity, "context");
        // The emptiness check reads the default SharedPreferences, while the values shown below
        // come from AppPrefs.getPreferences(); the two are read separately.
        if (Intrinsics.areEqual(PreferenceManager.getDefaultSharedPreferences(baseActivity).getString("macAddress", ""), "")) {
            PrinterFragmentBindingBase printerFragmentBindingBase = this.binding;
            if (printerFragmentBindingBase != null) {
                ViewGroup printerContainer = printerFragmentBindingBase.printerContainer;
                Intrinsics.checkNotNullExpressionValue(printerContainer, "binding.printerContainer");
                printerContainer.setVisibility(View.GONE);
                PrinterFragmentBindingBase printerFragmentBindingBase2 = this.binding;
                if (printerFragmentBindingBase2 != null) {
                    ViewGroup setupContainer = printerFragmentBindingBase2.setupContainer;
                    Intrinsics.checkNotNullExpressionValue(setupContainer, "binding.printerSetupContainer");
                    setupContainer.setVisibility(View.VISIBLE);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        PrinterFragmentBindingBase printerFragmentBindingBase3 = this.binding;
        if (printerFragmentBindingBase3 != null) {
            ViewGroup printerContainer = printerFragmentBindingBase3.printerContainer;
            Intrinsics.checkNotNullExpressionValue(printerContainer, "binding.printerContainer");
            printerContainer.setVisibility(View.VISIBLE);
            PrinterFragmentBindingBase printerFragmentBindingBase4 = this.binding;
            if (printerFragmentBindingBase4 != null) {
                ViewGroup setupContainer = printerFragmentBindingBase4.setupContainer;
                Intrinsics.checkNotNullExpressionValue(setupContainer, "binding.printerSetupContainer");
                setupContainer.setVisibility(View.GONE);
                PrinterFragmentBindingBase printerFragmentBindingBase5 = this.binding;
                if (printerFragmentBindingBase5 != null) {
                    TextView nameValue = printerFragmentBindingBase5.printerNameValue;
                    Intrinsics.checkNotNullExpressionValue(nameValue, "binding.printerNameValue");
                    nameValue.setText(AppPrefs.getPreferences().getString("printerModel", ""));
                    PrinterFragmentBindingBase printerFragmentBindingBase6 = this.binding;
                    if (printerFragmentBindingBase6 != null) {
                        TextView serialNumberValue = printerFragmentBindingBase6.serialNumberValue;
                        Intrinsics.checkNotNullExpressionValue(serialNumberValue, "binding.printerSerialNumberValue");
                        serialNumberValue.setText(AppPrefs.getPreferences().getString("macAddress", ""));
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // binding must be assigned first, because every later step, including the three load
        // methods, reads it and throws if it is still null.
        this.binding = PrinterFragmentBindingBase.inflate(LayoutInflater.from(this.activity));

        Dialog dialog = new Dialog(this.activity, android.R.style.Theme_NoTitleBar_Fullscreen);
        ViewDataBinding viewDataBinding = this.binding;
        if (viewDataBinding != null) {
            dialog.setContentView(viewDataBinding.getRoot());
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
            dialog.setCanceledOnTouchOutside(false);
            // Same window setup as in Dialogs: transparent background on a full-screen theme, and
            // neither the back key nor outside touches dismiss it.
            dialog.setCancelable(false);

            // titleLabel and paperSizeTitleLabel use 1.2 times the stored sp size, e.g. 20 gives
            // 24sp. The other labels use the stored size unchanged.
            float guestRegTextSize = AppPrefs.getGuestRegTextSize();

            // Each later view access repeats the null check on this.binding, and every else branch
            // ends in UninitializedPropertyAccessException; the deep nesting comes only from those
            // repeated checks.
            PrinterFragmentBindingBase printerFragmentBindingBase = this.binding;
            if (printerFragmentBindingBase != null) {
                printerFragmentBindingBase.titleLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, (1.2f * guestRegTextSize));
                PrinterFragmentBindingBase printerFragmentBindingBase2 = this.binding;
                if (printerFragmentBindingBase2 != null) {
                    printerFragmentBindingBase2.printerNameLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, guestRegTextSize);
                    PrinterFragmentBindingBase printerFragmentBindingBase3 = this.binding;
                    if (printerFragmentBindingBase3 != null) {
                        printerFragmentBindingBase3.printerNameValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, guestRegTextSize);
                        PrinterFragmentBindingBase printerFragmentBindingBase4 = this.binding;
                        if (printerFragmentBindingBase4 != null) {
                            printerFragmentBindingBase4.serialNumberLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, guestRegTextSize);
                            PrinterFragmentBindingBase printerFragmentBindingBase5 = this.binding;
                            if (printerFragmentBindingBase5 != null) {
                                printerFragmentBindingBase5.serialNumberValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, guestRegTextSize);
                                PrinterFragmentBindingBase printerFragmentBindingBase6 = this.binding;
                                if (printerFragmentBindingBase6 != null) {
                                    printerFragmentBindingBase6.stateLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, guestRegTextSize);
                                    PrinterFragmentBindingBase printerFragmentBindingBase7 = this.binding;
                                    if (printerFragmentBindingBase7 != null) {
                                        printerFragmentBindingBase7.stateDetailLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, guestRegTextSize);
                                        PrinterFragmentBindingBase printerFragmentBindingBase8 = this.binding;
                                        if (printerFragmentBindingBase8 != null) {
                                            printerFragmentBindingBase8.stateDetailValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, guestRegTextSize);
                                            PrinterFragmentBindingBase printerFragmentBindingBase9 = this.binding;
                                            if (printerFragmentBindingBase9 != null) {
                                                printerFragmentBindingBase9.paperSizeTitleLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, guestRegTextSize * 1.2f);
                                                PrinterFragmentBindingBase printerFragmentBindingBase10 = this.binding;
                                                if (printerFragmentBindingBase10 != null) {
                                                    printerFragmentBindingBase10.printerDeleteAction.setTextSize(TypedValue.COMPLEX_UNIT_SP, guestRegTextSize);
                                                    PrinterFragmentBindingBase printerFragmentBindingBase11 = this.binding;
                                                    if (printerFragmentBindingBase11 != null) {
                                                        printerFragmentBindingBase11.testAction.setTextSize(TypedValue.COMPLEX_UNIT_SP, guestRegTextSize);

                                                        // The progress bar's indeterminate, progress and
                                                        // secondary tints all use the company primary
                                                        // colour.
                                                        int primaryColorInt = CompanyHelper.INSTANCE.getPrimaryColorInt();
                                                        PrinterFragmentBindingBase printerFragmentBindingBase12 = this.binding;
                                                        if (printerFragmentBindingBase12 != null) {
                                                            ProgressBar progressBar = printerFragmentBindingBase12.printProgress;
                                                            Intrinsics.checkNotNullExpressionValue(progressBar, "binding.printProgress");
                                                            progressBar.setIndeterminateTintList(ColorStateList.valueOf(primaryColorInt));
                                                            PrinterFragmentBindingBase printerFragmentBindingBase13 = this.binding;
                                                            if (printerFragmentBindingBase13 != null) {
                                                                ProgressBar progressBar2 = printerFragmentBindingBase13.printProgress;
                                                                Intrinsics.checkNotNullExpressionValue(progressBar2, "binding.printProgress");
                                                                progressBar2.setProgressTintList(ColorStateList.valueOf(primaryColorInt));
                                                                PrinterFragmentBindingBase printerFragmentBindingBase14 = this.binding;
                                                                if (printerFragmentBindingBase14 != null) {
                                                                    ProgressBar progressBar3 = printerFragmentBindingBase14.printProgress;
                                                                    Intrinsics.checkNotNullExpressionValue(progressBar3, "binding.printProgress");
                                                                    progressBar3.setSecondaryProgressTintList(ColorStateList.valueOf(primaryColorInt));
                                                                    PrinterFragmentBindingBase printerFragmentBindingBase15 = this.binding;
                                                                    if (printerFragmentBindingBase15 != null) {
                                                                        // The same DisconnectPrinterListener class serves
                                                                        // printerDeleteAction with 0 and refreshAction with
                                                                        // 1 below, each given this fragment.
                                                                        printerFragmentBindingBase15.printerDeleteAction.setOnClickListener(new DisconnectPrinterListener(0, this));
                                                                        PrinterFragmentBindingBase printerFragmentBindingBase16 = this.binding;
                                                                        if (printerFragmentBindingBase16 != null) {
                                                                            // testAction is the test-print button.
                                                                            // TestPrintListener disables it while a print is
                                                                            // pending.
                                                                            printerFragmentBindingBase16.testAction.setOnClickListener(new TestPrintListener(this));
                                                                            PrinterFragmentBindingBase printerFragmentBindingBase17 = this.binding;
                                                                            if (printerFragmentBindingBase17 != null) {
                                                                                printerFragmentBindingBase17.refreshAction.setOnClickListener(new DisconnectPrinterListener(1, this));
                                                                                // Data loads run after all listeners are wired and
                                                                                // before the RecyclerViews get their adapters. The
                                                                                // adapters already exist from the constructor, so
                                                                                // the loaded items are in place when attached.
                                                                                refreshPrinterState();
                                                                                loadBondedDevices();
                                                                                loadPaperSizes();
                                                                                PrinterFragmentBindingBase printerFragmentBindingBase18 = this.binding;
                                                                                if (printerFragmentBindingBase18 != null) {
                                                                                    RecyclerView recyclerView = printerFragmentBindingBase18.pairedDevicesRecycler;
                                                                                    Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.printerPairedDevicesRecyclerview");
                                                                                    // Both lists use a vertical LinearLayoutManager
                                                                                    // built on getActivity().
                                                                                    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                                                                                    PrinterFragmentBindingBase printerFragmentBindingBase19 = this.binding;
                                                                                    if (printerFragmentBindingBase19 != null) {
                                                                                        RecyclerView recyclerView2 = printerFragmentBindingBase19.pairedDevicesRecycler;
                                                                                        Intrinsics.checkNotNullExpressionValue(recyclerView2, "binding.printerPairedDevicesRecyclerview");
                                                                                        recyclerView2.setAdapter(this.deviceAdapter);
                                                                                        PrinterFragmentBindingBase printerFragmentBindingBase20 = this.binding;
                                                                                        if (printerFragmentBindingBase20 != null) {
                                                                                            RecyclerView recyclerView3 = printerFragmentBindingBase20.paperSizeRecycler;
                                                                                            Intrinsics.checkNotNullExpressionValue(recyclerView3, "binding.printerPaperSizeRecyclerview");
                                                                                            recyclerView3.setLayoutManager(new LinearLayoutManager(getActivity()));
                                                                                            PrinterFragmentBindingBase printerFragmentBindingBase21 = this.binding;
                                                                                            if (printerFragmentBindingBase21 != null) {
                                                                                                RecyclerView recyclerView4 = printerFragmentBindingBase21.paperSizeRecycler;
                                                                                                Intrinsics.checkNotNullExpressionValue(recyclerView4, "binding.printerPaperSizeRecyclerview");
                                                                                                recyclerView4.setAdapter(this.paperSizeAdapter);
                                                                                                // The dialog is returned with its content and
                                                                                                // listeners set; DialogFragment itself shows it.
                                                                                                return dialog;
                                                                                            }
                                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                            throw null;
                                                                                        }
                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                        throw null;
                                                                                    }
                                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                    throw null;
                                                                                }
                                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                throw null;
                                                                            }
                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                            throw null;
                                                                        }
                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                        throw null;
                                                                    }
                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                    throw null;
                                                                }
                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                throw null;
                                                            }
                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                            throw null;
                                                        }
                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                        throw null;
                                                    }
                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                    throw null;
                                                }
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Non-null accessor used by the status listener and TestPrintListener; it throws
     * UninitializedPropertyAccessException when called before onCreateDialog has inflated the
     * binding.
     */
    public final PrinterFragmentBindingBase getBinding() {
        PrinterFragmentBindingBase binding = this.binding;
        if (binding != null) {
            return binding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }


    /**
     * Sets up status tracking before any view exists: the listener is built, wrapped in a
     * PrinterStatusHandler, passed to a new PrinterManager, and the first StatusChecker run is
     * scheduled 10 000 ms later.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        BaseActivity baseActivity = this.activity;

        super.onCreate(savedInstanceState);


        StatusListener  statusListener = new StatusListener() {
            @Override
            public void onStatusChanged(int statusCode, String message, String detail) {
                // message must be non-null; detail may be null and then appears as "null" in the
                // log line.
                Intrinsics.checkNotNullParameter(message, "strMsg");
                Log.d("PdfPrint", "" + statusCode + " -> " + message + " - " + detail);
                // Only MSG_PRINT_START and MSG_PRINT_END change printerBusy; any other code is
                // only logged.
                if (statusCode == PrinterManager.MSG_PRINT_START) {
                    PrinterDialogFragment.this.printerBusy = true;
                } else if (statusCode == PrinterManager.MSG_PRINT_END) {
                    PrinterDialogFragment.this.printerBusy = false;
                }
                // End of a print: restore the test-print controls if a test print was pending,
                // show availability from detail, then post any held action. These steps use
                // getBinding(), so they need onCreateDialog to have run.
                if (statusCode == PrinterManager.MSG_PRINT_END) {
                    PrinterDialogFragment printerDialogFragment = PrinterDialogFragment.this;
                    if (printerDialogFragment.testPrintPending) {
                        ProgressBar progressBar = printerDialogFragment.getBinding().printProgress;
                        Intrinsics.checkNotNullExpressionValue(progressBar, "binding.printProgress");
                        progressBar.setVisibility(View.GONE);
                        Button testButton = PrinterDialogFragment.this.getBinding().testAction;
                        Intrinsics.checkNotNullExpressionValue(testButton, "binding.printerTestAction");
                        testButton.setEnabled(true);
                        Button deleteButton = PrinterDialogFragment.this.getBinding().printerDeleteAction;
                        Intrinsics.checkNotNullExpressionValue(deleteButton, "binding.printerDeleteAction");
                        deleteButton.setEnabled(true);
                        PrinterDialogFragment.this.testPrintPending = false;
                    }
                    // A null or empty detail string means the printer is available. Otherwise the
                    // detail text is shown in stateDetailValue.
                    if (detail == null || detail.length() == 0) {
                        TextView stateLabel = PrinterDialogFragment.this.getBinding().stateLabel;
                        Intrinsics.checkNotNullExpressionValue(stateLabel, "binding.printerStateLabel");
                        stateLabel.setText("Printer available");
                        TextView stateDetailValue = PrinterDialogFragment.this.getBinding().stateDetailValue;
                        Intrinsics.checkNotNullExpressionValue(stateDetailValue, "binding.printerStateDetailValue");
                        stateDetailValue.setText("");
                    } else {
                        TextView stateLabel = PrinterDialogFragment.this.getBinding().stateLabel;
                        Intrinsics.checkNotNullExpressionValue(stateLabel, "binding.printerStateLabel");
                        stateLabel.setText("Printer not available");
                        TextView stateDetailValue = PrinterDialogFragment.this.getBinding().stateDetailValue;
                        Intrinsics.checkNotNullExpressionValue(stateDetailValue, "binding.printerStateDetailValue");
                        stateDetailValue.setText(String.valueOf(detail));
                    }
                    // The held action is posted to the main Handler rather than run inline, and
                    // cleared right after posting so it runs once. printerBusy is already false by
                    // then, so a later test-print click prints immediately.
                    if (printerDialogFragment.pendingAction != null) {
                        Handler mainHandler = printerDialogFragment.activity.getMainHandler();
                        Runnable action = PrinterDialogFragment.this.pendingAction;
                        Intrinsics.checkNotNull(action);
                        mainHandler.post(action);
                        PrinterDialogFragment.this.pendingAction = null;
                    }
                }
            }
        };
        this.printerMonitor = new PrinterStatusHandler(baseActivity, statusListener);
        PrinterStatusHandler statusHandler = this.printerMonitor;
        Intrinsics.checkNotNull(statusHandler);
        this.printerManager = new PrinterManager(baseActivity, statusHandler);
        // getDefaultAdapter() returns null on a device without Bluetooth; the manager receives
        // whatever it returns.
        this.printerManager.setAdapter(BluetoothAdapter.getDefaultAdapter());
        // First poll after 10 000 ms; StatusChecker re-posts itself with the same delay on every
        // run until onDismiss removes it.
        this.activity.getMainHandler().postDelayed(this.statusChecker, 10000);
    }

    /**
     * Removing the StatusChecker callback stops the 10-second polling. Nulling printerManager and
     * printerMonitor makes StatusChecker and a still-pending TestPrintListener action skip
     * connecting and printing.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        super.onDismiss(dialog);
        this.activity.getMainHandler().removeCallbacks(this.statusChecker);
        this.printerManager = null;
        this.printerMonitor = null;
    }
}
