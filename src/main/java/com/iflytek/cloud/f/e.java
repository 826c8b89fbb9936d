package com.iflytek.cloud.f;

import android.os.Bundle;

import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.e_2;

/**
 * Recognizer callback that forwards results and errors from c_2 to its dialog listener h, if one
 * is set.
 */
final class e
  implements com.iflytek.cloud.b_2
{
  final c_2 a;

  e(c_2 paramDialogImpl)
  {
    this.a = paramDialogImpl;
  }

  @Override
  public void a(RecognizerResult paramRecognizerResult, boolean paramBoolean)
  {
    // On the last result e() runs before the listener is told.
    if (paramBoolean)
    {
      this.a.e();
    }
    if (this.a.h != null)
      this.a.h.a(paramRecognizerResult, paramBoolean);
  }

  @Override
  public void b()
  {
    this.a.h();
  }

  @Override
  public void a(int paramInt)
  {
    // Volume only updates the view while k is 1.
    if (this.a.k == 1)
    {
      // Scales the level down by five with rounding, so 0 to 2 gives 0, 3 to 7 gives 1, and 28
      // gives 6.
      paramInt = (paramInt + 2) / 5;
      this.a.e_3.a(paramInt);
      this.a.e_3.invalidate();
    }    
  }

  @Override
  public void a(int paramInt1, int paramInt2, int paramInt3, Bundle paramBundle)
  {
  }

  @Override
  public void a(e_2 paramSpeechError)
  {
    // A non-null error shows through c_2 only when b is set; otherwise e() runs.
    if ((paramSpeechError != null) && (this.a.b))
    {
      c_2.access$800(this.a, paramSpeechError);
    }
    else
    {
      this.a.e();
    }
    if (this.a.h != null)
    {
      this.a.h.a(paramSpeechError);
    }
  }

  @Override
  public void a()
  {
  }
}
