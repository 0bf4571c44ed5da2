// Stand-in for kotlin-stdlib's Result.Failure: the exception that runCatching caught.
package unnamed;

public final class vg2 {
    public final Throwable exception;

    public vg2(Throwable exception) {
        this.exception = exception;
    }
}
