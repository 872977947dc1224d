/*
 * Renders a competition from the CompetitionUiModel parcelled into the intent, and after an
 * accepted entry swaps the page for the thank-you text. A deep-link intent carries a model with
 * only the id, so onCreate also loads the competitions off the main thread. openFound then
 * restarts the page with the full model and finishes this one; the id-only page stays on screen
 * until then. The enter and upload buttons both open CompetitionSubmissionActivity for a result
 * under SUBMIT, and onDestroy disposes the pending lookup.
 */
package com.welmeren.presentation.details.competition;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.welmeren.common.SSApplication;
import com.welmeren.common.data.models.api.SettingsResponse;
import com.welmeren.common.presentation.models.CompetitionUiModel;
import com.welmeren.presentation.artpad.ArtPadActivity;

import app.binding.CompetitionBinding;
import app.prefs.AccountDataSource;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import tv.accedo.ott.flow.demand.africa.R;

/**
 * A competition: its intro, pictures and the way in (the entry form, and the art pad where the
 * competition settings have one). After an entry was sent it shows the thank-you.
 */
public class CompetitionActivity extends AppCompatActivity {

    /**
     * Intent extra key of the parcelled model; both createIntent factories set it.
     */
    static final String COMPETITION = "competition";
    /** Set when the page was asked for by the competition's id alone (a deep link). */
    static final String BY_ID = "by_id";
    /**
     * Request code of the entry form, matched again in onActivityResult.
     */
    static final int SUBMIT = 3101;

    AccountDataSource accountDataSource;
    private CompetitionBinding binding;
    private CompetitionUiModel competition;
    /**
     * The deep-link lookup; stays null for intents without BY_ID.
     */
    private Disposable lookup;

    public static Intent createIntent(Context context, CompetitionUiModel competition) {
        return new Intent(context, CompetitionActivity.class).putExtra(COMPETITION, competition);
    }

    /**
     * A deep link (…/competitions/{id}) names the competition by its id; the page looks the rest up
     * among the open competitions.
     */
    public static Intent createIntent(Context context, String deepLink) {
        // A path ending in /competitions/42 gives the id "42".
        String id = Uri.parse(deepLink).getLastPathSegment();
        // Every field except the id is null, so the first render has no header text, images or
        // media types, and the upload button stays hidden.
        return createIntent(context, new CompetitionUiModel(id, null, null, null, null, null, null, null,
                null, null, null, null, null, null)).putExtra(BY_ID, true);
    }

    public static Intent newIntent(Context context, CompetitionUiModel competition) {
        return createIntent(context, competition);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken from the app component here, before artPadUrl reads it further down.
        accountDataSource = SSApplication.getAppComponent(this).accountDataSource();
        binding = CompetitionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        competition = getIntent().getParcelableExtra(COMPETITION);
        if (getIntent().getBooleanExtra(BY_ID, false)) {
            // Loaded on the io scheduler and delivered on the main thread, where openFound may
            // start an activity; an error is only printed and the id-only page stays.
            lookup = SSApplication.getAppComponent(this).competitionsRepository().getCompetitions()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::openFound, Throwable::printStackTrace);
        }
        binding.progressBar.setVisibility(View.GONE);
        binding.submissionConfirmation.setVisibility(View.GONE);
        // The intro header wins; the competition name is the fallback.
        binding.header.setText(competition.getIntroHeader() != null ? competition.getIntroHeader() : competition.getName());
        binding.description.setText(competition.getIntroBody());
        load(competition.getCompetitionPagePromoImage(), binding.headerImage);
        load(competition.getBackgroundImage(), binding.backgroundImage);
        load(competition.getEditorialPromoImage(), binding.thumbnail);
        binding.continueToSubmit.setText(R.string.competition_enter);
        binding.continueToSubmit.setOnClickListener(view -> openSubmission());
        // An entry that is a picture or a video is uploaded; the form is the same.
        boolean upload = competition.getMediaTypes() != null && !competition.getMediaTypes().isEmpty();
        binding.upload.setText(R.string.competition_upload);
        // Visible only when the competition lists at least one media type.
        binding.upload.setVisibility(upload ? View.VISIBLE : View.GONE);
        binding.upload.setOnClickListener(view -> openSubmission());
        // Read once here; the click lambda keeps this value.
        String artPadUrl = artPadUrl();
        binding.artpad.setText(R.string.competition_artpad);
        binding.artpad.setVisibility(TextUtils.isEmpty(artPadUrl) ? View.GONE : View.VISIBLE);
        binding.artpad.setOnClickListener(view -> ArtPadActivity.start(this, artPadUrl));
    }

    /** The page opens again with the whole competition of that id, if it is open. */
    private void openFound(List<CompetitionUiModel> competitions) {
        // Matched by id; with no match the page stays as it is.
        for (CompetitionUiModel found : competitions) {
            if (competition.getId().equals(found.getId())) {
                // The new intent has no BY_ID, so the restarted page does not look up again;
                // finish keeps the id-only page off the back stack.
                startActivity(createIntent(this, found));
                finish();
                return;
            }
        }
    }

    private String artPadUrl() {
        SettingsResponse settings = accountDataSource.getAppConfig();
        // Null when there is no app config, or when the config has no competition settings.
        return settings != null && settings.getCompetitionSettingsUrl() != null
                ? settings.getCompetitionSettingsUrl().getArtpadUrl() : null;
    }

    private void load(String url, ImageView view) {
        // A null or empty URL leaves the view untouched instead of asking Glide to load it.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(this).load(url).into(view);
        }
    }

    private void openSubmission() {
        // Only the id goes to the form; the outcome comes back through onActivityResult.
        startActivityForResult(CompetitionSubmissionActivity.createIntent(this, competition.getId()), SUBMIT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an accepted entry (RESULT_OK under SUBMIT) hides the intro and the enter and upload
        // buttons. The competition's own thank-you text is used when it has one, and the app's
        // default otherwise.
        if (requestCode == SUBMIT && resultCode == Activity.RESULT_OK) {
            binding.competitionInfoGroup.setVisibility(View.GONE);
            binding.continueToSubmit.setVisibility(View.GONE);
            binding.upload.setVisibility(View.GONE);
            binding.submissionConfirmation.setVisibility(View.VISIBLE);
            binding.submissionConfirmation.setText(!TextUtils.isEmpty(competition.getThankYouBody())
                    ? competition.getThankYouBody() : getString(R.string.competition_thank_you));
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing stops openFound from running after the page is gone; lookup is null when no
        // lookup was started.
        if (lookup != null) {
            lookup.dispose();
        }
        super.onDestroy();
    }
}
