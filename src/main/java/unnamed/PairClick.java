package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import kotlin.Unit;

/**
 * The pair form's Pair (kind 3): asks for the local-network permission where Android has one and it is not
 * granted (the answer comes back to DispatchLambda kind 2), else pairs with the host, port and code at once.
 */
public final class PairClick implements rr0 {
    public static final String PERMISSION = "android.permission.NEARBY_WIFI_DEVICES";
    public final fp1 hostState;
    public final fp1 portState;
    public final fp1 codeState;
    public final Context context;
    public final ActivityResultLauncher permissionRequest;
    public final is0 onPair;
    public final byte kind;

    public PairClick(fp1 hostState, fp1 portState, fp1 codeState, Context context, ActivityResultLauncher permissionRequest, is0 onPair, byte kind) {
        this.hostState = hostState;
        this.portState = portState;
        this.codeState = codeState;
        this.context = context;
        this.permissionRequest = permissionRequest;
        this.onPair = onPair;
        this.kind = kind;
    }

    @Override
    public Object a() {
        if (Build.VERSION.SDK_INT >= 33 && context.checkSelfPermission(PERMISSION) != PackageManager.PERMISSION_GRANTED) {
            permissionRequest.a(PERMISSION);
        } else {
            Integer port = TextUtils.toIntOrNull((String) portState.getValue());
            onPair.d(TextUtils.trim((String) hostState.getValue()).toString(), port != null ? port : 0, codeState.getValue());
        }
        return Unit.INSTANCE;
    }
}
