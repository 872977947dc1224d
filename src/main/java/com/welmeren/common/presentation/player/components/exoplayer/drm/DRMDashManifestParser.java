/*
 * Extends the ExoPlayer DASH manifest parser so that, as content protection elements are parsed,
 * the default key ID of any element whose value attribute is cenc goes to a WVMediaDrmCallback;
 * the parsing itself stays with the base parser.
 */
package com.welmeren.common.presentation.player.components.exoplayer.drm;

import android.util.Pair;

import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.source.dash.manifest.DashManifestParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class DRMDashManifestParser extends DashManifestParser {

    /**
     * Set once by the constructor and receives every key ID captured during parsing through
     * storeKid.
     */
    private final WVMediaDrmCallback drmCallback;

    public DRMDashManifestParser(WVMediaDrmCallback drmCallback) {
        this.drmCallback = drmCallback;
    }

    /**
     * Hands the default KID of a "cenc" content protection element to the DRM callback
     * before the element is parsed as usual.
     */
    @Override
    protected Pair<String, DrmInitData.SchemeData> c(XmlPullParser xmlParser)
            throws XmlPullParserException, IOException {
        String schemeIdUri = xmlParser.getAttributeValue(null, "value");
        if (schemeIdUri != null && schemeIdUri.equals("cenc")) {
            // When the element has no cenc:default_KID attribute this is null, and null is still
            // passed to storeKid.
            String kid = xmlParser.getAttributeValue(null, "cenc:default_KID");
            drmCallback.storeKid(kid);
        }
        return super.c(xmlParser);
    }
}
