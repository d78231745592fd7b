/*
 * Dagger factory that produces a fresh PayViewModel on each get(), handing it the PayRepository
 * fetched from the stored provider.
 */
package com.selvinex.excel.ui.pay;

import com.selvinex.excel.repository.PayRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PayViewModel_Factory implements Factory<PayViewModel> {
  private final Provider<PayRepository> vipRepositoryProvider;

  public PayViewModel_Factory(Provider<PayRepository> vipRepositoryProvider) {
    this.vipRepositoryProvider = vipRepositoryProvider;
  }

  @Override
  public PayViewModel get() {
    // Fetching the repository here rather than in the constructor defers it until a view model is
    // actually built.
    return newInstance(vipRepositoryProvider.get());
  }

  public static PayViewModel_Factory create(Provider<PayRepository> vipRepositoryProvider) {
    return new PayViewModel_Factory(vipRepositoryProvider);
  }

  public static PayViewModel newInstance(PayRepository vipRepository) {
    return new PayViewModel(vipRepository);
  }
}
