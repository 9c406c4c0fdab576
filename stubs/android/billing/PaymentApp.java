/*
 * Stand-in for the payment apps (WeChat Pay, Alipay) that Activity_Pay hands an order to. No
 * payment app exists here, so every payment answers unpaid (WeChat's ERR_USER_CANCEL, -2), on the
 * main thread as the app's callback would. Only a test's own call to answer() sets another answer.
 */
package billing;

import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public final class PaymentApp {

    private static int answer = BaseResp.ErrCode.ERR_USER_CANCEL;

    private PaymentApp() {
    }

    /** For tests: the errCode later payments answer with (0 paid). */
    public static void answer(int errCode) {
        answer = errCode;
    }

    public static void pay(PayReq req, IWXAPIEventHandler handler) {
        PayResp resp = new PayResp();
        resp.errCode = answer;
        resp.prepayId = req.prepayId;
        resp.extData = req.extData;
        new Handler(Looper.getMainLooper()).post(() -> handler.onResp(resp));
    }
}
