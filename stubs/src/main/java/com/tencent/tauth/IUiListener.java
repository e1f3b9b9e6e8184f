// Stand-in for the QQ Connect SDK (com.tencent.tauth), not served: the sign-in listener.
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object o);

    void onError(UiError uiError);

    void onCancel();
}
