package epg;

import com.welmeren.common.data.repositories.ShowRepository;
import com.welmeren.presentation.base.BaseFragment;

/**
 * A fragment of the show details screen: the members of every screen fragment and the show
 * repository.
 */
public abstract class ShowFragment extends BaseFragment {
    public ShowRepository showRepository;
}
