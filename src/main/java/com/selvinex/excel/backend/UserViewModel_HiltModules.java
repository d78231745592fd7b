/*
 * Makes UserViewModel reachable through Hilt's view-model map. BindsModule contributes the
 * instance under a string key in the view-model component, while KeyModule publishes that key into
 * the set held by the activity-retained component.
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

public final class UserViewModel_HiltModules {
  private UserViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Dagger satisfies this abstract method from the UserViewModel binding that
     * UserViewModel_Factory serves; the method only declares the map entry.
     */
    @Binds
    @IntoMap
    @StringKey("com.selvinex.excel.backend.UserViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(UserViewModel vm);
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
      return "com.selvinex.excel.backend.UserViewModel";
    }
  }
}
