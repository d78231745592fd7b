/*
 * Immutable value holding a rename result's numeric code, message and status.
 */
package com.velrinex.wps.entity

data class RenameResult(
    val code: Int,
    val msg: String,
    val status: String
)
