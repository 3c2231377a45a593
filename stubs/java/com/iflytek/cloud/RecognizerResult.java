// Stand-in for iFlytek speech's RecognizerResult (com.iflytek.cloud): one piece of recognised text as JSON.
package com.iflytek.cloud;

public class RecognizerResult {
    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
