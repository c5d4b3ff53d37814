/*
 * Holds the observable state of the error screen: message, countdown text, loading flag, language
 * map and the current error as LiveData, plus the callback that receives view actions.
 * ErrorFragment creates it with itself as callback and binds it to the layout.
 */
package app.error.ui;

import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.MutableLiveData;

import hu.peltafen.tablogreg.R;
import hu.peltafen.tablogreg.base.BaseViewModel;

import java.util.HashMap;

import app.callback.ValueCallback;

public final class ErrorViewModel extends BaseViewModel {

    public final ObservableField<String> errorMessage;
    public final MutableLiveData<hu.peltafen.tablogreg.model.error.Error> errorState;
    public final ObservableField<String> timerText;
    public final ObservableInt loading;
    public final HashMap<String, String> languageMap;
    public final ErrorCallback callback;

    @Override
    public void onClick(View v) {
        // Only a tap on the service menu view is forwarded, as SERVICE_MENU with no data; other
        // view ids are ignored.
        if (v.getId() == R.id.service_menu_action)
            callback.accept(ViewAction.SERVICE_MENU, null);
    }

    public interface ErrorCallback extends ValueCallback {}

    public ErrorViewModel(ErrorCallback callback) {
        super();
        this.callback = callback;
        this.errorMessage = new ObservableField<>("");
        this.loading = new ObservableInt(0);
        this.timerText = new ObservableField<>("");
        this.errorState = new MutableLiveData<>();
        this.languageMap = new HashMap<>();
    }

    public enum ViewAction {
        SERVICE_MENU,
        LANG_SELECTED
    }

}
