package com.umeng.message.push;

public final class R {
    private R() {}

    public static final class xml {
        private xml() {}
        public static final int network_security_config = 2131886080;
    }

    public static final class layout {
        private layout() {}
        public static final int upush_bar_image_notification = 2131493134;
        public static final int upush_notification = 2131493135;
    }

    public static final class style {
        private style() {}
        public static final int UPushNotifyActivity = 2131755522;
    }

    public static final class id {
        private id() {}
        public static final int notification_bar_image = 2131296930;
        public static final int notification_large_icon1 = 2131296931;
        public static final int notification_large_icon2 = 2131296932;
        public static final int notification_text = 2131296935;
        public static final int notification_title = 2131296936;
        public static final int upush_notification1 = 2131297392;
        public static final int upush_notification2 = 2131297393;
    }
}
