package errors;

/**
 * The startup file says the service is blocked in the user's country.
 */
public class GeoCheckException extends RuntimeException {
    public GeoCheckException(String country) {
        super("Geo check failed for " + country);
    }
}
