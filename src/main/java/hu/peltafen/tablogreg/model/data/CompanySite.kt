/*
 * Parcelable company site record. writeToParcel flattens it field by field into a Parcel, and
 * CREATOR rebuilds it by reading the same fields in the same order, so it can travel through
 * Bundles and Intents.
 */
package hu.peltafen.tablogreg.model.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class CompanySite(
        val id: Long,
        val address: String,
        val zip: String,
        val country: String,
        val city: String,
        val companyId: Long,
        val name: String,
        val isPublic: Boolean,
        val isAbleToInvite: Boolean,
        val isOutsideGate: Boolean,
        val isParkingAvailable: Boolean
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(address)
        parcel.writeString(zip)
        parcel.writeString(country)
        parcel.writeString(city)
        parcel.writeLong(companyId)
        parcel.writeString(name)
        // Booleans go in as ints 1 or 0 and come back as != 0, so any nonzero value reads as true.
        parcel.writeInt(if (isPublic) 1 else 0)
        parcel.writeInt(if (isAbleToInvite) 1 else 0)
        parcel.writeInt(if (isOutsideGate) 1 else 0)
        parcel.writeInt(if (isParkingAvailable) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcelable
     * requires.
     */
    companion object CREATOR : Parcelable.Creator<CompanySite> {
        override fun createFromParcel(parcel: Parcel): CompanySite {
            // The reads must mirror writeToParcel exactly, since reordering either side shifts
            // every later field. The strings use !! because they are declared non-null, so they
            // are never written as null.
            return CompanySite(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<CompanySite?> {
            return arrayOfNulls(size)
        }
    }
}
