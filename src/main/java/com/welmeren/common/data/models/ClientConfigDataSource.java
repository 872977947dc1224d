package com.welmeren.common.data.models;

import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.models.api.models.RegionalConfig;
import com.welmeren.common.data.models.api.models.StartUpFile;
import com.welmeren.common.data.models.api.models.startup.PolicyLinks;
import com.welmeren.common.utils.ResourceProvider;

/**
 * The client's configuration as the start-up calls stored it: the region of the user, and the
 * policy links and copyright line of the start-up file.
 */
public class ClientConfigDataSource {
    private final ResourceProvider resourceProvider;
    private final SharedPrefDataSource sharedPrefDataSource;

    public ClientConfigDataSource(ResourceProvider resourceProvider, SharedPrefDataSource sharedPrefDataSource) {
        this.resourceProvider = resourceProvider;
        this.sharedPrefDataSource = sharedPrefDataSource;
    }

    /**
     * The region of the stored regional config, or null before it was fetched.
     */
    public String getRegionCode() {
        RegionalConfig regionalConfig = sharedPrefDataSource.getRegionalConfig();
        return regionalConfig != null ? regionalConfig.getRegionCode() : null;
    }

    /**
     * The Zendesk settings of the stored regional config, or null when it has none.
     */
    public String getRegionalZenDesk() {
        RegionalConfig regionalConfig = sharedPrefDataSource.getRegionalConfig();
        return regionalConfig != null ? regionalConfig.getZendesk() : null;
    }

    /**
     * The app's own Zendesk settings.
     */
    public String getLocalZenDesk() {
        return resourceProvider.getConfigString(tv.accedo.ott.flow.demand.africa.R.string.zendesk_config);
    }

    /**
     * The policy links of the stored start-up file, or null before it was fetched.
     */
    public PolicyLinks getPolicies() {
        StartUpFile startUpFile = sharedPrefDataSource.getStartUpFile();
        return startUpFile != null ? startUpFile.getPolicyLinks() : null;
    }

    /**
     * The copyright line of the stored start-up file, or "" before it was fetched.
     */
    public String getCopyrightText() {
        StartUpFile startUpFile = sharedPrefDataSource.getStartUpFile();
        return startUpFile != null && startUpFile.getCopyrightText() != null ? startUpFile.getCopyrightText() : "";
    }
}
