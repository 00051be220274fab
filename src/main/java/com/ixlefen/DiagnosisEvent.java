package com.ixlefen;

/** The network diagnosis report so far, as JSON; posted each time a test finishes. */
public class DiagnosisEvent {
    private final String result;

    public DiagnosisEvent(String result) {
        this.result = result;
    }

    public String getResult() {
        return result;
    }
}
