// Stand-in for the QQ open SDK (com.tencent.tauth:qqopensdk is not served by any registry).
// Told how a QQ call (login, share, user info) ended.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
