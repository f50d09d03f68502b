// Stand-in for the barcode scanner library's IntentIntegrator (outside code, not served here).
// The scanner is a camera device: initiateScan starts the scan intent for a result under
// REQUEST_CODE, and parseActivityResult reads what the scanner sent back.
package jim.h.common.android.zxinglib.integrator;

import android.app.Activity;
import android.content.Intent;

public final class IntentIntegrator {
    public static final int REQUEST_CODE = 195543262;
    public static final String ACTION_SCAN = "com.google.zxing.client.android.SCAN";
    public static final String EXTRA_RESULT = "SCAN_RESULT";
    public static final String EXTRA_RESULT_FORMAT = "SCAN_RESULT_FORMAT";

    public static void initiateScan(Activity activity, int layoutId, int viewFinderViewId, int previewViewId, boolean useFrontLight) {
        Intent intent = new Intent(ACTION_SCAN);
        intent.putExtra("layoutId", layoutId);
        intent.putExtra("viewFinderViewId", viewFinderViewId);
        intent.putExtra("previewViewId", previewViewId);
        intent.putExtra("useFrontLight", useFrontLight);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public static IntentResult parseActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode != REQUEST_CODE) {
            return null;
        }
        if (resultCode == Activity.RESULT_OK && intent != null) {
            return new IntentResult(intent.getStringExtra(EXTRA_RESULT), intent.getStringExtra(EXTRA_RESULT_FORMAT));
        }
        return new IntentResult(null, null);
    }
}
