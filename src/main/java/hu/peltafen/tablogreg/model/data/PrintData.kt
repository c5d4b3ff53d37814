/*
 * Carries a pdf string and a regAppToken as a Parcelable, written as two strings and read back in
 * that order.
 */
package hu.peltafen.tablogreg.model.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class PrintData(
    val pdf: String,
    val regAppToken: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pdf)
        parcel.writeString(regAppToken)
    }

    class PrintDataCreator : Parcelable.Creator<PrintData> {
        override fun createFromParcel(parcel: Parcel): PrintData {
            return PrintData(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PrintData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR = PrintDataCreator()
    }
}
