/*
 * Holds guest registration data and a QR flag in public fields; the company picker writes the
 * chosen company id into both registrations, and clicks only get a null check.
 */
package app.controller;

import android.view.View;

import hu.peltafen.tablogreg.base.BaseViewModel;
import hu.peltafen.tablogreg.model.data.GuestQrRegistration;
import hu.peltafen.tablogreg.model.data.GuestRegistration;

import kotlin.jvm.internal.Intrinsics;

public final class GuestRegistrationViewModel extends BaseViewModel {
    public GuestQrRegistration guestQrRegistration;
    public GuestRegistration guestRegistration;
    public boolean qrEnabled;

    @Override
    public void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
    }
}
