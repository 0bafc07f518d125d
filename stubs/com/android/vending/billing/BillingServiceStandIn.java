// Stand-in for the Play store's billing service (not available here): answers unpaid, gives no buy
// intent and owns nothing, except items a test adds itself with addOwnedItem.
package com.android.vending.billing;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.ArrayList;

public class BillingServiceStandIn extends Service {
    private static final ArrayList<String> skus = new ArrayList<>();
    private static final ArrayList<String> data = new ArrayList<>();

    // For tests only.
    public static synchronized void addOwnedItem(String sku, String purchaseData) {
        skus.add(sku);
        data.add(purchaseData);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new IInAppBillingService.Stub() {
            @Override
            public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
                    String developerPayload) {
                Bundle b = new Bundle();
                b.putInt("RESPONSE_CODE", 0);
                return b;
            }

            @Override
            public Bundle getPurchases(int apiVersion, String packageName, String type,
                    String continuationToken) {
                Bundle b = new Bundle();
                b.putInt("RESPONSE_CODE", 0);
                synchronized (BillingServiceStandIn.class) {
                    ArrayList<String> signatures = new ArrayList<>();
                    for (int i = 0; i < skus.size(); i++) {
                        // Every signature here is an empty string, whereas the store sends a
                        // signature for each purchase.
                        signatures.add("");
                    }
                    b.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<>(skus));
                    b.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<>(data));
                    b.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
                }
                return b;
            }
        };
    }
}
