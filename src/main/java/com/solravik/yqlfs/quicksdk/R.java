package com.solravik.yqlfs.quicksdk;

/**
 * 自动生成的帮助类，声明了用于资源访问的符号。
 */
public final class R {
    public static final class attr {
        public static final int bGradient=0x7f010000;
        public static final int bg_alpha=0x7f010001;
        public static final int bg_transparent=0x7f010002;
        public static final int circleColor=0x7f010003;
        public static final int circleWidth=0x7f010004;
        public static final int radius=0x7f010005;
    }
    public static final class color {
        public static final int ascent_color=0x7f020000;
        public static final int colorAccent=0x7f020001;
        public static final int colorPrimary=0x7f020002;
        public static final int colorPrimaryDark=0x7f020003;
        public static final int disabled_color=0x7f020004;
        public static final int gold=0x7f020005;
        public static final int list_bg_color=0x7f020006;
        public static final int primary_color=0x7f020007;
        public static final int primary_color_dark=0x7f020008;
        public static final int row_bg_color=0x7f020009;
        public static final int row_header_bg_color=0x7f02000a;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f030000;
        public static final int activity_vertical_margin=0x7f030001;
        public static final int button_height=0x7f030002;
        public static final int button_width=0x7f030003;
        public static final int card_view_card_corner_radius=0x7f030004;
        public static final int card_view_card_elevation=0x7f030005;
        public static final int card_view_margin=0x7f030006;
        public static final int double_padding=0x7f030007;
        public static final int header_gap=0x7f030008;
        public static final int image_margin=0x7f030009;
        public static final int row_gap=0x7f03000a;
        public static final int single_padding=0x7f03000b;
        public static final int sku_details_row_description_text_size=0x7f03000c;
        public static final int sku_details_row_header_height=0x7f03000d;
        public static final int sku_details_row_height=0x7f03000e;
        public static final int sku_details_row_padding=0x7f03000f;
        public static final int sku_details_row_text_size=0x7f030010;
        public static final int title_margin=0x7f030011;
    }
    public static final class drawable {
        public static final int icon=0x7f040000;
        public static final int qk_game_load01=0x7f040001;
        public static final int qk_game_load02=0x7f040002;
        public static final int qk_game_load03=0x7f040003;
        public static final int qk_game_load04=0x7f040004;
        public static final int qk_game_load05=0x7f040005;
        public static final int qk_game_load06=0x7f040006;
        public static final int qk_game_load07=0x7f040007;
        public static final int qk_game_load08=0x7f040008;
        public static final int qk_game_loadbg=0x7f040009;
        public static final int qk_game_loading=0x7f04000a;
        public static final int splash=0x7f04000b;
    }
    public static final class id {
        public static final int button_drive=0x7f050000;
        public static final int button_purchase=0x7f050001;
        public static final int free_or_premium=0x7f050002;
        public static final int gas_gauge=0x7f050003;
        public static final int qk_img_loading=0x7f050004;
        public static final int screen_main=0x7f050005;
        public static final int screen_wait=0x7f050006;
    }
    public static final class layout {
        public static final int qk_game_view_loading=0x7f060000;
    }
    public static final class string {
        public static final int action_settings=0x7f070000;
        public static final int app_name=0x7f070001;
        public static final int channelType=0x7f070002;
        public static final int hello_world=0x7f070003;
        public static final int splashTxt=0x7f070004;
        public static final int title_activity_community=0x7f070005;
        public static final int title_activity_custom_service_free=0x7f070006;
        public static final int title_activity_download=0x7f070007;
        public static final int title_activity_exitctivity=0x7f070008;
        public static final int title_activity_init=0x7f070009;
        public static final int title_activity_main=0x7f07000a;
        public static final int title_activity_notice=0x7f07000b;
    }
    public static final class style {
        public static final int ThemeSplash=0x7f080000;
        public static final int qk_game_style_loading=0x7f080001;
    }
    public static final class styleable {
        public static final int[] MaterialCircleView = {0x7f010000, 0x7f010003, 0x7f010004, 0x7f010005};
        public static final int MaterialCircleView_bGradient=0;
        public static final int MaterialCircleView_circleColor=1;
        public static final int MaterialCircleView_circleWidth=2;
        public static final int MaterialCircleView_radius=3;
        public static final int[] UniversalLoadingView = {0x7f010001, 0x7f010002};
        public static final int UniversalLoadingView_bg_alpha=0;
        public static final int UniversalLoadingView_bg_transparent=1;
    }
    public static final class xml {
        public static final int sdkfilepaths=0x7f0a0000;
    }
}
