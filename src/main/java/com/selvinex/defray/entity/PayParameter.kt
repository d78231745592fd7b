/*
 * Holds payment settings: an app version, a free-times count, an on/off switch and an ad value.
 */
package com.selvinex.defray.entity

data class PayParameter(
    val app_version: Int,
    val free_times: Int,
    val switch: Boolean,
    val ad: Int
)
