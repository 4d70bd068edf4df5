package com.renrilin.land.resources;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int app_banner=0x7f020000;
        public static final int app_icon=0x7f020001;
        public static final int app_icon1=0x7f020002;
        public static final int app_icon2=0x7f020003;
        public static final int back=0x7f020004;
        public static final int pai=0x7f020005;
    }
    public static final class id {
        public static final int iv_left_img=0x7f070000;
        public static final int tv_title=0x7f070001;
        public static final int tv_right_text=0x7f070002;
        public static final int ll_lin=0x7f070003;
        public static final int wv_information=0x7f070004;
        public static final int notification_large_icon=0x7f070005;
        public static final int notification_title=0x7f070006;
        public static final int notification_text=0x7f070007;
        public static final int notification_small_icon=0x7f070008;
    }
    public static final class layout {
        public static final int common_title_layout1=0x7f030000;
        public static final int main=0x7f030001;
        public static final int notification_view=0x7f030002;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060000;
        public static final int AppTheme=0x7f060001;
        public static final int Theme_UMDefault=0x7f060002;
        public static final int UnityThemeSelector=0x7f060003;
    }
    public static final class xml {
        public static final int file_path=0x7f040000;
    }
}
