/*
 * String constants used as navigation route names and as keys for arguments passed between
 * destinations.
 */
package com.selvinex.excel

object MainDestinations {

    const val EXCEL = "excel"
    const val LOGIN = "login"
    const val REGISTER = "register"
    const val HOME = "home"
    const val TEMPLATE = "template"
    const val MINE = "mine"
    const val HOTKEY = "hotkey"
    const val FORGET = "forget"
    const val PAY = "pay"
    const val USER_FILE = "user_file"
    const val FEED_BACK = "feed_back"
    const val ABOUT_US = "about_us"
    const val PRIVACY_ROUTE = "privacy"

    /**
     * Argument keys rather than routes; sender and receiver must use the same key for a value to
     * arrive.
     */
    const val FILE_PATH_KEY = "file_uri_key"
    const val PRIVACY_KEY = "privacy_key"
    const val WPS_TYPE = "wps_type"
    const val WPS_PATH = "wps_path"
}
