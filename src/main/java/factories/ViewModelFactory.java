package factories;

import com.welmeren.common.di.SSViewModelUtils;

/** The view-model helper under the name these screens use. */
public final class ViewModelFactory extends SSViewModelUtils {
}
