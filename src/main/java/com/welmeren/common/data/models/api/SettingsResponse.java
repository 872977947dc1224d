/*
 * Holds the app settings document as Gson fills it by reflection. Each field maps to the JSON key
 * in its @SerializedName, or to its own Java name where it has none (iap1, iap2, links, social,
 * theme). The nested sections are either small classes defined here or model types from the models
 * packages. Every getter returns its field as stored, with no default. A key missing from the JSON
 * leaves an object or Boolean field null and an int field 0, so callers must null-check each
 * section and each Boolean before unboxing it.
 */
package com.welmeren.common.data.models.api;

import com.google.gson.annotations.SerializedName;
import com.welmeren.common.data.models.api.models.AmazonBidRequestConfig;
import com.welmeren.common.data.models.api.models.ChannelChanger;
import com.welmeren.common.data.models.api.models.HeartBeatSettings;
import com.welmeren.common.data.models.api.models.RegistrationPopupConfig;
import com.welmeren.common.data.models.api.models.ShowFreeTagSetting;
import com.welmeren.common.data.models.api.models.ShowPadlockSetting;
import com.welmeren.common.data.models.api.models.SubscriptionSuccess;
import com.welmeren.common.data.models.api.models.UserMigration;
import com.welmeren.common.data.models.api.models.UserMigrationSuccess;
import com.welmeren.common.data.models.api.models.mailonlinecmpsettings.MailOnlineCmpSetting;
import com.welmeren.common.data.models.api.models.streaming.AmazonSsaiVodEnabled;
import com.welmeren.common.data.models.api.models.streaming.AmazonSsaiVodSettings;
import com.welmeren.common.data.models.api.models.subscribe.InitialIapPage;
import com.welmeren.common.data.models.api.models.subscribe.KeyImages;
import com.welmeren.common.data.models.api.models.subscribe.Links;
import com.welmeren.common.data.models.api.models.subscribe.PlansPageConfig;
import com.welmeren.common.data.models.api.models.subscribe.SettingsIap;
import com.welmeren.common.data.models.api.models.subscribe.Social;
import com.welmeren.common.data.models.api.models.subscribe.Theme;
import java.util.Map;

/**
 * Settings of the app from the server: login steps, plans page texts and packs, ads, analytics account, pop-ups, tile tags, minimum versions and account options.
 */
public class SettingsResponse {

    /**
     * When the user_flow_auth_steps block is absent this is null, so every auth-flow decision must
     * first check the block itself before reading its four flags.
     */
    @SerializedName("user_flow_auth_steps")
    private UserFlowAuthSteps userFlowAuthSteps;
    private SettingsIap iap1;
    private SettingsIap iap2;
    @SerializedName("initial_iap_page")
    private InitialIapPage initialIapPage;
    @SerializedName("key_images")
    private KeyImages keyImages;
    /**
     * links, social and theme also take their JSON keys from the field names, so these three names
     * are part of the wire format and must match the server exactly.
     */
    private Links links;
    private Social social;
    private Theme theme;
    @SerializedName("subscription_success")
    private SubscriptionSuccess subscriptionSuccess;
    @SerializedName("user_migration")
    private UserMigration userMigration;
    @SerializedName("user_migration_success")
    private UserMigrationSuccess userMigrationSuccess;
    /**
     * The SSAI VOD switch and its settings arrive under two separate keys and are parsed
     * independently, so either may be present while the other is null.
     */
    @SerializedName("amazon_ssai_vod_enabled")
    private AmazonSsaiVodEnabled amazonSsaiVodEnabled;
    @SerializedName("amazon_ssai_vod_settings")
    private AmazonSsaiVodSettings amazonSsaiVodSettings;
    @SerializedName("amazon_bid_request_config")
    private AmazonBidRequestConfig amazonBidRequestConfig;
    /**
     * Each Youbora value is wrapped in an object whose inner key repeats the outer one, e.g.
     * {"youbora_account_code": {"youbora_account_code": "..."}}; reaching the string needs a null
     * check on the wrapper and on the value.
     */
    @SerializedName("youbora_account_code")
    private YouboraAccountCodeSetting youboraAccountCodeSetting;
    @SerializedName("youbora_customer_name")
    private YouboraCustomerNameSetting youboraCustomerNameSetting;
    @SerializedName("registration_popup_config")
    private RegistrationPopupConfig registrationPopupConfig;
    @SerializedName("email_validation_pop_up_config")
    private EmailValidationPopUpConfig emailValidationPopUpConfig;
    @SerializedName("show_padlock")
    private ShowPadlockSetting showPadlockSetting;
    @SerializedName("show_free_tag")
    private ShowFreeTagSetting showFreeTagSetting;
    @SerializedName("plans_page_config")
    private PlansPageConfig plansPageConfig;
    @SerializedName("mail_online_cmp")
    private MailOnlineCmpSetting mailOnlineCmpSetting;
    @SerializedName("channel_changer")
    private ChannelChanger channelChanger;
    /**
     * The same HeartBeatSettings type also arrives per stream in StreamResponse; this copy is the
     * app-wide one from the settings document.
     */
    @SerializedName("heartbeat_settings")
    private HeartBeatSettings heartBeatSettings;
    @SerializedName("player_settings")
    private com.welmeren.common.data.models.api.models.PlayerSettings playerSettings;
    /**
     * A primitive int, so a missing min_version_android_mobile reads as 0 and cannot be told apart
     * from an explicit 0 sent by the server; the Fire tablet value below behaves the same.
     */
    @SerializedName("min_version_android_mobile")
    private int minVersionAndroidMobile;
    @SerializedName("min_version_fire_tablet")
    private int minVersionFireTablet;
    /**
     * A Boolean wrapper with three states: true, false, or null when the key is absent. Assigning
     * it straight to a boolean throws NullPointerException in the null case.
     */
    @SerializedName("account_deletion_enabled")
    private Boolean accountDeletionEnabled;
    @SerializedName("marketing_preferences")
    private MarketingPreferences marketingPreferences;
    @SerializedName("support_links")
    private SupportLinks supportLinks;
    @SerializedName("google_ads")
    private GoogleAds googleAds;
    @SerializedName("remote_splash_video_config")
    private RemoteSplashVideoConfig remoteSplashVideoConfig;
    @SerializedName("competition_settings_url")
    private CompetitionSettingsUrl competitionSettingsUrl;
    @SerializedName("hyperlink_tab")
    private HyperlinkTab hyperlinkTab;
    /**
     * Two keys deserialize into the same PopUpSettings type, one for the general pop-up and one
     * for deep links. Gson fills them independently, so one can be set while the other is null.
     */
    @SerializedName("pop_up_settings")
    private com.welmeren.common.data.models.api.models.PopUpSettings popUpSettings;
    @SerializedName("deep_link_pop_up_settings")
    private com.welmeren.common.data.models.api.models.PopUpSettings deepLinkPopUpSettings;
    @SerializedName("subscription_deep_link_enabled")
    private Boolean subscriptionDeepLinkEnabled;
    /**
     * Both plan fields share the Plans type, each holding its own plan_ids string; which of the
     * two applies is decided by the caller, not here.
     */
    @SerializedName("default_plans")
    private Plans defaultPlans;
    @SerializedName("alternative_plans")
    private Plans alternativePlans;

    /**
     * No-argument constructor Gson can use to create the instance before it writes the fields by
     * reflection.
     */
    public SettingsResponse() {
    }

    /**
     * Like every getter in this class, this returns the stored reference itself, so all callers
     * share the same nested instance.
     */
    public UserFlowAuthSteps getUserFlowAuthSteps() {
        return userFlowAuthSteps;
    }

    public SettingsIap getIap1() {
        return iap1;
    }

    public SettingsIap getIap2() {
        return iap2;
    }

    public InitialIapPage getInitialIapPage() {
        return initialIapPage;
    }

    public KeyImages getKeyImages() {
        return keyImages;
    }

    public Links getLinks() {
        return links;
    }

    public Social getSocial() {
        return social;
    }

    public Theme getTheme() {
        return theme;
    }

    public SubscriptionSuccess getSubscriptionSuccess() {
        return subscriptionSuccess;
    }

    public UserMigration getUserMigration() {
        return userMigration;
    }

    public UserMigrationSuccess getUserMigrationSuccess() {
        return userMigrationSuccess;
    }

    public AmazonSsaiVodEnabled getAmazonSsaiVodEnabled() {
        return amazonSsaiVodEnabled;
    }

    public AmazonSsaiVodSettings getAmazonSsaiVodSettings() {
        return amazonSsaiVodSettings;
    }

    public AmazonBidRequestConfig getAmazonBidRequestConfig() {
        return amazonBidRequestConfig;
    }

    public YouboraAccountCodeSetting getYouboraAccountCodeSetting() {
        return youboraAccountCodeSetting;
    }

    public YouboraCustomerNameSetting getYouboraCustomerNameSetting() {
        return youboraCustomerNameSetting;
    }

    public RegistrationPopupConfig getRegistrationPopupConfig() {
        return registrationPopupConfig;
    }

    public EmailValidationPopUpConfig getEmailValidationPopUpConfig() {
        return emailValidationPopUpConfig;
    }

    public ShowPadlockSetting getShowPadlockSetting() {
        return showPadlockSetting;
    }

    public ShowFreeTagSetting getShowFreeTagSetting() {
        return showFreeTagSetting;
    }

    public PlansPageConfig getPlansPageConfig() {
        return plansPageConfig;
    }

    public MailOnlineCmpSetting getMailOnlineCmpSetting() {
        return mailOnlineCmpSetting;
    }

    public ChannelChanger getChannelChanger() {
        return channelChanger;
    }

    public com.welmeren.common.data.models.api.models.PlayerSettings getPlayerSettings() {
        return playerSettings;
    }

    public HeartBeatSettings getHeartBeatSettings() {
        return heartBeatSettings;
    }

    /**
     * Returns 0 when the key was missing; see the field note on why that value is ambiguous.
     */
    public int getMinVersionAndroidMobile() {
        return minVersionAndroidMobile;
    }

    public int getMinVersionFireTablet() {
        return minVersionFireTablet;
    }

    public Boolean getAccountDeletionEnabled() {
        return accountDeletionEnabled;
    }

    public MarketingPreferences getMarketingPreferences() {
        return marketingPreferences;
    }

    public SupportLinks getSupportLinks() {
        return supportLinks;
    }

    public GoogleAds getGoogleAds() {
        return googleAds;
    }

    public RemoteSplashVideoConfig getRemoteSplashVideoConfig() {
        return remoteSplashVideoConfig;
    }

    public CompetitionSettingsUrl getCompetitionSettingsUrl() {
        return competitionSettingsUrl;
    }

    public com.welmeren.common.data.models.api.models.PopUpSettings getPopUpSettings() {
        return popUpSettings;
    }

    public com.welmeren.common.data.models.api.models.PopUpSettings getDeepLinkPopUpSettings() {
        return deepLinkPopUpSettings;
    }

    public Boolean getSubscriptionDeepLinkEnabled() {
        return subscriptionDeepLinkEnabled;
    }

    public Plans getDefaultPlans() {
        return defaultPlans;
    }

    public Plans getAlternativePlans() {
        return alternativePlans;
    }

    /** The plans a subscription deep link offers: their ids, comma separated. */
    public static class Plans {
        /**
         * Kept as one raw string: splitting on commas is left to the caller, and the field is null
         * when plan_ids is absent.
         */
        @SerializedName("plan_ids")
        private String planIds;

        public String getPlanIds() {
            return planIds;
        }
    }

    public HyperlinkTab getHyperlinkTab() {
        return hyperlinkTab;
    }

    /**
     * Which content needs a login and which auth screen comes first.
     */
    public static class UserFlowAuthSteps {
        /**
         * Each of the four flags stays null when its key is missing, so callers must choose their
         * own default for the absent case.
         */
        @SerializedName("vod_content_requires_login")
        private Boolean vodContentRequiresLogin;
        @SerializedName("live_content_requires_login")
        private Boolean liveContentRequiresLogin;
        @SerializedName("show_login_first")
        private Boolean showLoginFirst;
        /**
         * showLoginFirst and showPackSelectionFirst are separate keys, and nothing here prevents
         * both from being true; the reader decides which one takes precedence.
         */
        @SerializedName("show_pack_selection_first")
        private Boolean showPackSelectionFirst;

        public Boolean getVodContentRequiresLogin() {
            return vodContentRequiresLogin;
        }

        public Boolean getLiveContentRequiresLogin() {
            return liveContentRequiresLogin;
        }

        public Boolean getShowLoginFirst() {
            return showLoginFirst;
        }

        public Boolean getShowPackSelectionFirst() {
            return showPackSelectionFirst;
        }
    }

    /**
     * Analytics (Youbora) account code.
     */
    public static class YouboraAccountCodeSetting {
        @SerializedName("youbora_account_code")
        private String youboraAccountCode;

        public String getYouboraAccountCode() {
            return youboraAccountCode;
        }
    }

    /**
     * Analytics (Youbora) customer name.
     */
    public static class YouboraCustomerNameSetting {
        @SerializedName("youbora_customer_name")
        private String youboraCustomerName;

        public String getYouboraCustomerName() {
            return youboraCustomerName;
        }
    }

    /**
     * Pop-up asking the user to verify the e-mail address.
     */
    public static class EmailValidationPopUpConfig {
        /**
         * Holds an enabled flag plus the texts and colours of the pop-up. The two colour values
         * are kept as strings exactly as sent and are not parsed here.
         */
        @SerializedName("email_validation_pop_up_enabled")
        private Boolean emailValidationPopUpEnabled;
        @SerializedName("email_validation_pop_up_title")
        private String emailValidationPopUpTitle;
        @SerializedName("email_validation_pop_up_description")
        private String emailValidationPopUpDescription;
        @SerializedName("email_validation_pop_up_cta_text")
        private String emailValidationPopUpCtaText;
        @SerializedName("email_validation_pop_up_cta_text_colour")
        private String emailValidationPopUpCtaTextColour;
        @SerializedName("email_validation_pop_up_cta_background")
        private String emailValidationPopUpCtaBackground;

        public Boolean getEmailValidationPopUpEnabled() {
            return emailValidationPopUpEnabled;
        }

        public String getEmailValidationPopUpTitle() {
            return emailValidationPopUpTitle;
        }

        public String getEmailValidationPopUpDescription() {
            return emailValidationPopUpDescription;
        }

        public String getEmailValidationPopUpCtaText() {
            return emailValidationPopUpCtaText;
        }

        public String getEmailValidationPopUpCtaTextColour() {
            return emailValidationPopUpCtaTextColour;
        }

        public String getEmailValidationPopUpCtaBackground() {
            return emailValidationPopUpCtaBackground;
        }
    }

    /**
     * Help pages of the account screens.
     */
    public static class SupportLinks {
        @SerializedName("forgot_password_url")
        private String forgotPasswordUrl;

        public String getForgotPasswordUrl() {
            return forgotPasswordUrl;
        }
    }

    /**
     * The banner ad of the main screen: whether it shows and its ad unit.
     */
    public static class GoogleAds {
        private Boolean enabled;
        @SerializedName("ad_unit_id")
        private String adUnitId;

        public Boolean getEnabled() {
            return enabled;
        }

        public String getAdUnitId() {
            return adUnitId;
        }
    }

    /**
     * The splash videos to download for the next start, per orientation.
     */
    public static class RemoteSplashVideoConfig {
        /**
         * The keys "landscape" and "portrait" come from the field names. Each holds a string as
         * sent, or null when missing.
         */
        private String landscape;
        private String portrait;

        public String getLandscape() {
            return landscape;
        }

        public String getPortrait() {
            return portrait;
        }
    }

    /**
     * Addresses of the competition features (the art pad page).
     */
    public static class CompetitionSettingsUrl {
        @SerializedName("artpad_url")
        private String artpadUrl;

        public String getArtpadUrl() {
            return artpadUrl;
        }
    }

    /**
     * The web page of the hyperlink tab.
     */
    public static class HyperlinkTab {
        @SerializedName("tab_url")
        private String tabUrl;

        public String getTabUrl() {
            return tabUrl;
        }
    }
}
