package com.renleto.giant.customloadingview;

public final class R {



    private R() {}

    public static final class styleable {
        public static final int[] MaterialCircleView = new int[]{R.attr.bGradient, R.attr.circleColor, R.attr.circleWidth, R.attr.radius};
        public static final int[] UniversalLoadingView = new int[]{R.attr.bg_alpha, R.attr.bg_transparent};
        public static final int MaterialCircleView_bGradient = 0;
        public static final int MaterialCircleView_circleColor = 1;
        public static final int MaterialCircleView_circleWidth = 2;
        public static final int MaterialCircleView_radius = 3;
        public static final int UniversalLoadingView_bg_alpha = 0;
        public static final int UniversalLoadingView_bg_transparent = 1;

        private styleable() {
        }
    }

    public static final class string {
        public static final int app_name = 2131165185;

        private string() {
        }
    }

    public static final class attr {

        public static final int bGradient = 2130771968;

        public static final int circleColor = 2130771971;

        public static final int circleWidth = 2130771972;

        public static final int radius = 2130771973;

        public static final int bg_alpha = 2130771969;

        public static final int bg_transparent = 2130771970;


        private attr() {
        }
    }
}
