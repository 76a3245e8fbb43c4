/*
 * Stands in for MpApi of the mp library (client of the channel/management server), which can't be
 * had. The maker's IMEI encryption is not rebuilt: the device id goes through a plain one-way hash.
 */
package com.dalrotia.mp;

import android.content.Context;

import com.dalrotia.mp.device.DeviceInfo;
import com.dalrotia.mp.net.FormHttpClient;
import com.dalrotia.mp.shell.HashUtil;

import java.util.HashMap;
import java.util.Map;

public final class MpApi {
    private static MpApi instance;
    private String serverUrl;

    public static synchronized MpApi getInstance() {
        if (instance == null) {
            instance = new MpApi();
        }
        return instance;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    /** One-way hash of the device id, or null when the device gives none. */
    public String getEncryptedImei(Context context) {
        String deviceId = DeviceInfo.getDeviceId(context);
        return deviceId == null ? null : HashUtil.hash(deviceId.getBytes());
    }

    /** Posts the device and channel to the server URL; returns the server's answer, or null. */
    public String submitImei(String imei, String packageName, String channelId) {
        Map params = new HashMap();
        params.put("imei", imei);
        params.put("packagename", packageName);
        params.put("channelid", channelId);
        return new FormHttpClient().post(serverUrl, params);
    }
}
