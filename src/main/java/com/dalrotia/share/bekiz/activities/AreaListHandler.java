/*
 * Fills the address form's region spinners when a region load finishes. It takes the items from
 * activity.regionLoader and picks the level from activity.regionLevel, which must already hold the
 * right level when message 107 arrives.
 */
package com.dalrotia.share.bekiz.activities;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

final class AreaListHandler extends Handler {

    private AddAddressActivity activity;

    AreaListHandler(AddAddressActivity activity) {
        this.activity = activity;
    }

    /**
     * Fills the province, city or area adapter after a region load. regionLevel 0, 1 or 2
     * chooses the level; only message 107 is handled.
     */
    @Override
    public final void handleMessage(Message msg) {
        // The progress dialog is dismissed and cleared for every message, including codes other
        // than 107.
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
            activity.progressDialog = null;
        }
        switch (msg.what) {
            case 107:
                try {
                    Log.d("MyTag", "areaFlagareaFlag=" + activity.regionLevel);
                    if (activity.regionLevel == 0) {
                        activity.provinces = activity.regionLoader.getItems();
                        // The prompt entry goes in first, so adapter position p maps to list index
                        // p minus 1; for example, position 3 shows provinces.get(2).
                        activity.provinceAdapter.add("<-请选择省份->");
                        for (int i = 0; i < activity.provinces.size(); i++) {
                            activity.provinceAdapter.add(activity.provinces.get(i).value);
                        }
                    }
                    if (activity.regionLevel == 1) {
                        // The old lists are cleared and areaAdapter is emptied too, so districts
                        // of a previously chosen city can no longer be selected once the city list
                        // changes.
                        activity.cities.clear();
                        activity.areas.clear();
                        activity.cities = activity.regionLoader.getItems();
                        activity.cityAdapter.clear();
                        activity.areaAdapter.clear();
                        // An empty city list leaves both adapters empty and shows a
                        // network-failure toast instead.
                        if (!activity.cities.isEmpty()) {
                            activity.cityAdapter.add("<-请选择城市->");
                            for (int i = 0; i < activity.cities.size(); i++) {
                                activity.cityAdapter.add(activity.cities.get(i).value);
                            }
                        } else {
                            Toast.makeText(activity.getApplicationContext(), "获取城市信息失败，请检查网络连接。",
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                    if (activity.regionLevel == 2) {
                        activity.areas.clear();
                        activity.areaAdapter.clear();
                        activity.areas = activity.regionLoader.getItems();
                        // Unlike the city level, this level adds the prompt even when the area
                        // list comes back empty.
                        activity.areaAdapter.add("<-请选择地区->");
                        for (int i = 0; i < activity.areas.size(); i++) {
                            activity.areaAdapter.add(activity.areas.get(i).value);
                        }
                    }
                } catch (Exception ex) {
                    // A failure at any level is only printed, and the adapters keep whatever
                    // entries were added before it.
                    ex.printStackTrace();
                }
                break;
        }
        super.handleMessage(msg);
    }
}
