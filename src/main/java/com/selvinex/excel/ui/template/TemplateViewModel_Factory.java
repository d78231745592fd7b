/*
 * Builds TemplateViewModel for Dagger: get() reads an OSSCloud from the provider supplied at
 * construction and passes it to newInstance. Each get() call makes a new view model; whether the
 * OSSCloud is shared depends on its own binding.
 */
package com.selvinex.excel.ui.template;

import com.velrinex.wps.oss.OSSCloud;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TemplateViewModel_Factory implements Factory<TemplateViewModel> {
  private final Provider<OSSCloud> ossCloudProvider;

  public TemplateViewModel_Factory(Provider<OSSCloud> ossCloudProvider) {
    this.ossCloudProvider = ossCloudProvider;
  }

  @Override
  public TemplateViewModel get() {
    return newInstance(ossCloudProvider.get());
  }

  public static TemplateViewModel_Factory create(Provider<OSSCloud> ossCloudProvider) {
    return new TemplateViewModel_Factory(ossCloudProvider);
  }

  public static TemplateViewModel newInstance(OSSCloud ossCloud) {
    return new TemplateViewModel(ossCloud);
  }
}
