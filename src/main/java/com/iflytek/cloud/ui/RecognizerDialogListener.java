/*
 * Receives a dialog's recognition results, each flagged if last, and its errors.
 */
package com.iflytek.cloud.ui;

import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;

public abstract interface RecognizerDialogListener
{
  public abstract void onResult(RecognizerResult result, boolean isLast);

  public abstract void onError(SpeechError error);
}
