/*
 * Builds BackendViewModel instances for Dagger: get() pulls an Application from the stored
 * provider and hands it to newInstance, which calls the constructor. Nothing is cached, so every
 * get() call yields a fresh view model.
 */
package com.selvinex.excel.backend;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BackendViewModel_Factory implements Factory<BackendViewModel> {
  private final Provider<Application> applicationProvider;

  public BackendViewModel_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public BackendViewModel get() {
    return newInstance(applicationProvider.get());
  }

  public static BackendViewModel_Factory create(Provider<Application> applicationProvider) {
    return new BackendViewModel_Factory(applicationProvider);
  }

  public static BackendViewModel newInstance(Application application) {
    return new BackendViewModel(application);
  }
}
