/*
 * Runs one countdown step on owner.remaining: mode 0 decrements it and calls finish(payload) when
 * it reaches zero (1 becomes 0), while other modes only finish if it is already zero.
 */
package unnamed;

public final class CounterTask implements Runnable {

    public final CountdownTarget owner;

    public final Object payload;

    public final byte mode;

    @Override
    public final void run() {
        switch (mode) {
            case 0 -> {
                if (--owner.remaining == 0) {
                    owner.finish(payload);
                }
            }
            default -> {
                if (owner.remaining == 0) {
                    owner.finish(payload);
                }
            }
        }
    }

    public CounterTask(CountdownTarget target, Object payload, byte mode) {
        this.mode = mode;
        this.owner = target;
        this.payload = payload;
    }
}
