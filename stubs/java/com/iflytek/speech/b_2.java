// Stand-in for an iFlytek speech-service callback interface; the bundled binder interface only passes it on.
package com.iflytek.speech;

public interface b_2 {
}
