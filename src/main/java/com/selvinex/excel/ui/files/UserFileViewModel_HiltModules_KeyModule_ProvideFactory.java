package com.selvinex.excel.ui.files;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserFileViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static UserFileViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // This throws NullPointerException if the provided key is null, so a null never enters the
    // set.
    return Preconditions.checkNotNullFromProvides(UserFileViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder defers creating the single shared instance until create() first runs, and the JVM
   * builds it once.
   */
  private static final class InstanceHolder {
    private static final UserFileViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UserFileViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
