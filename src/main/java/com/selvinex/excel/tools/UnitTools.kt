/*
 * Formats millisecond Long values as minute:second strings, with or without milliseconds.
 */
package com.selvinex.excel.tools

import java.text.SimpleDateFormat

val msSTimeFormat = SimpleDateFormat("mm:ss.SSS")
fun Long.toMss(): String = msSTimeFormat.format(this)
val mmssTimeFormat = SimpleDateFormat("mm:ss")
fun Long.tommss(): String = mmssTimeFormat.format(this)
