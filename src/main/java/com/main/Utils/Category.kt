/*
 * Category holds one album entry parsed by Gson from keys such as album_id and album_name, and is
 * Parcelable so it can be passed between Android components.
 */
package com.main.Utils

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Category(
	@SerializedName("album_id") val id: Int,
	@SerializedName("title") val title: String? = "",
	@SerializedName("album_name") val name: String? = "",
	@SerializedName("thumbnail_path") val thumbnail_path: String? = "",
	@SerializedName("album_image_count") val imageCount: Int
) : Parcelable {
	constructor(parcel: Parcel) : this(
		parcel.readInt(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readInt()
	)

	/**
	 * Writes must follow the same order as the Parcel constructor's reads, because swapping two
	 * writes would shift every later read.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		with(parcel){
			writeInt(id)
			writeString(title)
			writeString(name)
			writeString(thumbnail_path)
			writeInt(imageCount)
		}
	}

	override fun describeContents(): Int = 0

	companion object CREATOR : Parcelable.Creator<Category> {
		override fun createFromParcel(parcel: Parcel) = Category(parcel)
		override fun newArray(size: Int): Array<Category?> = arrayOfNulls(size)
	}
}
