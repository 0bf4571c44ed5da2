/*
 * Gives BaseException a concrete type built from a cause exception and an integer error code.
 */
package unnamed;

public final class WrappedException extends BaseException {
    public WrappedException(Exception exception, int errorCode) {
        super(exception, errorCode);
    }
}
