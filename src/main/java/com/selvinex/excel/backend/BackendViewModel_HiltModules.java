/*
 * Registers BackendViewModel with Hilt's view-model lookup in two halves that must agree.
 * BindsModule, in the view-model component, adds the instance to a string-keyed ViewModel map.
 * KeyModule, in the activity-retained component, adds the same key to the key set.
 */
package com.selvinex.excel.backend;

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

public final class BackendViewModel_HiltModules {
  private BackendViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.selvinex.excel.backend.BackendViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(BackendViewModel vm);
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
      // Must stay identical to the StringKey on binds, or the key set and the map no longer line
      // up.
      return "com.selvinex.excel.backend.BackendViewModel";
    }
  }
}
