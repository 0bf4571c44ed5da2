/*
 * Computes values for a text field owner on demand, with the value chosen by kind. Kinds 0 and 1
 * run a builder inside owner.readObserver.observeReads under a named key, and the built value
 * leaves the callback through a Ref. Kind 1 uses a kind-2 provider of this same class as its
 * builder, and kind 2 maps the owner's current coordinates to bounds in window space.
 */
package unnamed;

import kotlin.jvm.internal.Ref;

public final class LazyValueProvider implements Supplier {
    public final byte kind;
    public final TextFieldStateOwner owner;
    public final TextLayoutScope scope;

    public LazyValueProvider(TextFieldStateOwner owner, TextLayoutScope scope, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.scope = scope;
    }

    @Override
    public final Object invoke() {
        byte mode = this.kind;
        TextLayoutScope scope = this.scope;
        TextFieldStateOwner owner = this.owner;
        switch (mode) {
            case 0: {
                Function1 builderKey = owner.onDataChanged;
                // The builder, kind 4, receives the scope; whatever it produces becomes the
                // TextFieldData returned below.
                LayoutDataBuilder builder = new LayoutDataBuilder(scope, (byte) 4);
                Ref.ObjectRef resultRef = new Ref.ObjectRef();
                // The StoreInRef callback is expected to fill resultRef during observeReads. If it stays null, the lateinit check
                // is called and the branch throws.
                owner.readObserver.observeReads("dataBuilder", builderKey, new StoreInRef(resultRef, builder, (byte) 2));
                Object result = resultRef.element;
                if (result == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("result");
                    throw null;
                }
                return (TextFieldData) result;
            }
            case 1: {
                Function1 positionerKey = owner.onPositionChanged;
                // A nested provider of kind 2 is the builder here, so the positioner value is the
                // attached node's bounds shifted into window space.
                LazyValueProvider positioner = new LazyValueProvider(owner, scope, (byte) 2);
                Ref.ObjectRef resultRef = new Ref.ObjectRef();
                owner.readObserver.observeReads("positioner", positionerKey, new StoreInRef(resultRef, positioner, (byte) 2));
                Object result = resultRef.element;
                if (result == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("result");
                    throw null;
                }
                return (RectValue) result;
            }
            default: {
                // current is cast before isAttached() is checked, so a null result from
                // coordinatesProvider throws instead of producing ZERO.
                Object current = owner.coordinatesProvider.invoke();
                // The current value is used only when isAttached() holds for it. Otherwise the result is
                // RectValue.ZERO.
                LayoutCoordinates node = (LayoutCoordinates) (((LayoutCoordinates) current).isAttached() ? current : null);
                // localToWindow(0L) maps the node's local origin to window space, and the bounds
                // from scope are translated by that offset.
                return node == null ? RectValue.ZERO : scope.boundsOf(node).translate(node.localToWindow(0L));
            }
        }
    }
}
