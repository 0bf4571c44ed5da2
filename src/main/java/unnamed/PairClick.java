package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import kotlin.Unit;

/**
 * The pair form's Pair (kind 3): asks for the local-network permission where Android has one and it is not
 * granted (the answer comes back to DispatchLambda kind 2), else pairs with the host, port and code at once.
 */
public final class PairClick implements Supplier {
    public static final String PERMISSION = "android.permission.NEARBY_WIFI_DEVICES";
    public final MutableState hostState;
    public final MutableState portState;
    public final MutableState codeState;
    public final Context context;
    public final ActivityResultLauncher permissionRequest;
    public final Function3 onPair;
    public final byte kind;

    public PairClick(MutableState hostState, MutableState portState, MutableState codeState, Context context, ActivityResultLauncher permissionRequest, Function3 onPair, byte kind) {
        this.hostState = hostState;
        this.portState = portState;
        this.codeState = codeState;
        this.context = context;
        this.permissionRequest = permissionRequest;
        this.onPair = onPair;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (Build.VERSION.SDK_INT >= 33 && context.checkSelfPermission(PERMISSION) != PackageManager.PERMISSION_GRANTED) {
            permissionRequest.launch(PERMISSION);
        } else {
            Integer port = TextUtils.toIntOrNull((String) portState.getValue());
            onPair.invoke(TextUtils.trim((String) hostState.getValue()).toString(), port != null ? port : 0, codeState.getValue());
        }
        return Unit.INSTANCE;
    }
}
