/*
 * Performs the HTTP side of DRM for ExoPlayer by sending both provisioning and key requests as
 * POSTs through the shared OkHttpClient in executeRequest. That method returns the raw response
 * bytes or throws IOException on a non-success status. Key requests go to the URL the request
 * carries, or to licenseUrl, which setLicenseUrl can replace. storeKid is called by
 * DRMDashManifestParser while the manifest is parsed and passes the manifest's key ID to the key
 * request object held here.
 */
package com.welmeren.common.presentation.player.components.exoplayer.drm;

import android.text.TextUtils;

import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.MediaDrmCallback;
import com.welmeren.common.presentation.player.components.drm.VualtoKeyRequest;

import java.io.IOException;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class WVMediaDrmCallback implements MediaDrmCallback {

    private final OkHttpClient httpClient;
    private final VualtoKeyRequest keyRequest;
    private String licenseUrl = "https://widevine-proxy.drm.technology/proxy";

    public WVMediaDrmCallback(OkHttpClient httpClient) {
        this.httpClient = httpClient;
        keyRequest = new VualtoKeyRequest();
    }

    @Override
    public byte[] executeProvisionRequest(UUID uuid, ExoMediaDrm.ProvisionRequest request) throws Exception {
        // The provisioning payload is appended to the default URL as a query parameter, so the
        // POST carries an empty body.
        String url = request.getDefaultUrl() + "&signedRequest=" + new String(request.getData());
        return executeRequest(url, RequestBody.create(null, new byte[0]));
    }

    @Override
    public byte[] executeKeyRequest(UUID uuid, ExoMediaDrm.KeyRequest request) throws Exception {
        String url = request.b();

        // Falls back to the configured license URL when the request carries none
        return executeRequest(
                TextUtils.isEmpty(url) ? licenseUrl : url,
                RequestBody.create(
                        MediaType.parse("application/octet-stream"),
                        request.getData()
                )
        );
    }

    /**
     * The body is read fully into memory; on a failed status the response is closed before
     * throwing so its resources are released.
     */
    private byte[] executeRequest(String url, RequestBody body) throws IOException {
        Response response = httpClient
                .newCall(new Request.Builder().url(url).post(body).build())
                .execute();
        if (!response.isSuccessful()) {
            response.close();
            throw new IOException("Unexpected HTTP status " + response.code() + " from " + url);
        }
        return response.body().bytes();
    }

    void storeKid(String kid) {
        keyRequest.setContent(kid);
    }

    public void setLicenseUrl(String licenseUrl) {
        this.licenseUrl = licenseUrl;
    }
}
