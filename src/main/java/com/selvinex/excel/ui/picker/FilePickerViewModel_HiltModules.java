/*
 * Lets Hilt supply FilePickerViewModel by pairing a key-set entry with a map binding under the
 * same class-name string. KeyModule publishes the name in the activity-retained component.
 * BindsModule, in the view model component, binds the injected instance as a ViewModel under that
 * key.
 */
package com.selvinex.excel.ui.picker;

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

public final class FilePickerViewModel_HiltModules {
  private FilePickerViewModel_HiltModules() {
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
      return "com.selvinex.excel.ui.picker.FilePickerViewModel";
    }
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    /**
     * Keyed by the string that KeyModule returns, so the two must be changed together.
     */
    @Binds
    @IntoMap
    @StringKey("com.selvinex.excel.ui.picker.FilePickerViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(FilePickerViewModel vm);
  }
}
