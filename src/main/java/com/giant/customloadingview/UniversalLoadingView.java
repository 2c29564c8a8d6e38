package com.giant.customloadingview;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A loading view: a centred, indeterminate progress bar over the whole frame.
 */
public class UniversalLoadingView extends FrameLayout {
    public UniversalLoadingView(Context context) {
        super(context);
        ProgressBar progress = new ProgressBar(context);
        progress.setIndeterminate(true);
        // WRAP_CONTENT with CENTER gravity keeps the spinner at its own size in the middle of the
        // frame.
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
