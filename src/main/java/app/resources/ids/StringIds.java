/*
 * Gathers int constants in one abstract class so that callers can name them through StringIds
 * alone. The first block holds literal values in letter series: one with no suffix, one with a 0
 * suffix and one with a 1 suffix. The last block holds no numbers of its own and forwards to
 * fields of the imported R.string class, the class Android generates for the app's resources.
 * Nothing here keeps state or runs code beyond static field initialisation, so callers only ever
 * read fields.
 */
package app.resources.ids;

import tv.accedo.ott.flow.demand.africa.R;

/**
 * Being abstract stops direct instantiation with new, but there is no private constructor, so a
 * subclass could still be made; every member is static, so no instance is needed to read any of
 * them.
 */
public abstract class StringIds {

    /**
     * Each literal field is a compile-time constant, so javac copies its value into every class
     * that reads it; after changing a number here, recompile those callers or they keep the old
     * value. Within each series the values rise with letter order, as stringIdA 2131951708,
     * stringIdB 2131951799, stringIdC 2131951812.
     */
    public final static int stringIdA = 2131951708;
    /**
     * The 0 series has its own range, from 2131952321 for A0 to 2131952553 for Z0, which lies
     * above the whole unsuffixed uppercase series ending at 2131951971 for Z.
     */
    public final static int stringIdA0 = 2131952321;
    /**
     * The uppercase 1 series covers only A to H, from 2131952661 to 2131952677, so a reference to
     * stringIdI1 or any later letter has no field and does not compile.
     */
    public final static int stringIdA1 = 2131952661;
    public final static int stringIdB = 2131951799;
    public final static int stringIdB0 = 2131952323;
    public final static int stringIdB1 = 2131952665;
    public final static int stringIdC = 2131951812;
    public final static int stringIdC0 = 2131952328;
    public final static int stringIdC1 = 2131952667;
    public final static int stringIdD = 2131951813;
    public final static int stringIdD0 = 2131952330;
    public final static int stringIdD1 = 2131952670;
    public final static int stringIdE = 2131951861;
    public final static int stringIdE0 = 2131952338;
    public final static int stringIdE1 = 2131952674;
    public final static int stringIdF = 2131951870;
    public final static int stringIdF0 = 2131952356;
    public final static int stringIdF1 = 2131952675;
    public final static int stringIdG = 2131951874;
    public final static int stringIdG0 = 2131952392;
    public final static int stringIdG1 = 2131952676;
    public final static int stringIdH = 2131951875;
    public final static int stringIdH0 = 2131952403;
    public final static int stringIdH1 = 2131952677;
    public final static int stringIdI = 2131951897;
    public final static int stringIdI0 = 2131952404;
    public final static int stringIdJ = 2131951900;
    public final static int stringIdJ0 = 2131952407;
    public final static int stringIdK = 2131951905;
    public final static int stringIdK0 = 2131952408;
    public final static int stringIdL = 2131951906;
    public final static int stringIdL0 = 2131952409;
    public final static int stringIdM = 2131951908;
    public final static int stringIdM0 = 2131952410;
    public final static int stringIdN = 2131951909;
    public final static int stringIdN0 = 2131952431;
    public final static int stringIdO = 2131951914;
    public final static int stringIdO0 = 2131952463;
    public final static int stringIdP = 2131951916;
    public final static int stringIdP0 = 2131952471;
    public final static int stringIdQ = 2131951918;
    public final static int stringIdQ0 = 2131952473;
    public final static int stringIdR = 2131951927;
    public final static int stringIdR0 = 2131952491;
    public final static int stringIdS = 2131951928;
    public final static int stringIdS0 = 2131952505;
    public final static int stringIdT = 2131951931;
    public final static int stringIdT0 = 2131952506;
    public final static int stringIdU = 2131951936;
    public final static int stringIdU0 = 2131952513;
    public final static int stringIdV = 2131951937;
    public final static int stringIdV0 = 2131952519;
    public final static int stringIdW = 2131951938;
    public final static int stringIdW0 = 2131952528;
    public final static int stringIdX = 2131951958;
    public final static int stringIdX0 = 2131952531;
    public final static int stringIdY = 2131951968;
    public final static int stringIdY0 = 2131952539;
    public final static int stringIdZ = 2131951971;
    public final static int stringIdZ0 = 2131952553;
    /**
     * Each lowercase series sits just below its uppercase counterpart: stringIdLowerZ is
     * 2131951707 and stringIdA is 2131951708, and stringIdLowerZ0 is 2131952320 and stringIdA0 is
     * 2131952321. Because every series rises strictly and the six ranges do not overlap, no two
     * literal fields in this class share a value.
     */
    public final static int stringIdLowerA = 2131951616;
    public final static int stringIdLowerA0 = 2131952015;
    /**
     * Unlike the uppercase letters, every lowercase letter from a to z has a 1 form, running from
     * 2131952554 for LowerA1 to 2131952657 for LowerZ1, between the uppercase 0 and 1 ranges.
     */
    public final static int stringIdLowerA1 = 2131952554;
    public final static int stringIdLowerB = 2131951618;
    public final static int stringIdLowerB0 = 2131952032;
    public final static int stringIdLowerB1 = 2131952555;
    public final static int stringIdLowerC = 2131951649;
    public final static int stringIdLowerC0 = 2131952045;
    public final static int stringIdLowerC1 = 2131952556;
    public final static int stringIdLowerD = 2131951650;
    public final static int stringIdLowerD0 = 2131952066;
    public final static int stringIdLowerD1 = 2131952558;
    public final static int stringIdLowerE = 2131951656;
    public final static int stringIdLowerE0 = 2131952067;
    public final static int stringIdLowerE1 = 2131952559;
    public final static int stringIdLowerF = 2131951663;
    public final static int stringIdLowerF0 = 2131952068;
    public final static int stringIdLowerF1 = 2131952561;
    public final static int stringIdLowerG = 2131951667;
    public final static int stringIdLowerG0 = 2131952075;
    public final static int stringIdLowerG1 = 2131952562;
    public final static int stringIdLowerH = 2131951670;
    public final static int stringIdLowerH0 = 2131952085;
    public final static int stringIdLowerH1 = 2131952584;
    public final static int stringIdLowerI = 2131951671;
    public final static int stringIdLowerI0 = 2131952087;
    public final static int stringIdLowerI1 = 2131952585;
    public final static int stringIdLowerJ = 2131951678;
    public final static int stringIdLowerJ0 = 2131952088;
    public final static int stringIdLowerJ1 = 2131952597;
    public final static int stringIdLowerK = 2131951679;
    public final static int stringIdLowerK0 = 2131952110;
    public final static int stringIdLowerK1 = 2131952608;
    public final static int stringIdLowerL = 2131951681;
    public final static int stringIdLowerL0 = 2131952117;
    public final static int stringIdLowerL1 = 2131952609;
    public final static int stringIdLowerM = 2131951683;
    public final static int stringIdLowerM0 = 2131952133;
    public final static int stringIdLowerM1 = 2131952627;
    public final static int stringIdLowerN = 2131951695;
    public final static int stringIdLowerN0 = 2131952153;
    public final static int stringIdLowerN1 = 2131952628;
    public final static int stringIdLowerO = 2131951696;
    public final static int stringIdLowerO0 = 2131952154;
    public final static int stringIdLowerO1 = 2131952632;
    public final static int stringIdLowerP = 2131951697;
    public final static int stringIdLowerP0 = 2131952157;
    public final static int stringIdLowerP1 = 2131952633;
    public final static int stringIdLowerQ = 2131951698;
    public final static int stringIdLowerQ0 = 2131952158;
    public final static int stringIdLowerQ1 = 2131952635;
    public final static int stringIdLowerR = 2131951699;
    public final static int stringIdLowerR0 = 2131952159;
    public final static int stringIdLowerR1 = 2131952638;
    public final static int stringIdLowerS = 2131951700;
    public final static int stringIdLowerS0 = 2131952160;
    public final static int stringIdLowerS1 = 2131952639;
    public final static int stringIdLowerT = 2131951701;
    public final static int stringIdLowerT0 = 2131952224;
    public final static int stringIdLowerT1 = 2131952640;
    public final static int stringIdLowerU = 2131951702;
    public final static int stringIdLowerU0 = 2131952225;
    public final static int stringIdLowerU1 = 2131952641;
    public final static int stringIdLowerV = 2131951703;
    public final static int stringIdLowerV0 = 2131952229;
    public final static int stringIdLowerV1 = 2131952642;
    public final static int stringIdLowerW = 2131951704;
    public final static int stringIdLowerW0 = 2131952230;
    public final static int stringIdLowerW1 = 2131952643;
    public final static int stringIdLowerX = 2131951705;
    public final static int stringIdLowerX0 = 2131952244;
    public final static int stringIdLowerX1 = 2131952644;
    public final static int stringIdLowerY = 2131951706;
    public final static int stringIdLowerY0 = 2131952319;
    public final static int stringIdLowerY1 = 2131952645;
    /**
     * The gaps between neighbours are uneven, as LowerX0 2131952244 followed by LowerY0
     * 2131952319, so no value can be worked out from its letter and each has to be read from its
     * field.
     */
    public final static int stringIdLowerZ = 2131951707;
    public final static int stringIdLowerZ0 = 2131952320;
    public final static int stringIdLowerZ1 = 2131952657;

    // Named ids that callers read; their strings (the backend address and keys among them) are settings.
    public final static int CLIENT_KEY = R.string.client_key;
    /**
     * Each of these fields takes its value from the R.string field on its right, so renaming or
     * removing that resource entry breaks compilation of this class rather than of the callers
     * that use the StringIds name.
     */
    public final static int DOWNLOAD_URL = R.string.download_url;
    public final static int PLAY_NEXT_BASE_URL = R.string.play_next_base_url;
    public final static int PLAY_NEXT_PATH = R.string.play_next_path;
    public final static int SIGNING_KEY = R.string.signing_key;
    public final static int YOUBORA_CUSTOMER_NAME = R.string.youbora_customer_name;
    /**
     * The lowercase-named fields come after the uppercase ones and are in alphabetical order, from
     * accountTitle to videoTracksTitle, as the uppercase group before them is too.
     */
    public final static int accountTitle = R.string.account_title;
    public final static int apiBaseUrl = R.string.api_base_url;
    public final static int audioTracksTitle = R.string.audio_tracks_title;
    public final static int authTitle = R.string.auth_title;
    public final static int cacheSetting = R.string.cache_setting;
    public final static int cookiesTitle = R.string.cookies_title;
    /**
     * Each field name is its resource name in camel case, as countdownConfirm for
     * countdown_confirm; the uppercase fields instead keep the resource name in capitals, as
     * CLIENT_KEY for client_key.
     */
    public final static int countdownConfirm = R.string.countdown_confirm;
    public final static int countdownMessage = R.string.countdown_message;
    public final static int countdownSeconds = R.string.countdown_seconds;
    public final static int epgInfoPrefix = R.string.epg_info_prefix;
    public final static int errorTitle = R.string.error_title;
    public final static int noAudioTracks = R.string.no_audio_tracks;
    public final static int noVideoTracks = R.string.no_video_tracks;
    public final static int positiveButton = R.string.positive_button;
    public final static int privacyPolicyTitle = R.string.privacy_policy_title;
    public final static int purchaseSetting = R.string.purchase_setting;
    public final static int receiptSetting = R.string.receipt_setting;
    /**
     * This field breaks the naming rule: registerTitle reads R.string.register, not
     * register_title, so search the resources for register when changing it.
     */
    public final static int registerTitle = R.string.register;
    public final static int termsTitle = R.string.terms_title;
    public final static int trackNone = R.string.track_none;
    public final static int videoTracksTitle = R.string.video_tracks_title;
}
