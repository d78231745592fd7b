package androidx.hilt.navigation.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

/**
 * Retrieve a [ViewModel] scoped to the current [LocalViewModelStoreOwner]. When that owner is a
 * [NavBackStackEntry] the `ViewModel` is created through Hilt, otherwise [viewModel] is used.
 *
 * @return the [ViewModel], scoped to the current view model store owner.
 */
@Composable
public inline fun <reified VM : ViewModel> hiltNavGraphViewModel(): VM {
    val viewModelStoreOwner = LocalViewModelStoreOwner.current

    // Only a back stack entry gets the Hilt factory. Any other owner goes through viewModel(),
    // which uses that owner's default factory.
    return if (viewModelStoreOwner is NavBackStackEntry) {
        hiltNavGraphViewModel<VM>(viewModelStoreOwner)
    } else {
        viewModel<VM>()
    }
}

/**
 * Retrieve a [ViewModel] from the passed [backStackEntry]. This enhances [viewModel]
 * by providing the ability to inject dependencies into the `ViewModel`.
 *
 * @param backStackEntry given to the navigation graph owner
 *
 * @return the [ViewModel], which will be scoped to the specified [backStackEntry]
 */
@Composable
public inline fun <reified VM : ViewModel> hiltNavGraphViewModel(
    backStackEntry: NavBackStackEntry
): VM {
    // The factory is tied to this entry, so the ViewModel is created for and stored with that
    // destination.
    val factory = HiltViewModelFactory(LocalContext.current, backStackEntry)
    val viewModelProvider = ViewModelProvider(backStackEntry, factory)
    // If the entry already holds a VM of this class, that instance is returned and the factory is
    // not used. Recompositions therefore share one ViewModel.
    return viewModelProvider.get(VM::class.java)
}

/**
 * Retrieve a [ViewModel] that is scoped to the back stack entry associated with
 * the provided navigation route in this [NavController], with its dependencies
 * injected by Hilt.
 *
 * @param route route associated with the navigation graph
 *
 * @return the [ViewModel], which will be scoped to the specified route.
 */
@Composable
public inline fun <reified VM : ViewModel> NavController.hiltNavGraphViewModel(
    route: String
): VM {
    // getBackStackEntry throws when no entry with this route is on the back stack.
    val backStackEntry = getBackStackEntry(route)
    return hiltNavGraphViewModel<VM>(backStackEntry)
}
