/*
 * Gson serialises this into a competition entry. The caller sets all five fields through the
 * constructor, and the getters only read them back.
 */
package com.welmeren.common.data.models.api;

import com.google.gson.annotations.SerializedName;

/**
 * Body of a competition entry.
 */
public class CompetitionSubmissionRequestBody {

    private String name;
    private String email;
    private String phone;
    private String answer;
    /**
     * Sent under the key competition_id, while the other four fields use their Java names as JSON
     * keys.
     */
    @SerializedName("competition_id")
    private String competitionId;

    public CompetitionSubmissionRequestBody() {
    }

    public CompetitionSubmissionRequestBody(String name, String email, String phone, String answer, String competitionId) {
        this.name = name;
        this.email = email;
        this.phone = phone;
        this.answer = answer;
        this.competitionId = competitionId;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getAnswer() {
        return answer;
    }

    public String getCompetitionId() {
        return competitionId;
    }
}
