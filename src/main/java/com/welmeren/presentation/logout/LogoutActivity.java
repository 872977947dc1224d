/*
 * Hosts the logout screen. It builds the logout dependency component from the application's
 * AppComponent, exposes it to its fragment through getComponent, and reacts when logout completes.
 * activityComponent is assigned only in initViews, so initViews must run before the view-model
 * lookup in onCreate and before any fragment asks for the component. On logout, the activity
 * either restarts at the login screen in a fresh task or hands a result back to the activity that
 * launched it through start.
 */
package com.welmeren.presentation.logout;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welmeren.common.SSApplication;
import com.welmeren.common.di.DaggerUtils;
import com.welmeren.common.di.SSViewModelUtils;
import com.welmeren.common.presentation.logout.BaseLogoutViewModel;
import com.welmeren.presentation.base.BaseActivity;
import com.welmeren.presentation.login.bfbs.BfbsLoginActivity;

import tv.accedo.ott.flow.demand.africa.R;

public class LogoutActivity extends BaseActivity implements DaggerUtils.HasComponent, BaseLogoutViewModel.LogoutListener {

    private LogoutActivityComponent activityComponent;
    private LogoutViewModel viewModel;

    @Override
    public Object getComponent() {
        // Returns null until initViews has built the component.
        return getActivityComponent();
    }

    @Override
    public void initViews() {
        activityComponent = DaggerLogoutActivityComponent
                .builder()
                .setAppComponent(SSApplication.getAppComponent((Context) this))
                .build();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logout);
        // Passes activityComponent, so it has to be built already. If initViews has not run, the
        // lookup receives null.
        viewModel = SSViewModelUtils.getViewModel(LogoutViewModel.class, activityComponent, this);

        setupActionBar(viewModel.getResourceProvider().getString(com.welmeren.common.R.string.account_title));
    }

    @Override
    public void onLogout() {

        //If the login is not shown on startup, just return the result to the caller
        if (getResources().getBoolean(R.bool.show_login_on_startup)){
            navigateToBfbsLogin();
        }else {
            // -1 is the value of Activity.RESULT_OK. The launching activity receives it in
            // onActivityResult together with the request code 9907 used in start.
            setResult(-1);
            this.finish();
        }

    }

    public LogoutActivityComponent getActivityComponent() {
        return this.activityComponent;
    }

    public static void start(Activity activity) {
        // Launches for a result so that the caller learns of a logout through the setResult branch
        // of onLogout.
        activity.startActivityForResult(new Intent(activity, LogoutActivity.class), 9907);
    }

    public void  navigateToBfbsLogin(){
        Intent intent = new Intent(this, BfbsLoginActivity.class);
        // NEW_TASK combined with CLEAR_TASK removes every activity in the current task before
        // login starts, so Back cannot return to screens from the ended session.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
