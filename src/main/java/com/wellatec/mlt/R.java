package com.wellatec.mlt;

public final class R {
    private R() {}

    public static final class attr {
        private attr() {}

        public static final int buttonSize=2130968727;
        public static final int circleCrop=2130968795;
        public static final int colorScheme=2130968862;
        public static final int font=2130969104;
        public static final int fontProviderAuthority=2130969106;
        public static final int fontProviderCerts=2130969107;
        public static final int fontProviderFetchStrategy=2130969108;
        public static final int fontProviderFetchTimeout=2130969109;
        public static final int fontProviderPackage=2130969110;
        public static final int fontProviderQuery=2130969111;
        public static final int fontStyle=2130969113;
        public static final int fontWeight=2130969115;
        public static final int imageAspectRatio=2130969166;
        public static final int imageAspectRatioAdjust=2130969167;
        public static final int scopeUris=2130969580;
    }
    public static final class bool {
        private bool() {}

        public static final int abc_action_bar_embed_tabs=2131034112;
    }
    public static final class color {
        private color() {}

        public static final int common_google_signin_btn_text_dark=2131099737;
        public static final int common_google_signin_btn_text_dark_default=2131099738;
        public static final int common_google_signin_btn_text_dark_disabled=2131099739;
        public static final int common_google_signin_btn_text_dark_focused=2131099740;
        public static final int common_google_signin_btn_text_dark_pressed=2131099741;
        public static final int common_google_signin_btn_text_light=2131099742;
        public static final int common_google_signin_btn_text_light_default=2131099743;
        public static final int common_google_signin_btn_text_light_disabled=2131099744;
        public static final int common_google_signin_btn_text_light_focused=2131099745;
        public static final int common_google_signin_btn_text_light_pressed=2131099746;
        public static final int common_google_signin_btn_tint=2131099747;
        public static final int notification_action_color_filter=2131100478;
        public static final int notification_icon_bg_color=2131100481;
        public static final int primary_text_default_material_dark=2131100496;
        public static final int ripple_material_light=2131100504;
        public static final int secondary_text_default_material_dark=2131100507;
        public static final int secondary_text_default_material_light=2131100508;
    }
    public static final class dimen {
        private dimen() {}

        public static final int compat_button_inset_horizontal_material=2131165293;
        public static final int compat_button_inset_vertical_material=2131165294;
        public static final int compat_button_padding_horizontal_material=2131165295;
        public static final int compat_button_padding_vertical_material=2131165296;
        public static final int compat_control_corner_material=2131165297;
        public static final int notification_action_icon_size=2131166012;
        public static final int notification_action_text_size=2131166013;
        public static final int notification_big_circle_margin=2131166014;
        public static final int notification_content_margin_start=2131166016;
        public static final int notification_large_icon_height=2131166020;
        public static final int notification_large_icon_width=2131166021;
        public static final int notification_main_column_padding_top=2131166022;
        public static final int notification_media_narrow_margin=2131166023;
        public static final int notification_right_icon_size=2131166025;
        public static final int notification_right_side_padding_top=2131166026;
        public static final int notification_small_icon_background_padding=2131166027;
        public static final int notification_small_icon_size_as_large=2131166028;
        public static final int notification_subtext_size=2131166030;
        public static final int notification_top_pad=2131166031;
        public static final int notification_top_pad_large_text=2131166032;
    }
    public static final class drawable {
        private drawable() {}

        public static final int common_full_open_on_phone=2131231042;
        public static final int common_google_signin_btn_icon_dark=2131231043;
        public static final int common_google_signin_btn_icon_dark_focused=2131231044;
        public static final int common_google_signin_btn_icon_dark_normal=2131231045;
        public static final int common_google_signin_btn_icon_dark_normal_background=2131231046;
        public static final int common_google_signin_btn_icon_disabled=2131231047;
        public static final int common_google_signin_btn_icon_light=2131231048;
        public static final int common_google_signin_btn_icon_light_focused=2131231049;
        public static final int common_google_signin_btn_icon_light_normal=2131231050;
        public static final int common_google_signin_btn_icon_light_normal_background=2131231051;
        public static final int common_google_signin_btn_text_dark=2131231052;
        public static final int common_google_signin_btn_text_dark_focused=2131231053;
        public static final int common_google_signin_btn_text_dark_normal=2131231054;
        public static final int common_google_signin_btn_text_dark_normal_background=2131231055;
        public static final int common_google_signin_btn_text_disabled=2131231056;
        public static final int common_google_signin_btn_text_light=2131231057;
        public static final int common_google_signin_btn_text_light_focused=2131231058;
        public static final int common_google_signin_btn_text_light_normal=2131231059;
        public static final int common_google_signin_btn_text_light_normal_background=2131231060;
        public static final int googleg_disabled_color_18=2131231142;
        public static final int googleg_standard_color_18=2131231143;
        public static final int notification_action_background=2131231875;
        public static final int notification_bg=2131231876;
        public static final int notification_bg_low=2131231877;
        public static final int notification_bg_low_normal=2131231878;
        public static final int notification_bg_low_pressed=2131231879;
        public static final int notification_bg_normal=2131231880;
        public static final int notification_bg_normal_pressed=2131231881;
        public static final int notification_icon_background=2131231882;
        public static final int notification_template_icon_bg=2131231883;
        public static final int notification_template_icon_low_bg=2131231884;
        public static final int notification_tile_bg=2131231885;
        public static final int notify_panel_notification_icon_bg=2131231886;
    }
    public static final class id {
        private id() {}

        public static final int action_container=2131361858;
        public static final int action_divider=2131361860;
        public static final int action_image=2131361863;
        public static final int action_text=2131361884;
        public static final int actions=2131361887;
        public static final int adjust_height=2131361946;
        public static final int adjust_width=2131361947;
        public static final int async=2131362011;
        public static final int auto=2131362014;
        public static final int blocking=2131362054;
        public static final int chronometer=2131362171;
        public static final int dark=2131362281;
        public static final int forever=2131362792;
        public static final int icon=2131363071;
        public static final int icon_group=2131363073;
        public static final int icon_only=2131363074;
        public static final int info=2131363102;
        public static final int italic=2131363111;
        public static final int light=2131363239;
        public static final int line1=2131363240;
        public static final int line3=2131363241;
        public static final int none=2131363539;
        public static final int normal=2131363540;
        public static final int notification_background=2131363549;
        public static final int notification_main_column=2131363568;
        public static final int notification_main_column_container=2131363569;
        public static final int right_icon=2131363802;
        public static final int right_side=2131363809;
        public static final int standard=2131364272;
        public static final int text=2131364360;
        public static final int text2=2131364361;
        public static final int time=2131364396;
        public static final int title=2131364397;
        public static final int wide=2131364608;
    }
    public static final class integer {
        private integer() {}

        public static final int cancel_button_image_alpha=2131427332;
        public static final int google_play_services_version=2131427337;
        public static final int status_bar_notification_info_maxnum=2131427397;
    }
    public static final class layout {
        private layout() {}

        public static final int notification_action=2131558843;
        public static final int notification_action_tombstone=2131558844;
        public static final int notification_template_custom_big=2131558850;
        public static final int notification_template_icon_group=2131558851;
        public static final int notification_template_part_chronometer=2131558852;
        public static final int notification_template_part_time=2131558853;
    }
    public static final class string {
        private string() {}

        public static final int common_google_play_services_enable_button=2132039088;
        public static final int common_google_play_services_enable_text=2132039089;
        public static final int common_google_play_services_enable_title=2132039090;
        public static final int common_google_play_services_install_button=2132039091;
        public static final int common_google_play_services_install_text=2132039092;
        public static final int common_google_play_services_install_title=2132039093;
        public static final int common_google_play_services_notification_channel_name=2132039094;
        public static final int common_google_play_services_notification_ticker=2132039095;
        public static final int common_google_play_services_unknown_issue=2132039096;
        public static final int common_google_play_services_unsupported_text=2132039097;
        public static final int common_google_play_services_update_button=2132039098;
        public static final int common_google_play_services_update_text=2132039099;
        public static final int common_google_play_services_update_title=2132039100;
        public static final int common_google_play_services_updating_text=2132039101;
        public static final int common_google_play_services_wear_update_text=2132039102;
        public static final int common_open_on_phone=2132039103;
        public static final int common_signin_button_text=2132039104;
        public static final int common_signin_button_text_long=2132039105;
        public static final int status_bar_notification_info_overflow=2132042391;
    }
    public static final class style {
        private style() {}

        public static final int TextAppearance_Compat_Notification=2132083355;
        public static final int TextAppearance_Compat_Notification_Info=2132083356;
        public static final int TextAppearance_Compat_Notification_Line2=2132083357;
        public static final int TextAppearance_Compat_Notification_Time=2132083358;
        public static final int TextAppearance_Compat_Notification_Title=2132083359;
        public static final int Widget_Compat_NotificationActionContainer=2132083725;
        public static final int Widget_Compat_NotificationActionText=2132083726;
    }
    public static final class styleable {
        private styleable() {}

        public static final int[] FontFamily=new int[]{
          2130969106, 2130969107, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112
        };

        public static final int FontFamilyFont_android_font=0;

        public static final int FontFamilyFont_android_fontStyle=2;
        public static final int FontFamilyFont_android_fontVariationSettings=4;
        public static final int FontFamilyFont_android_fontWeight=1;
        public static final int FontFamilyFont_android_ttcIndex=3;
        public static final int FontFamilyFont_font=5;
        public static final int FontFamilyFont_fontStyle=6;
        public static final int FontFamilyFont_fontVariationSettings=7;
        public static final int FontFamilyFont_fontWeight=8;
        public static final int FontFamilyFont_ttcIndex=9;
        public static final int[] FontFamilyFont=new int[]{
          16844082, 16844083, 16844095,
                16844143, 16844144, 2130969104,
                2130969113, 2130969114, 2130969115, 2130969963
        };

        public static final int FontFamily_fontProviderAuthority=0;
        public static final int FontFamily_fontProviderCerts=1;
        public static final int FontFamily_fontProviderFetchStrategy=2;
        public static final int FontFamily_fontProviderFetchTimeout=3;
        public static final int FontFamily_fontProviderPackage=4;
        public static final int FontFamily_fontProviderQuery=5;
        public static final int FontFamily_fontProviderSystemFontFamily=6;
        public static final int[] LoadingImageView=new int[]{
          2130968795, 2130969166, 2130969167
        };
        public static final int LoadingImageView_circleCrop=0;
        public static final int LoadingImageView_imageAspectRatio=1;
        public static final int LoadingImageView_imageAspectRatioAdjust=2;
        public static final int[] SignInButton=new int[]{
          2130968727, 2130968862, 2130969580
        };
        public static final int SignInButton_buttonSize=0;
        public static final int SignInButton_colorScheme=1;
        public static final int SignInButton_scopeUris=2;
    }
}
