/*
 * Same shape as ImageResponse: a page number, a limit and that page's images.
 */
package com.main.Utils

import com.google.gson.annotations.SerializedName

data class PaginatedImages(
	@SerializedName("page") val page: Int,
	@SerializedName("limit") val limit: Int,
	@SerializedName("images") val images: List<Image>
)
