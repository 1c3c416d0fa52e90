// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), served by no registry.
package com.google.firebase.remoteconfig;

public interface ConfigUpdateListener {
    void onUpdate(ConfigUpdate configUpdate);

    void onError(FirebaseRemoteConfigException error);
}
