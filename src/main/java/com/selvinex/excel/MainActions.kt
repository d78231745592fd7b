/*
 * Bundles navigation callbacks that send the NavHostController to fixed routes, with some routes
 * gated by a pay check. routeWithVip asks BackendViewModel whether the pay switch is on, whether
 * the user is VIP and whether trial uses remain. If the switch is on and the other two checks
 * fail, it opens the pay page instead of running the action. The Excel routes pass a WpsType and a
 * URI-encoded path as query arguments.
 */
package com.selvinex.excel

import android.net.Uri
import androidx.navigation.NavHostController
import com.selvinex.excel.backend.BackendViewModel
import com.velrinex.wps.WpsType

class MainActions(
    navController : NavHostController,
    backendViewModel : BackendViewModel)
{
    /**
     * navigateUp leaves the current destination by one step, driven by the controller's back
     * stack.
     */
    val upPress : () -> Unit = {
        navController.navigateUp()
    }
    val mine : () -> Unit = {
        navController.navigate("mine")
    }

    val feedBack : ()-> Unit = {
        navController.navigate("feed_back")
    }

    val aboutUs : () -> Unit = {
        navController.navigate("about_us")
    }

    /**
     * The type is placed into the route as a path segment without encoding.
     */
    val privacy : (String) -> Unit = { type ->
        navController.navigate("privacy/$type")
    }
    /**
     * Private, so the pay page is reached only through routeWithVip.
     */
    private val pay : () -> Unit = {
        navController.navigate("pay")
    }

    val login : () -> Unit = {
        navController.navigate("login")
    }

    val register : () -> Unit = {
        navController.navigate("register")
    }

    val forget : () -> Unit = {
        navController.navigate("forget")
    }

    // Runs the action only if payment is off, the user is VIP, or trial uses remain; otherwise opens the pay page
    val routeWithVip : (action : () -> Unit) -> Unit = { action ->
        if (backendViewModel.paySwitch && !backendViewModel.isVip() && !backendViewModel.havingTrialTimes()) {
            pay()
        }else {
            action()
            // A usage is recorded only after the action has run and only while payment is on, and
            // it is recorded for VIP users too.
            if(backendViewModel.paySwitch){
                backendViewModel.updateUsageTimes()
            }
        }
    }

    /**
     * Create is not gated by routeWithVip, and it passes an empty wps_path.
     */
    val excelCreate : () -> Unit = {
        navController.navigate("excel?wps_type=${WpsType.CREATE}&wps_path=")
    }

    val excelLocal : (String) -> Unit = { path ->
        routeWithVip {
            // Encoding keeps characters such as '/' or '&' in the path from splitting the route or
            // its query string.
            navController.navigate("excel?wps_type=${WpsType.LOCAL}&wps_path=${Uri.encode(path)}")
        }
    }

    val excelTemplate : (String) -> Unit = { template ->
        routeWithVip {
            navController.navigate("excel?wps_type=${WpsType.TEMPLATE}&wps_path=${Uri.encode(template)}")
        }
    }

    val userFiles : () -> Unit = {
        navController.navigate("user_file")
    }

    val templateList : () -> Unit = {
        routeWithVip {
            // The template list is gated the same way as opening a file.
            navController.navigate("template")
        }
    }

    val hotkey : () -> Unit = {
        routeWithVip {
            navController.navigate("hotkey")
        }
    }
}
