package com.talvidex;

public final class R {

    public static final class string {
        public static final int app_id = 0x7f060048;
        public static final int app_name = 0x7f060049;
        public static final int facebook_app_id = 0x7f06004a;
        public static final int fb_login_protocol_scheme = 0x7f06004b;
    }
}
