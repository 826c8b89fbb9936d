package com.iflytek.cloud.f;

import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.e_2;

/**
 * Callback for dialog results and errors.
 */
public abstract interface b_2
{
  /**
   * The boolean marks the last result of a session.
   */
  public abstract void a(RecognizerResult paramRecognizerResult, boolean paramBoolean);

  public abstract void a(e_2 paramSpeechError);
}
