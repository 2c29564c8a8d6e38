// Stand-in for the Egret native runtime (not the real one): see README.
package org.egret.runtime.launcherInterface;

public interface INativePlayer {
    interface INativeInterface {
        void callback(String message);
    }
}
