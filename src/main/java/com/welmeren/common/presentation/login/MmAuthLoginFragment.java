/*
 * Hosts a full-screen WebView that shows the sign-in, registration, account, TV pairing and policy
 * pages, and carries their results back to the app. newInstance stores the step and period in the
 * arguments. onAttach injects the data sources, onCreateView builds the WebView, and
 * onActivityCreated wires the clients and the JavaScript bridge before loadAuthPage builds and
 * loads the URL. Results come back by two routes: the AndroidCallbacks bridge calls the host
 * AuthActivity or the listener set by setAuthActivity, while success pages are read back through
 * console messages and sent out as package-restricted "mm_auth" broadcasts that also finish the
 * activity. The onAuthPage flag, reset on each load and each page start, gates both routes to
 * pages under the auth domain.
 */
package com.welmeren.common.presentation.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welmeren.common.R;
import com.welmeren.common.SSApplication;
import app.prefs.AccountDataSource;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.models.ClientConfigDataSource;
import com.welmeren.common.data.models.SettingType;
import com.welmeren.common.data.models.api.models.Setting;
import com.welmeren.common.data.models.api.models.startup.PolicyLinks;
import com.welmeren.common.data.models.base.ShowPayload;
import com.welmeren.common.data.models.mmauth.MmAuthToken;
import com.welmeren.common.data.repositories.AuthRepository;
import com.welmeren.common.presentation.models.InAppProductUiModel;
import com.welmeren.common.presentation.models.NewSubscriptionUiModel;
import com.welmeren.common.utils.Utils;

import javax.inject.Inject;

import timber.log.Timber;

public class MmAuthLoginFragment extends Fragment {

    /**
     * Set in onAttach through DaggerMmAuthActivityComponent, like the next three fields;
     * loadAuthPage and publishPricesToWebView read them, so they must not run before attach.
     */
    @Inject
    AuthRepository authRepository;

    @Inject
    AccountDataSource accountDataSource;

    @Inject
    SharedPrefDataSource sharedPrefDataSource;

    @Inject
    ClientConfigDataSource clientConfigDataSource;

    private WebView webView;

    /**
     * Last URL built by loadAuthPage. An authStep outside the switch leaves it unchanged, so a
     * first call with such a step loads the empty string.
     */
    private String url = "";

    /**
     * Whether the page asked for or now loading is one of the sign-in pages; only those may call
     * the app.
     */
    private volatile boolean onAuthPage;

    /**
     * Fallback receiver for bridge events, used only when the host activity does not implement
     * AuthActivity itself; if it stays null, those events are dropped.
     */
    private AuthActivity authActivity;

    /**
     * The payload is stored only when it is non-null. auth_step and period_selector are always
     * stored and are read back in onActivityCreated to pick and load the first page; a null
     * periodSelector just adds no period_id to the query.
     */
    public static MmAuthLoginFragment newInstance(ShowPayload variantPayload, int authStep, String periodSelector) {
        MmAuthLoginFragment fragment = new MmAuthLoginFragment();
        Bundle args = new Bundle();
        if (variantPayload != null) {
            args.putParcelable("SHOW_PAYLOAD", variantPayload);
        }
        args.putInt("auth_step", authStep);
        args.putString("period_selector", periodSelector);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A new component is built on every attach, so the data sources are in place before
        // onActivityCreated calls loadAuthPage.
        MmAuthActivityComponent component = DaggerMmAuthActivityComponent.builder()
                .setAppComponent(SSApplication.getAppComponent(context))
                .build();
        component.inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The WebView is the fragment's whole view and is created only here; onViewCreated,
        // onActivityCreated and onDestroy all dereference it.
        webView = new WebView(getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setUserAgentString("Mozilla/5.0 (Windows NT 6.1) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/41.0.2228.0 Safari/537.36");
        // Pages loaded over HTTPS may not pull in HTTP content.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        webView.setBackgroundColor(getResources().getColor(R.color.windowBackground));
        // Needed so the page's requests for a new window reach onCreateWindow below.
        webView.getSettings().setSupportMultipleWindows(true);
        return webView;
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-up of Back is handled. Page history is walked back unless the
                // current URL contains the auth domain followed by "pack"; otherwise false is
                // returned and the activity handles Back as usual.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    if (webView.canGoBack()
                            && !webView.getUrl().contains(getString(R.string.mm_auth_domain) + "pack"))
                     {
                        webView.goBack();
                        return true;
                    }
                }

                return false;
            }
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        webView.setWebChromeClient(new WebChromeClient() {
            // A popup opens as a child WebView added inside the requesting view and is handed back
            // through the WebViewTransport; sending resultMsg is what connects the opener to it.
            // The child's client keeps every navigation inside that child, and returning true
            // reports that a window was created.
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                WebView newWebView = new WebView(getContext());
                newWebView.setLayoutParams(webView.getLayoutParams());
                newWebView.getSettings().setJavaScriptEnabled(true);
                newWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
                newWebView.getSettings().setSupportMultipleWindows(true);
                view.addView(newWebView);
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(newWebView);
                resultMsg.sendToTarget();

                newWebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        view.loadUrl(url);
                        return true;
                    }
                });
                return true;
            }

            // The page hands the auth token over as a console message prefixed with a step marker.
            @Override
            public boolean onConsoleMessage(ConsoleMessage cMessage) {
                // status stays empty unless the character after the prefix is '1' or '2'.
                String status = "";
                String consoleMessage = cMessage.message();
                // Messages that carry the prefix are kept out of the log, so the token text is
                // never written there; null and all other messages are logged.
                if (consoleMessage == null || !consoleMessage.startsWith("mmauth_token_coming")) {
                    Timber.d("consoleMessage: " + consoleMessage);
                }
                if (!TextUtils.isEmpty(consoleMessage)) {
                    // Token messages are acted on only while onAuthPage is set. Any other message,
                    // including an empty one, returns true at once and leaves the screen open.
                    if (onAuthPage && consoleMessage.startsWith("mmauth_token_coming")) {
                        // Example: "mmauth_token_coming1{...}" becomes "1{...}". The '1' gives
                        // mm_login_success ('2' would give mm_register_success), and "{...}" is
                        // parsed as MmAuthToken JSON.
                        String token = consoleMessage.replace("mmauth_token_coming", "");
                        if (token.charAt(0) == '1') {
                            status = "mm_login_success";
                        } else if (token.charAt(0) == '2') {
                            status = "mm_register_success";
                        }
                        try {
                            MmAuthToken mmAuthToken = new Gson().fromJson(token.substring(1), MmAuthToken.class);
                            // The broadcast is limited to this app's package and carries the
                            // status and the parsed token. If parsing throws, an mm_error
                            // broadcast with no token is sent instead.
                            getContext().sendBroadcast(new Intent("mm_auth")
                                    .setPackage(getContext().getPackageName())
                                    .putExtra("mm_status", status)
                                    .putExtra("mm_token", mmAuthToken));
                        } catch (Exception e) {
                            e.printStackTrace();
                            getContext().sendBroadcast(new Intent("mm_auth")
                                    .setPackage(getContext().getPackageName())
                                    .putExtra("mm_status", "mm_error"));
                        }
                    } else {
                        return true;
                    }
                } else {
                    return true;
                }
                // Reached only after a token message has been handled, parsed or not: the view is
                // hidden and the host activity finishes.
                webView.setVisibility(View.GONE);
                getActivity().finish();
                return true;
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Recomputed at every navigation start, so moving off the auth domain, for example
                // through a redirect, turns off the bridge and token handling until an auth page
                // starts again.
                onAuthPage = url.startsWith(getString(R.string.mm_auth_domain));
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Prices are pushed after every finished page, not only auth pages. Success pages
                // then get a script that logs the prefix, a step digit and the page's body text,
                // and that output comes back through onConsoleMessage.
                publishPricesToWebView();
                // login-success and register-success match anywhere in the URL, but logout-success
                // must equal the domain plus that path exactly, so a query string on it skips the
                // logout handling.
                if (url.contains(getString(R.string.mm_auth_domain) + "login-success")) {
                    view.loadUrl("javascript:console.log('mmauth_token_coming' + '1' + document.body.innerText);");
                } else if (url.contains(getString(R.string.mm_auth_domain) + "register-success")) {
                    view.loadUrl("javascript:console.log('mmauth_token_coming' + '2' + document.body.innerText);");
                } else if (url.equals(getString(R.string.mm_auth_domain) + "logout-success")) {
                    webView.setVisibility(View.GONE);
                    getContext().sendBroadcast(new Intent("mm_auth")
                            .setPackage(getContext().getPackageName())
                            .putExtra("mm_status", "mm_logout"));
                    getActivity().finish();
                }
            }
        });

        // Exposes JavaScriptInterfaceNew to page scripts as window.AndroidCallbacks. It is
        // registered before loadAuthPage below, so the first loaded page already has it.
        webView.addJavascriptInterface(new JavaScriptInterfaceNew(), "AndroidCallbacks");

        loadAuthPage(getArguments().getInt("auth_step"), getArguments().getString("period_selector"));
    }

    /**
     * Builds the URL for the step from stored account and config data, sets onAuthPage to match
     * it, then loads it into the same WebView; calling it again switches pages.
     */
    public void loadAuthPage(int authStep, String periodId) {
        String _platform = Utils.getPlatform();

        String queryPeriodId = "";
        if (!TextUtils.isEmpty(periodId)) {
            queryPeriodId = "&period_id=" + periodId;
        }
        // Example: region code "GB" adds "&region=gb"; an empty code adds nothing.
        String region = "";
        if (!TextUtils.isEmpty(clientConfigDataSource.getRegionCode())) {
            region = "&region=" + clientConfigDataSource.getRegionCode().toLowerCase();
        }

        // Every step shares this query, and access_token is left out when none is stored. Example:
        // with no token and period "p1", it runs
        // platform=…&api_key=…&company_uuid=…&cc=…&lang=…&device_type=MODEL&device_name=MODEL&device_identifier=…&period_id=p1,
        // then the region part.
        String queryParams =
                "platform" + "=" + _platform +
                        (TextUtils.isEmpty(sharedPrefDataSource.getAccessToken()) ? "" : "&access_token" + "=" + sharedPrefDataSource.getAccessToken()) +
                        "&" + "api_key" + "=" + getResources().getString(R.string.api_key) +
                        "&" + "company_uuid" + "=" + getResources().getString(R.string.client_uuid_key) +
                        "&" + "cc" + "=" + sharedPrefDataSource.getCountryCode() +
                        "&" + "lang" + "=" + Utils.getLanguage() +
                        "&" + "device_type" + "=" + Build.MODEL +
                        "&" + "device_name" + "=" + Build.MODEL +
                        "&" + "device_identifier" + "=" + sharedPrefDataSource.getDeviceIdentifier() +
                        queryPeriodId +
                        region;
        PolicyLinks policies = clientConfigDataSource.getPolicies();
        switch (authStep) {

            case 5677: // register
            case 5678: // login

                // Register and login share one URL shape; for 5678 it is the domain +
                // "login?flow=login&responseType=token&" followed by the shared query.
                String mm = authStep == 5677 ? "register" : "login";
                url = getString(R.string.mm_auth_domain) + mm + "?flow=" + mm + "&responseType=token&" + queryParams;

                break;

            case 5680: // account

                url = getString(R.string.mm_auth_domain) + "account?" + queryParams;

                break;
            case 5679: // auth page

                // When a user id is stored it comes first and ends in "&", so the shared query
                // follows it directly.
                String userId = !TextUtils.isEmpty(sharedPrefDataSource.getUserId()) ? "userId=" + sharedPrefDataSource.getUserId() + "&" : "";
                url = getString(R.string.mm_auth_domain) + "?" + userId + queryParams;

                break;

            case 5681: // pair TV
                // full_url becomes the domain plus "device" only when some menu setting maps to
                // PAIR_TV; settings whose type does not map are skipped. Without one, the URL is
                // just "?" plus the query and has no host.
                String full_url = "";
                for (Setting setting : sharedPrefDataSource.getStartUpFile().getMenuSettings()) {
                    SettingType settingType = SettingType.from(setting.getType());
                    if (settingType != null) {
                        if (settingType == SettingType.PAIR_TV) {
                            full_url = getResources().getString(R.string.mm_auth_domain) + "device";
                            break;
                        }
                    }
                }
                url = full_url + "?" + queryParams;

                break;
            case 5682: // cookie policy
                // A policy link gets lang=current language appended only when it has no lang
                // parameter; one that already has lang is used as is. With no policies, the URL
                // becomes empty.
                if (policies != null) {
                    if(TextUtils.isEmpty(Uri.parse(policies.getCookie()).getQueryParameter("lang"))) {
                        url = Uri.parse(policies.getCookie()).buildUpon()
                                .appendQueryParameter("lang", Utils.getLanguage()).build().toString();
                    } else {
                        url = policies.getCookie();
                    }
                } else {
                    url = "";
                }
                break;
            case 5683: // privacy policy
                if (policies != null) {
                    if(TextUtils.isEmpty(Uri.parse(policies.getPrivacy()).getQueryParameter("lang"))) {
                        url = Uri.parse(policies.getPrivacy()).buildUpon()
                                .appendQueryParameter("lang", Utils.getLanguage()).build().toString();
                    } else {
                        url = policies.getPrivacy();
                    }
                } else {
                    url = "";
                }
                break;
            case 5684: // terms
                if (policies != null) {
                    if(TextUtils.isEmpty(Uri.parse(policies.getTerms()).getQueryParameter("lang"))) {
                        url = Uri.parse(policies.getTerms()).buildUpon()
                                .appendQueryParameter("lang", Utils.getLanguage()).build().toString();
                    } else {
                        url = policies.getTerms();
                    }
                } else {
                    url = "";
                }
                break;
        }
        // Set before loading because onPageStarted fires only once the load is under way; until
        // then the flag already matches the URL being loaded.
        onAuthPage = url.startsWith(getString(R.string.mm_auth_domain));
        webView.loadUrl(url);
    }

    @Override
    public void onDestroy() {
        // Releases the WebView and its page before the fragment itself is destroyed.
        webView.destroy();
        super.onDestroy();
    }

    /**
     * Sends the known prices to the page as an "updatePricesEvent" CustomEvent whose detail is an
     * array of {plan_sku, plan_price}. Subscription plans from every period are preferred; in-app
     * products are used only when there is no subscription model, and with neither nothing is
     * sent. Example: two plans give {"detail":[{"plan_sku":"a","plan_price":…},{…}]}, which the
     * page reads as event.detail.
     */
    private void publishPricesToWebView() {
        JsonObject json = new JsonObject();
        json.add("detail", new JsonArray());

        if (accountDataSource.getSubscriptionsUiModel() != null) {
            for (String period : accountDataSource.getSubscriptionsUiModel().getPlansByPeriod().keySet()) {
                for (NewSubscriptionUiModel planDetails : accountDataSource.getSubscriptionsUiModel().getPlansByPeriod().get(period)) {
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("plan_sku", planDetails.getPlan().getExternalId());
                    jsonObject.addProperty("plan_price", planDetails.getPrice());
                    json.get("detail").getAsJsonArray().add(jsonObject);
                }
            }

            String eventListener = "new CustomEvent(\"updatePricesEvent\", "+ json.toString() +")";
            webView.evaluateJavascript("(function() { window.dispatchEvent(" + eventListener + "); })();", MmAuthLoginFragment::onSubscriptionPricesUpdated);
        } else if (accountDataSource.getSubscribeUiModel() != null) {
            for (InAppProductUiModel inAppPurchase : accountDataSource.getSubscribeUiModel().getProducts()) {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("plan_sku", inAppPurchase.getSku());
                jsonObject.addProperty("plan_price", inAppPurchase.getPrice());
                json.get("detail").getAsJsonArray().add(jsonObject);
            }

            String eventListener = "new CustomEvent(\"updatePricesEvent\", "+ json.toString() +")";
            webView.evaluateJavascript("(function() { window.dispatchEvent(" + eventListener + "); })();", MmAuthLoginFragment::onInAppPricesUpdated);
        }
    }

    // The result of the dispatched price event is not used.
    private static void onSubscriptionPricesUpdated(String result) {
    }
    private static void onInAppPricesUpdated(String result) {
    }
    /**
     * Sets the fallback listener; a host activity that implements AuthActivity still takes
     * precedence in every bridge method.
     */
    public void setAuthActivity(AuthActivity authActivity) {
        this.authActivity = authActivity;
    }

    /**
     * Methods that page JavaScript calls through AndroidCallbacks. WebView runs them on its own
     * background thread rather than the main thread, so the listeners are called on that thread,
     * and onAuthPage is volatile so they see the value written on the main thread. Every method
     * here except testCallback returns at once unless onAuthPage is set.
     */
    private class JavaScriptInterfaceNew {
        @JavascriptInterface
        public void testCallback(String messageCommingFromWebView) {
            Timber.d("callbackInvoked: " + messageCommingFromWebView);
        }
        @JavascriptInterface
        public void userLoggedIn(String messageCommingFromWebView) {
            // The message is parsed as MmAuthToken JSON, and a parse failure goes to onAuthError
            // instead. With no AuthActivity host and no listener, both the result and the error
            // are dropped.
            if (!onAuthPage) {
                return;
            }
            Timber.d("eventFiredByTheWebview: login");
            try {
                MmAuthToken mmAuthToken = new Gson().fromJson(messageCommingFromWebView, MmAuthToken.class);
                if (getActivity() instanceof AuthActivity) {
                    ((AuthActivity)getActivity()).onUserLoggedIn(mmAuthToken);
                } else if (authActivity != null) {
                    authActivity.onUserLoggedIn(mmAuthToken);
                }
            } catch (Exception e) {
                if (getActivity() instanceof AuthActivity) {
                    ((AuthActivity)getActivity()).onAuthError(e);
                } else if (authActivity != null) {
                    authActivity.onAuthError(e);
                }
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void userRegistered(String messageCommingFromWebView) {
            if (!onAuthPage) {
                return;
            }
            Timber.d("eventFiredByTheWebview: register");

            try {
                // Same flow as userLoggedIn, but the result goes to onUserRegistered.
                MmAuthToken mmAuthToken = new Gson().fromJson(messageCommingFromWebView, MmAuthToken.class);
                if (getActivity() instanceof AuthActivity) {
                    ((AuthActivity)getActivity()).onUserRegistered(mmAuthToken);
                } else if (authActivity != null) {
                    authActivity.onUserRegistered(mmAuthToken);
                }
            } catch (Exception e) {
                if (getActivity() instanceof AuthActivity) {
                    ((AuthActivity)getActivity()).onAuthError(e);
                } else if (authActivity != null) {
                    authActivity.onAuthError(e);
                }
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void planPicked(String messageCommingFromWebView) {
            if (!onAuthPage) {
                return;
            }
            Timber.d("eventFiredByTheWebview: planPicked");

            // The page's string goes to onPlanPicked unparsed.
            if (getActivity() instanceof AuthActivity) {
                ((AuthActivity)getActivity()).onPlanPicked(messageCommingFromWebView);
            } else if (authActivity != null) {
                authActivity.onPlanPicked(messageCommingFromWebView);
            }
        }

        @JavascriptInterface
        public void userLogout() {
            if (!onAuthPage) {
                return;
            }
            Timber.d("eventFiredByTheWebview: userLogout");

            if (getActivity() instanceof AuthActivity) {
                ((AuthActivity)getActivity()).onUserLogout();
            } else if (authActivity != null) {
                authActivity.onUserLogout();
            }
        }
    }
}
