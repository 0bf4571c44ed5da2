// Stand-in for the library's checked exception base: a message, a cause, or a wrapped exception with its error code.
package unnamed;

public class BaseException extends Exception {
    public final int errorCode;

    public BaseException(String message) {
        super(message);
        this.errorCode = 0;
    }

    public BaseException(String message, Throwable cause) {
        super(message, cause);
        this.errorCode = 0;
    }

    public BaseException(Exception exception, int errorCode) {
        super(exception);
        this.errorCode = errorCode;
    }
}
