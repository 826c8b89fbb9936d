// Stand-in for the iFlytek SDK's InitListener: told the result code of engine initialisation.
package com.iflytek.cloud;

public interface a_2 {
    void a(int code);
}
