package com.welmeren.common.data.models.saasquatch;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * One page of the users the user invited, and where that page stands.
 */
public class SaaSquatchReferralsList {

    private List<SaaSquatchReferralsUser> data;
    @SerializedName("pagination_info")
    private PaginationInfo paginationInfo;

    public SaaSquatchReferralsList() {
    }

    public List<SaaSquatchReferralsUser> getData() {
        return data;
    }

    public PaginationInfo getPaginationInfo() {
        return paginationInfo;
    }

    /**
     * Page number and total count of invited users.
     */
    public static class PaginationInfo {
        @SerializedName("current_page")
        private int currentPage;
        private int total;

        public int getCurrentPage() {
            return currentPage;
        }

        public int getTotal() {
            return total;
        }
    }
}
