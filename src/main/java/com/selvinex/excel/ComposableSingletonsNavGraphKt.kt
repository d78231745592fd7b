/*
 * Holds the composable bodies for the navigation destinations, each typed to take an animation
 * scope and a back stack entry as a composable route does. Most bodies get their screen's view
 * model through hiltViewModel, which by default binds it to the current back stack entry, and pass
 * it to the screen. Feedback, about and hot key render with no arguments.
 */
package com.selvinex.excel

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import com.selvinex.excel.backend.UserViewModel
import com.selvinex.excel.backend.ui.ForgetScreen
import com.selvinex.excel.backend.ui.LoginScreen
import com.selvinex.excel.backend.ui.RegisterScreen
import com.selvinex.excel.ui.files.UserFileViewModel
import com.selvinex.excel.ui.files.UserFilesScreen
import com.selvinex.excel.ui.home.HomeScreenB
import com.selvinex.excel.ui.home.HomeViewModel
import com.selvinex.excel.ui.hotkey.HotKey
import com.selvinex.excel.ui.mine.AboutUs
import com.selvinex.excel.ui.mine.FeedBackScreen
import com.selvinex.excel.ui.mine.MineScreen
import com.selvinex.excel.ui.mine.PrivacyScreen
import com.selvinex.excel.ui.template.TemplateListScreen
import com.selvinex.excel.ui.template.TemplateViewModel

/**
 * Each entry renders one destination. The animation scope is never used, and only privacy reads
 * the back stack entry.
 */
internal object ComposableSingletonsNavGraphKt {
    /**
     * mine, login, register and forget each call hiltViewModel on their own, so each destination's
     * back stack entry holds its own UserViewModel rather than sharing one instance.
     */
    internal val mine: @Composable (AnimatedVisibilityScope, NavBackStackEntry) -> Unit = { _, _ ->
        val userVM: UserViewModel = hiltViewModel()
        MineScreen(userVM)
    }

    internal val feedBack: @Composable (AnimatedVisibilityScope, NavBackStackEntry) -> Unit = { _, _ ->
        FeedBackScreen()
    }

    internal val aboutUs: @Composable (AnimatedVisibilityScope, NavBackStackEntry) -> Unit = { _, _ ->
        AboutUs()
    }

    internal val privacy: @Composable (AnimatedVisibilityScope, NavBackStackEntry) -> Unit = { _, it ->
        val key = requireNotNull(it.arguments).getString("privacy_key", "privacy")
        PrivacyScreen(key)
    }

    internal val login: @Composable (AnimatedVisibilityScope, NavBackStackEntry) -> Unit = { _, _ ->
        val userVM: UserViewModel = hiltViewModel()
        LoginScreen(userVM)
    }

    internal val register: @Composable (AnimatedVisibilityScope, NavBackStackEntry) -> Unit = { _, _ ->
        val userVM: UserViewModel = hiltViewModel()
        RegisterScreen(userVM)
    }

    internal val forget: @Composable (AnimatedVisibilityScope, NavBackStackEntry) -> Unit = { _, _ ->
        val userVM: UserViewModel = hiltViewModel()
        ForgetScreen(userVM)
    }

    internal val home: @Composable (AnimatedVisibilityScope, NavBackStackEntry) -> Unit = { _, _ ->
        val vm = hiltViewModel<HomeViewModel>()
        HomeScreenB(vm)
    }

    internal val userFiles: @Composable (AnimatedVisibilityScope, NavBackStackEntry) -> Unit = { _, _ ->
        val vm = hiltViewModel<UserFileViewModel>()
        UserFilesScreen(vm)
    }

    internal val templateList: @Composable (AnimatedVisibilityScope, NavBackStackEntry) -> Unit = { _, _ ->
        val vm = hiltViewModel<TemplateViewModel>()
        TemplateListScreen(vm)
    }

    /**
     * HotKey gets no view model and no route arguments.
     */
    internal val hotKey: @Composable (AnimatedVisibilityScope, NavBackStackEntry) -> Unit = { _, _ ->
        HotKey()
    }
}
