/** Stand-in for the MIIT device identifier SDK: ids derived from ANDROID_ID (or a stored UUID), answered synchronously. */
package com.bun.miitmdid.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class MdidSdkHelper {

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        String base = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (base == null) {
            SharedPreferences prefs = context.getSharedPreferences("mdid", Context.MODE_PRIVATE);
            base = prefs.getString("uuid", null);
            if (base == null) {
                base = UUID.randomUUID().toString();
                prefs.edit().putString("uuid", base).apply();
            }
        }
        final String id = base;
        listener.OnSupport(true, new IdSupplier() {
            @Override
            public String getOAID() {
                return derive("oaid");
            }

            @Override
            public String getVAID() {
                return derive("vaid");
            }

            @Override
            public String getAAID() {
                return derive("aaid");
            }

            private String derive(String kind) {
                return UUID.nameUUIDFromBytes((kind + id).getBytes(StandardCharsets.UTF_8)).toString();
            }
        });
        // Always 0 and always supported here; the real SDK can report an unsupported device
        // through isSupport false and other return codes.
        return 0;
    }
}
