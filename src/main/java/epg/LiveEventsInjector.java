package epg;

import com.welmeren.presentation.live.LiveEventsFragment;

/**
 * What LiveEventsComponent builds: the injector of the live events screen.
 */
public interface LiveEventsInjector {
    void injectLiveEventsFragment(LiveEventsFragment fragment);
}
