/*
 * Application subclass that stores itself in a static field during onCreate and registers an
 * AppLifecycleObserver with the process-wide lifecycle, so other code can reach the application
 * through getInstance.
 */
package hu.peltafen.tablogreg;

import android.app.Application;

import hu.peltafen.tablogreg.model.lifecycle.AppLifecycleObserver;

import androidx.lifecycle.ProcessLifecycleOwner;

import kotlin.jvm.internal.Intrinsics;

public final class TabLogRegApp extends Application {
    public static TabLogRegApp instance;

    @Override // android.app.Application
    public void onCreate() {
        super.onCreate();
        instance = this;
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new AppLifecycleObserver());
    }

    /**
     * Before onCreate has run, instance is null and the call throws
     * UninitializedPropertyAccessException naming "app". The throw null after it is never reached.
     */
    public static final TabLogRegApp getInstance() {
        TabLogRegApp tabLogRegApp = instance;
        if (tabLogRegApp != null) {
            return tabLogRegApp;
        }
        Intrinsics.throwUninitializedPropertyAccessException("app");
        throw null;
    }
}
