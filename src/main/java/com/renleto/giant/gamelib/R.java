package com.renleto.giant.gamelib;

public final class R {

    private R() {}

    public static final class string {
        public static final int app_name = 2131165185;

        private string() {
        }
    }


}
