package device;

import android.media.MediaDrm;

import java.util.HashMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

/**
 * Stand-in for the device's Widevine DRM module (Android's MediaDrm), which Robolectric has none
 * of; registered for every Robolectric run in src/test/resources/robolectric.properties. A session
 * opens, a key request carries the stream's init data to the licence server, and the licence the
 * server answers becomes the key set id that the download keeps.
 */
@Implements(MediaDrm.class)
public class ShadowMediaDrm {
    @Implementation
    protected byte[] openSession() {
        return new byte[]{1};
    }

    @Implementation
    protected MediaDrm.KeyRequest getKeyRequest(byte[] scope, byte[] init, String mimeType, int keyType,
                                                HashMap<String, String> optionalParameters) {
        MediaDrm.KeyRequest request = ReflectionHelpers.callConstructor(MediaDrm.KeyRequest.class);
        ReflectionHelpers.setField(request, "mData", init);
        ReflectionHelpers.setField(request, "mDefaultUrl", "");
        return request;
    }

    @Implementation
    protected byte[] provideKeyResponse(byte[] scope, byte[] response) {
        return response;
    }

    @Implementation
    protected void closeSession(byte[] sessionId) {
    }

    @Implementation
    protected void close() {
    }
}
