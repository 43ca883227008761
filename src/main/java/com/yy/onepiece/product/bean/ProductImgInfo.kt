/*
 * Parcelable record of one uploaded image or video: its path, progress, video flag and upload
 * state. Only those four constructor fields are parceled, compared and hashed; the small-video
 * flag and origin paths live only in memory.
 */
package com.yy.onepiece.product.bean

import android.os.Parcel
import android.os.Parcelable

data class ProductImgInfo constructor(
        var path: String,
        var progress: Int,
        var isVideo: Boolean = false,
        var uploadState: ProductImgUploadState
) : Parcelable {
    var mIsSmallVideo: Boolean = false
    private var mOriginVideoPath: String = ""
    /**
     * Copied from path at construction, so later changes to path don't update it; after
     * unparceling it equals the restored path.
     */
    var mOriginPath: String = path

    /**
     * Reads fields in the same order writeToParcel writes them; a null path or state throws here.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readByte() != 0.toByte(),
            parcel.readParcelable(ProductImgUploadState::class.java.classLoader)!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(path)
        parcel.writeInt(progress)
        parcel.writeByte(if (isVideo) 1 else 0)
        parcel.writeParcelable(uploadState, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun setOrignVideoPath(path: String) {
        mOriginVideoPath = path
    }

    fun getOrignVideoPath(): String {
        return mOriginVideoPath
    }

    /**
     * Returns an empty string unless mIsSmallVideo is set, in which case the origin path is the
     * file.
     */
    fun getSmallVideoFilePath(): String {
        return if(mIsSmallVideo) {
            mOriginPath
        } else {
            ""
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductImgInfo) return false

        return path == other.path
                && progress == other.progress
                && isVideo == other.isVideo
                && uploadState == other.uploadState
    }

    override fun hashCode(): Int {
        val path1 = 31 * path.hashCode() + progress
        val isVideo = if (isVideo) 1 else 0
        return 31 * (31 * path1 + isVideo) + uploadState.hashCode()
    }

    override fun toString(): String {
        return "ProductImgInfo(path='$path', progress=$progress, isVideo=$isVideo, uploadState=$uploadState, mOriginPath=$mOriginPath)"
    }

    companion object CREATOR : Parcelable.Creator<ProductImgInfo> {
        override fun createFromParcel(parcel: Parcel): ProductImgInfo {
            return ProductImgInfo(parcel)
        }

        override fun newArray(size: Int): Array<ProductImgInfo?> {
            return arrayOfNulls(size)
        }
    }
}
