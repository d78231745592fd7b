package com.velrinex.wps;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WpsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static WpsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if provide returns null, since set bindings reject null.
    return Preconditions.checkNotNullFromProvides(WpsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Creates the one shared factory only on the first create call.
   */
  private static final class InstanceHolder {
    private static final WpsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WpsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
