package app.prefs;

import app.storage.Storage;

/**
 * Where the web screens' session token is kept: the application's private storage.
 */
public class TokenStore {

    private final Storage storage;

    public TokenStore(Storage storage) {
        this.storage = storage;
    }
}
