package com.welmeren.common.data.models.api.models.competitions;


/**
 * Result of a competition entry: code 1000 on success, 2000 with a message on failure.
 */
public class CompetitionSubmissionStatus {

    private String code;
    private String message;

    public CompetitionSubmissionStatus() {
    }

    public CompetitionSubmissionStatus(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public CompetitionSubmissionStatus(String code, String message) {
        this.code = code;
        this.message = message;
    }
}
