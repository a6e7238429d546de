/*
 * Sends asset pack extraction callback calls to a remote binder. Each method gets a parcel from
 * StoreInstantDatabases, writes its bundles into it through
 * CommaEnablesPetabytes_2.GramsTransitFeedback, and passes it to DoEditorsRegistered with its own
 * code.
 */
package com.google.android.play.core.internal;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/** Binder proxy for the asset pack extraction service callback. */
public final class GainsAssumeCredentials_2 extends ApplyClientPrioritizes_2 {
    /**
     * The descriptor string names the remote callback interface and goes to the superclass
     * together with the binder.
     */
    GainsAssumeCredentials_2(IBinder iBinder) {
        super(iBinder, "com.google.android.play.core.assetpacks.protocol.IAssetPackExtractionServiceCallback");
    }

    /**
     * Writes bundle and then bundle2, so the receiver must read them in that order; sent with code
     * 2.
     */
    public final void IxvoVel(Bundle bundle, Bundle bundle2) throws RemoteException {
        Parcel parcel = StoreInstantDatabases();
        CommaEnablesPetabytes_2.GramsTransitFeedback(parcel, bundle);
        CommaEnablesPetabytes_2.GramsTransitFeedback(parcel, bundle2);
        DoEditorsRegistered(2, parcel);
    }

    /**
     * Sent with code 4. UnionUnknownSubstitute writes the same single-bundle parcel with code 3,
     * so only the code tells the two calls apart.
     */
    public final void InsPascalSpectral(Bundle bundle) throws RemoteException {
        Parcel parcel = StoreInstantDatabases();
        CommaEnablesPetabytes_2.GramsTransitFeedback(parcel, bundle);
        DoEditorsRegistered(4, parcel);
    }

    public final void UnionUnknownSubstitute(Bundle bundle) throws RemoteException {
        Parcel parcel = StoreInstantDatabases();
        CommaEnablesPetabytes_2.GramsTransitFeedback(parcel, bundle);
        DoEditorsRegistered(3, parcel);
    }
}
