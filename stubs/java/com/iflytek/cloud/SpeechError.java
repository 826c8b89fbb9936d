// Stand-in for the iFlytek SDK's SpeechError: the error reported to recognizer listeners.
package com.iflytek.cloud;

public class SpeechError {
}
