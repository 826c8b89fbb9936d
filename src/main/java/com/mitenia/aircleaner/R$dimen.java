package com.mitenia.aircleaner;

/**
 * Each constant is a resource ID laid out as 0xPPTTEEEE: package byte 0x7f, type byte 0x08 for
 * every dimension here, and a 16-bit entry index. For example, 0x7f080011 is entry 17 of this
 * type. The values must match the app's compiled resource table. Editing a number here without
 * changing the resource table makes lookups resolve to a different dimension or fail.
 */
public final class R$dimen {
    /**
     * These are compile-time constants, so classes that read them copy the value into their own
     * code. A changed value takes effect only once every class that uses it is rebuilt.
     */
    public static final int about_title_label_side_margin = 0x7f080000;
    public static final int about_title_label_top_margin = 0x7f080001;
    public static final int activity_horizontal_margin = 0x7f080002;
    public static final int activity_vertical_margin = 0x7f080003;
    public static final int air_condition_fragment_iv_height = 0x7f080004;
    public static final int air_condition_fragment_iv_margin_top = 0x7f080005;
    public static final int air_condition_fragment_iv_right_height = 0x7f080006;
    public static final int air_condition_fragment_iv_right_width = 0x7f080007;
    public static final int air_condition_fragment_iv_width = 0x7f080008;
    public static final int air_condition_fragment_tv_margin_left = 0x7f080009;
    public static final int air_condition_fragment_tv_size = 0x7f08000a;
    public static final int aircleaner_airquantity_fontsize = 0x7f08000b;
    public static final int airclear_view_height = 0x7f08000c;
    public static final int bbuton_rounded_corner_radius = 0x7f08000d;
    public static final int circle_height = 0x7f08000e;
    public static final int circle_inner_heightandwidth = 0x7f08000f;
    public static final int circle_inner_heightandwidth_tran = 0x7f080010;
    public static final int contdition_marginTop = 0x7f080011;
    /**
     * The entries are not listed in numeric order. This one is entry 0xce (206), placed between
     * entries 0x11 and 0x12. Code should look up IDs by name and not assume a name's position in
     * this list gives its number.
     */
    public static final int dev_jack_height_width_image = 0x7f0800ce;
    public static final int dian = 0x7f080012;
    public static final int dian1left = 0x7f080013;
    public static final int dian2left = 0x7f080014;
    public static final int extra_large_text_size = 0x7f080015;
    public static final int footer_height = 0x7f080016;
    public static final int footer_text_size = 0x7f080017;
    public static final int header_height = 0x7f080018;
    public static final int header_text_size = 0x7f080019;
    public static final int icon = 0x7f08001a;
    public static final int iconleft = 0x7f08001b;
    public static final int iv_time_fragment_iv_height = 0x7f08001c;
    public static final int iv_time_fragment_iv_line_margin = 0x7f08001d;
    public static final int iv_time_fragment_iv_margin = 0x7f08001e;
    public static final int iv_time_fragment_iv_width = 0x7f08001f;
    public static final int iv_time_fragment_ll_ll_height = 0x7f080020;
    public static final int iv_time_fragment_ll_ll_margin = 0x7f080021;
    public static final int iv_time_fragment_ll_ll_padding = 0x7f080022;
    public static final int iv_time_fragment_ll_margin = 0x7f080023;
    public static final int iv_time_fragment_ll_repeat_margin_left = 0x7f080024;
    public static final int iv_time_fragment_ll_repeat_margin_top = 0x7f080025;
    public static final int iv_time_fragment_tv_margin_top = 0x7f080026;
    public static final int iv_time_fragment_tv_repeat_margin_top = 0x7f080027;
    public static final int iv_time_fragment_tv_size = 0x7f080028;
    public static final int iv_time_fragment_tv_time_size = 0x7f080029;
    public static final int iv_time_fragment_wv_margin_left = 0x7f08002a;
    public static final int iv_title_height = 0x7f08002b;
    public static final int iv_title_marginLeft = 0x7f08002c;
    public static final int iv_title_right_height = 0x7f08002d;
    public static final int iv_title_right_margin_right = 0x7f08002e;
    public static final int iv_title_right_width = 0x7f08002f;
    public static final int iv_title_width = 0x7f080030;
    public static final int jack_lock_repeat_margin_top = 0x7f080031;
    public static final int large_text_size = 0x7f080032;
    public static final int list_margintop = 0x7f080033;
    public static final int list_paddingleft = 0x7f080034;
    public static final int list_paddingtop = 0x7f080035;
    public static final int login_bt_margin_left = 0x7f080036;
    public static final int login_bt_margin_top = 0x7f080037;
    public static final int login_bt_padding = 0x7f080038;
    public static final int login_bt_size = 0x7f080039;
    public static final int login_et_margin_left = 0x7f08003a;
    public static final int login_iv_height = 0x7f08003b;
    public static final int login_iv_margin_top = 0x7f08003c;
    public static final int login_iv_width = 0x7f08003d;
    public static final int login_ll_ll_margin_left = 0x7f08003e;
    public static final int login_ll_ll_margin_top = 0x7f08003f;
    public static final int login_ll_margin_left = 0x7f080040;
    public static final int login_ll_margin_top = 0x7f080041;
    public static final int login_ll_reg_margin_top = 0x7f080042;
    public static final int login_ll_reg_padding_left = 0x7f080043;
    public static final int login_ll_reg_padding_top = 0x7f080044;
    public static final int login_tv_forget_margin_top = 0x7f080045;
    public static final int login_tv_reg_size = 0x7f080046;
    public static final int login_tv_text_size = 0x7f080047;
    public static final int main_iv_height = 0x7f080048;
    public static final int main_iv_width = 0x7f080049;
    public static final int main_padding_left = 0x7f08004a;
    public static final int max_margin_size = 0x7f08004b;
    public static final int minTiao1 = 0x7f08004c;
    public static final int minTiao2 = 0x7f08004d;
    public static final int minTiao3 = 0x7f08004e;
    public static final int min_divider_height = 0x7f08004f;
    public static final int min_margin_cutoff = 0x7f080050;
    public static final int my_line_view_distance = 0x7f080051;
    public static final int my_line_view_endy = 0x7f080052;
    public static final int my_line_view_height = 0x7f080053;
    public static final int my_line_view_mText = 0x7f080054;
    public static final int my_line_view_mText2 = 0x7f080055;
    public static final int my_line_view_onefive = 0x7f080056;
    public static final int my_line_view_startx = 0x7f080057;
    public static final int my_line_view_starty = 0x7f080058;
    public static final int my_line_view_xText = 0x7f080059;
    public static final int my_line_view_yText = 0x7f08005a;
    public static final int my_rect_view_distance = 0x7f08005b;
    public static final int my_rect_view_distance1 = 0x7f08005c;
    public static final int my_rect_view_second_top = 0x7f08005d;
    public static final int my_rect_view_start = 0x7f08005e;
    public static final int my_rect_view_start1 = 0x7f08005f;
    public static final int my_rect_view_top = 0x7f080060;
    public static final int my_rect_view_x = 0x7f080061;
    public static final int my_rect_view_y1 = 0x7f080062;
    public static final int my_rect_view_ytextsize = 0x7f080063;
    public static final int mytoggle_scale = 0x7f080064;
    public static final int rect1 = 0x7f080065;
    public static final int rect2 = 0x7f080066;
    public static final int rect3 = 0x7f080067;
    public static final int rect4 = 0x7f080068;
    public static final int rect5 = 0x7f080069;
    public static final int rect6 = 0x7f08006a;
    public static final int rect7 = 0x7f08006b;
    public static final int robot_fragment_grid_view_item_iv_height = 0x7f08006c;
    public static final int robot_fragment_grid_view_item_iv_margin = 0x7f08006d;
    public static final int robot_fragment_grid_view_item_iv_width = 0x7f08006e;
    public static final int robot_fragment_grid_view_item_tv_size = 0x7f08006f;
    public static final int robot_fragment_grid_view_margin_top = 0x7f080070;
    public static final int robot_fragment_grid_view_space = 0x7f080071;
    public static final int robot_fragment_relative_padding = 0x7f080072;
    public static final int rowitem_text_size = 0x7f080073;
    public static final int shadow_width = 0x7f080074;
    public static final int slidingmenu_offset = 0x7f080075;
    public static final int small_text_height = 0x7f080076;
    public static final int splashscreen_margin_size = 0x7f080077;
    public static final int text_big = 0x7f080078;
    public static final int text_size = 0x7f080079;
    public static final int thumnail_default_height = 0x7f08007a;
    public static final int thumnail_default_width = 0x7f08007b;
    public static final int title_height = 0x7f08007c;
    public static final int tv_title_text_size = 0x7f08007d;
    public static final int login_bt_height = 0x7f08007e;
    public static final int room_air_item_iv_width = 0x7f08007f;
    public static final int room_air_item_llwidth = 0x7f080080;
    public static final int room_air_item_textwidth = 0x7f080081;
    /**
     * From here the values jump around, for example 0x83 comes before 0x82. Together the 214
     * fields cover entries 0x00 through 0xd5 once each. Any new field needs an index unused within
     * type 0x08, because two names sharing one ID would return the same dimension.
     */
    public static final int abc_action_bar_default_height_material = 0x7f080083;
    public static final int abc_alert_dialog_button_bar_height = 0x7f080082;
    public static final int abc_config_prefDialogWidth = 0x7f080088;
    public static final int abc_search_view_text_min_width = 0x7f080089;
    public static final int dialog_fixed_height_major = 0x7f08008a;
    public static final int dialog_fixed_height_minor = 0x7f08008b;
    public static final int dialog_fixed_width_major = 0x7f08008c;
    public static final int dialog_fixed_width_minor = 0x7f08008d;
    public static final int abc_action_bar_content_inset_material = 0x7f08008e;
    public static final int abc_action_bar_navigation_padding_start_material = 0x7f08008f;
    public static final int abc_action_bar_overflow_padding_end_material = 0x7f080090;
    public static final int abc_switch_padding = 0x7f080091;
    public static final int login_tv_reg_size_nomal = 0x7f080092;
    public static final int ac_config_fragment_bt_height = 0x7f080094;
    public static final int ac_config_fragment_mins_top = 0x7f080095;
    public static final int ac_config_fragment_plus_top = 0x7f080096;
    public static final int ac_config_fragment_temp_height = 0x7f080097;
    public static final int ac_config_fragment_temp_size = 0x7f080098;
    public static final int ac_config_fragment_temp_width = 0x7f080099;
    public static final int abc_action_bar_icon_vertical_padding_material = 0x7f08009a;
    public static final int abc_action_bar_overflow_padding_start_material = 0x7f08009b;
    public static final int abc_action_bar_stacked_max_height = 0x7f08009c;
    public static final int abc_action_bar_stacked_tab_max_width = 0x7f08009d;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f08009e;
    public static final int abc_action_bar_subtitle_top_margin_material = 0x7f08009f;
    public static final int abc_action_button_min_height_material = 0x7f0800a0;
    public static final int abc_action_button_min_width_material = 0x7f0800a1;
    public static final int abc_action_button_min_width_overflow_material = 0x7f0800a2;
    public static final int abc_button_inset_horizontal_material = 0x7f0800a3;
    public static final int abc_button_inset_vertical_material = 0x7f0800a4;
    public static final int abc_button_padding_horizontal_material = 0x7f0800a5;
    public static final int abc_button_padding_vertical_material = 0x7f0800a6;
    public static final int abc_control_corner_material = 0x7f0800a7;
    public static final int abc_control_inset_material = 0x7f0800a8;
    public static final int abc_control_padding_material = 0x7f0800a9;
    public static final int abc_dialog_list_padding_vertical_material = 0x7f0800aa;
    public static final int abc_dialog_min_width_major = 0x7f0800ab;
    public static final int abc_dialog_min_width_minor = 0x7f0800ac;
    public static final int abc_dialog_padding_material = 0x7f0800ad;
    public static final int abc_dialog_padding_top_material = 0x7f0800ae;
    /**
     * Both the alpha and dimension entries use type byte 0x08, so callers read these through the
     * dimension API and not through a separate fraction or alpha type.
     */
    public static final int abc_disabled_alpha_material_dark = 0x7f0800af;
    public static final int abc_disabled_alpha_material_light = 0x7f0800b0;
    public static final int abc_dropdownitem_icon_width = 0x7f0800b1;
    public static final int abc_dropdownitem_text_padding_left = 0x7f0800b2;
    public static final int abc_dropdownitem_text_padding_right = 0x7f0800b3;
    public static final int abc_panel_menu_list_width = 0x7f0800b9;
    public static final int abc_edit_text_inset_bottom_material = 0x7f0800b4;
    public static final int abc_edit_text_inset_horizontal_material = 0x7f0800b5;
    public static final int abc_edit_text_inset_top_material = 0x7f0800b6;
    public static final int abc_floating_window_z = 0x7f0800b7;
    public static final int abc_text_size_subtitle_material_toolbar = 0x7f080086;
    public static final int abc_text_size_title_material_toolbar = 0x7f080087;
    public static final int abc_action_bar_progress_bar_size = 0x7f080085;
    public static final int abc_text_size_body_1_material = 0x7f0800bb;
    public static final int abc_text_size_body_2_material = 0x7f0800bc;
    public static final int abc_text_size_button_material = 0x7f0800bd;
    public static final int abc_text_size_caption_material = 0x7f0800be;
    public static final int abc_text_size_display_1_material = 0x7f0800bf;
    public static final int abc_text_size_display_2_material = 0x7f0800c0;
    public static final int abc_text_size_display_3_material = 0x7f0800c1;
    public static final int abc_text_size_display_4_material = 0x7f0800c2;
    public static final int abc_text_size_headline_material = 0x7f0800c3;
    public static final int abc_text_size_large_material = 0x7f0800c4;
    public static final int abc_text_size_medium_material = 0x7f0800c5;
    public static final int abc_text_size_menu_material = 0x7f0800c6;
    public static final int abc_text_size_small_material = 0x7f0800c7;
    public static final int abc_text_size_subhead_material = 0x7f0800c8;
    public static final int abc_text_size_title_material = 0x7f0800c9;
    /**
     * Entry 0x93 sits between 0x92 and 0x94 numerically but is listed here, after entry 0xc9.
     */
    public static final int table_height = 0x7f080093;
    public static final int abc_list_item_padding_horizontal_material = 0x7f0800b8;
    public static final int abc_search_view_preferred_width = 0x7f0800ba;
    public static final int abc_action_bar_default_padding_material = 0x7f080084;
    /**
     * These two names differ from the 0x0800af and 0x0800b0 entries only by the missing prefix,
     * and they have their own IDs, 0xd0 and 0xd1. Swapping one name for the other in code can
     * therefore pick up a different value.
     */
    public static final int disabled_alpha_material_dark = 0x7f0800d0;
    public static final int disabled_alpha_material_light = 0x7f0800d1;
    public static final int floating_label_text_size = 0x7f0800d2;
    public static final int inner_components_spacing = 0x7f0800d3;
    public static final int inner_padding_left = 0x7f0800d4;
    public static final int inner_padding_right = 0x7f0800d5;
    public static final int default_padding_top = 0x7f0800cd;
    public static final int default_padding_bottom = 0x7f0800cc;
    public static final int dialog_width = 0x7f0800cf;
    public static final int bottom_text_size = 0x7f0800cb;
    public static final int bottom_ellipsis_height = 0x7f0800ca;
}
