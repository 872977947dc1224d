/*
 * Holds a page's ordered sections together with the service messages that came with it, built
 * either through the constructor or the small builder. A null section list becomes an empty list,
 * so callers can iterate the sections without a null check; the service messages may stay null.
 */
package com.welmeren.common.presentation.models;

import com.welmeren.common.data.models.api.models.ServiceMessages;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of sections (home, a tab, a channel page) with the service messages sent with it.
 */
public class HomeUiModel {

    private final List<SectionUiModel> sections;
    private final ServiceMessages serviceMessages;

    public HomeUiModel(List<SectionUiModel> sections, ServiceMessages serviceMessages) {
        this.sections = sections != null ? sections : new ArrayList<>();
        this.serviceMessages = serviceMessages;
    }

    public static Builder builder() {
        return new Builder();
    }

    public List<SectionUiModel> getSections() {
        return sections;
    }

    public ServiceMessages getServiceMessages() {
        return serviceMessages;
    }

    public static class Builder {
        private List<SectionUiModel> sections;
        private ServiceMessages serviceMessages;

        public Builder sections(List<SectionUiModel> sections) {
            this.sections = sections;
            return this;
        }

        public Builder serviceMessages(ServiceMessages serviceMessages) {
            this.serviceMessages = serviceMessages;
            return this;
        }

        /**
         * Builder fields never set reach the constructor as null, where only the section list is
         * replaced by an empty one.
         */
        public HomeUiModel build() {
            return new HomeUiModel(sections, serviceMessages);
        }
    }
}
