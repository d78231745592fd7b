/*
 * Exposes UserFileViewModel to Hilt's view-model lookup. BindsModule binds it into a string-keyed
 * ViewModel map in the view-model component, and KeyModule contributes the same key to a set in
 * the activity-retained component, so both sides must use one string.
 */
package com.selvinex.excel.ui.files;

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

public final class UserFileViewModel_HiltModules {
  private UserFileViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Dagger fills this from the UserFileViewModel binding served by UserFileViewModel_Factory;
     * the abstract method only declares the map entry.
     */
    @Binds
    @IntoMap
    @StringKey("com.selvinex.excel.ui.files.UserFileViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(UserFileViewModel vm);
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
      return "com.selvinex.excel.ui.files.UserFileViewModel";
    }
  }
}
