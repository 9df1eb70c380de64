/*
 * Reads resultStatus from the raw map and splits result on "&" into key-value pairs, keeping only
 * result_code and auth_code. A later duplicate key overwrites an earlier one. A null map or a null
 * result leaves the fields null.
 */
package com.solsatro.cn.pub;

import java.util.Map;

/**
 * 支付宝授权结果：result 形如 "result_code=200&auth_code=xxx"
 */
public class AuthResult {
    private String resultStatus;
    private String resultCode;
    private String authCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (result == null) {
            return;
        }
        for (String pair : result.split("&")) {
            // The pair is split at the first "=" only, so "auth_code=a=b" yields a=b; pairs
            // without "=" are skipped.
            String[] kv = pair.split("=", 2);
            if (kv.length < 2) {
                continue;
            }
            // Leading and trailing quotes and braces are stripped, so {"abc"} becomes abc.
            String value = removeBrackets ? kv[1].replaceAll("^[\"{]+|[\"}]+$", "") : kv[1];
            if ("result_code".equals(kv[0])) {
                resultCode = value;
            } else if ("auth_code".equals(kv[0])) {
                authCode = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
