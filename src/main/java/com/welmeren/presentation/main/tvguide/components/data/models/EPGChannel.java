/*
 * Immutable channel holder whose equals and hashCode look only at id, so channels with the same id
 * are equal whatever their name or logo; two null ids are equal and a null id hashes to 0, which
 * keeps both methods consistent.
 */
package com.welmeren.presentation.main.tvguide.components.data.models;

/**
 * One row of the guide grid. Channels are map keys in EPGDataImpl, so equality follows the id.
 */
public class EPGChannel {

    private final String id;
    private final String name;
    private final String logoUrl;

    public EPGChannel(String id, String name, String logoUrl) {
        this.id = id;
        this.name = name;
        this.logoUrl = logoUrl;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof EPGChannel)) return false;
        String otherId = ((EPGChannel) other).id;
        return id == null ? otherId == null : id.equals(otherId);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}
