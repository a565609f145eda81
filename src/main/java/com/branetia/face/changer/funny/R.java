package com.branetia.face.changer.funny;

public final class R {
    public static final class attr {
        public static final int fab_colorDisabled=2130771971;
        public static final int fab_colorNormal=2130771969;
        public static final int fab_colorPressed=2130771968;
        public static final int fab_colorRipple=2130771970;
        public static final int fab_shadow=2130771972;
        public static final int fab_type=2130771973;
    }
    public static final class color {
        public static final int apptheme_color=2130968577;
        public static final int floating_camera_n=2130968596;
        public static final int floating_camera_p=2130968597;
        public static final int floating_camera_r=2130968598;
        public static final int floating_flash_n=2130968587;
        public static final int floating_flash_p=2130968588;
        public static final int floating_flash_r=2130968589;
        public static final int floating_gallery_n=2130968581;
        public static final int floating_gallery_p=2130968582;
        public static final int floating_gallery_r=2130968583;
        public static final int floating_retake_n=2130968590;
        public static final int floating_retake_p=2130968591;
        public static final int floating_retake_r=2130968592;
        public static final int floating_save_n=2130968593;
        public static final int floating_save_p=2130968594;
        public static final int floating_save_r=2130968595;
        public static final int floating_saved_n=2130968578;
        public static final int floating_saved_p=2130968579;
        public static final int floating_saved_r=2130968580;
        public static final int floating_share_n=2130968599;
        public static final int floating_share_p=2130968600;
        public static final int floating_share_r=2130968601;
        public static final int floating_swap_n=2130968584;
        public static final int floating_swap_p=2130968585;
        public static final int floating_swap_r=2130968586;
        public static final int material_blue_500=2130968576;
    }
    public static final class dimen {
        public static final int fab_elevation_lollipop=2131034115;
        public static final int fab_press_translation_z=2131034116;
        public static final int fab_shadow_size=2131034114;
        public static final int fab_size_mini=2131034113;
        public static final int fab_size_normal=2131034112;
        public static final int layout_padding_top=2131034117;
        public static final int logo_left=2131034118;
        public static final int logo_left_most=2131034120;
        public static final int logo_top=2131034119;
    }
    public static final class drawable {
        public static final int back_btn=2130837504;
        public static final int back_touch_btn=2130837505;
        public static final int beard_btn=2130837506;
        public static final int beard_touch_btn=2130837507;
        public static final int bg=2130837508;
        public static final int btn_back_sel=2130837509;
        public static final int btn_beard_sel=2130837510;
        public static final int btn_camera_sel=2130837511;
        public static final int btn_gallery_sel=2130837512;
        public static final int btn_glass_sel=2130837513;
        public static final int btn_hair_sel=2130837514;
        public static final int btn_hat_sel=2130837515;
        public static final int btn_mus_sel=2130837516;
        public static final int btn_rate_sel=2130837517;
        public static final int btn_rateus_sel=2130837518;
        public static final int btn_save_sel=2130837519;
        public static final int btn_share=2130837520;
        public static final int btn_share_fb=2130837521;
        public static final int btn_share_insta=2130837522;
        public static final int btn_share_rate=2130837523;
        public static final int btn_share_setas=2130837524;
        public static final int btn_share_whatsapp=2130837525;
        public static final int btn_slider_sel=2130837526;
        public static final int camera_btn=2130837527;
        public static final int camera_touch_btn=2130837528;
        public static final int cap_btn=2130837529;
        public static final int cap_touch_btn=2130837530;
        public static final int catarina=2130837531;
        public static final int cross=2130837532;
        public static final int delete_btn=2130837533;
        public static final int delete_pressed_btn=2130837534;
        public static final int facebook_icon=2130837535;
        public static final int facebook_pressed_icon=2130837536;
        public static final int flip=2130837537;
        public static final int gallery_btn=2130837538;
        public static final int gallery_touch_btn=2130837539;
        public static final int glass_btn=2130837540;
        public static final int glass_touch_btn=2130837541;
        public static final int hair_btn=2130837542;
        public static final int hair_touch_btn=2130837543;
        public static final int home_pattern_bg=2130837544;
        public static final int ic_clear_all_white_24dp=2130837545;
        public static final int ic_delete=2130837546;
        public static final int ic_launcher=2130837547;
        public static final int ic_share=2130837548;
        public static final int icon=2130837549;
        public static final int instagram_icon=2130837550;
        public static final int instagram_pressed_icon=2130837551;
        public static final int lake=2130837552;
        public static final int logo=2130837553;
        public static final int m74hubble=2130837554;
        public static final int mooch_btn=2130837555;
        public static final int mooch_touch_btn=2130837556;
        public static final int pattern=2130837557;
        public static final int rate_btn=2130837558;
        public static final int rate_edit_btn=2130837559;
        public static final int rate_edit_touch_btn=2130837560;
        public static final int rate_pressed_icon=2130837561;
        public static final int rate_sv_icon=2130837562;
        public static final int rate_sv_pressed_icon=2130837563;
        public static final int rate_touch_btn=2130837564;
        public static final int right=2130837565;
        public static final int save_btn=2130837566;
        public static final int save_touch_btn=2130837567;
        public static final int scale=2130837568;
        public static final int set_wallpaper_icon=2130837569;
        public static final int set_wallpaper_pressed_icon=2130837570;
        public static final int share_icon=2130837571;
        public static final int share_pressed_icon=2130837572;
        public static final int slider_btn=2130837573;
        public static final int slider_touch_btn=2130837574;
        public static final int sunset=2130837575;
        public static final int tahiti=2130837576;
        public static final int thumb=2130837577;
        public static final int whatsapp_icon=2130837578;
        public static final int whatsapp_pressed_icon=2130837579;
    }
    public static final class id {
        public static final int ads=2131296268;
        public static final int dl_base=2131296258;
        public static final int dl_clearAll=2131296274;
        public static final int dl_list=2131296275;
        public static final int emptyView=2131296273;
        public static final int frame_controls=2131296263;
        public static final int frame_root=2131296259;
        public static final int hsv_lin_container=2131296265;
        public static final int hsv_scroll=2131296264;
        public static final int image=2131296276;
        public static final int image_main=2131296260;
        public static final int imgZoomView=2131296267;
        public static final int menu_delete=2131296277;
        public static final int menu_share=2131296278;
        public static final int mini=2131296256;
        public static final int normal=2131296257;
        public static final int rel_stickers=2131296261;
        public static final int seek=2131296262;
        public static final int tv_dummy=2131296269;
        public static final int tv_home_camera=2131296271;
        public static final int tv_home_gallery=2131296270;
        public static final int tv_home_rate=2131296272;
        public static final int viewSwicher=2131296266;
    }
    public static final class layout {
        public static final int activity_edit=2130903040;
        public static final int activity_image=2130903041;
        public static final int activity_main=2130903042;
        public static final int layout_drawer=2130903043;
        public static final int row_sticker=2130903044;
    }
    public static final class menu {
        public static final int menu_saved=2131230720;
    }
    public static final class string {
        public static final int app_name=2131099648;
        public static final int app_version=2131099650;
        public static final int app_version_name=2131099649;
        public static final int home_free=2131099654;
        public static final int home_gallery=2131099652;
        public static final int home_rate=2131099655;
        public static final int home_saved=2131099653;
        public static final int like_fb=2131099651;
    }
    public static final class style {
        public static final int AppBaseTheme=2131165184;
        public static final int AppTheme=2131165185;
        public static final int SavedBaseTheme=2131165186;
        public static final int SavedTheme=2131165187;
    }
    public static final class styleable {
        public static final int[] FloatingActionButton={ 2130771968,2130771969,2130771970,2130771971,2130771972,2130771973 };
        public static final int FloatingActionButton_fab_colorDisabled=3;
        public static final int FloatingActionButton_fab_colorNormal=1;
        public static final int FloatingActionButton_fab_colorPressed=0;
        public static final int FloatingActionButton_fab_colorRipple=2;
        public static final int FloatingActionButton_fab_shadow=4;
        public static final int FloatingActionButton_fab_type=5;
    }
}
