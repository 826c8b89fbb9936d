package com.iflytek.cloud.ui;

import android.content.Context;

/**
 * Dialog whose work is done by the DialogController stored in the inherited field controller,
 * built in the constructor.
 */
public class RecognizerDialog extends BaseDialog
{
  public RecognizerDialog(Context context, com.iflytek.cloud.InitListener initListener)
  {
    super(context);
    // Assigned after super(context) returns, so controller is still unset while the base
    // constructor runs.
    this.controller = new DialogController(context, initListener);
  }

  /**
   * Casts controller to DialogController, so it must still hold the object set in the constructor.
   */
  public void setListener(RecognizerDialogListener listener)
  {
    ((DialogController)this.controller).setListener(listener);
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
