package utils;

import com.welmeren.common.utils.ErrorMessageInResponseException;

/**
 * A backend answer that arrived but carries an error text instead of a result (the stream
 * repository's name for {@link ErrorMessageInResponseException}, which the player checks for).
 */
public class ResponseErrorException extends ErrorMessageInResponseException {

    public ResponseErrorException(String message) {
        super(message);
    }
}
