// Stand-in for cn.sharesdk.framework.Platform (ShareSDK, not served; a sign-in/share service). No platform client
// is installed and nothing can authorize here: isClientValid and isAuthValid are false, and showUser answers the
// listener with onCancel, posted to the main thread as the SDK answers later (the listener may be set after it).
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

public class Platform {

    private static final int ACTION_USER_INFOR = 8;

    private final String name;
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void SSOSetting(boolean disableSSO) {
    }

    public void removeAccount(boolean removeCookie) {
    }

    public boolean isClientValid() {
        return false;
    }

    public boolean isAuthValid() {
        return false;
    }

    public void showUser(String account) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onCancel(this, ACTION_USER_INFOR);
            }
        });
    }
}
