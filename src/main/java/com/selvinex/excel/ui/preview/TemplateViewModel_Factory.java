/*
 * Dagger factory that needs no dependencies, so one shared factory instance serves all callers,
 * while each get() builds a new TemplateViewModel.
 */
package com.selvinex.excel.ui.preview;

import dagger.internal.Factory;

public final class TemplateViewModel_Factory implements Factory<TemplateViewModel> {
  @Override
  public TemplateViewModel get() {
    return newInstance();
  }

  public static TemplateViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TemplateViewModel newInstance() {
    return new TemplateViewModel();
  }

  private static final class InstanceHolder {
    /**
     * The JVM initializes this lazily and thread-safely when create() first touches the holder.
     */
    private static final TemplateViewModel_Factory INSTANCE = new TemplateViewModel_Factory();
  }
}
