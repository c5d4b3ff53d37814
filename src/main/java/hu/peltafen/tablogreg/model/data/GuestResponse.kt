/*
 * Pairs an optional host with a guest and carries them across a Parcel. writeToParcel and
 * GuestResponseCreator must agree on the order: a presence flag, then the host if there is one,
 * then the guest.
 */
package hu.peltafen.tablogreg.model.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class GuestResponse(
    val host: Host?,
    val guest: Guest
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writing 1 or 0 first tells the reader whether host bytes follow; without it, a null host
        // would shift where the guest data starts.
        if (host != null) {
            parcel.writeInt(1)
            host.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }

        guest.writeToParcel(parcel, 0)
    }

    class GuestResponseCreator : Parcelable.Creator<GuestResponse> {
        override fun createFromParcel(parcel: Parcel): GuestResponse {
            return GuestResponse(if (parcel.readInt() != 0) Host.CREATOR.createFromParcel(parcel) else null, Guest.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<GuestResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR = GuestResponseCreator()
    }
}
