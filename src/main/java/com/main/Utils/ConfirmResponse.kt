/*
 * Result of a confirmation call: a success flag and an optional message.
 */
package com.main.Utils

data class ConfirmResponse(
	val success: Boolean,
	val message: String?
)
