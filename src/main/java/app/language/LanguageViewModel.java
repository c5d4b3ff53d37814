/*
 * Handles clicks for the language picker: a click on the container view sends CLOSE with a null
 * value to the callback, which LanguageFragment answers by returning to the main fragment.
 */
package app.language;

import android.view.View;

import app.callback.ValueCallback;

import hu.peltafen.tablogreg.R;
import hu.peltafen.tablogreg.base.BaseViewModel;

public final class LanguageViewModel extends BaseViewModel {
    public final Callback callback;

    public enum ViewModelEvent {
        CLOSE
    }

    public interface Callback extends ValueCallback {
    }

    public LanguageViewModel(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // Only clicks on the container view close the
        // picker.
        if (v.getId() == R.id.container) {
            this.callback.accept(ViewModelEvent.CLOSE, null);
        }
    }
}
