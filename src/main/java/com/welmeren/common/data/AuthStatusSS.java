package com.welmeren.common.data;

import android.text.TextUtils;

import com.welmeren.common.R;
import com.welmeren.common.utils.ResourceProvider;

import java.util.List;

/**
 * The outcome of a legacy email login as the server states it: its messages, shown one per line,
 * or the unknown-error text when the server gave none.
 */
public class AuthStatusSS {
    private final List<String> messages;

    public AuthStatusSS(List<String> messages) {
        this.messages = messages;
    }

    public String getMessage(ResourceProvider resourceProvider) {
        if (messages == null || messages.isEmpty()) {
            return resourceProvider.getTranslatedString(R.string.unknown_error);
        }
        return TextUtils.join("\n", messages);
    }
}
