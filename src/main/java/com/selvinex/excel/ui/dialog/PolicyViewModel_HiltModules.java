/*
 * Links PolicyViewModel into Hilt's view-model registry. BindsModule places it in a string-keyed
 * ViewModel map inside the view-model component, and KeyModule adds the matching key to a set in
 * the activity-retained component.
 */
package com.selvinex.excel.ui.dialog;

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

public final class PolicyViewModel_HiltModules {
  private PolicyViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.selvinex.excel.ui.dialog.PolicyViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(PolicyViewModel vm);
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
      // This string and the StringKey on binds must match exactly; a mismatch leaves the key set
      // pointing at no map entry.
      return "com.selvinex.excel.ui.dialog.PolicyViewModel";
    }
  }
}
