/*
 * Holds the arguments of one Checks.runSession call and replays that call when invoked with a
 * composer. The same captured values are used on every invocation, so the call can be repeated
 * later without rebuilding its arguments.
 */
package unnamed;

import kotlin.Unit;

public final class SessionFunction implements Callback {
    public final Scope $requests;
    public final RememberedSettings $requestQueue;
    public final Store $provider;
    public final Clock $snapshotFactory;
    public final Config $templateEngine;
    public final boolean $useMap;
    public final RangeValue session$delegate;
    public final Listener $onComplete;
    public final Notifier $errorHandler;
    public final Dispatcher $pageContext;
    public final Consumer $handler;
    public final int $updateCount;
    public final int $value;

    public SessionFunction(Scope requests, RememberedSettings requestQueue, Store provider, Clock snapshotFactory, Config templateEngine, boolean useMap, RangeValue session, Listener onComplete, Notifier errorHandler, Dispatcher pageContext, Consumer handler, int updateCount, int value) {
        this.$requests = requests;
        this.$requestQueue = requestQueue;
        this.$provider = provider;
        this.$snapshotFactory = snapshotFactory;
        this.$templateEngine = templateEngine;
        this.$useMap = useMap;
        this.session$delegate = session;
        this.$onComplete = onComplete;
        this.$errorHandler = errorHandler;
        this.$pageContext = pageContext;
        this.$handler = handler;
        this.$updateCount = updateCount;
        this.$value = value;
    }

    /**
     * The changed argument is never read; only the composer is used, cast to Composer.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composeContext = (Composer) composer;
        // The lowest bit is forced on before decoding, e.g. an updateCount of 6 becomes 7, while
        // value is decoded as it is.
        int changedFlags = DecodeResult.changedFlags(1 | this.$updateCount);
        int defaultFlags = DecodeResult.changedFlags(this.$value);
        Config templateEngine = this.$templateEngine;
        boolean useMap = this.$useMap;
        // The fields are passed in constructor order, followed by the composer and the two decoded
        // flag words; Unit is returned because the call yields nothing.
        Checks.runSession(this.$requests, this.$requestQueue, this.$provider, this.$snapshotFactory, templateEngine, useMap, this.session$delegate, this.$onComplete, this.$errorHandler, this.$pageContext, this.$handler, composeContext, changedFlags, defaultFlags);
        return Unit.INSTANCE;
    }
}
