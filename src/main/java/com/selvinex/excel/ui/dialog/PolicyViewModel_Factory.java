/*
 * PolicyViewModel needs no dependencies, so create() hands out one shared factory from a holder
 * class initialized lazily on first access; every get() still builds a new view model.
 */
package com.selvinex.excel.ui.dialog;

import dagger.internal.Factory;

public final class PolicyViewModel_Factory implements Factory<PolicyViewModel> {
  @Override
  public PolicyViewModel get() {
    return newInstance();
  }

  public static PolicyViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PolicyViewModel newInstance() {
    return new PolicyViewModel();
  }

  private static final class InstanceHolder {
    private static final PolicyViewModel_Factory INSTANCE = new PolicyViewModel_Factory();
  }
}
