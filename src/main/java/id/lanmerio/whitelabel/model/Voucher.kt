package id.lanmerio.whitelabel.model

import android.os.Parcel
import android.os.Parcelable

/** A voucher code row (numbered from 1) for voucher injection; Parcelable to travel in a Bundle. */
data class Voucher(
    val id: Int,
    var serial_number: String?,
    val status: String? = ""
) : Parcelable {
    /** Java form of the default-arguments call: bit 4 of mask gives status its default. */
    constructor(id: Int, serial_number: String?, status: String?, mask: Int, marker: Any?) : this(
        id,
        serial_number,
        if (mask and 4 != 0) "" else status
    )

    override fun describeContents(): Int = 0

    /**
     * Written as id, serial_number, status; createFromParcel must read in the same order, or the
     * fields are shifted.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(serial_number)
        dest.writeString(status)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Voucher> = object : Parcelable.Creator<Voucher> {
            override fun createFromParcel(source: Parcel): Voucher =
                Voucher(source.readInt(), source.readString(), source.readString())

            // Slots start as null, as Parcelable arrays expect.
            override fun newArray(size: Int): Array<Voucher?> = arrayOfNulls(size)
        }
    }
}
