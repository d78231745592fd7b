/*
 * Builds the app's navigation: one NavHost that starts at HOME and binds each route to its screen.
 * A MainActions object built over the nav controller and an activity-scoped BackendViewModel is
 * given to every screen through LocalMainActions. Most routes take no arguments. The privacy route
 * takes one path argument, and the excel route reads two optional query arguments and turns them
 * into a WpsType for WpsWeb. The pay route passes that same BackendViewModel to PayScreen.
 */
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
    // Keyed on the controller, so recompositions reuse one MainActions and only a new controller
    // builds another.
    val actions = remember(navController) { MainActions(navController, backendViewModel) }
    // Read here, outside NavHost, so the excel route's lambda captures this handler's picture and
    // camera methods.
    val cameraPictureHandler = LocalCameraPictureHandler.current
    CompositionLocalProvider(LocalMainActions provides actions) {
        NavHost(navController = navController, startDestination = MainDestinations.HOME) {
            composable(MainDestinations.MINE, content = ComposableSingletonsNavGraphKt.mine)
            composable(MainDestinations.FEED_BACK, content = ComposableSingletonsNavGraphKt.feedBack)
            composable(MainDestinations.ABOUT_US, content = ComposableSingletonsNavGraphKt.aboutUs)
            composable(
                "${MainDestinations.PRIVACY_ROUTE}/{${MainDestinations.PRIVACY_KEY}}",
                arguments = listOf(navArgument(MainDestinations.PRIVACY_KEY) { type = NavType.StringType }),
                content = ComposableSingletonsNavGraphKt.privacy
            )
            composable(MainDestinations.LOGIN, content = ComposableSingletonsNavGraphKt.login)
            composable(MainDestinations.REGISTER, content = ComposableSingletonsNavGraphKt.register)
            composable(MainDestinations.FORGET, content = ComposableSingletonsNavGraphKt.forget)
            composable(MainDestinations.HOME, content = ComposableSingletonsNavGraphKt.home)
            composable(MainDestinations.USER_FILE, content = ComposableSingletonsNavGraphKt.userFiles)
            composable(MainDestinations.TEMPLATE, content = ComposableSingletonsNavGraphKt.templateList)
            composable(MainDestinations.HOTKEY, content = ComposableSingletonsNavGraphKt.hotKey)
            // Both arguments are optional query parameters with defaults, so a route of just
            // MainDestinations.EXCEL opens WpsWeb with type WpsType.CREATE and an empty path.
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
                // Only LOCAL and TEMPLATE carry the path, and every other number yields
                // WpsType.Create with the path unused; for example LOCAL with path a.xlsx gives
                // WpsType.Local("a.xlsx").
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
