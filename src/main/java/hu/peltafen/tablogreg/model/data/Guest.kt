/*
 * Parcelable guest record that is written to and read from a Parcel in a fixed field order;
 * companyName is its only nullable field.
 */
package hu.peltafen.tablogreg.model.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Guest(
        val id: Long,
        val firstName: String = "",
        val lastName: String = "",
        val companyName: String?,
        val completedRegistration: Boolean = false,
        val acceptedAgreements: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(companyName)
        // Both flags are stored as ints 1 or 0 and decoded as != 0.
        parcel.writeInt(if (completedRegistration) 1 else 0)
        parcel.writeInt(if (acceptedAgreements) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Guest> {
        override fun createFromParcel(parcel: Parcel): Guest {
            // companyName is read without !!, so a null value round-trips intact. The constructor
            // defaults do not apply here because every argument is read from the parcel.
            return Guest(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Guest?> {
            return arrayOfNulls(size)
        }
    }

}
