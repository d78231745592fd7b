/*
 * Supplies WpsRepository objects; create shares one factory, while get builds a new repository
 * each call.
 */
package com.velrinex.wps.repository;

import dagger.internal.Factory;

public final class WpsRepository_Factory implements Factory<WpsRepository> {
  @Override
  public WpsRepository get() {
    return newInstance();
  }

  public static WpsRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static WpsRepository newInstance() {
    return new WpsRepository();
  }

  private static final class InstanceHolder {
    /**
     * The holder class delays building the shared factory until create first runs, and class
     * initialization makes that thread-safe.
     */
    private static final WpsRepository_Factory INSTANCE = new WpsRepository_Factory();
  }
}
