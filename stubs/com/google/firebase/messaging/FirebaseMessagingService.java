// Plain stand-in for Firebase Cloud Messaging's service (push: no Firebase here). Nothing delivers
// pushes to it; a test or a caller hands a message to onMessageReceived / a token to onNewToken.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }
}
