/*
 * Carries an error message and a numeric code between Android components as a Parcelable.
 * writeToParcel writes the message and then the code, and ErrorCreator reads them back in that
 * same order to rebuild the object.
 */
package hu.peltafen.tablogreg.model.error

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class Error(val message: String, val code: Long) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Error> = ErrorCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.message)
        parcel.writeLong(this.code)
    }

    class ErrorCreator : Parcelable.Creator<Error> {
        override fun createFromParcel(parcel: Parcel): Error {
            // Reads must follow the write order exactly; a null string read for the message makes
            // the !! throw.
            return Error(parcel.readString()!!, parcel.readLong())
        }

        override fun newArray(size: Int): Array<Error?> {
            return arrayOfNulls(size)
        }
    }
}
