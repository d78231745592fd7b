/*
 * Dagger factory that builds a new PayRepository on each get(), using the Context its provider
 * yields.
 */
package com.selvinex.excel.repository;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PayRepository_Factory implements Factory<PayRepository> {
  private final Provider<Context> contextProvider;

  public PayRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PayRepository get() {
    // The provider is queried at each call rather than at construction, so no Context is fetched
    // until a repository is requested.
    return newInstance(contextProvider.get());
  }

  public static PayRepository_Factory create(Provider<Context> contextProvider) {
    return new PayRepository_Factory(contextProvider);
  }

  public static PayRepository newInstance(Context context) {
    return new PayRepository(context);
  }
}
