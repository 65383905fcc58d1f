// Stand-in for the Alipay SDK's pay task: the user never pays here, so it answers "6001" (cancelled).
package com.alipay.sdk.app;

import android.app.Activity;
import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile String testResult;

    /**
     * The activity is ignored and nothing is shown, unlike the SDK, which opens its payment page.
     */
    public PayTask(Activity activity) {
    }

    /** For tests: the next payV2 answers this resultStatus; "9000" (paid) also tells the order's notify_url, as Alipay would. */
    public static void setTestResult(String resultStatus) {
        testResult = resultStatus;
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        // Answers the set status once, else 6001, with no payment step by the user.
        String status = testResult == null ? "6001" : testResult;
        testResult = null;
        Map<String, String> answer = new HashMap<>();
        answer.put("resultStatus", status);
        answer.put("result", "9000".equals(status) ? pay(orderInfo) : "");
        answer.put("memo", "9000".equals(status) ? "" : "6001".equals(status) ? "用户中途取消" : "支付未完成");
        return answer;
    }

    /**
     * Notifies notify_url from the device, which Alipay does from its server, and the result has
     * no sign.
     */
    private static String pay(String orderInfo) {
        Uri order = Uri.parse("?" + orderInfo);
        try {
            JSONObject biz = new JSONObject(order.getQueryParameter("biz_content"));
            String outTradeNo = biz.getString("out_trade_no");
            String totalAmount = biz.getString("total_amount");
            String form = new Uri.Builder().appendQueryParameter("out_trade_no", outTradeNo)
                    .appendQueryParameter("total_amount", totalAmount)
                    .appendQueryParameter("trade_status", "TRADE_SUCCESS").build().getEncodedQuery();
            HttpURLConnection connection = (HttpURLConnection) new URL(order.getQueryParameter("notify_url")).openConnection();
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            connection.getResponseCode();
            connection.disconnect();
            JSONObject response = new JSONObject().put("code", "10000").put("msg", "Success")
                    .put("out_trade_no", outTradeNo).put("total_amount", totalAmount);
            return new JSONObject().put("alipay_trade_app_pay_response", response).toString();
        } catch (JSONException e) {
            throw new IllegalArgumentException("orderInfo without a biz_content of out_trade_no and total_amount", e);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
