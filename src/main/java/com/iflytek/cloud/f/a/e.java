package com.iflytek.cloud.f.a;

/**
 * Callback that dismisses the given c_2 when called.
 */
final class e
  implements d_2
{
  final c_2 a;

  e(c_2 paramBaseDialog)
  {
    this.a = paramBaseDialog;
  }

  @Override
  public void a()
  {
    this.a.dismiss();
  }
}
