// Stand-in for me.nereo.multi_image_selector.MultiImageSelectorActivity (MultiImageSelector, not served; it
// picks photos from the device gallery): there is no gallery here, so the chosen file paths are given to it in
// the "select_result" extra (an ArrayList<String>) by whoever starts it (a test). It returns them under the
// same extra with RESULT_OK, and the first as the result's data Uri, which is what the app reads; with no
// paths it returns RESULT_CANCELED, as a closed picker does. The starter's show_camera, max_select_count and
// select_count_mode extras choose the gallery's look and are not needed here.
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.util.ArrayList;

public class MultiImageSelectorActivity extends Activity {
    public static final String EXTRA_RESULT = "select_result";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> paths = getIntent().getStringArrayListExtra(EXTRA_RESULT);
        if (paths != null && !paths.isEmpty()) {
            setResult(RESULT_OK, new Intent().setData(Uri.fromFile(new File(paths.get(0))))
                    .putStringArrayListExtra(EXTRA_RESULT, paths));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
