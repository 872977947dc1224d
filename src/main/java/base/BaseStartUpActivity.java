package base;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;

import com.welmeren.common.presentation.startup.IntroVideoView;
import com.welmeren.presentation.base.BaseActivity;

/**
 * A splash screen that runs the startup checks of its view model and follows where they lead:
 * force upgrade, user migration or into the app. launchData is the intent the app was launched
 * with (deep links are handed on from it).
 */
public abstract class BaseStartUpActivity extends BaseActivity {

    protected Intent launchData;

    /** Sets the view model (and the screen's injected fields); BaseActivity runs it first in onCreate. */
    @Override
    public abstract void injectDependencies();

    protected abstract BaseStartUpViewModel getBaseViewModel();

    protected abstract void showForceUpgrade(boolean showErrors);

    protected abstract void showUserMigration(boolean alreadyMigrated);

    protected abstract void proceedToApp();

    protected abstract void startInit();

    protected abstract void checkRequirements();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        launchData = getIntent();
        getBaseViewModel().getStep().observe(this, this::onStep);
    }

    private void onStep(BaseStartUpViewModel.Step step) {
        if (step == null || isFinishing()) {
            return;
        }
        switch (step) {
            case FORCE_UPGRADE:
                showForceUpgrade(true);
                break;
            case USER_MIGRATION:
                showUserMigration(true);
                break;
            case PROCEED:
            default:
                proceedToApp();
                break;
        }
    }

    /**
     * Plays the splash video; the startup checks start when it ends (or fails to play).
     */
    protected void playSplashVideo(IntroVideoView videoView, String path) {
        videoView.setVideoURI(Uri.parse(path));
        videoView.setOnCompletionListener(this::onSplashVideoFinished);
        videoView.setOnErrorListener((player, what, extra) -> {
            onSplashVideoFinished(player);
            return true;
        });
        videoView.start();
    }

    private void onSplashVideoFinished(MediaPlayer player) {
        startInit();
    }
}
