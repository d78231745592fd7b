package com.selvinex.excel.backend;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BackendViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BackendViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws NullPointerException if KeyModule.provide() returns null, so a null key never reaches
    // the set.
    return Preconditions.checkNotNullFromProvides(BackendViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The shared instance is created on the first create() call, and the JVM runs this initialiser
   * only once.
   */
  private static final class InstanceHolder {
    private static final BackendViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BackendViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
