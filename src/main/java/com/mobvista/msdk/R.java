package com.mobvista.msdk;

public final class R {
    public static final class drawable {
        public static final int mobvista_cm_backward = 0x7f0700eb;
        public static final int mobvista_cm_backward_disabled = 0x7f0700ec;
        public static final int mobvista_cm_backward_nor = 0x7f0700ed;
        public static final int mobvista_cm_backward_selected = 0x7f0700ee;
        public static final int mobvista_cm_end_animation = 0x7f0700ef;
        public static final int mobvista_cm_exits = 0x7f0700f0;
        public static final int mobvista_cm_exits_nor = 0x7f0700f1;
        public static final int mobvista_cm_exits_selected = 0x7f0700f2;
        public static final int mobvista_cm_forward = 0x7f0700f3;
        public static final int mobvista_cm_forward_disabled = 0x7f0700f4;
        public static final int mobvista_cm_forward_nor = 0x7f0700f5;
        public static final int mobvista_cm_forward_selected = 0x7f0700f6;
        public static final int mobvista_cm_head = 0x7f0700f7;
        public static final int mobvista_cm_highlight = 0x7f0700f8;
        public static final int mobvista_cm_progress = 0x7f0700f9;
        public static final int mobvista_cm_refresh = 0x7f0700fa;
        public static final int mobvista_cm_refresh_nor = 0x7f0700fb;
        public static final int mobvista_cm_refresh_selected = 0x7f0700fc;
        public static final int mobvista_cm_tail = 0x7f0700fd;
    }
}
