// Stand-in for com.newzxing.QrCodeActivity (the newzxing scanner screen, not served; it reads QR codes through
// the camera): there is no camera here, so the scanned text is given to it in the "result" extra by whoever
// starts it (a test). It returns that text under "result", the key the app's onActivityResult reads, with
// RESULT_OK; with no text it returns RESULT_CANCELED and no data, as a closed scanner does.
package com.newzxing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class QrCodeActivity extends Activity {
    public static final String EXTRA_RESULT = "result";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String scanned = getIntent().getStringExtra(EXTRA_RESULT);
        if (scanned != null) {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_RESULT, scanned));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
