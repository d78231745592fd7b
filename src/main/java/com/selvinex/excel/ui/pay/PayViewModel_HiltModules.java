/*
 * Registers PayViewModel with Hilt's view model map using two Dagger modules keyed by its fully
 * qualified class name. KeyModule contributes the name to the key set in the activity-retained
 * component. BindsModule binds the constructed PayViewModel into the string-keyed ViewModel map
 * within the view model component.
 */
package com.selvinex.excel.ui.pay;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PayViewModel_HiltModules {
  private PayViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Same string as the map key in BindsModule below.
      return "com.selvinex.excel.ui.pay.PayViewModel";
    }
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    @Binds
    @IntoMap
    @StringKey("com.selvinex.excel.ui.pay.PayViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(PayViewModel vm);
  }
}
