/*
 * Gson model for the combined reply: categories plus paged home and latest image sets.
 */
package com.main.Utils

import com.google.gson.annotations.SerializedName

data class ApiResponse(
    @SerializedName("categories")
    val categories: List<Category>,

    @SerializedName("home")
    val home: PaginatedImages,

    @SerializedName("latest")
    val latest: PaginatedImages
)
