/*
 * Wraps the categories array of a Gson-parsed category listing.
 */
package com.main.Utils

import com.google.gson.annotations.SerializedName

data class CategoryResponse(
	@SerializedName("categories") val categories: List<Category>
)
