// Stand-in for the barcode scanner library's IntentResult (outside code, not served here): what
// the scanner sent back.
package jim.h.common.android.zxinglib.integrator;

public final class IntentResult {
    private final String contents;
    private final String formatName;

    IntentResult(String contents, String formatName) {
        this.contents = contents;
        this.formatName = formatName;
    }

    public String getContents() {
        return contents;
    }

    public String getFormatName() {
        return formatName;
    }
}
