/*
 * Holds the guest response that the company picker fragment reads from its arguments; clicks do
 * nothing beyond rejecting a null view.
 */
package app.dorsadex;

import android.view.View;

import hu.peltafen.tablogreg.base.BaseViewModel;
import hu.peltafen.tablogreg.model.data.GuestResponse;

import kotlin.jvm.internal.Intrinsics;

public final class DorsaDexViewModel extends BaseViewModel {

    public GuestResponse guestResponse;

    public enum DorsaDexAction {
        SELECTED,
        ERROR
    }

    @Override
    public void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
    }
}
