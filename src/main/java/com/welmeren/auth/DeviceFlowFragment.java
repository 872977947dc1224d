/*
 * Shows a code-entry screen and, when the button is pressed, hands the typed text to the shared
 * NewAuthViewModel through checkDeviceFlow. Views are looked up in onViewCreated and the click
 * listener is attached in onActivityCreated, which runs after onViewCreated, so both fields are
 * set before they are used.
 */
package com.welmeren.auth;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.welmeren.common.auth.NewAuthViewModel;

import tv.accedo.ott.flow.demand.africa.R;

public class DeviceFlowFragment extends Fragment {

    private Button activateButton;
    private NewAuthViewModel viewModel;
    private EditText enterCodeInput;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.device_flow_fragment_layout, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activateButton = view.findViewById(com.welmeren.R.id.activateCodeButton);
        enterCodeInput = view.findViewById(com.welmeren.R.id.device_flow_enter_code);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view model comes from the parent fragment's store. This fragment must be nested
        // inside another fragment, and siblings under the same parent get the same instance.
        viewModel = new ViewModelProvider(getParentFragment())
                .get(NewAuthViewModel.class);
        activateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read at click time and passed on unchecked, so an empty field sends
                // an empty string.
                viewModel.checkDeviceFlow(enterCodeInput.getText().toString());
            }
        });
    }
}
