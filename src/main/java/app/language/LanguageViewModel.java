package app.language;

import android.view.View;

import com.karumi.dexter.R;

import app.callback.ValueCallback;

import hu.peltafen.tablogreg.base.BaseViewModel;

import m.c.e.v.a.g;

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
        // The container id comes from com.karumi.dexter.R. Only clicks on that view close the
        // picker.
        if (v.getId() == R.id.container) {
            g.k0(this.callback, ViewModelEvent.CLOSE, null, 2, null);
        }
    }
}
