// Stand-in for Firebase Cloud Messaging (firebase-messaging), served by no registry.
// The base service a push handler extends: nothing delivers pushes on this host; a caller (or a
// test) hands a RemoteMessage to onMessageReceived itself.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
