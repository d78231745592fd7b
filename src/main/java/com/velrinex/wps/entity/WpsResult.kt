/*
 * Immutable value holding a code, status, message, file path, user id and redirect URL.
 */
package com.velrinex.wps.entity

data class WpsResult(
    val code: Int,
    val status: String,
    val msg: String,
    val file_path: String,
    val user_id: String,
    val redirect_url: String
)
