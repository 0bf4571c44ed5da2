package unnamed;

import android.content.Context;
import android.net.Uri;

import java.util.List;
import kotlin.Unit;

/**
 * One class serves five callbacks picked by `kind`. The meaning of first to sixth, and of the
 * argument v, depends on `kind`.
 */
public final class DispatchLambda implements tr0 {
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;

    public DispatchLambda(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
    }

    @Override
    public final Object b(Object v) {
        byte mode = this.kind;
        Object sixth = this.sixth;
        Object fifth = this.fifth;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        Unit unit = Unit.INSTANCE;
        switch (mode) {
            case 0: {
                PopupLayout layout = (PopupLayout) first;
                rr0 callback = (rr0) second;
                PopupProperties config = (PopupProperties) third;
                String tag = (String) fourth;
                e61 setting = (e61) fifth;
                Density density = (Density) sixth;
                DisposableEffectScope scope = (DisposableEffectScope) v;
                // The view is attached to its container before o configures it.
                layout.x.addView(layout, layout.y);
                layout.o(callback, config, tag, setting, density);
                return new PopupDisposal(layout, (byte) 2);
            }
            case 1: {
                Placeable[] placeables = (Placeable[]) first;
                List list = (List) second;
                MeasureScope measureScope = (MeasureScope) third;
                yc2 firstRef = (yc2) fourth;
                yc2 secondRef = (yc2) fifth;
                BoxMeasurePolicy holder = (BoxMeasurePolicy) sixth;
                PlacementScope placementScope = (PlacementScope) v;
                int length = placeables.length;
                int i = 0;
                int listIndex = 0;
                // The list is walked in step with placeables. It needs at least as many entries as
                // there are placeables, or get throws IndexOutOfBoundsException.
                while (i < length) {
                    Placeable placeable = placeables[i];
                    placeable.getClass();
                    BoxPlacement.d(placementScope, placeable, (Measurable) list.get(listIndex), measureScope.getLayoutDirection(), firstRef.h, secondRef.h, holder.a);
                    i++;
                    listIndex++;
                }
                return unit;
            }
            case 2: {
                is0 onPair = (is0) first;
                fp1 hostState = (fp1) second;
                fp1 portState = (fp1) third;
                fp1 codeState = (fp1) fourth;
                fp1 errorFlagState = (fp1) fifth;
                fp1 messageState = (fp1) sixth;
                // On true, the pair call receives the gw2.r0 form of the host, the port (0 when
                // unparsable) and the raw code. On false, the local network message is shown as an
                // error.
                if (((Boolean) v).booleanValue()) {
                    String host = TextUtils.trim((String) hostState.getValue()).toString();
                    Integer parsedPort = TextUtils.toIntOrNull((String) portState.getValue());
                    int port = parsedPort != null ? parsedPort.intValue() : 0;
                    onPair.d(host, port, (String) codeState.getValue());
                } else {
                    errorFlagState.setValue(Boolean.TRUE);
                    messageState.setValue("Allow local network access in Android Settings to pair.");
                }
                return unit;
            }
            case 3: {
                e30 scope = (e30) first;
                Context context = (Context) second;
                fp1 firstState = (fp1) third;
                fp1 secondState = (fp1) fourth;
                PhotosPickerClient photosPickerClient = (PhotosPickerClient) fifth;
                UriHandler handler = (UriHandler) sixth;
                AuthorizationResult session = (AuthorizationResult) v;
                // getClass makes a null session fail at once with NullPointerException.
                session.getClass();
                CoroutineLauncher.launch(scope, null, new GooglePhotosImportTask(session, context, firstState, secondState, photosPickerClient, handler, null), 3);
                return unit;
            }
            default: {
                fp1 resultState = (fp1) first;
                Context context = (Context) second;
                DiscoveredDisplay display = (DiscoveredDisplay) third;
                e30 scope = (e30) fourth;
                fp1 busyState = (fp1) fifth;
                fp1 statusState = (fp1) sixth;
                Uri sourceUri = (Uri) v;
                // A null Uri throws NullPointerException here, before any state changes.
                sourceUri.getClass();
                // The old result is cleared before the new work is started.
                resultState.setValue(null);
                ScreenHelpers.e(scope, busyState, statusState, new SendMediaTask(context, display, sourceUri, resultState, null));
                return unit;
            }
        }
    }
}
