/** Stand-in for the maker's SDK server requests: answered on this machine (local time, bundled params file). */
package com.bafenyi.zh.bafenyilib.request;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class BFYRequest {

    public static void getTimeStamp(BFYRequestListener.TimeStampResult callback) {
        callback.onResult(true, String.valueOf(System.currentTimeMillis() / 1000));
    }

    public static void getParams(String timestamp, String lastUpdateTime, BFYRequestListener.GetParamsResult callback) {
        Properties params = new Properties();
        try (InputStream in = BFYRequest.class.getResourceAsStream("/bfy_params.properties")) {
            if (in == null) {
                callback.onResult(false);
                return;
            }
            params.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            callback.onResult(false);
            return;
        }
        BFYConfig.setParams(params, timestamp);
        callback.onResult(true);
    }

    /** There is no more-apps server: always answers (false, null). */
    public static void getMoreAppPic(BFYRequestListener.GetMoreAppPicResult callback) {
        callback.onResult(false, null);
    }
}
