package utils;

/**
 * A backend answer that arrived but carries an error text instead of a result.
 */
public class ResponseErrorException extends RuntimeException {

    public ResponseErrorException(String message) {
        super(message);
    }
}
