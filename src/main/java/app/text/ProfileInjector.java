/*
 * Assigns a resource provider to a ContentProgressBarBinding's field; DaggerPlayerComponent calls
 * it only with a value already checked non-null.
 */
package app.text;

import com.welmeren.common.utils.ResourceProvider;

public abstract class ProfileInjector {
    public static void injectMember(ContentProgressBarBinding contentProgressBarBinding, ResourceProvider resourceProvider) {
        contentProgressBarBinding.resourceProvider = resourceProvider;
    }
}
