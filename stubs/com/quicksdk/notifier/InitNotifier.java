// Stand-in for the QuickSDK channel SDK (not the real one): see README.
package com.quicksdk.notifier;

public interface InitNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
