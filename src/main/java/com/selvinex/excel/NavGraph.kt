package com.selvinex.excel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.selvinex.excel.backend.BackendViewModel
import com.selvinex.excel.backend.ui.PayScreen
import com.velrinex.wps.WpsType
import com.velrinex.wps.WpsWeb

@Composable
fun NavGraph() {
    val navController = rememberNavController()
    // Scoped to the activity, so the VIP gate of MainActions and the pay page share one instance.
    val backendViewModel: BackendViewModel = hiltViewModel()
    val actions = remember(navController) { MainActions(navController, backendViewModel) }
    val cameraPictureHandler = LocalCameraPictureHandler.current
    CompositionLocalProvider(LocalMainActions provides actions) {
        NavHost(navController = navController, startDestination = MainDestinations.HOME) {
            composable(MainDestinations.MINE, content = `ComposableSingletons$NavGraphKt`.`lambda-1`)
            composable(MainDestinations.FEED_BACK, content = `ComposableSingletons$NavGraphKt`.`lambda-2`)
            composable(MainDestinations.ABOUT_US, content = `ComposableSingletons$NavGraphKt`.`lambda-3`)
            composable(
                "${MainDestinations.PRIVACY_ROTE}/{${MainDestinations.PRIVACY_KEY}}",
                arguments = listOf(navArgument(MainDestinations.PRIVACY_KEY) { type = NavType.StringType }),
                content = `ComposableSingletons$NavGraphKt`.`lambda-4`
            )
            composable(MainDestinations.LOGIN, content = `ComposableSingletons$NavGraphKt`.`lambda-5`)
            composable(MainDestinations.REGISTER, content = `ComposableSingletons$NavGraphKt`.`lambda-6`)
            composable(MainDestinations.FORGET, content = `ComposableSingletons$NavGraphKt`.`lambda-7`)
            composable(MainDestinations.HOME, content = `ComposableSingletons$NavGraphKt`.`lambda-8`)
            composable(MainDestinations.USER_FILE, content = `ComposableSingletons$NavGraphKt`.`lambda-9`)
            composable(MainDestinations.TEMPLATE, content = `ComposableSingletons$NavGraphKt`.`lambda-10`)
            composable(MainDestinations.HOTKEY, content = `ComposableSingletons$NavGraphKt`.`lambda-11`)
            composable(
                "${MainDestinations.EXCEL}?${MainDestinations.WPS_TYPE}={${MainDestinations.WPS_TYPE}}" +
                        "&${MainDestinations.WPS_PATH}={${MainDestinations.WPS_PATH}}",
                arguments = listOf(
                    navArgument(MainDestinations.WPS_TYPE) { type = NavType.IntType; defaultValue = WpsType.CREATE },
                    navArgument(MainDestinations.WPS_PATH) { type = NavType.StringType; defaultValue = "" }
                )
            ) { entry ->
                val arguments = requireNotNull(entry.arguments)
                val path = arguments.getString(MainDestinations.WPS_PATH).orEmpty()
                val wpsType = when (arguments.getInt(MainDestinations.WPS_TYPE)) {
                    WpsType.LOCAL -> WpsType.Local(path)
                    WpsType.TEMPLATE -> WpsType.Template(path)
                    else -> WpsType.Create
                }
                WpsWeb(
                    wpsType = wpsType,
                    back = actions.upPress,
                    picture = cameraPictureHandler::picture,
                    camera = cameraPictureHandler::camera,
                    viewModel = hiltViewModel()
                )
            }
            composable(MainDestinations.PAY) { entry ->
                // Before the page composes: a binding that ended on an earlier visit would close it.
                remember(entry) { backendViewModel.clearBindState() }
                PayScreen(backendViewModel)
            }
        }
    }
}
