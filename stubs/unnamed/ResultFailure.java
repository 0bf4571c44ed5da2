// Stand-in for kotlin-stdlib's Result.Failure: the exception that runCatching caught.
package unnamed;

public final class ResultFailure {
    public final Throwable exception;

    public ResultFailure(Throwable exception) {
        this.exception = exception;
    }
}
