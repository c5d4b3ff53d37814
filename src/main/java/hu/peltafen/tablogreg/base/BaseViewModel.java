/*
 * Abstract ViewModel base that makes every subclass handle view click events.
 */
package hu.peltafen.tablogreg.base;

import android.view.View;

import androidx.annotation.Keep;
import androidx.lifecycle.ViewModel;

@Keep
public abstract class BaseViewModel extends ViewModel {
    public abstract void onClick(View view);
}
