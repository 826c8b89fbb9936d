// Stand-in for the iFlytek SDK's InitListener: told the result code of engine initialisation.
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
