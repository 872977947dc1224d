/*
 * Fetches the signed-in user's referral code and pages of referred users from the MM auth v3 data
 * source. Each call reads the stored access token and user id from the app preferences at call
 * time.
 */
package app.prefs;

import com.welmeren.common.data.datasources.MmAuthV3DataSource;
import com.welmeren.common.data.models.api.LaravelAPIResponse;
import com.welmeren.common.data.models.saasquatch.SaaSquatchReferralCode;
import com.welmeren.common.data.models.saasquatch.SaaSquatchReferralsList;

import io.reactivex.Observable;

/**
 * Refer-a-friend for the signed-in user: the user's referral code and the users invited with it,
 * a page at a time.
 */
public class MmAuthV3Manager {

    private final MmAuthV3DataSource mmAuthV3DataSource;
    private final AppPreferences appPreferences;

    public MmAuthV3Manager(MmAuthV3DataSource mmAuthV3DataSource, AppPreferences appPreferences) {
        this.mmAuthV3DataSource = mmAuthV3DataSource;
        this.appPreferences = appPreferences;
    }

    /**
     * The token is read on each call, so a token refreshed or cleared since construction takes
     * effect.
     */
    private String bearer() {
        return "Bearer " + appPreferences.getMmAuthToken();
    }

    public Observable<SaaSquatchReferralCode> getReferralCode() {
        return mmAuthV3DataSource.saaSquatchCode(bearer(), appPreferences.getUserId());
    }

    /**
     * The answer is wrapped in a Laravel envelope; getData unwraps it so callers receive only the
     * list.
     */
    public Observable<SaaSquatchReferralsList> getReferralsList(int page) {
        return mmAuthV3DataSource.saaSquatchReferrals(bearer(), appPreferences.getUserId(), page)
                .map(LaravelAPIResponse::getData);
    }
}
