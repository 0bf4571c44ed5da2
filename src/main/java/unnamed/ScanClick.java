/*
 * Starts a QR code scan through the "com.google.zxing.client.android.SCAN" intent with the scanner
 * launcher. If the scan cannot start, the handler shows a message asking the user to install a
 * scanner.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import kotlin.Unit;

/** The pair form's Scan (kind 2): clears the message and scans a display's pairing code with a scanner app. */
public final class ScanClick implements Supplier {
    public final Context context;
    public final ActivityResultLauncher scanner;
    public final MutableState blockerState;
    public final MutableState isErrorState;
    public final MutableState messageState;
    public final byte kind;

    public ScanClick(Context context, ActivityResultLauncher scanner, MutableState blockerState, MutableState isErrorState, MutableState messageState, byte kind) {
        this.context = context;
        this.scanner = scanner;
        this.blockerState = blockerState;
        this.isErrorState = isErrorState;
        this.messageState = messageState;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // The error flag and message are cleared first, so an earlier pairing error is not left
        // showing over the new scan.
        isErrorState.setValue(Boolean.FALSE);
        messageState.setValue(null);
        try {
            // When no app handles the scan action, the ActivityNotFoundException is caught and
            // blockerState takes the install prompt.
            scanner.launch(new Intent("com.google.zxing.client.android.SCAN").putExtra("SCAN_MODE", "QR_CODE_MODE"));
        } catch (android.content.ActivityNotFoundException e) {
            blockerState.setValue("Install a QR code scanner to scan.");
        }
        return Unit.INSTANCE;
    }
}
