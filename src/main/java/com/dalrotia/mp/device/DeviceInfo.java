/*
 * Static helpers that report device facts. The kernel version comes from running cat on
 * /proc/version through CommandRunner, the device identifier comes from the telephony service, and
 * the model name comes from Build.MODEL.
 */
package com.dalrotia.mp.device;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.dalrotia.mp.shell.CommandRunner;

import java.io.IOException;

public final class DeviceInfo {
    private static int kilobyte = 1024;

    private static int megabyte = kilobyte * kilobyte;

    private static int gigabyte = megabyte * kilobyte;

    public static String getKernelVersion() {
        String result = null;
        try {
            CommandRunner commandRunner = new CommandRunner();
            String cmd[] = {
                "/system/bin/cat", "/proc/version"
            };
            result = commandRunner.runCommand(cmd, "/system/bin/");
        } catch (IOException ex) {
            // An IOException is printed and swallowed here, so the method returns null instead of
            // throwing.
            ex.printStackTrace();
        }
        // Whitespace around the command output is trimmed, and a null result passes through
        // unchanged.
        return result != null ? result.trim() : null;
    }

    public static String getDeviceId(Context context) {
        // "phone" is the telephony service name (Context.TELEPHONY_SERVICE), and the cast assumes
        // that service exists on the device.
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
        return telephonyManager.getDeviceId();
    }

    public static String getModel() {
        return Build.MODEL;
    }

}
