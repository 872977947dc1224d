package app.rentals2;

import com.welmeren.common.data.datasources.APIDataSource;
import com.welmeren.common.data.repositories.LiveEventsRepository;
import com.welmeren.common.data.repositories.SectionsRepository;
import com.welmeren.common.presentation.models.LiveEventItemUiModel;
import com.welmeren.common.presentation.models.HomeUiModel;
import com.welmeren.common.utils.ResourceProvider;

import java.util.List;

import io.reactivex.Observable;

/**
 * Pages of sections by address: the home and tab pages, the TV guide days and the live now/next
 * rows the player polls.
 */
public class UserRepository extends SectionsRepository {

    private final LiveEventsRepository liveEventsRepository;

    public UserRepository(APIDataSource apiDataSource, ResourceProvider resourceProvider) {
        super(apiDataSource, resourceProvider);
        liveEventsRepository = new LiveEventsRepository(apiDataSource);
    }

    /** The live events page (relative to the catalogue address). */
    public Observable<List<LiveEventItemUiModel>> getLiveEvents() {
        return liveEventsRepository.getLiveEvents("live-events");
    }

    public Observable<HomeUiModel> getHome(String url) {
        return getSections2(url);
    }

    public Observable<HomeUiModel> loadEpg(String url) {
        return getSections2(url);
    }
}
