// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), served by no registry.
package com.google.firebase.remoteconfig;

public interface ConfigUpdateListenerRegistration {
    void remove();
}
