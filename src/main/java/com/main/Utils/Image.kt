/*
 * Image holds one image record parsed by Gson from keys such as image_id and image_path, and is
 * Parcelable so it can travel in Intents or Bundles. writeToParcel and the Parcel constructor must
 * keep the same field order.
 */
package com.main.Utils

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Image(
	@SerializedName("image_id") val id: Int,
	@SerializedName("image_path") val image_path: String,
	@SerializedName("image_name") val name: String? = "",
	@SerializedName("image_extension") val extension: String,
	@SerializedName("image_width") val width: Int? = 0,
	@SerializedName("image_height") val height: Int? = 0,
	@SerializedName("image_date_gmt") val date: String? = "",
	@SerializedName("image_views") val views: Int? = 0,
	@SerializedName("image_likes") val likes: Int? = 0
) : Parcelable {
	// Nullable ints are stored as a presence flag followed by the value
	constructor(parcel: Parcel) : this(
		parcel.readInt(),
		parcel.readString()!!,
		parcel.readString(),
		parcel.readString()!!,
		if (parcel.readInt() == 0) null else parcel.readInt(),
		if (parcel.readInt() == 0) null else parcel.readInt(),
		parcel.readString(),
		if (parcel.readInt() == 0) null else parcel.readInt(),
		if (parcel.readInt() != 0) parcel.readInt() else null
	)

	/**
	 * image_path and extension are written as plain strings and read back with !!, so a null in
	 * either slot would throw when read. For example, a width of 1920 becomes the ints 1 then
	 * 1920, and a null height becomes a single 0.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		with(parcel) {
			writeInt(id)
			writeString(image_path)
			writeString(name)
			writeString(extension)
			if (width == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeInt(width)
			}
			if (height == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeInt(height)
			}
			writeString(date)
			if (views == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeInt(views)
			}
			if (likes == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeInt(likes)
			}
		}
	}

	override fun describeContents(): Int = 0

	companion object CREATOR : Parcelable.Creator<Image> {
		override fun createFromParcel(parcel: Parcel) = Image(parcel)
		override fun newArray(size: Int): Array<Image?> = arrayOfNulls(size)
	}
}
