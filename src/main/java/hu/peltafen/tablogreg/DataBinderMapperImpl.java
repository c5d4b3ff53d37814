/*
 * Resolves Android data binding for the app's 32 layouts. getDataBinder turns a layout resource id
 * into a small index through layoutIds and switches on that index. Each case checks that the root
 * view carries the matching "layout/<name>_0" tag and then builds the binding class paired with
 * that case. getLayoutId goes the other way, from a root tag to the resource id, through
 * layoutIdsByTag. The two static tables and the switch cases are filled separately and must stay
 * in step, or a layout is left unresolved (null or 0) or rejected with an exception.
 */
package hu.peltafen.tablogreg;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.AlertDialogBinding;
import app.databinding.BluetoothPrinterBinding;
import app.databinding.CompanySelectBinding;
import app.databinding.CompanyTileBinding;
import app.databinding.ConfirmDialogBinding;
import app.databinding.ControllerBindingImpl;
import app.databinding.DeviceIdDialogBinding;
import app.databinding.MessageDialogBinding;
import app.databinding.DialogBindingImpl;
import app.databinding.FlagCellBindingImpl;
import app.databinding.FlagRowBindingImpl;
import app.databinding.HomeFragmentBinding;
import app.databinding.IncludeBinding;
import app.databinding.LanguageDialogBinding;
import app.databinding.LanguageItemBinding;
import app.databinding.LanguageListBinding;
import app.databinding.MainLayoutBinding;
import app.databinding.MenuBinding;
import app.databinding.NoInviteBinding;
import app.databinding.PaperWidthBinding;
import app.databinding.PermissionBinding;
import app.databinding.PermissionSetupBinding;
import app.databinding.PlaceholderBinding;
import app.databinding.PrinterFragmentBinding;
import app.databinding.QrInviteBinding;
import app.databinding.RegDoneBinding;
import app.databinding.RegFlowBinding;
import app.databinding.RegistrationCompanyBinding;
import app.databinding.RegistrationBindingImpl;
import app.databinding.RegistrationStatementBinding;
import app.databinding.SplashBindingImpl;
import app.databinding.StatementBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The static tables are built once during class initialisation and only read afterwards, so every
 * instance of the mapper shares them.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps a resource id to a case index. SparseIntArray.get returns 0 for a missing key, which is
     * why the indices start at 1: getDataBinder treats 0 as an unmapped layout. The values run
     * from 1 to 32 with no gaps or repeats. If two layouts shared an index, both would reach the
     * same case, and the tag check there would reject one of them. The capacity of 32 matches the
     * number of puts below.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(32);

    static {
        // Index values serve only as switch labels in getDataBinder; adding a layout needs a put here and a
        // case with the same number there.
        layoutIds.put(R.layout.activity_app_reg, 1);
        layoutIds.put(R.layout.activity_controller, 2);
        layoutIds.put(R.layout.activity_permissions, 3);
        layoutIds.put(R.layout.activity_service_menu, 4);
        layoutIds.put(R.layout.activity_setup, 5);
        layoutIds.put(R.layout.activity_splash, 6);
        layoutIds.put(R.layout.dialog_error, 7);
        layoutIds.put(R.layout.dialog_language_selector, 8);
        layoutIds.put(R.layout.dialog_message, 9);
        layoutIds.put(R.layout.dialog_options, 10);
        layoutIds.put(R.layout.dialog_printer, 11);
        layoutIds.put(R.layout.dialog_service_menu, 12);
        layoutIds.put(R.layout.fragment_companies, 13);
        layoutIds.put(R.layout.fragment_company_loader, 14);
        layoutIds.put(R.layout.fragment_emergency, 15);
        layoutIds.put(R.layout.fragment_error, 16);
        layoutIds.put(R.layout.fragment_guest_company, 17);
        layoutIds.put(R.layout.fragment_guest_done, 18);
        layoutIds.put(R.layout.fragment_guest_login, 19);
        layoutIds.put(R.layout.fragment_guest_login_2, 20);
        layoutIds.put(R.layout.fragment_guest_registration, 21);
        layoutIds.put(R.layout.fragment_guest_statement, 22);
        layoutIds.put(R.layout.fragment_main, 23);
        layoutIds.put(R.layout.fragment_main_2, 24);
        layoutIds.put(R.layout.item_bl_device, 25);
        layoutIds.put(R.layout.item_company_tile, 26);
        layoutIds.put(R.layout.item_flag, 27);
        layoutIds.put(R.layout.item_flag_error, 28);
        layoutIds.put(R.layout.item_language, 29);
        layoutIds.put(R.layout.item_padding, 30);
        layoutIds.put(R.layout.item_paper_width, 31);
        layoutIds.put(R.layout.item_statement, 32);
    }

    /**
     * The root tag of each mapped layout, "layout/<layout name>_0", to its layout id, for
     * getLayoutId.
     */
    private static final HashMap<String, Integer> layoutIdsByTag = new HashMap<>(32);

    static {
        // Each key must be exactly the string tested in the matching getDataBinder case. If the
        // two differed, getLayoutId would report a layout whose views getDataBinder then rejects
        // with IllegalArgumentException.
        layoutIdsByTag.put("layout/activity_app_reg_0", R.layout.activity_app_reg);
        layoutIdsByTag.put("layout/activity_controller_0", R.layout.activity_controller);
        layoutIdsByTag.put("layout/activity_permissions_0", R.layout.activity_permissions);
        layoutIdsByTag.put("layout/activity_service_menu_0", R.layout.activity_service_menu);
        layoutIdsByTag.put("layout/activity_setup_0", R.layout.activity_setup);
        layoutIdsByTag.put("layout/activity_splash_0", R.layout.activity_splash);
        layoutIdsByTag.put("layout/dialog_error_0", R.layout.dialog_error);
        layoutIdsByTag.put("layout/dialog_language_selector_0", R.layout.dialog_language_selector);
        layoutIdsByTag.put("layout/dialog_message_0", R.layout.dialog_message);
        layoutIdsByTag.put("layout/dialog_options_0", R.layout.dialog_options);
        layoutIdsByTag.put("layout/dialog_printer_0", R.layout.dialog_printer);
        layoutIdsByTag.put("layout/dialog_service_menu_0", R.layout.dialog_service_menu);
        layoutIdsByTag.put("layout/fragment_companies_0", R.layout.fragment_companies);
        layoutIdsByTag.put("layout/fragment_company_loader_0", R.layout.fragment_company_loader);
        layoutIdsByTag.put("layout/fragment_emergency_0", R.layout.fragment_emergency);
        layoutIdsByTag.put("layout/fragment_error_0", R.layout.fragment_error);
        layoutIdsByTag.put("layout/fragment_guest_company_0", R.layout.fragment_guest_company);
        layoutIdsByTag.put("layout/fragment_guest_done_0", R.layout.fragment_guest_done);
        layoutIdsByTag.put("layout/fragment_guest_login_0", R.layout.fragment_guest_login);
        layoutIdsByTag.put("layout/fragment_guest_login_2_0", R.layout.fragment_guest_login_2);
        layoutIdsByTag.put("layout/fragment_guest_registration_0", R.layout.fragment_guest_registration);
        layoutIdsByTag.put("layout/fragment_guest_statement_0", R.layout.fragment_guest_statement);
        layoutIdsByTag.put("layout/fragment_main_0", R.layout.fragment_main);
        layoutIdsByTag.put("layout/fragment_main_2_0", R.layout.fragment_main_2);
        layoutIdsByTag.put("layout/item_bl_device_0", R.layout.item_bl_device);
        layoutIdsByTag.put("layout/item_company_tile_0", R.layout.item_company_tile);
        layoutIdsByTag.put("layout/item_flag_0", R.layout.item_flag);
        layoutIdsByTag.put("layout/item_flag_error_0", R.layout.item_flag_error);
        layoutIdsByTag.put("layout/item_language_0", R.layout.item_language);
        layoutIdsByTag.put("layout/item_padding_0", R.layout.item_padding);
        layoutIdsByTag.put("layout/item_paper_width_0", R.layout.item_paper_width);
        layoutIdsByTag.put("layout/item_statement_0", R.layout.item_statement);
    }

    /**
     * Returns a new one-element list on each call, holding a fresh androidx base adapters mapper,
     * so that mapper is registered alongside this one.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Builds the binding for one inflated root view. Example: layoutId R.layout.dialog_message
     * gives index 9. A view tagged "layout/dialog_message_0" then yields a MessageDialogBinding,
     * while a view tagged "layout/dialog_error_0" makes case 9 throw IllegalArgumentException.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An id missing from layoutIds reads as 0, so the whole block is skipped and the method
        // returns null without reading the view's tag.
        int layoutIndex = layoutIds.get(layoutId);
        if (layoutIndex > 0) {
            // getTag returns an Object, and each case compares it with a String through equals. A
            // tag that is not an equal String therefore fails the check and throws, even when it
            // prints like the expected text.
            Object tag = view.getTag();
            // A mapped layout whose root has no tag cannot be checked, so this throws a
            // RuntimeException rather than returning null.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case pairs one layout with one binding class. It either returns a new binding
            // for the exact tag or throws, and no case falls through to the next.
            switch (layoutIndex) {
                case 1:
                    if ("layout/activity_app_reg_0".equals(tag)) {
                        // The binding is constructed over the view that was already inflated; this
                        // method performs no inflation of its own.
                        return new RegistrationBindingImpl(component, view);
                    }
                    // The message names the expected layout and echoes the tag it received, for
                    // example "The tag for activity_app_reg is invalid. Received:
                    // layout/activity_controller_0".
                    throw new IllegalArgumentException("The tag for activity_app_reg is invalid. Received: " + tag);
                case 2:
                    if ("layout/activity_controller_0".equals(tag)) {
                        return new ControllerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_controller is invalid. Received: " + tag);
                case 3:
                    if ("layout/activity_permissions_0".equals(tag)) {
                        return new PermissionBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_permissions is invalid. Received: " + tag);
                case 4:
                    if ("layout/activity_service_menu_0".equals(tag)) {
                        return new MenuBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_service_menu is invalid. Received: " + tag);
                case 5:
                    if ("layout/activity_setup_0".equals(tag)) {
                        return new PermissionSetupBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_setup is invalid. Received: " + tag);
                case 6:
                    if ("layout/activity_splash_0".equals(tag)) {
                        return new PlaceholderBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
                // Binding class names do not follow layout names here: dialog_error builds
                // AlertDialogBinding, while fragment_error (case 16) builds LanguageDialogBinding.
                // The pairing written in each case is what decides the class.
                case 7:
                    if ("layout/dialog_error_0".equals(tag)) {
                        return new AlertDialogBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_error is invalid. Received: " + tag);
                case 8:
                    if ("layout/dialog_language_selector_0".equals(tag)) {
                        return new LanguageListBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_language_selector is invalid. Received: " + tag);
                case 9:
                    if ("layout/dialog_message_0".equals(tag)) {
                        return new MessageDialogBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_message is invalid. Received: " + tag);
                case 10:
                    if ("layout/dialog_options_0".equals(tag)) {
                        return new ConfirmDialogBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_options is invalid. Received: " + tag);
                case 11:
                    if ("layout/dialog_printer_0".equals(tag)) {
                        return new PrinterFragmentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_printer is invalid. Received: " + tag);
                case 12:
                    if ("layout/dialog_service_menu_0".equals(tag)) {
                        return new DeviceIdDialogBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_service_menu is invalid. Received: " + tag);
                case 13:
                    if ("layout/fragment_companies_0".equals(tag)) {
                        return new CompanySelectBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_companies is invalid. Received: " + tag);
                // fragment_company_loader builds SplashBindingImpl, while activity_splash (case 6)
                // builds PlaceholderBinding. Any change to a binding class must follow the case,
                // not the layout name.
                case 14:
                    if ("layout/fragment_company_loader_0".equals(tag)) {
                        return new SplashBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_company_loader is invalid. Received: " + tag);
                case 15:
                    if ("layout/fragment_emergency_0".equals(tag)) {
                        return new DialogBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_emergency is invalid. Received: " + tag);
                case 16:
                    if ("layout/fragment_error_0".equals(tag)) {
                        return new LanguageDialogBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_error is invalid. Received: " + tag);
                case 17:
                    if ("layout/fragment_guest_company_0".equals(tag)) {
                        return new RegistrationCompanyBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_guest_company is invalid. Received: " + tag);
                case 18:
                    if ("layout/fragment_guest_done_0".equals(tag)) {
                        return new RegDoneBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_guest_done is invalid. Received: " + tag);
                case 19:
                    if ("layout/fragment_guest_login_0".equals(tag)) {
                        return new NoInviteBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_guest_login is invalid. Received: " + tag);
                case 20:
                    if ("layout/fragment_guest_login_2_0".equals(tag)) {
                        return new QrInviteBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_guest_login_2 is invalid. Received: " + tag);
                case 21:
                    if ("layout/fragment_guest_registration_0".equals(tag)) {
                        return new RegFlowBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_guest_registration is invalid. Received: " + tag);
                case 22:
                    if ("layout/fragment_guest_statement_0".equals(tag)) {
                        return new RegistrationStatementBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_guest_statement is invalid. Received: " + tag);
                case 23:
                    if ("layout/fragment_main_0".equals(tag)) {
                        return new HomeFragmentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
                case 24:
                    if ("layout/fragment_main_2_0".equals(tag)) {
                        return new MainLayoutBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_main_2 is invalid. Received: " + tag);
                case 25:
                    if ("layout/item_bl_device_0".equals(tag)) {
                        return new BluetoothPrinterBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_bl_device is invalid. Received: " + tag);
                case 26:
                    if ("layout/item_company_tile_0".equals(tag)) {
                        return new CompanyTileBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_company_tile is invalid. Received: " + tag);
                case 27:
                    if ("layout/item_flag_0".equals(tag)) {
                        return new FlagRowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_flag is invalid. Received: " + tag);
                case 28:
                    if ("layout/item_flag_error_0".equals(tag)) {
                        return new FlagCellBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_flag_error is invalid. Received: " + tag);
                case 29:
                    if ("layout/item_language_0".equals(tag)) {
                        return new LanguageItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_language is invalid. Received: " + tag);
                case 30:
                    if ("layout/item_padding_0".equals(tag)) {
                        return new IncludeBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_padding is invalid. Received: " + tag);
                case 31:
                    if ("layout/item_paper_width_0".equals(tag)) {
                        return new PaperWidthBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_paper_width is invalid. Received: " + tag);
                // Case 32 is the highest index. A new layout needs index 33 in layoutIds, a case
                // here testing its tag, and the same tag string in layoutIdsByTag.
                case 32:
                    if ("layout/item_statement_0".equals(tag)) {
                        return new StatementBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_statement is invalid. Received: " + tag);
            }
        }
        // Reached for ids not in layoutIds, or for an index with no case above.
        return null;
    }

    /**
     * Overload for a layout whose root is several views, passed as an array; it never builds a
     * binding for any layout. It returns null when views is null or empty, when layoutId is
     * unmapped, or when the first view has a tag. Only a mapped layout whose first view is
     * untagged makes it throw. Example: two views for R.layout.item_flag with the first one tagged
     * give null; with the first one untagged, the call throws RuntimeException.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // The conditions are evaluated left to right and stop at the first true one, so views[0]
        // is read only after the length test has shown the array is not empty.
        if (views == null || views.length == 0 || layoutIds.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    /**
     * Inverse of the layoutIds lookup. "layout/item_flag_0" gives R.layout.item_flag, while
     * "layout/item_flag_1", or any other tag not put in layoutIdsByTag, gives 0.
     */
    @Override
    public int getLayoutId(String tag) {
        // Unknown tags give 0, as for an unmapped layout.
        if (tag == null) {
            // A null tag returns 0 before the map is consulted.
            return 0;
        }
        Integer layoutId = layoutIdsByTag.get(tag);
        // The map returns null for a missing key, and the ternary turns that into 0 instead of
        // unboxing null, which would throw NullPointerException.
        return layoutId == null ? 0 : layoutId;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // The bindings use one variable id, 1, for each layout's view model; 0 is the "all
        // properties" id.
        switch (localId) {
            case 0:
                return "_all";
            case 1:
                return "viewModel";
            default:
                // Any other id, such as 2, yields null rather than a name.
                return null;
        }
    }
}
