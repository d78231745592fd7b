/*
 * Registers WpsViewModel with Hilt's view-model lookup in two parts that must agree on one string
 * key. BindsModule, in ViewModelComponent, maps the key to the WpsViewModel binding, while
 * KeyModule, in ActivityRetainedComponent, adds the same key to the key set.
 */
package com.velrinex.wps;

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

public final class WpsViewModel_HiltModules {
  private WpsViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.velrinex.wps.WpsViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(WpsViewModel vm);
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
      // This string must match the StringKey on binds exactly; renaming or moving WpsViewModel
      // means updating both.
      return "com.velrinex.wps.WpsViewModel";
    }
  }
}
