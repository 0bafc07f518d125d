// Stand-in for Google Play's in-app billing AIDL interface (not served here): the two calls BillingHelper makes.
package com.android.vending.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IInAppBillingService extends IInterface {
    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload)
            throws RemoteException;

    Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken)
            throws RemoteException;

    abstract static class Stub extends Binder implements IInAppBillingService {
        @Override
        public IBinder asBinder() {
            return this;
        }

        // In-process only: the binder is the service itself.
        public static IInAppBillingService asInterface(IBinder obj) {
            return obj instanceof IInAppBillingService ? (IInAppBillingService) obj : null;
        }
    }
}
