package com.mitenia.aircleaner;

public final class R {

    public static final class layout {
        public static final int abc_action_bar_title_item = 2130968576;
        public static final int abc_action_bar_up_container = 2130968577;
        public static final int abc_action_bar_view_list_nav_layout = 2130968578;
        public static final int abc_action_menu_item_layout = 2130968579;
        public static final int abc_action_menu_layout = 2130968580;
        public static final int abc_action_mode_bar = 2130968581;
        public static final int abc_action_mode_close_item_material = 2130968582;
        public static final int abc_activity_chooser_view = 2130968583;
        public static final int abc_activity_chooser_view_list_item = 2130968584;
        public static final int abc_alert_dialog_material = 2130968585;
        public static final int abc_dialog_title_material = 2130968586;
        public static final int abc_expanded_menu_layout = 2130968587;
        public static final int abc_list_menu_item_checkbox = 2130968588;
        public static final int abc_list_menu_item_icon = 2130968589;
        public static final int abc_list_menu_item_layout = 2130968590;
        public static final int abc_list_menu_item_radio = 2130968591;
        public static final int abc_popup_menu_item_layout = 2130968592;
        public static final int abc_screen_content_include = 2130968593;
        public static final int abc_screen_simple = 2130968594;
        public static final int abc_screen_simple_overlay_action_mode = 2130968595;
        public static final int abc_screen_toolbar = 2130968596;
        public static final int abc_search_dropdown_item_icons_2line = 2130968597;
        public static final int abc_search_view = 2130968598;
        public static final int abc_select_dialog_material = 2130968599;
        public static final int abc_simple_dropdown_hint = 2130968600;
        public static final int acconfig_dialog = 2130968601;
        public static final int actionchoice = 2130968602;
        public static final int activity_listview_delete_slide_view_merge = 2130968603;
        public static final int activity_login = 2130968604;
        public static final int activity_main = 2130968605;
        public static final int activity_regist = 2130968606;
        public static final int activity_reset = 2130968607;
        public static final int activity_splash = 2130968608;
        public static final int add_hongwai = 2130968609;
        public static final int add_shortcut = 2130968610;
        public static final int addrobot = 2130968611;
        public static final int bday_widget = 2130968612;
        public static final int brand_item = 2130968613;
        public static final int cfg_dev_frg = 2130968614;
        public static final int cfg_dev_frg1 = 2130968615;
        public static final int change_nike_name = 2130968616;
        public static final int condition = 2130968617;
        public static final int custom_dialog_layout = 2130968618;
        public static final int custom_dialog_layout1 = 2130968619;
        public static final int cutpic = 2130968620;
        public static final int demo = 2130968621;
        public static final int dev_aircleaner = 2130968622;
        public static final int dev_jack = 2130968623;
        public static final int devicecenter_item = 2130968624;
        public static final int deviceitem = 2130968625;
        public static final int doaction = 2130968626;
        public static final int electricity_item = 2130968627;
        public static final int fragment1 = 2130968628;
        public static final int fragment2 = 2130968629;
        public static final int fragment_ac = 2130968630;
        public static final int fragment_ac_config = 2130968631;
        public static final int fragment_condition = 2130968632;
        public static final int fragment_hongwai_brand = 2130968633;
        public static final int fragment_jack_config = 2130968634;
        public static final int fragment_jack_count = 2130968635;
        public static final int fragment_jack_delay = 2130968636;
        public static final int fragment_jack_light = 2130968637;
        public static final int fragment_location = 2130968638;
        public static final int fragment_myfamily = 2130968639;
        public static final int fragment_mysetting = 2130968640;
        public static final int fragment_newplace = 2130968641;
        public static final int fragment_repassword = 2130968642;
        public static final int ftc = 2130968643;
        public static final int gridview = 2130968644;
        public static final int horizontal_list_item = 2130968645;
        public static final int iatdemo = 2130968646;
        public static final int image_buck = 2130968647;
        public static final int image_grid = 2130968648;
        public static final int item_image_grid = 2130968649;
        public static final int item_upper = 2130968650;
        public static final int ivaction = 2130968651;
        public static final int ivtime = 2130968652;
        public static final int jack_clock_layout = 2130968653;
        public static final int jack_iv_do_item = 2130968654;
        public static final int jack_shortcut = 2130968655;
        public static final int mydevice = 2130968656;
        public static final int person_activity = 2130968657;
        public static final int power_item = 2130968658;
        public static final int push_refresh = 2130968659;
        public static final int refresh_listview_header = 2130968660;
        public static final int refresh_listview_header1 = 2130968661;
        public static final int robot = 2130968662;
        public static final int robot_item = 2130968663;
        public static final int room_air_item = 2130968664;
        public static final int room_detail = 2130968665;
        public static final int room_hum = 2130968666;
        public static final int room_pm = 2130968667;
        public static final int room_temp = 2130968668;
        public static final int select_dialog_item_material = 2130968669;
        public static final int select_dialog_multichoice_material = 2130968670;
        public static final int select_dialog_singlechoice_material = 2130968671;
        public static final int setting_dialog = 2130968672;
        public static final int setting_dialog_exit = 2130968673;
        public static final int setting_dialog_invting_family = 2130968674;
        public static final int setting_dialog_nickname = 2130968675;
        public static final int setting_dialog_receive_invitation = 2130968676;
        public static final int src_dev_frg = 2130968677;
        public static final int superman_alertdialog = 2130968678;
        public static final int support_simple_spinner_dropdown_item = 2130968679;
        public static final int test = 2130968680;
        public static final int testpic = 2130968681;
        public static final int title = 2130968682;
        public static final int user_setting = 2130968683;
        public static final int view_header = 2130968684;
        public static final int view_line = 2130968685;


        public layout() {
        }
    }

    public static final class menu {
        public static final int ftc_ = 2131755008;
        public static final int menu_main = 2131755009;


        public menu() {
        }
    }

    public static final class mipmap {
        public static final int ac_auto = 2130903040;
        public static final int ac_cold = 2130903041;
        public static final int ac_hot = 2130903042;
        public static final int ac_hum = 2130903043;
        public static final int ac_on = 2130903044;
        public static final int ac_tongfeng = 2130903045;
        public static final int addhongwai_ac = 2130903046;
        public static final int addhongwai_dvd = 2130903047;
        public static final int addhongwai_jack = 2130903048;
        public static final int addhongwai_out = 2130903049;
        public static final int addhongwai_search = 2130903050;
        public static final int addhongwai_tv = 2130903051;
        public static final int addhongwai_xiala = 2130903052;
        public static final int air_gray = 2130903053;
        public static final int aircleaner_square_off = 2130903054;
        public static final int aircleaner_square_on = 2130903055;
        public static final int aircondition_line = 2130903056;
        public static final int airman = 2130903057;
        public static final int arc = 2130903058;
        public static final int arrow = 2130903059;
        public static final int arrow_press = 2130903060;
        public static final int arrow_right_item = 2130903061;
        public static final int auto_gray = 2130903062;
        public static final int auto_yellow = 2130903063;
        public static final int ball = 2130903064;
        public static final int ball1 = 2130903065;
        public static final int btn_off = 2130903066;
        public static final int btn_on = 2130903067;
        public static final int cancel = 2130903068;
        public static final int cancel_p = 2130903069;
        public static final int car_selected = 2130903070;
        public static final int car_unselected = 2130903071;
        public static final int choosing = 2130903072;
        public static final int clock_off = 2130903073;
        public static final int clock_on = 2130903074;
        public static final int day_baoxue = 2130903075;
        public static final int day_baoyu = 2130903076;
        public static final int day_baoyu_dabaoyu = 2130903077;
        public static final int day_dabaoyu = 2130903078;
        public static final int day_dabaoyu_tedabaoyu = 2130903079;
        public static final int day_daxue = 2130903080;
        public static final int day_daxue_baoxue = 2130903081;
        public static final int day_dayu = 2130903082;
        public static final int day_dayu_baoyu = 2130903083;
        public static final int day_dongyu = 2130903084;
        public static final int day_duoyun = 2130903085;
        public static final int day_fuchen = 2130903086;
        public static final int day_leizhenyu = 2130903087;
        public static final int day_leizhenyu_bingbao = 2130903088;
        public static final int day_mai = 2130903089;
        public static final int day_off = 2130903090;
        public static final int day_on = 2130903091;
        public static final int day_qiangshachenbao = 2130903092;
        public static final int day_qing = 2130903093;
        public static final int day_shachenbao = 2130903094;
        public static final int day_tedabaoyu = 2130903095;
        public static final int day_wu = 2130903096;
        public static final int day_xiaoxue = 2130903097;
        public static final int day_xiaoxue_zhongxue = 2130903098;
        public static final int day_xiaoyu = 2130903099;
        public static final int day_xiaoyu_zhongyu = 2130903100;
        public static final int day_yangsha = 2130903101;
        public static final int day_yin = 2130903102;
        public static final int day_yujiaxue = 2130903103;
        public static final int day_zhenxue = 2130903104;
        public static final int day_zhenyu = 2130903105;
        public static final int day_zhongxue = 2130903106;
        public static final int day_zhongxue_daxue = 2130903107;
        public static final int day_zhongyu = 2130903108;
        public static final int day_zhongyu_dayu = 2130903109;
        public static final int delay_off = 2130903110;
        public static final int delay_on = 2130903111;
        public static final int delete_nickname = 2130903112;
        public static final int eqa_gray = 2130903113;
        public static final int eqa_yellow = 2130903114;
        public static final int exit_normal = 2130903115;
        public static final int exit_press = 2130903116;
        public static final int family_blue = 2130903117;
        public static final int family_item_false = 2130903118;
        public static final int family_item_true = 2130903119;
        public static final int fu_gray = 2130903120;
        public static final int fu_yellow = 2130903121;
        public static final int home_gray = 2130903122;
        public static final int home_yellow = 2130903123;
        public static final int hum_background = 2130903124;
        public static final int hum_fifth = 2130903125;
        public static final int hum_first = 2130903126;
        public static final int hum_second = 2130903127;
        public static final int ic_launcher = 2130903128;
        public static final int invitation_icon = 2130903129;
        public static final int invite_icon = 2130903130;
        public static final int iv_ok = 2130903131;
        public static final int iv_title_left = 2130903132;
        public static final int jack_close = 2130903133;
        public static final int jack_light_close = 2130903134;
        public static final int jack_light_open = 2130903135;
        public static final int jack_open = 2130903136;
        public static final int jack_square_off = 2130903137;
        public static final int jack_square_on = 2130903138;
        public static final int kitchen_seleted = 2130903139;
        public static final int kitchen_unselect = 2130903140;
        public static final int kongtiao_temp_sheshidu = 2130903141;
        public static final int light_off = 2130903142;
        public static final int light_on = 2130903143;
        public static final int livingroom_seleted = 2130903144;
        public static final int livingroom_unselected = 2130903145;
        public static final int lock_gray = 2130903146;
        public static final int lock_yellow = 2130903147;
        public static final int login_icon = 2130903148;
        public static final int logo = 2130903149;
        public static final int main_bed_selected = 2130903150;
        public static final int main_bed_unselect = 2130903151;
        public static final int mima = 2130903152;
        public static final int my_gray = 2130903153;
        public static final int my_yellow = 2130903154;
        public static final int newrobot = 2130903155;
        public static final int night_baoxue = 2130903156;
        public static final int night_baoyu = 2130903157;
        public static final int night_baoyu_dabaoyu = 2130903158;
        public static final int night_dabaoyu = 2130903159;
        public static final int night_dabaoyu_tedabaoyu = 2130903160;
        public static final int night_daxue = 2130903161;
        public static final int night_daxue_baoxue = 2130903162;
        public static final int night_dayu = 2130903163;
        public static final int night_dayu_baoyu = 2130903164;
        public static final int night_dongyu = 2130903165;
        public static final int night_duoyun = 2130903166;
        public static final int night_fuchen = 2130903167;
        public static final int night_gray = 2130903168;
        public static final int night_leizhenyu = 2130903169;
        public static final int night_leizhenyu_bingbao = 2130903170;
        public static final int night_mai = 2130903171;
        public static final int night_qiangshachenbao = 2130903172;
        public static final int night_qing = 2130903173;
        public static final int night_shachenbao = 2130903174;
        public static final int night_tedabaoyu = 2130903175;
        public static final int night_wu = 2130903176;
        public static final int night_xiaoxue = 2130903177;
        public static final int night_xiaoxue_zhongxue = 2130903178;
        public static final int night_xiaoyu = 2130903179;
        public static final int night_xiaoyu_zhongyu = 2130903180;
        public static final int night_yangsha = 2130903181;
        public static final int night_yellow = 2130903182;
        public static final int night_yin = 2130903183;
        public static final int night_yujiaxue = 2130903184;
        public static final int night_zhenxue = 2130903185;
        public static final int night_zhenyu = 2130903186;
        public static final int night_zhongxue = 2130903187;
        public static final int night_zhongxue_daxue = 2130903188;
        public static final int night_zhongyu = 2130903189;
        public static final int night_zhongyu_dayu = 2130903190;
        public static final int no_choosing = 2130903191;
        public static final int ok = 2130903192;
        public static final int ok_d = 2130903193;
        public static final int ok_p = 2130903194;
        public static final int on_gray = 2130903195;
        public static final int on_yellow = 2130903196;
        public static final int pick_view_left = 2130903197;
        public static final int pick_view_left_off = 2130903198;
        public static final int pick_view_right = 2130903199;
        public static final int pick_view_right_off = 2130903200;
        public static final int plus_selected = 2130903201;
        public static final int plus_unselect = 2130903202;
        public static final int pm_background = 2130903203;
        public static final int pm_bad = 2130903204;
        public static final int pm_cha = 2130903205;
        public static final int pm_di = 2130903206;
        public static final int pm_low = 2130903207;
        public static final int pm_no = 2130903208;
        public static final int pm_ok = 2130903209;
        public static final int repeat_off = 2130903210;
        public static final int repeat_on = 2130903211;
        public static final int right = 2130903212;
        public static final int robot_added = 2130903213;
        public static final int robot_close = 2130903214;
        public static final int robot_open = 2130903215;
        public static final int robot_yellow = 2130903216;
        public static final int room_air_item = 2130903217;
        public static final int room_detail_bgd = 2130903218;
        public static final int safe_gary = 2130903219;
        public static final int safe_yellow = 2130903220;
        public static final int shortcut_add = 2130903221;
        public static final int slide_button = 2130903222;
        public static final int sound_gray = 2130903223;
        public static final int sound_yellow = 2130903224;
        public static final int speed_blue = 2130903225;
        public static final int speed_white = 2130903226;
        public static final int spinner = 2130903227;
        public static final int switch_background_off = 2130903228;
        public static final int switch_background_on = 2130903229;
        public static final int temp = 2130903230;
        public static final int temp_cold = 2130903231;
        public static final int temp_full = 2130903232;
        public static final int temp_hot = 2130903233;
        public static final int temp_ok = 2130903234;
        public static final int timeing_gray = 2130903235;
        public static final int timeing_yellow = 2130903236;
        public static final int timing_dingshi_off = 2130903237;
        public static final int timing_dingshi_on = 2130903238;
        public static final int toliet_selected = 2130903239;
        public static final int toliet_unselect = 2130903240;
        public static final int white_btn = 2130903241;
        public static final int yonghu = 2130903242;


        public mipmap() {
        }
    }

    public static final class raw {
        public static final int click = 2131165184;
        public static final int sound52 = 2131165185;


        public raw() {
        }
    }

    public static final class string {
        public static final int abc_action_bar_home_description = 2131296256;
        public static final int abc_action_bar_home_description_format = 2131296269;
        public static final int abc_action_bar_home_subtitle_description_format = 2131296270;
        public static final int abc_action_bar_up_description = 2131296257;
        public static final int abc_action_menu_overflow_description = 2131296258;
        public static final int abc_action_mode_done = 2131296259;
        public static final int abc_activity_chooser_view_see_all = 2131296260;
        public static final int abc_activitychooserview_choose_application = 2131296261;
        public static final int abc_search_hint = 2131296271;
        public static final int abc_searchview_description_clear = 2131296262;
        public static final int abc_searchview_description_query = 2131296263;
        public static final int abc_searchview_description_search = 2131296264;
        public static final int abc_searchview_description_submit = 2131296265;
        public static final int abc_searchview_description_voice = 2131296266;
        public static final int abc_shareactionprovider_share_with = 2131296267;
        public static final int abc_shareactionprovider_share_with_application = 2131296268;
        public static final int abc_toolbar_collapse_description = 2131296272;
        public static final int action_settings = 2131296273;
        public static final int alert_connection_failed = 2131296274;
        public static final int alert_connection_timeout = 2131296275;
        public static final int alert_easylink_title = 2131296276;
        public static final int alert_invalid_gatewayip_msg = 2131296277;
        public static final int alert_invalid_input_title = 2131296278;
        public static final int alert_invalid_key_mesg = 2131296279;
        public static final int alert_invalid_password_msg = 2131296280;
        public static final int alert_invalid_ssid_mesg = 2131296281;
        public static final int alert_no_network_title = 2131296282;
        public static final int alert_no_wifi_mesg = 2131296283;
        public static final int alert_successfully_connected = 2131296284;
        public static final int alert_successfully_failed = 2131296285;
        public static final int app_id = 2131296286;
        public static final int app_name = 2131296287;
        public static final int easylink_string_ok = 2131296288;
        public static final int example_explain = 2131296289;
        public static final int hello_world = 2131296290;
        public static final int main_title = 2131296291;
        public static final int photo_actionUrl = 2131296292;
        public static final int pref_key_iat_show = 2131296293;
        public static final int pref_title_iat_dwa = 2131296294;
        public static final int pref_title_iat_show = 2131296295;
        public static final int regist_title = 2131296296;
        public static final int serverurl = 2131296297;
        public static final int superman_cancel = 2131296298;
        public static final int superman_content = 2131296299;
        public static final int superman_ok = 2131296300;
        public static final int superman_title = 2131296301;
        public static final int text_begin = 2131296302;
        public static final int text_cn_sentence = 2131296303;
        public static final int text_cn_syllable = 2131296304;
        public static final int text_cn_word = 2131296305;
        public static final int text_download_success = 2131296306;
        public static final int text_en_sentence = 2131296307;
        public static final int text_en_word = 2131296308;
        public static final int text_isr_abnf_hint = 2131296309;
        public static final int text_tts_source = 2131296310;
        public static final int text_tts_source_en = 2131296311;
        public static final int text_understand_hint = 2131296312;
        public static final int text_upload_contacts = 2131296313;
        public static final int text_upload_success = 2131296314;
        public static final int text_upload_userwords = 2131296315;
        public static final int text_userword_empty = 2131296316;
        public static final int title_activity_ftc_ = 2131296317;
        public static final int tts_toast_format = 2131296318;
        public static final int weighttitles = 2131296319;


        public string() {
        }
    }

    public static final class xml {
        public static final int example_appwidget_info = 2131099648;
        public static final int iat_setting = 2131099649;


        public xml() {
        }
    }
}
