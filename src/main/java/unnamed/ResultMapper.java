package unnamed;

import kotlin.jvm.internal.Intrinsics;

public abstract class ResultMapper {
    public final LazyValueHolder stateHolder;

    public ResultMapper(Supplier initialValueProvider) {
        this.stateHolder = new LazyValueHolder(initialValueProvider);
    }

    public CompositionLocalValueHolder getState() {
        return this.stateHolder;
    }

    /**
     * newState is reused only when it still fits the config. A DynamicValueHolder needs isDynamic set and gets
     * effectiveValue() written into it. A StaticValueHolder needs isDynamic clear, explicitNull set or initialValue
     * non-null, and effectiveValue() equal to its value. A ComputedValueHolder needs the same callback instance.
     */
    public final CompositionLocalValueHolder resolveSlot(ProvidedValue updaterConfig, CompositionLocalValueHolder newState) {
        CompositionLocalValueHolder resolvedState = null;
        if (newState instanceof DynamicValueHolder) {
            if (updaterConfig.isDynamic) {
                DynamicValueHolder dynamicHolder = (DynamicValueHolder) newState;
                Object value = updaterConfig.effectiveValue();
                dynamicHolder.state.setValue(value);
                resolvedState = dynamicHolder;
            }
        } else if (newState instanceof StaticValueHolder) {
            if ((updaterConfig.explicitNull || updaterConfig.initialValue != null) && !updaterConfig.isDynamic) {
                Object newValue = updaterConfig.effectiveValue();
                StaticValueHolder existing = (StaticValueHolder) newState;
                if (Intrinsics.areEqual(newValue, existing.value)) {
                    resolvedState = existing;
                }
            }
        } else if (newState instanceof ComputedValueHolder) {
            Function1 callback = updaterConfig.compute;
            ComputedValueHolder computedHolder = (ComputedValueHolder) newState;
            if (callback == computedHolder.compute) {
                resolvedState = computedHolder;
            }
        }
        if (resolvedState == null) {
            // When nothing is reused, isDynamic takes priority over a callback, and a callback over a
            // plain value.
            if (updaterConfig.isDynamic) {
                Object initialValue = updaterConfig.initialValue;
                SnapshotMutationPolicy policy = updaterConfig.mutationPolicy;
                if (policy == null) {
                    policy = MutationPolicies.STRUCTURAL_EQUALITY;
                }
                // The new DynamicValueHolder starts from initialValue, not from effectiveValue().
                // MutationPolicies.STRUCTURAL_EQUALITY is used when mutationPolicy is null.
                return new DynamicValueHolder(new SnapshotMutableStateImpl(initialValue, policy));
            }
            Function1 callback = updaterConfig.compute;
            if (callback != null) {
                return new ComputedValueHolder(callback);
            }
            Object newValue = updaterConfig.effectiveValue();
            return new StaticValueHolder(newValue);
        }
        return resolvedState;
    }

    public abstract ProvidedValue createRequest(Object inputValue);
}
