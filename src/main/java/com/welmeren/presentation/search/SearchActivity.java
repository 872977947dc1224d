/*
 * Runs the search screen: it builds its own component in initViews, gets the view model from it in
 * onCreate, and adds one SearchResultsFragment. Queries come from the action-bar SearchView or
 * from tapping one of three recent-search rows. Both paths go through search, which hides the
 * suggestions, shows the progress bar and passes the trimmed query to the view model. Observers
 * then show the result sections or the no-results text, show up to three recent queries and mirror
 * the loading flag on the progress bar.
 */
package com.welmeren.presentation.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.welmeren.common.SSApplication;
import com.welmeren.common.di.DaggerUtils;
import com.welmeren.common.di.SSViewModelUtils;
import com.welmeren.common.presentation.models.SectionUiModel;
import com.welmeren.presentation.base.BaseActivity;

import java.util.List;

import app.binding.SearchActivityBinding;
import tv.accedo.ott.flow.demand.africa.R;

/**
 * Search screen: a query typed in the action bar's search view is sent to the view model; its
 * result sections are shown by SearchResultsFragment, no result shows the empty text, and up to
 * three recent queries are offered while no query is typed.
 */
public class SearchActivity extends BaseActivity implements DaggerUtils.HasComponent {

    /**
     * Built in initViews and returned by getComponent, so code that asks this activity for its
     * component gets this screen's graph.
     */
    private SearchActivityComponent activityComponent;
    private SearchActivityViewModel viewModel;
    private SearchActivityBinding binding;
    private SearchResultsFragment resultsFragment;
    private SearchView searchView;

    public static Intent createIntent(Context context) {
        return new Intent(context, SearchActivity.class);
    }

    @Override
    public Object getComponent() {
        return activityComponent;
    }

    @Override
    public void initViews() {
        activityComponent = DaggerSearchActivityComponent.builder()
                .appComponent(SSApplication.getAppComponent((Context) this))
                .build();
        activityComponent.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SearchActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Needs activityComponent, which initViews sets, to exist by the time this line runs.
        viewModel = SSViewModelUtils.getViewModel(SearchActivityViewModel.class, activityComponent, this);

        // After recreation the fragment manager already holds the restored fragment, so a new one
        // is added only when none is found. commitNow attaches it before the observers below can
        // deliver results to it.
        resultsFragment = (SearchResultsFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (resultsFragment == null) {
            resultsFragment = new SearchResultsFragment();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, resultsFragment)
                    .commitNow();
        }

        binding.searchNoResultsTv.setVisibility(View.GONE);
        binding.progressBarInclude.progressBar.setVisibility(View.GONE);
        binding.clearHistoryTv.setOnClickListener(v -> viewModel.clearRecentSearches());
        binding.searchSuggestion1.setOnClickListener(v -> onSuggestionClick(binding.searchSuggestion1Tv));
        binding.searchSuggestion2.setOnClickListener(v -> onSuggestionClick(binding.searchSuggestion2Tv));
        binding.searchSuggestion3.setOnClickListener(v -> onSuggestionClick(binding.searchSuggestion3Tv));

        viewModel.getSearchResults().observe(this, this::showResults);
        viewModel.getRecentSearches().observe(this, this::showRecentSearches);
        viewModel.getLoadingLiveData().observe(this, loading ->
                binding.progressBarInclude.progressBar.setVisibility(Boolean.TRUE.equals(loading) ? View.VISIBLE : View.GONE));
        // Fills the suggestion rows on first open, before any query is typed.
        viewModel.loadRecentSearches();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        searchView = new SearchView(this);
        // Starts expanded so the text field is ready for typing.
        searchView.setIconified(false);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                search(query);
                searchView.clearFocus();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Clearing the query goes back to the recent searches.
                if (TextUtils.isEmpty(newText)) {
                    binding.searchNoResultsTv.setVisibility(View.GONE);
                    viewModel.loadRecentSearches();
                }
                // Returning false keeps the SearchView's default handling; results are fetched
                // only on submit, not on every keystroke.
                return false;
            }
        });
        MenuItem item = menu.add(Menu.NONE, R.id.action_search, Menu.NONE, R.string.search);
        item.setActionView(searchView);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    /**
     * Runs a search. An empty query shows the empty state without results.
     */
    public void search(String query) {
        binding.searchSuggestionContainer.setVisibility(View.GONE);
        binding.progressBarInclude.progressBar.setVisibility(View.VISIBLE);
        // A null query becomes empty, and surrounding spaces are trimmed, so "  news " searches
        // for "news".
        viewModel.search(query == null ? "" : query.trim());
    }

    private void onSuggestionClick(TextView suggestion) {
        String query = suggestion.getText().toString();
        if (searchView != null) {
            // Passing false writes the text without firing onQueryTextSubmit, so the search runs
            // once, from the call below.
            searchView.setQuery(query, false);
            searchView.clearFocus();
        }
        search(query);
    }

    private void showResults(List<SectionUiModel> sections) {
        binding.progressBarInclude.progressBar.setVisibility(View.GONE);
        // A null list counts as empty, and the fragment is then given an empty list so earlier
        // results are cleared.
        boolean empty = sections == null || sections.isEmpty();
        binding.searchNoResultsTv.setVisibility(empty ? View.VISIBLE : View.GONE);
        binding.fragmentContainer.setVisibility(empty ? View.GONE : View.VISIBLE);
        resultsFragment.updateSections(empty ? java.util.Collections.emptyList() : sections, false);
    }

    private void showRecentSearches(List<String> searches) {
        // Rows past the list size get null, so two searches fill rows one and two and hide row
        // three; entries after the third are not shown.
        int count = searches == null ? 0 : searches.size();
        binding.searchSuggestionContainer.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
        bindSuggestion(binding.searchSuggestion1, binding.searchSuggestion1Tv, binding.lineDivider1, count > 0 ? searches.get(0) : null);
        bindSuggestion(binding.searchSuggestion2, binding.searchSuggestion2Tv, binding.lineDivider2, count > 1 ? searches.get(1) : null);
        bindSuggestion(binding.searchSuggestion3, binding.searchSuggestion3Tv, binding.lineDivider3, count > 2 ? searches.get(2) : null);
    }

    private static void bindSuggestion(View row, TextView text, View divider, String query) {
        // A null query hides the row, its divider and its text together.
        int visibility = query == null ? View.GONE : View.VISIBLE;
        row.setVisibility(visibility);
        divider.setVisibility(visibility);
        text.setVisibility(visibility);
        text.setText(query);
    }
}
