package com.iflytek.cloud.ui;

import android.os.Bundle;

import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;

/**
 * Recognizer callback that forwards results and errors from the DialogController to its dialog
 * listener, if one is set.
 */
final class DialogRecognizerListener
  implements com.iflytek.cloud.RecognizerListener
{
  /**
   * Reads the controller's listener, state, volumeView and showsErrors fields directly.
   */
  final DialogController controller;

  DialogRecognizerListener(DialogController controller)
  {
    this.controller = controller;
  }

  @Override
  public void onResult(RecognizerResult result, boolean isLast)
  {
    // On the last result finishRecognition() runs before the listener is told.
    if (isLast)
    {
      this.controller.finishRecognition();
    }
    // With no listener set, the last result still finishes recognition.
    if (this.controller.listener != null)
      this.controller.listener.onResult(result, isLast);
  }

  @Override
  public void onEndOfSpeech()
  {
    // End of speech goes only to the controller; the listener is not told.
    this.controller.onEndOfSpeech();
  }

  @Override
  public void onVolumeChanged(int volume)
  {
    // Volume only updates the view while state is 1.
    if (this.controller.state == 1)
    {
      // Scales the level down by five with rounding, so 0 to 2 gives 0, 3 to 7 gives 1, and 28
      // gives 6.
      volume = (volume + 2) / 5;
      this.controller.volumeView.setLevel(volume);
      this.controller.volumeView.invalidate();
    }    
  }

  @Override
  public void onEvent(int eventType, int arg1, int arg2, Bundle obj)
  {
  }

  @Override
  public void onError(SpeechError error)
  {
    // A non-null error shows through the controller only when showsErrors is set; otherwise
    // finishRecognition() runs.
    if ((error != null) && (this.controller.showsErrors))
    {
      DialogController.showError(this.controller, error);
    }
    else
    {
      this.controller.finishRecognition();
    }
    // The listener gets the error, possibly null, whether or not it was shown.
    if (this.controller.listener != null)
    {
      this.controller.listener.onError(error);
    }
  }

  @Override
  public void onBeginOfSpeech()
  {
  }
}
