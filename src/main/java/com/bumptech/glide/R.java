package com.bumptech.glide;

public final class R {
    public static final class attr {
        public static final int font = 2130903201;
        public static final int fontProviderAuthority = 2130903206;
        public static final int fontProviderCerts = 2130903207;
        public static final int fontProviderFetchStrategy = 2130903208;
        public static final int fontProviderFetchTimeout = 2130903209;
        public static final int fontProviderPackage = 2130903210;
        public static final int fontProviderQuery = 2130903211;
        public static final int fontStyle = 2130903212;
        public static final int fontWeight = 2130903213;
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2130968576;
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131034246;
        public static final int notification_icon_bg_color = 2131034247;
        public static final int ripple_material_light = 2131034258;
        public static final int secondary_text_default_material_light = 2131034262;
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131099754;
        public static final int compat_button_inset_vertical_material = 2131099755;
        public static final int compat_button_padding_horizontal_material = 2131099756;
        public static final int compat_button_padding_vertical_material = 2131099757;
        public static final int compat_control_corner_material = 2131099758;
        public static final int notification_action_icon_size = 2131099818;
        public static final int notification_action_text_size = 2131099819;
        public static final int notification_big_circle_margin = 2131099820;
        public static final int notification_content_margin_start = 2131099821;
        public static final int notification_large_icon_height = 2131099822;
        public static final int notification_large_icon_width = 2131099823;
        public static final int notification_main_column_padding_top = 2131099824;
        public static final int notification_media_narrow_margin = 2131099825;
        public static final int notification_right_icon_size = 2131099826;
        public static final int notification_right_side_padding_top = 2131099827;
        public static final int notification_small_icon_background_padding = 2131099828;
        public static final int notification_small_icon_size_as_large = 2131099829;
        public static final int notification_subtext_size = 2131099830;
        public static final int notification_top_pad = 2131099831;
        public static final int notification_top_pad_large_text = 2131099832;
    }

    public static final class drawable {
        public static final int notification_action_background = 2131165497;
        public static final int notification_bg = 2131165498;
        public static final int notification_bg_low = 2131165499;
        public static final int notification_bg_low_normal = 2131165500;
        public static final int notification_bg_low_pressed = 2131165501;
        public static final int notification_bg_normal = 2131165502;
        public static final int notification_bg_normal_pressed = 2131165503;
        public static final int notification_icon_background = 2131165505;
        public static final int notification_template_icon_bg = 2131165506;
        public static final int notification_template_icon_low_bg = 2131165507;
        public static final int notification_tile_bg = 2131165508;
        public static final int notify_panel_notification_icon_bg = 2131165509;
    }

    public static final class id {
        public static final int action_container = 2131230738;
        public static final int action_divider = 2131230740;
        public static final int action_image = 2131230742;
        public static final int action_text = 2131230750;
        public static final int actions = 2131230751;
        public static final int async = 2131230772;
        public static final int blocking = 2131230777;
        public static final int chronometer = 2131230820;
        public static final int forever = 2131230857;
        public static final int icon = 2131230881;
        public static final int icon_group = 2131230886;
        public static final int info = 2131230908;
        public static final int italic = 2131230917;
        public static final int line1 = 2131230983;
        public static final int line3 = 2131230984;
        public static final int normal = 2131231085;
        public static final int notification_background = 2131231087;
        public static final int notification_main_column = 2131231088;
        public static final int notification_main_column_container = 2131231089;
        public static final int right_icon = 2131231121;
        public static final int right_side = 2131231122;
        public static final int tag_transition_group = 2131231192;
        public static final int text = 2131231193;
        public static final int text2 = 2131231194;
        public static final int time = 2131231201;
        public static final int title = 2131231202;
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131296263;
    }

    public static final class layout {
        public static final int notification_action = 2131361888;
        public static final int notification_action_tombstone = 2131361889;
        public static final int notification_template_custom_big = 2131361896;
        public static final int notification_template_icon_group = 2131361897;
        public static final int notification_template_part_chronometer = 2131361901;
        public static final int notification_template_part_time = 2131361902;
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131624243;
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131689710;
        public static final int TextAppearance_Compat_Notification_Info = 2131689711;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131689713;
        public static final int TextAppearance_Compat_Notification_Time = 2131689716;
        public static final int TextAppearance_Compat_Notification_Title = 2131689718;
        public static final int Widget_Compat_NotificationActionContainer = 2131689827;
        public static final int Widget_Compat_NotificationActionText = 2131689828;
    }

    public static final class styleable {
        public static final int[] FontFamily = new int[]{2130903206, 2130903207, 2130903208, 2130903209, 2130903210, 2130903211};
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] FontFamilyFont = new int[]{16844082, 16844083, 16844095, 2130903201, 2130903212, 2130903213};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_font = 3;
        public static final int FontFamilyFont_fontStyle = 4;
        public static final int FontFamilyFont_fontWeight = 5;
    }
}
