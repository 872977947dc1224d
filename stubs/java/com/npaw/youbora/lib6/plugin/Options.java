/*
 * Stand-in for the Youbora (NPAW) analytics SDK's Options, which no registry serves here: a bag of
 * the option values the app sets (under the SDK's letter-named setters), readable as a Bundle.
 * No analytics leave the device.
 */
package com.npaw.youbora.lib6.plugin;

import android.os.Bundle;

public class Options {
    private static final String[] LETTER_KEYS = {
            "content.resource", "content.title", "content.program", "content.streamingProtocol",
            "content.season", "content.channel", "content.id", "content.type", "content.genre",
            "content.contractedResolution"};

    private final Bundle values = new Bundle();

    /** enabled */
    public void a(boolean enabled) {
        values.putBoolean("enabled", enabled);
    }

    /** accountCode */
    public void a(String accountCode) {
        values.putString("accountCode", accountCode);
    }

    /** content.isLive */
    public void a(Boolean isLive) {
        values.putBoolean("content.isLive", Boolean.TRUE.equals(isLive));
    }

    /** content.duration (seconds) */
    public void a(Double duration) {
        if (duration != null) {
            values.putDouble("content.duration", duration);
        }
    }

    /** content.metadata */
    public void a(Bundle metadata) {
        values.putBundle("content.metadata", metadata);
    }

    /** username */
    public void b(String username) {
        values.putString("username", username);
    }

    /** autoDetectBackground */
    public void b(boolean autoDetectBackground) {
        values.putBoolean("autoDetectBackground", autoDetectBackground);
    }

    private void letter(int index, String value) {
        values.putString(LETTER_KEYS[index], value);
    }

    private void dimension(int n, String value) {
        values.putString("content.customDimension." + n, value);
    }

    public void c(String v) { letter(0, v); }
    public void d(String v) { letter(1, v); }
    public void e(String v) { letter(2, v); }
    public void f(String v) { letter(3, v); }
    public void g(String v) { letter(4, v); }
    public void h(String v) { letter(5, v); }
    public void i(String v) { letter(6, v); }
    public void j(String v) { letter(7, v); }
    public void k(String v) { letter(8, v); }
    public void l(String v) { letter(9, v); }
    public void m(String v) { dimension(1, v); }
    public void n(String v) { dimension(2, v); }
    public void o(String v) { dimension(3, v); }
    public void p(String v) { dimension(4, v); }
    public void q(String v) { dimension(5, v); }
    public void r(String v) { dimension(6, v); }
    public void s(String v) { dimension(7, v); }
    public void t(String v) { dimension(8, v); }
    public void u(String v) { dimension(9, v); }
    public void v(String v) { dimension(10, v); }
    public void w(String v) { dimension(11, v); }
    public void x(String v) { dimension(12, v); }
    public void y(String v) { dimension(13, v); }
    public void z(String v) { dimension(14, v); }
    public void A(String v) { dimension(15, v); }
    public void B(String v) { dimension(16, v); }
    public void C(String v) { dimension(17, v); }
    public void D(String v) { dimension(18, v); }
    public void E(String v) { dimension(19, v); }
    public void F(String v) { dimension(20, v); }
    /** app.name */
    public void G(String v) { values.putString("app.name", v); }
    /** app.releaseVersion */
    public void H(String v) { values.putString("app.releaseVersion", v); }

    /** All values set so far. */
    public Bundle bs() {
        return new Bundle(values);
    }
}
