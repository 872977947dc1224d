/*
 * Shows the current user's name with a logout button and runs the logout sequence when the button
 * is tapped. The host activity must implement both LogoutListener and DaggerUtils.HasComponent, as
 * LogoutActivity does. onAttach keeps the host as the listener, and onCreate obtains the view
 * model through the host's LogoutActivityComponent. A tap stops the radio service, asks the view
 * model to log out with that listener, and then ends any cast session that meets the state check.
 */
package com.welmeren.presentation.logout;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.cast.framework.CastContext;
import com.welmeren.R;
import com.welmeren.common.di.DaggerUtils;
import com.welmeren.common.di.SSViewModelUtils;
import com.welmeren.common.presentation.logout.BaseLogoutViewModel;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.presentation.base.BaseFragment;
import com.welmeren.common.service.NewRadioService;

public class LogoutFragment extends BaseFragment {

    @BindView(R.id.usernameTextV)
    TextView userNameTextV;

    @BindView(R.id.logoutBtn)
    Button logoutBtn;

    @BindView(R.id.welcomeMessageTv)
    TextView welcomeMessageTv;

    private LogoutViewModel viewModel;
    private BaseLogoutViewModel.LogoutListener listener;
    private ResourceProvider resourceProvider;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement LogoutListener makes this cast throw ClassCastException
        // as soon as the fragment attaches.
        this.listener = (BaseLogoutViewModel.LogoutListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Depends on the host's component already existing, which for LogoutActivity means
        // initViews has run.
        this.viewModel = SSViewModelUtils.getViewModel(LogoutViewModel.class,
                DaggerUtils.getComponent(getActivity(), LogoutActivityComponent.class),
                this);
        this.resourceProvider = this.viewModel.getResourceProvider();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(tv.accedo.ott.flow.demand.africa.R.layout.fragment_logout, container, false);
        return bindViews(view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Fills the texts here rather than in onCreateView, using the view model and resource
        // provider prepared in onCreate.
        userNameTextV.setText(viewModel.getUserSession());
        logoutBtn.setText(this.resourceProvider.getString(com.welmeren.common.R.string.settings_logout_item));
        welcomeMessageTv.setText(this.resourceProvider.getString(com.welmeren.common.R.string.welcome_message));
    }

    @OnClick(R.id.logoutBtn)
    public void onLogoutBtnClick() {
        // The radio service is stopped before logout begins.
        NewRadioService.Companion.stop(getContext());
        viewModel.logout(listener);

        endCastSession();
    }

    private void endCastSession() {
        //Stop casting and end session for chromecast when user clicks 'logout'
        if (CastContext.getSharedInstance()!=null && CastContext.getSharedInstance().getCastState() ==
                4 && CastContext.getSharedInstance().getSessionManager() != null) {
            // Passing true makes endCurrentSession stop casting on the receiver as well as end the
            // session.
            CastContext.getSharedInstance().getSessionManager().endCurrentSession(true);
        }
    }
}
