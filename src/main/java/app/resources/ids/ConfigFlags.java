package app.resources.ids;

import tv.accedo.ott.flow.demand.africa.R;

/**
 * Named bool resource ids (res/values/bools.xml) for config switches.
 */
public abstract class ConfigFlags {

    public final static int USER_AGENT_ENABLED = R.bool.user_agent_enabled;
    public final static int AMAZON_BID_REQUEST_FLAG = R.bool.amazon_bid_request_flag;
}
