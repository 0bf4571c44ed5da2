package unnamed;

public abstract class ResultMapper {
    public final ua1 stateHolder;

    public ResultMapper(rr0 initialValueProvider) {
        this.stateHolder = new ua1(initialValueProvider);
    }

    public p93 getState() {
        return this.stateHolder;
    }

    /**
     * newState is reused only when it still fits the config. An of0 needs e set and gets a()
     * written into it. An sv2 needs e clear, b set or f non-null, and a() equal to its value. A zz
     * needs the same callback instance.
     */
    public final p93 resolveSlot(ea2 updaterConfig, p93 newState) {
        p93 resolvedState = null;
        if (newState instanceof of0) {
            if (updaterConfig.e) {
                of0 computedState = (of0) newState;
                Object value = updaterConfig.a();
                computedState.a.setValue(value);
                resolvedState = computedState;
            }
        } else if (newState instanceof sv2) {
            if ((updaterConfig.b || updaterConfig.f != null) && !updaterConfig.e) {
                Object newValue = updaterConfig.a();
                sv2 existing = (sv2) newState;
                if (GeometryUtil.areEqual(newValue, existing.a)) {
                    resolvedState = existing;
                }
            }
        } else if (newState instanceof zz) {
            tr0 callback = updaterConfig.d;
            zz immutableState = (zz) newState;
            if (callback == immutableState.a) {
                resolvedState = immutableState;
            }
        }
        if (resolvedState == null) {
            // When nothing is reused, e takes priority over a callback, and a callback over a
            // plain value.
            if (updaterConfig.e) {
                Object initialValue = updaterConfig.f;
                os2 policy = updaterConfig.c;
                if (policy == null) {
                    policy = sr1.y;
                }
                // The new of0 starts from f, not from a(). sr1.y is used when c is null.
                return new of0(new gy1(initialValue, policy));
            }
            tr0 callback = updaterConfig.d;
            if (callback != null) {
                return new zz(callback);
            }
            Object newValue = updaterConfig.a();
            return new sv2(newValue);
        }
        return resolvedState;
    }

    public abstract ea2 createRequest(Object inputValue);
}
