package com.selvinex.excel.ui.files;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class UserFileViewModel_HiltModules {
  private UserFileViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The string key must stay equal to KeyModule.provide()'s value, the fully qualified class
     * name. Moving or renaming the class breaks the match unless both change.
     */
    @Binds
    @IntoMap
    @StringKey("com.selvinex.excel.ui.files.UserFileViewModel")
    public abstract ViewModel binds(UserFileViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.selvinex.excel.ui.files.UserFileViewModel";
    }
  }
}
