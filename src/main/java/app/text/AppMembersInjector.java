/*
 * Declares entry points that fill dependencies into already-created header, stream and
 * progress-bar binding objects.
 */
package app.text;

import base.AppComponentKey;

public interface AppMembersInjector extends AppComponentKey {
    void injectHeader(Header header);
    void injectStream(Stream stream);
    void injectContentProgressBarBinding(ContentProgressBarBinding contentProgressBarBinding);
}
