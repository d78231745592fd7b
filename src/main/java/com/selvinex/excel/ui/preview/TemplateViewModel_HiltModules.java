/*
 * Wires TemplateViewModel into Hilt's view model creation through two Dagger modules tied together
 * by its class-name string. KeyModule places that name in the key set of the activity-retained
 * component. BindsModule exposes the injected TemplateViewModel as a ViewModel map entry under the
 * same key in the view model component.
 */
package com.selvinex.excel.ui.preview;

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

public final class TemplateViewModel_HiltModules {
  private TemplateViewModel_HiltModules() {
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
      // Kept identical to the map key in BindsModule.
      return "com.selvinex.excel.ui.preview.TemplateViewModel";
    }
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    @Binds
    @IntoMap
    @StringKey("com.selvinex.excel.ui.preview.TemplateViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(TemplateViewModel vm);
  }
}
