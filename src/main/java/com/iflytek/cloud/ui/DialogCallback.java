/*
 * Single no-argument action; DismissCallback implements it to dismiss its dialog.
 */
package com.iflytek.cloud.ui;

public abstract interface DialogCallback
{
  public abstract void call();
}
