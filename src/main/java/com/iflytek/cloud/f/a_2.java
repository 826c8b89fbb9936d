package com.iflytek.cloud.f;

import android.content.Context;

/**
 * Dialog whose work is done by the c_2 instance stored in the inherited field a, built in the
 * constructor.
 */
public class a_2 extends com.iflytek.cloud.f.a.c_2
{
  public a_2(Context paramContext, com.iflytek.cloud.a_2 initListener)
  {
    super(paramContext);
    this.a = new c_2(paramContext, initListener);
  }

  /**
   * Casts a to c_2, so a must still hold the object set in the constructor.
   */
  public void a(b_2 paramDialogListener)
  {
    ((c_2)this.a).a(paramDialogListener);
  }

  @Override
  public void dismiss()
  {
    super.dismiss();
  }

  @Override
  public void show()
  {
    super.show();
  }
}
