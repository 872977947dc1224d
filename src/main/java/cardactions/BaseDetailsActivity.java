package cardactions;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.presentation.base.BaseActivity;
import com.welmeren.presentation.webview.WebViewActivity;

import java.util.List;

/**
 * Base of the show and series details screens: the screen's component is built before the
 * subclass's onCreate body runs, and the toolbar, web links, guidance and label helpers are shared.
 */
public abstract class BaseDetailsActivity extends BaseActivity {

    /**
     * Runs from BaseActivity.onCreate, right after super.onCreate, so the view model exists before
     * the subclass builds its views.
     */
    @Override
    public void initViews() {
        injectDependencies();
    }

    /**
     * Builds the screen's component, injects this activity and obtains its view model.
     */
    public abstract void injectDependencies();

    public abstract void showMessage(String message);

    public abstract void addToWatchlist(View view);

    /**
     * Only when the theme gives the screen an action bar.
     */
    protected void setupToolbar(String title) {
        if (getSupportActionBar() != null) {
            setupActionBar(title);
        }
    }

    /**
     * The bool resources that switch screen features on and off.
     */
    protected Resources getFeatureResources() {
        return getResources();
    }

    protected void openUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            WebViewActivity.start(this, url, "", false);
        }
    }

    protected void showGuidanceDialog(String guidance) {
        if (!TextUtils.isEmpty(guidance)) {
            new AlertDialog.Builder(this)
                    .setMessage(guidance)
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
        }
    }

    /**
     * The labels on one line, separated as dates and venues are; the view is hidden without any.
     */
    protected void bindLabels(List<String> labels, TextView labelsView, ResourceProvider resourceProvider) {
        if (labels == null || labels.isEmpty()) {
            labelsView.setVisibility(View.GONE);
        } else {
            labelsView.setVisibility(View.VISIBLE);
            labelsView.setText(TextUtils.join(resourceProvider.getString(com.welmeren.common.R.string.date_time_venue_separator), labels));
        }
    }
}
