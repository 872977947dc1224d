package errors;

/**
 * The stored session could not be checked or renewed with the server during startup.
 */
public class SessionRefreshException extends RuntimeException {
    public SessionRefreshException(Throwable cause) {
        super(cause);
    }
}
