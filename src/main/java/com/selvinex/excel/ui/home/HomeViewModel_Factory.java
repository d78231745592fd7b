/*
 * Creates HomeViewModel for Dagger, fetching an OSSCloud from the held provider on each get() and
 * handing it to newInstance. No view model is cached, so each call returns a new one.
 */
package com.selvinex.excel.ui.home;

import com.velrinex.wps.oss.OSSCloud;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  private final Provider<OSSCloud> ossCloudProvider;

  public HomeViewModel_Factory(Provider<OSSCloud> ossCloudProvider) {
    this.ossCloudProvider = ossCloudProvider;
  }

  @Override
  public HomeViewModel get() {
    return newInstance(ossCloudProvider.get());
  }

  public static HomeViewModel_Factory create(Provider<OSSCloud> ossCloudProvider) {
    return new HomeViewModel_Factory(ossCloudProvider);
  }

  public static HomeViewModel newInstance(OSSCloud ossCloud) {
    return new HomeViewModel(ossCloud);
  }
}
