/*
 * Builds WpsViewModel objects for Dagger: get draws an OSSCloud and a WpsRepository from the
 * stored providers and passes them to newInstance, which calls the WpsViewModel constructor
 * directly.
 */
package com.velrinex.wps;

import com.velrinex.wps.oss.OSSCloud;
import com.velrinex.wps.repository.WpsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WpsViewModel_Factory implements Factory<WpsViewModel> {
  private final Provider<OSSCloud> ossCloudProvider;

  private final Provider<WpsRepository> wpsRepositoryProvider;

  public WpsViewModel_Factory(Provider<OSSCloud> ossCloudProvider,
      Provider<WpsRepository> wpsRepositoryProvider) {
    this.ossCloudProvider = ossCloudProvider;
    this.wpsRepositoryProvider = wpsRepositoryProvider;
  }

  @Override
  public WpsViewModel get() {
    // The providers are read on each call rather than in the constructor, so every get sees
    // whatever scoping those providers apply.
    return newInstance(ossCloudProvider.get(), wpsRepositoryProvider.get());
  }

  public static WpsViewModel_Factory create(Provider<OSSCloud> ossCloudProvider,
      Provider<WpsRepository> wpsRepositoryProvider) {
    return new WpsViewModel_Factory(ossCloudProvider, wpsRepositoryProvider);
  }

  public static WpsViewModel newInstance(OSSCloud ossCloud, WpsRepository wpsRepository) {
    return new WpsViewModel(ossCloud, wpsRepository);
  }
}
