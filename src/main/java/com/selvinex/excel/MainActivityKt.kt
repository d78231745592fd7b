/*
 * Declares the app-wide logger and the composition locals that let composables reach the system UI
 * controller, activity listener, camera, Excel picker, main actions and permission handler.
 */
@file:JvmName("MainActivityKt")

package com.selvinex.excel

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import com.selvinex.excel.tools.CameraPictureHandler
import com.selvinex.excel.tools.ExcelFilePickerHandler
import com.selvinex.excel.tools.PermissionHandler
import com.google.accompanist.systemuicontroller.SystemUiController
import mu.KLogger
import mu.KotlinLogging

val logger: KLogger = KotlinLogging.logger {  }

/**
 * Each static local has no default: reading it without an enclosing provider throws with its
 * message, so a value must be provided above any composable that reads it.
 */
val LocalSystemUiController: ProvidableCompositionLocal<SystemUiController> = staticCompositionLocalOf<SystemUiController> { error("Has no LocalSystemUiController") }
val LocalActivityListener = staticCompositionLocalOf<ActivityListener> { error("Has no LocalActivityListener") }
val LocalCameraPictureHandler = staticCompositionLocalOf<CameraPictureHandler> { error("Has no CameraPictureHandler?") }
val LocalExcelFilePicker = staticCompositionLocalOf<ExcelFilePickerHandler> { error("Has no LocalFilePicker?") }
val LocalMainActions = staticCompositionLocalOf<MainActions> { error("Has no LocalMainActions") }
val LocalPermissionHandler = staticCompositionLocalOf<PermissionHandler> { error("Has no LocalPermissionHandler") }
