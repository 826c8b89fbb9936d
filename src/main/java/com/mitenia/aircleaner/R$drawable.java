package com.mitenia.aircleaner;

/**
 * Every constant here uses type byte 0x08's counterpart 0x02, the drawable type, with package byte
 * 0x7f. An ID from this class passed where a dimension is expected fails at lookup, because the
 * type byte does not match.
 */
public final class R$drawable {
    /**
     * Unlike the dimension list, these entries run in strict numeric order with no gaps, from 0x00
     * (this field) to 0x77 (the last field), 120 IDs in all. A new drawable would take the next
     * free index, 0x78.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f020000;
    public static final int abc_btn_borderless_material = 0x7f020001;
    public static final int abc_btn_check_material = 0x7f020002;
    /**
     * The _000 and _015 suffixes are part of the resource names and must match the drawable file
     * names exactly, because lookups go by the ID bound to that name.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f020003;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f020004;
    public static final int abc_btn_default_mtrl_shape = 0x7f020005;
    public static final int abc_btn_radio_material = 0x7f020006;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f020007;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f020008;
    public static final int abc_btn_rating_star_off_mtrl_alpha = 0x7f020009;
    public static final int abc_btn_rating_star_on_mtrl_alpha = 0x7f02000a;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f02000b;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f02000c;
    public static final int abc_cab_background_internal_bg = 0x7f02000d;
    public static final int abc_cab_background_top_material = 0x7f02000e;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f02000f;
    public static final int abc_dialog_material_background_dark = 0x7f020010;
    public static final int abc_dialog_material_background_light = 0x7f020011;
    public static final int abc_edit_text_material = 0x7f020012;
    public static final int abc_ic_ab_back_mtrl_am_alpha = 0x7f020013;
    public static final int abc_ic_clear_mtrl_alpha = 0x7f020014;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f020015;
    public static final int abc_ic_go_search_api_mtrl_alpha = 0x7f020016;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f020017;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f020018;
    public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 0x7f020019;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f02001a;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f02001b;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f02001c;
    public static final int abc_ic_search_api_mtrl_alpha = 0x7f02001d;
    public static final int abc_ic_voice_search_api_mtrl_alpha = 0x7f02001e;
    public static final int abc_item_background_holo_dark = 0x7f02001f;
    public static final int abc_item_background_holo_light = 0x7f020020;
    public static final int abc_list_divider_mtrl_alpha = 0x7f020021;
    public static final int abc_list_focused_holo = 0x7f020022;
    public static final int abc_list_longpressed_holo = 0x7f020023;
    public static final int abc_list_pressed_holo_dark = 0x7f020024;
    public static final int abc_list_pressed_holo_light = 0x7f020025;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f020026;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f020027;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f020028;
    public static final int abc_list_selector_disabled_holo_light = 0x7f020029;
    public static final int abc_list_selector_holo_dark = 0x7f02002a;
    public static final int abc_list_selector_holo_light = 0x7f02002b;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f02002c;
    public static final int abc_popup_background_mtrl_mult = 0x7f02002d;
    public static final int abc_ratingbar_full_material = 0x7f02002e;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f02002f;
    public static final int abc_spinner_textfield_background_material = 0x7f020030;
    public static final int abc_switch_thumb_material = 0x7f020031;
    public static final int abc_switch_track_mtrl_alpha = 0x7f020032;
    public static final int abc_tab_indicator_material = 0x7f020033;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f020034;
    public static final int abc_text_cursor_mtrl_alpha = 0x7f020035;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f020036;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f020037;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f020038;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f020039;
    public static final int abc_textfield_search_material = 0x7f02003a;
    public static final int alert_dialog_corner_shape = 0x7f02003b;
    public static final int animdraw2 = 0x7f02003c;
    public static final int backbutton_selector = 0x7f02003d;
    public static final int ball_selector = 0x7f02003e;
    public static final int bbuton_danger_rounded = 0x7f02003f;
    public static final int bbuton_info_rounded = 0x7f020040;
    public static final int bg_bottom_custom_dialog = 0x7f020041;
    public static final int bg_bottom_custom_dialog1 = 0x7f020042;
    public static final int bg_middle_custom_dialog = 0x7f020043;
    public static final int bg_setting_dialog = 0x7f020044;
    public static final int bg_title_custom_dialog = 0x7f020045;
    public static final int box1 = 0x7f020046;
    public static final int cancel_button = 0x7f020047;
    public static final int car_selector = 0x7f020048;
    public static final int content_bg = 0x7f020049;
    public static final int content_bg1 = 0x7f02004a;
    public static final int content_bg_reverse = 0x7f02004b;
    public static final int content_bgorange = 0x7f02004c;
    public static final int content_conner = 0x7f02004d;
    public static final int content_gray = 0x7f02004e;
    public static final int content_orange = 0x7f02004f;
    public static final int delete_holder_bg = 0x7f020050;
    public static final int delete_icon_normal = 0x7f020051;
    /**
     * The normal, pressed and selector variants are separate IDs, 0x52, 0x53 and 0x54. A view gets
     * state-dependent images only when it is given the selector ID, not one of the single-state
     * ones.
     */
    public static final int enter_btn_normal = 0x7f020052;
    public static final int enter_btn_pressed = 0x7f020053;
    public static final int enter_btn_selector = 0x7f020054;
    public static final int gridview_item_selector = 0x7f020055;
    public static final int gridview_list_selector = 0x7f020056;
    public static final int guide = 0x7f020057;
    /**
     * The trailing underscore is part of the resource name, so references in layouts and code must
     * keep it.
     */
    public static final int ic_ = 0x7f020058;
    public static final int ic_expand = 0x7f020059;
    public static final int icon_marka = 0x7f02005a;
    public static final int icon_markb = 0x7f02005b;
    public static final int icon_markc = 0x7f02005c;
    public static final int icon_markd = 0x7f02005d;
    public static final int iv_device_selector = 0x7f02005e;
    public static final int iv_main_selector = 0x7f02005f;
    public static final int iv_robot_selector = 0x7f020060;
    public static final int iv_set_selector = 0x7f020061;
    public static final int kitchen_selector = 0x7f020062;
    public static final int livingroom_selector = 0x7f020063;
    public static final int ll_loading_outside = 0x7f020064;
    public static final int login_btn_normal = 0x7f020065;
    public static final int login_btn_pressed = 0x7f020066;
    public static final int login_btn_selector = 0x7f020067;
    public static final int main_bed_selector = 0x7f020068;
    public static final int ok_button = 0x7f020069;
    public static final int photo = 0x7f02006a;
    public static final int plus_selector = 0x7f02006b;
    public static final int popup = 0x7f02006c;
    public static final int progress_drawable = 0x7f02006d;
    public static final int regist_corner_shape = 0x7f02006e;
    public static final int regist_validete_corner_shape = 0x7f02006f;
    public static final int selector_item_background = 0x7f020070;
    public static final int toliet_selector = 0x7f020071;
    public static final int validate_shape = 0x7f020072;
    public static final int wheel_bg = 0x7f020073;
    public static final int wheel_val = 0x7f020074;
    public static final int layout_backgroud = 0x7f020075;
    public static final int line_background = 0x7f020076;
    /**
     * This is the highest drawable index, 0x77. It is a separate entry from wheel_bg (0x73) and
     * wheel_val (0x74), despite the shared prefix.
     */
    public static final int wheel = 0x7f020077;
}
