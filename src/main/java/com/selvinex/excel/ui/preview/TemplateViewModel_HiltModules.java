package com.selvinex.excel.ui.preview;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TemplateViewModel_HiltModules {
  private TemplateViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This value and the StringKey on binds() must stay identical. Otherwise the key has no
      // ViewModel to resolve.
      return "com.selvinex.excel.ui.preview.TemplateViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    /**
     * Registers TemplateViewModel in the string-keyed ViewModel map.
     */
    @Binds
    @IntoMap
    @StringKey("com.selvinex.excel.ui.preview.TemplateViewModel")
    public abstract ViewModel binds(TemplateViewModel vm);
  }
}
