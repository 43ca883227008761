/*
 * Upload states that parcel as their numeric value.
 */
package com.yy.onepiece.product.bean

import android.os.Parcel
import android.os.Parcelable

enum class ProductImgUploadState(var value: Int) : Parcelable {

    STATE_UPLOADING(0),
    STATE_UPLOAD_FAILED(1),
    STATE_UPLOAD_COMPLETE(2);

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(value)
    }

    companion object CREATOR : Parcelable.Creator<ProductImgUploadState> {
        override fun createFromParcel(parcel: Parcel): ProductImgUploadState {
            // Treats the stored value as an ordinal, which works because the values 0, 1 and 2
            // match declaration order; for example, 2 gives STATE_UPLOAD_COMPLETE.
            return values()[parcel.readInt()]
        }

        override fun newArray(size: Int): Array<ProductImgUploadState?> {
            return arrayOfNulls(size)
        }
    }
}
