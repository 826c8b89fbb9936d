package com.iflytek.cloud.ui;

/**
 * Callback that dismisses the given dialog when called.
 */
final class DismissCallback
  implements DialogCallback
{
  final BaseDialog dialog;

  DismissCallback(BaseDialog dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public void call()
  {
    // Each call closes the dialog given at construction.
    this.dialog.dismiss();
  }
}
