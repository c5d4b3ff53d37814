/*
 * Carries a host's first and last name as a Parcelable, written as two strings and read back in
 * the same order.
 */
package hu.peltafen.tablogreg.model.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Host(
    val firstName: String,
    val lastName: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(firstName)
        parcel.writeString(lastName)
    }

    class HostCreator : Parcelable.Creator<Host> {
        override fun createFromParcel(parcel: Parcel): Host {
            // Reads the names in write order, first name then last name; the !! throws if a null
            // string comes back.
            return Host(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Host?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR = HostCreator()
    }
}
