package com.iflytek.cloud.f.a;

/**
 * Single-method callback.
 */
public abstract interface d_2
{
  public abstract void a();
}
