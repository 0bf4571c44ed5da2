/*
 * Packs six captured objects and a kind byte into one Function1, and invoke casts the captures to
 * the types of the branch that kind selects. Kind 0 attaches a popup view and returns a disposal
 * object, kind 1 places each measured child in a box, and kind 2 submits pairing input or reports
 * that local network access is missing. Kind 3 launches a photo import task, and any other kind
 * clears a result and runs a media send task under a busy state. In every branch the argument v is
 * the one value supplied at call time; the rest was fixed at construction.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.util.List;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Ref;

public final class DispatchLambda implements Function1 {
    /**
     * Selects the branch in invoke; every value other than 0 to 3 takes the default branch.
     */
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;

    /**
     * The meaning of first to sixth depends on kind; passing captures that do not match the kind
     * makes the casts in invoke throw ClassCastException.
     */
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
    public final Object invoke(Object v) {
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
                Supplier callback = (Supplier) second;
                PopupProperties config = (PopupProperties) third;
                String tag = (String) fourth;
                LayoutDirectionValue setting = (LayoutDirectionValue) fifth;
                Density density = (Density) sixth;
                DisposableEffectScope scope = (DisposableEffectScope) v;
                // The view is attached to its container before setContent configures it.
                layout.parentView.addView(layout, layout.popupLayoutParams);
                layout.setContent(callback, config, tag, setting, density);
                // The returned PopupDisposal carries the same layout instance that was just added,
                // with kind 2.
                return new PopupDisposal(layout, (byte) 2);
            }
            case 1: {
                Placeable[] placeables = (Placeable[]) first;
                List list = (List) second;
                MeasureScope measureScope = (MeasureScope) third;
                Ref.IntRef firstRef = (Ref.IntRef) fourth;
                Ref.IntRef secondRef = (Ref.IntRef) fifth;
                BoxMeasurePolicy holder = (BoxMeasurePolicy) sixth;
                PlacementScope placementScope = (PlacementScope) v;
                int length = placeables.length;
                int i = 0;
                // listIndex advances with i, so placeables[i] is paired with list.get(i); the list
                // needs at least placeables.length entries or get throws.
                int listIndex = 0;
                while (i < length) {
                    Placeable placeable = placeables[i];
                    // getClass() only forces a NullPointerException for a null entry before it is
                    // placed.
                    placeable.getClass();
                    // The two refs are read again on each iteration, so every child is placed
                    // against the int values the refs hold at that moment, with the same
                    // alignment.
                    BoxPlacement.placeInBox(placementScope, placeable, (Measurable) list.get(listIndex), measureScope.getLayoutDirection(), firstRef.element, secondRef.element, holder.alignment);
                    i++;
                    listIndex++;
                }
                return unit;
            }
            case 2: {
                Function3 onPair = (Function3) first;
                MutableState hostState = (MutableState) second;
                MutableState portState = (MutableState) third;
                MutableState codeState = (MutableState) fourth;
                MutableState errorFlagState = (MutableState) fifth;
                MutableState messageState = (MutableState) sixth;
                // On true, the pair call receives the trimmed host, the port (0 when
                // unparsable) and the raw code. On false, the local network message is shown as an
                // error.
                if (((Boolean) v).booleanValue()) {
                    String host = TextUtils.trim((String) hostState.getValue()).toString();
                    Integer parsedPort = TextUtils.toIntOrNull((String) portState.getValue());
                    int port = parsedPort != null ? parsedPort.intValue() : 0;
                    onPair.invoke(host, port, (String) codeState.getValue());
                } else {
                    // The error flag is set before the message, so the message is shown in its
                    // error form.
                    errorFlagState.setValue(Boolean.TRUE);
                    messageState.setValue("Allow local network access in Android Settings to pair.");
                }
                return unit;
            }
            case 3: {
                CoroutineScope scope = (CoroutineScope) first;
                Context context = (Context) second;
                MutableState firstState = (MutableState) third;
                MutableState secondState = (MutableState) fourth;
                PhotosPickerClient photosPickerClient = (PhotosPickerClient) fifth;
                UriHandler handler = (UriHandler) sixth;
                AuthorizationResult session = (AuthorizationResult) v;
                // Null check on the authorization result before it is captured by the import task.
                session.getClass();
                // The task is launched in scope without being awaited, so invoke returns Unit
                // while the import is still running.
                CoroutineLauncher.launch(scope, null, new GooglePhotosImportTask(session, context, firstState, secondState, photosPickerClient, handler, null), 3);
                return unit;
            }
            default: {
                MutableState resultState = (MutableState) first;
                Context context = (Context) second;
                DiscoveredDisplay display = (DiscoveredDisplay) third;
                CoroutineScope scope = (CoroutineScope) fourth;
                MutableState busyState = (MutableState) fifth;
                MutableState statusState = (MutableState) sixth;
                Uri sourceUri = (Uri) v;
                sourceUri.getClass();
                // The previous result is cleared before the send starts, so no old result stays
                // visible during the new task; SendMediaTask also receives resultState.
                resultState.setValue(null);
                ScreenHelpers.runBusyTask(scope, busyState, statusState, new SendMediaTask(context, display, sourceUri, resultState, null));
                return unit;
            }
        }
    }
}
