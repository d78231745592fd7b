package com.selvinex.excel.ui.picker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FilePickerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FilePickerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // One stateless instance is shared by all callers. It is created lazily when InstanceHolder is
    // first loaded.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Rejects a null return from the module method with an exception.
    return Preconditions.checkNotNullFromProvides(FilePickerViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final FilePickerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FilePickerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
