package com.fenvinix.notification;

public final class R
{
    public static final class drawable
    {
        public static final int noti_icon=0x7f0200a5;
    }
}
