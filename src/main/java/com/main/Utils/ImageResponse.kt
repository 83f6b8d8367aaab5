/*
 * One page of Gson-parsed images with its page number and limit.
 */
package com.main.Utils

import com.google.gson.annotations.SerializedName

data class ImageResponse(
	@SerializedName("page") val page: Int,
	@SerializedName("limit") val limit: Int,
	@SerializedName("images") val images: List<Image>
)
