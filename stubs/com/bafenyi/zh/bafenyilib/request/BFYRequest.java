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
        Properties params = loadParams();
        if (params == null) {
            callback.onResult(false);
            return;
        }
        BFYConfig.setParams(params, timestamp);
        callback.onResult(true);
    }

    /** The more-apps pictures: the comma-separated addresses under "moreAppPics" in the bundled params file. */
    public static void getMoreAppPic(BFYRequestListener.GetMoreAppPicResult callback) {
        Properties params = loadParams();
        String pics = params == null ? "" : params.getProperty("moreAppPics", "").trim();
        if (pics.isEmpty()) {
            callback.onResult(false, null);
            return;
        }
        BFYConfig.setMoreAppPics(pics);
        callback.onResult(true, BFYConfig.getMoreAppPics());
    }

    /** The bundled params file, or null when it cannot be read. */
    private static Properties loadParams() {
        Properties params = new Properties();
        try (InputStream in = BFYRequest.class.getResourceAsStream("/bfy_params.properties")) {
            if (in == null) return null;
            params.load(new InputStreamReader(in, StandardCharsets.UTF_8));
            return params;
        } catch (IOException e) {
            return null;
        }
    }
}
