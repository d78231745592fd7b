/*
 * Wires TemplateViewModel into Hilt's view-model registry. BindsModule, in the view-model
 * component, contributes it to a string-keyed ViewModel map, and KeyModule, in the
 * activity-retained component, adds the same key to a key set; the two strings must stay
 * identical.
 */
package com.selvinex.excel.ui.template;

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
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The abstract binding reuses TemplateViewModel's own Dagger binding from
     * TemplateViewModel_Factory and only declares the map entry.
     */
    @Binds
    @IntoMap
    @StringKey("com.selvinex.excel.ui.template.TemplateViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(TemplateViewModel vm);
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
      return "com.selvinex.excel.ui.template.TemplateViewModel";
    }
  }
}
