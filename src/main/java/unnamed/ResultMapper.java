package unnamed;

public abstract class ResultMapper {
    public final LazyValueHolder stateHolder;

    public ResultMapper(Supplier initialValueProvider) {
        this.stateHolder = new LazyValueHolder(initialValueProvider);
    }

    public CompositionLocalValueHolder getState() {
        return this.stateHolder;
    }

    /**
     * newState is reused only when it still fits the config. An DynamicValueHolder needs e set and gets a()
     * written into it. An StaticValueHolder needs e clear, b set or f non-null, and a() equal to its value. A ComputedValueHolder
     * needs the same callback instance.
     */
    public final CompositionLocalValueHolder resolveSlot(ProvidedValue updaterConfig, CompositionLocalValueHolder newState) {
        CompositionLocalValueHolder resolvedState = null;
        if (newState instanceof DynamicValueHolder) {
            if (updaterConfig.e) {
                DynamicValueHolder computedState = (DynamicValueHolder) newState;
                Object value = updaterConfig.a();
                computedState.a.setValue(value);
                resolvedState = computedState;
            }
        } else if (newState instanceof StaticValueHolder) {
            if ((updaterConfig.b || updaterConfig.f != null) && !updaterConfig.e) {
                Object newValue = updaterConfig.a();
                StaticValueHolder existing = (StaticValueHolder) newState;
                if (GeometryUtil.areEqual(newValue, existing.a)) {
                    resolvedState = existing;
                }
            }
        } else if (newState instanceof ComputedValueHolder) {
            Function1 callback = updaterConfig.d;
            ComputedValueHolder immutableState = (ComputedValueHolder) newState;
            if (callback == immutableState.a) {
                resolvedState = immutableState;
            }
        }
        if (resolvedState == null) {
            // When nothing is reused, e takes priority over a callback, and a callback over a
            // plain value.
            if (updaterConfig.e) {
                Object initialValue = updaterConfig.f;
                SnapshotMutationPolicy policy = updaterConfig.c;
                if (policy == null) {
                    policy = MutationPolicies.y;
                }
                // The new DynamicValueHolder starts from f, not from a(). MutationPolicies.y is used when c is null.
                return new DynamicValueHolder(new SnapshotMutableStateImpl(initialValue, policy));
            }
            Function1 callback = updaterConfig.d;
            if (callback != null) {
                return new ComputedValueHolder(callback);
            }
            Object newValue = updaterConfig.a();
            return new StaticValueHolder(newValue);
        }
        return resolvedState;
    }

    public abstract ProvidedValue createRequest(Object inputValue);
}
