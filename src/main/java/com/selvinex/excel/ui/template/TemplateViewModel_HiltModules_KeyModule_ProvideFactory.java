package com.selvinex.excel.ui.template;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TemplateViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TemplateViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from KeyModule.provide() raises NullPointerException here, so a null key cannot be
    // registered.
    return Preconditions.checkNotNullFromProvides(TemplateViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The single instance is created lazily on the first create() call, and JVM class initialisation
   * runs once.
   */
  private static final class InstanceHolder {
    private static final TemplateViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TemplateViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
