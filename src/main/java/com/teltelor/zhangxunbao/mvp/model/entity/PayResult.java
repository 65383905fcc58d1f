/*
 * Copies the resultStatus and result entries out of a raw string map into fields that can only be
 * read afterwards.
 */
package com.teltelor.zhangxunbao.mvp.model.entity;

import java.io.Serializable;
import java.util.Map;

// resultStatus "9000" means paid.
public class PayResult implements Serializable {
    private String resultStatus;
    private String result;

    /**
     * Missing keys leave the matching field null; a null map throws NullPointerException.
     */
    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
