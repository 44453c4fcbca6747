package com.umeng.message.push;

public final class R {
    private R() {}

    public static final class drawable {
        public static final int umeng_union_close = 2131166781;
        public static final int umeng_union_close2 = 2131166782;
        public static final int umeng_union_floating_admark = 2131166783;
        public static final int umeng_union_floating_close = 2131166784;
        public static final int umeng_union_mark = 2131166785;
        public static final int umeng_union_mark2 = 2131166786;

        private drawable() {
        }
    }

    public static final class id {
        public static final int notification_bar_image = 2131298562;
        public static final int u_push_notification_banner_image = 2131299433;
        public static final int u_push_notification_content = 2131299434;
        public static final int u_push_notification_icon = 2131299435;
        public static final int u_push_notification_title = 2131299436;
        public static final int u_push_notification_top = 2131299437;
        public static final int umeng_ad_close = 2131299438;
        public static final int umeng_ad_floataction_layout = 2131299439;
        public static final int umeng_ad_img = 2131299440;
        public static final int umeng_ad_mark = 2131299441;

        private id() {
        }
    }

    public static final class layout {
        public static final int umeng_floataction_layout = 2131493800;
        public static final int upush_bar_image_notification = 2131493801;
        public static final int upush_notification_banner = 2131493802;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131755059;

        private string() {
        }
    }
}
