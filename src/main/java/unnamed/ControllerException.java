/*
 * Carries a controller error message, optionally with the exception that caused it.
 */
package unnamed;

public final class ControllerException extends BaseException {
    public ControllerException(String message) {
        super(message);
    }

    public ControllerException(String message, Throwable cause) {
        super(message, cause);
    }
}
