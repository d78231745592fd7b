/*
 * Supplies OSSCloud objects to Dagger: get takes a Context from the stored provider and hands it
 * to newInstance, which calls the OSSCloud constructor.
 */
package com.velrinex.wps.oss;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OSSCloud_Factory implements Factory<OSSCloud> {
  private final Provider<Context> contextProvider;

  public OSSCloud_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public OSSCloud get() {
    // Nothing is cached, so each call builds a new OSSCloud.
    return newInstance(contextProvider.get());
  }

  public static OSSCloud_Factory create(Provider<Context> contextProvider) {
    return new OSSCloud_Factory(contextProvider);
  }

  public static OSSCloud newInstance(Context context) {
    return new OSSCloud(context);
  }
}
