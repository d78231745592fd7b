/*
 * Produces UserFileViewModel for Dagger: get() asks the stored provider for an OSSCloud and passes
 * it to newInstance, which calls the constructor. The provider is queried on every call, so the
 * OSSCloud scope is decided by its own binding.
 */
package com.selvinex.excel.ui.files;

import com.velrinex.wps.oss.OSSCloud;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserFileViewModel_Factory implements Factory<UserFileViewModel> {
  private final Provider<OSSCloud> ossCloudProvider;

  public UserFileViewModel_Factory(Provider<OSSCloud> ossCloudProvider) {
    this.ossCloudProvider = ossCloudProvider;
  }

  @Override
  public UserFileViewModel get() {
    return newInstance(ossCloudProvider.get());
  }

  public static UserFileViewModel_Factory create(Provider<OSSCloud> ossCloudProvider) {
    return new UserFileViewModel_Factory(ossCloudProvider);
  }

  public static UserFileViewModel newInstance(OSSCloud ossCloud) {
    return new UserFileViewModel(ossCloud);
  }
}
