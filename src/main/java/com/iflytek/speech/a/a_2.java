/*
 * Declares a binder interface with two methods taking a b_2 argument, a boolean query, and an
 * Intent-plus-b_2 call.
 */
package com.iflytek.speech.a;

import android.content.Intent;
import android.os.IInterface;

public abstract interface a_2 extends IInterface
{
  public abstract void a(com.iflytek.speech.b_2 paramCallback);

  public abstract void b(com.iflytek.speech.b_2 paramCallback);

  public abstract boolean a();

  public abstract void a(Intent paramIntent, com.iflytek.speech.b_2 paramCallback);
}
