/*
 * Stores a given resource provider into a header's resourceProvider field, without a null check.
 */
package app.text;

import com.welmeren.common.utils.ResourceProvider;

public abstract class HeaderInjector {
    public static void injectMember(Header header, ResourceProvider resourceProvider) {
        header.resourceProvider = resourceProvider;
    }
}
