/*
 * Adds the startup overlays to the player's root layout: a center-cropped splash image, then a
 * loading view stacked above it. Both are stored on MainActivity so the JavaScript Initialize
 * handler can remove them once the game starts.
 */
package com.solravik.yqlfs.quicksdk;

import android.widget.FrameLayout;
import android.widget.ImageView;

import com.giant.customloadingview.UniversalLoadingView;

public class SplashVst {
    public static final String TAG = "SplashVst";
    private MainActivity _target;

    public SplashVst(MainActivity activity){
        _target = activity;
    }

    public void showSplashView(){
        FrameLayout root = _target.nativeAndroid.getRootFrameLayout();
        _target.splashImg = new ImageView(_target);
        _target.splashImg.setImageResource(R.drawable.splash);
        _target.splashImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        root.addView(_target.splashImg);

        _target.loadingView = new UniversalLoadingView(_target);
        root.addView(_target.loadingView);
    }

}
