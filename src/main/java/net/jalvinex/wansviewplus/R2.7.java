/*
 * Maps names to fixed int values for menus, layouts, one plural and a block of strings, each group
 * in its own nested class so callers write qualified references such as R2.layout.activity_home or
 * R2.string.sure. Every field is a public static final int with a literal initializer, so each is
 * a compile-time constant: the Java compiler copies the number into any class that reads it, and
 * the constants can serve as switch case labels and annotation arguments. No methods, mutable
 * state or call order exist; the only rules to keep are unique values and the ascending order
 * followed throughout.
 */
package net.jalvinex.wansviewplus;

// Resource-ID holder class with the string, plurals, menu and layout identifiers.
public final class R2 {

    /**
     * Holds twelve menu identifiers running without gaps from 0x18B9 to 0x18C4, one per name in
     * alphabetical order. The nested class is final and all members are static, so it is only a
     * namespace for constants and is never extended. Because the values are compile-time
     * constants, a class that uses them in a switch has them copied in when it is compiled, and
     * editing a number here does not reach such a class until it is compiled again.
     */
    public static final class menu {
        /**
         * Lowest menu value, 0x18B9, is exactly one past the last layout value at the end of the
         * layout class, 0x18B8, so menu and layout values form one unbroken run and neither group
         * has spare room at that boundary.
         */
        public static final int menu_addition = 0x18B9;
        public static final int menu_airer_rack = 0x18BA;
        public static final int menu_close = 0x18BB;
        public static final int menu_counts = 0x18BC;
        public static final int menu_delete = 0x18BD;
        public static final int menu_edit = 0x18BE;
        public static final int menu_help = 0x18BF;
        /**
         * menu_home gets 0x18C0 and the longer menu_homepage gets 0x18C1: where one name is a
         * prefix of another, the shorter name comes first and takes the smaller value.
         */
        public static final int menu_home = 0x18C0;
        public static final int menu_homepage = 0x18C1;
        public static final int menu_notify = 0x18C2;
        public static final int menu_refresh = 0x18C3;
        /**
         * Highest menu value, 0x18C4. The next number, 0x18C5, belongs to the single plurals
         * constant, so adding a menu value above this one would collide with it unless that
         * constant is moved as well.
         */
        public static final int menu_settings = 0x18C4;
    }

    /**
     * Holds 389 layout identifiers that cover every number from 0x1734 to 0x18B8 with no gaps or
     * repeats. The count checks out: 0x18B8 minus 0x1734 is 0x184, or 388, and adding one for the
     * first entry gives 389. Values rise in the character-code order of the names, so reading down
     * the list gives both sorted names and sorted numbers, and a new entry placed by name shows
     * where its number falls.
     */
    public static final class layout {
        /**
         * Start of the whole run shared with menu and plurals: 0x1734 is the smallest value in the
         * first three nested classes, and nothing in the document sits below it.
         */
        public static final int abc_action_bar_title_item = 0x1734;
        public static final int abc_action_bar_up_container = 0x1735;
        public static final int abc_action_menu_item_layout = 0x1736;
        public static final int abc_action_menu_layout = 0x1737;
        public static final int abc_action_mode_bar = 0x1738;
        public static final int abc_action_mode_close_item_material = 0x1739;
        public static final int abc_activity_chooser_view = 0x173A;
        public static final int abc_activity_chooser_view_list_item = 0x173B;
        public static final int abc_alert_dialog_button_bar_material = 0x173C;
        public static final int abc_alert_dialog_material = 0x173D;
        public static final int abc_alert_dialog_title_material = 0x173E;
        public static final int abc_cascading_menu_item_layout = 0x173F;
        public static final int abc_dialog_title_material = 0x1740;
        public static final int abc_expanded_menu_layout = 0x1741;
        public static final int abc_list_menu_item_checkbox = 0x1742;
        public static final int abc_list_menu_item_icon = 0x1743;
        public static final int abc_list_menu_item_layout = 0x1744;
        public static final int abc_list_menu_item_radio = 0x1745;
        public static final int abc_popup_menu_header_item_layout = 0x1746;
        public static final int abc_popup_menu_item_layout = 0x1747;
        public static final int abc_screen_content_include = 0x1748;
        public static final int abc_screen_simple = 0x1749;
        public static final int abc_screen_simple_overlay_action_mode = 0x174A;
        public static final int abc_screen_toolbar = 0x174B;
        public static final int abc_search_dropdown_item_icons_2line = 0x174C;
        public static final int abc_search_view = 0x174D;
        public static final int abc_select_dialog_material = 0x174E;
        public static final int abc_tooltip = 0x174F;
        /**
         * The activity_ names begin just after the abc_ names, 0x174F then 0x1750, because "abc"
         * sorts before "act" at the third character, b before c.
         */
        public static final int activity_about = 0x1750;
        public static final int activity_about_battery_cloud = 0x1751;
        public static final int activity_about_cloud = 0x1752;
        public static final int activity_ac_frequency = 0x1753;
        /**
         * activity_add_b_camera (0x1754) sorts ahead of all the activity_add_device_ names (from
         * 0x1757) because b comes before d at the first character where they differ.
         */
        public static final int activity_add_b_camera = 0x1754;
        public static final int activity_add_b_confirm_power = 0x1755;
        public static final int activity_add_b_step_tips_one = 0x1756;
        public static final int activity_add_device_already = 0x1757;
        public static final int activity_add_device_cable_confirm = 0x1758;
        public static final int activity_add_device_cable_fail = 0x1759;
        public static final int activity_add_device_camera_setting = 0x175A;
        public static final int activity_add_device_check_mastercode = 0x175B;
        public static final int activity_add_device_control = 0x175C;
        public static final int activity_add_device_discovery = 0x175D;
        public static final int activity_add_device_fail = 0x175E;
        public static final int activity_add_device_mode = 0x175F;
        public static final int activity_add_device_not_flash = 0x1760;
        public static final int activity_add_device_not_heard = 0x1761;
        public static final int activity_add_device_online_fail = 0x1762;
        public static final int activity_add_device_online_success = 0x1763;
        public static final int activity_add_device_qrcode = 0x1764;
        public static final int activity_add_device_scan_qr = 0x1765;
        public static final int activity_add_device_select = 0x1766;
        public static final int activity_add_device_success = 0x1767;
        public static final int activity_add_device_video_lock = 0x1768;
        public static final int activity_add_device_waiting = 0x1769;
        public static final int activity_add_device_wifi_setting = 0x176A;
        public static final int activity_add_select_gateway = 0x176B;
        public static final int activity_adv = 0x176C;
        public static final int activity_alert_detail = 0x176D;
        public static final int activity_alert_detail_battery = 0x176E;
        public static final int activity_alert_detail_common = 0x176F;
        public static final int activity_alert_edit = 0x1770;
        public static final int activity_alert_edit_bell = 0x1771;
        public static final int activity_alert_edit_common = 0x1772;
        public static final int activity_already_bound = 0x1773;
        public static final int activity_b2_play = 0x1774;
        public static final int activity_base_cloud = 0x1775;
        public static final int activity_battery_base_setting = 0x1776;
        public static final int activity_battery_camera_setting = 0x1777;
        public static final int activity_battery_play = 0x1778;
        public static final int activity_battery_replay = 0x1779;
        public static final int activity_bind_lock = 0x177A;
        public static final int activity_calendar = 0x177B;
        public static final int activity_camera_on_off = 0x177C;
        public static final int activity_capture = 0x177D;
        public static final int activity_change_password = 0x177E;
        public static final int activity_cloud_about = 0x177F;
        public static final int activity_cloud_add_device = 0x1780;
        public static final int activity_cloud_choose_type = 0x1781;
        public static final int activity_cloud_expired = 0x1782;
        public static final int activity_cloud_pay_detail = 0x1783;
        public static final int activity_cloud_plan_buy = 0x1784;
        public static final int activity_cloud_plan_buy_fail = 0x1785;
        public static final int activity_cloud_plan_buy_success = 0x1786;
        public static final int activity_cloud_plan_confirm = 0x1787;
        public static final int activity_cloud_plan_history = 0x1788;
        public static final int activity_cloud_plan_setting = 0x1789;
        public static final int activity_cloud_storage = 0x178A;
        public static final int activity_cloud_storage_battery = 0x178B;
        public static final int activity_contact_w = 0x178C;
        public static final int activity_customer_service = 0x178D;
        public static final int activity_detection_time = 0x178E;
        public static final int activity_detection_time_new = 0x178F;
        public static final int activity_device_detail = 0x1790;
        /**
         * Carries the name activity_device_detail_tittle exactly as declared. It takes 0x1791, one
         * after activity_device_detail (0x1790), because the shorter name is a prefix of it and
         * sorts first.
         */
        public static final int activity_device_detail_tittle = 0x1791;
        public static final int activity_device_quad = 0x1792;
        public static final int activity_device_setting = 0x1793;
        public static final int activity_device_setting_alert = 0x1794;
        public static final int activity_device_setting_alert_battery = 0x1795;
        public static final int activity_device_setting_info = 0x1796;
        public static final int activity_device_setting_name = 0x1797;
        public static final int activity_device_setting_share = 0x1798;
        public static final int activity_faq = 0x1799;
        public static final int activity_forgot_password = 0x179A;
        public static final int activity_general_setting = 0x179B;
        public static final int activity_guide = 0x179C;
        public static final int activity_h5 = 0x179D;
        public static final int activity_home = 0x179E;
        public static final int activity_image_and_audio = 0x179F;
        public static final int activity_internal = 0x17A0;
        public static final int activity_local_history = 0x17A1;
        public static final int activity_logoff = 0x17A2;
        public static final int activity_maintenance = 0x17A3;
        public static final int activity_motion_detective = 0x17A4;
        public static final int activity_on_if_setting = 0x17A5;
        public static final int activity_pelco_setting = 0x17A6;
        public static final int activity_protocol_setting = 0x17A7;
        public static final int activity_security = 0x17A8;
        public static final int activity_set_invite_list = 0x17A9;
        public static final int activity_successfully_added_gateway = 0x17AA;
        public static final int activity_system_language = 0x17AB;
        public static final int activity_system_msg = 0x17AC;
        public static final int activity_test = 0x17AD;
        public static final int activity_tf_gateway_card = 0x17AE;
        public static final int activity_tfcard = 0x17AF;
        public static final int activity_time_period = 0x17B0;
        public static final int activity_time_zone = 0x17B1;
        public static final int activity_v_l_alert_play = 0x17B2;
        public static final int activity_video_lock_alert = 0x17B3;
        public static final int activity_video_lock_play = 0x17B4;
        public static final int activity_video_lock_replay = 0x17B5;
        public static final int activity_visitor_call = 0x17B6;
        public static final int activity_visitor_call_ring = 0x17B7;
        public static final int activity_wait_connection = 0x17B8;
        /**
         * add_soft_first_fragment (0x17B9) follows the last activity_ name (0x17B8) because "ad"
         * sorts after "ac", which ends the activity_ block here.
         */
        public static final int add_soft_first_fragment = 0x17B9;
        public static final int bottom_navigation_bar_container = 0x17BA;
        public static final int custom_dialog = 0x17BB;
        public static final int design_bottom_navigation_item = 0x17BC;
        public static final int design_bottom_sheet_dialog = 0x17BD;
        public static final int design_layout_snackbar = 0x17BE;
        public static final int design_layout_snackbar_include = 0x17BF;
        public static final int design_layout_tab_icon = 0x17C0;
        public static final int design_layout_tab_text = 0x17C1;
        public static final int design_menu_item_action_area = 0x17C2;
        public static final int design_navigation_item = 0x17C3;
        public static final int design_navigation_item_header = 0x17C4;
        public static final int design_navigation_item_separator = 0x17C5;
        public static final int design_navigation_item_subheader = 0x17C6;
        public static final int design_navigation_menu = 0x17C7;
        public static final int design_navigation_menu_item = 0x17C8;
        public static final int design_text_input_end_icon = 0x17C9;
        public static final int design_text_input_password_icon = 0x17CA;
        public static final int design_text_input_start_icon = 0x17CB;
        public static final int dialog_add_viewangle = 0x17CC;
        public static final int dialog_alert_detail = 0x17CD;
        public static final int dialog_alert_no_right = 0x17CE;
        public static final int dialog_audio_quality = 0x17CF;
        public static final int dialog_bind_camera = 0x17D0;
        public static final int dialog_camera_refresh = 0x17D1;
        public static final int dialog_cloud_buy = 0x17D2;
        public static final int dialog_cloud_free = 0x17D3;
        public static final int dialog_cloud_plans = 0x17D4;
        public static final int dialog_common_bottom = 0x17D5;
        public static final int dialog_date_pick = 0x17D6;
        public static final int dialog_date_pick_big = 0x17D7;
        public static final int dialog_doorbell_offline = 0x17D8;
        public static final int dialog_download = 0x17D9;
        public static final int dialog_force_logout = 0x17DA;
        public static final int dialog_forget_mastercode_alert = 0x17DB;
        public static final int dialog_fw_update = 0x17DC;
        public static final int dialog_gateway_delete = 0x17DD;
        public static final int dialog_go_setting = 0x17DE;
        public static final int dialog_logoff = 0x17DF;
        public static final int dialog_logoff_confirm = 0x17E0;
        public static final int dialog_logout = 0x17E1;
        public static final int dialog_no_wifi = 0x17E2;
        public static final int dialog_not_flash = 0x17E3;
        public static final int dialog_not_support_5g = 0x17E4;
        public static final int dialog_offline = 0x17E5;
        public static final int dialog_pickerview = 0x17E6;
        public static final int dialog_place = 0x17E7;
        public static final int dialog_plan_cancel_fail = 0x17E8;
        public static final int dialog_quad_add = 0x17E9;
        public static final int dialog_ring_not_flash = 0x17EA;
        public static final int dialog_share = 0x17EB;
        public static final int dialog_signin_more = 0x17EC;
        public static final int dialog_some_situation = 0x17ED;
        public static final int dialog_switch_type = 0x17EE;
        public static final int dialog_video_lock_failed = 0x17EF;
        public static final int dialog_video_lock_offline = 0x17F0;
        public static final int dialog_weekday = 0x17F1;
        public static final int fixed_bottom_navigation_item = 0x17F2;
        public static final int fragment_about_cloud = 0x17F3;
        public static final int fragment_add_soft_second = 0x17F4;
        public static final int fragment_add_soft_third = 0x17F5;
        public static final int fragment_alert = 0x17F6;
        public static final int fragment_base = 0x17F7;
        public static final int fragment_battery_play = 0x17F8;
        public static final int fragment_battery_replay = 0x17F9;
        public static final int fragment_child_replay = 0x17FA;
        public static final int fragment_cloud = 0x17FB;
        public static final int fragment_cloud_base = 0x17FC;
        public static final int fragment_cloud_buy = 0x17FD;
        public static final int fragment_device = 0x17FE;
        public static final int fragment_download_list = 0x17FF;
        public static final int fragment_image_list = 0x1800;
        public static final int fragment_tf_replay = 0x1801;
        public static final int fragment_video_list = 0x1802;
        public static final int fragment_video_lock_replay = 0x1803;
        public static final int guide_viewpage_one = 0x1804;
        public static final int guide_viewpage_three = 0x1805;
        public static final int guide_viewpage_two = 0x1806;
        public static final int image_detail_fragment = 0x1807;
        public static final int image_detail_page = 0x1808;
        public static final int item_add_wifi_list_name = 0x1809;
        public static final int item_alert_edit = 0x180A;
        public static final int item_alert_edit_bell = 0x180B;
        public static final int item_alert_edit_common = 0x180C;
        /**
         * item_battery_2_list (0x180D) precedes item_battery_replay (0x180E) because the digit 2
         * has a lower character code than the letter r.
         */
        public static final int item_battery_2_list = 0x180D;
        public static final int item_battery_replay = 0x180E;
        public static final int item_bind_lock = 0x180F;
        public static final int item_calendar_data = 0x1810;
        public static final int item_calendar_tittle = 0x1811;
        public static final int item_cloud_buy_history = 0x1812;
        public static final int item_cloud_device = 0x1813;
        public static final int item_cloud_list = 0x1814;
        public static final int item_cloud_order_data = 0x1815;
        public static final int item_cloud_order_foot = 0x1816;
        public static final int item_cloud_order_head = 0x1817;
        public static final int item_cloud_payment_detail = 0x1818;
        public static final int item_cloud_plan = 0x1819;
        public static final int item_device_four_add = 0x181A;
        public static final int item_device_gateway_add = 0x181B;
        public static final int item_device_list = 0x181C;
        /**
         * Carries the name item_device_unknow exactly as declared; its value, 0x181D, comes only
         * from its place in the sorted sequence.
         */
        public static final int item_device_unknow = 0x181D;
        public static final int item_discovery_device_list = 0x181E;
        public static final int item_g_add_list = 0x181F;
        public static final int item_g_device_list = 0x1820;
        public static final int item_inbox_empty = 0x1821;
        public static final int item_inbox_event_header = 0x1822;
        public static final int item_inbox_event_message = 0x1823;
        public static final int item_inbox_video_message = 0x1824;
        public static final int item_invite_list_layout = 0x1825;
        public static final int item_language = 0x1826;
        public static final int item_multimedia_body = 0x1827;
        public static final int item_multimedia_placeholder = 0x1828;
        public static final int item_multimedia_title = 0x1829;
        public static final int item_paypal_help = 0x182A;
        public static final int item_plan_method = 0x182B;
        public static final int item_quad_add_device_list = 0x182C;
        public static final int item_record_footer = 0x182D;
        public static final int item_record_header = 0x182E;
        public static final int item_record_item = 0x182F;
        public static final int item_records_empty = 0x1830;
        public static final int item_system_msg = 0x1831;
        public static final int item_timezone = 0x1832;
        public static final int item_video_download = 0x1833;
        public static final int item_weekday = 0x1834;
        public static final int layout_camera_unlock = 0x1835;
        public static final int layout_camera_voice = 0x1836;
        public static final int layout_detail_item_alarm_common = 0x1837;
        /**
         * layout_imageview_16to9 (0x1838) comes before layout_imageview_4to3 (0x1839) because the
         * names are compared character by character and 1 is lower than 4, not by the size of any
         * number in them.
         */
        public static final int layout_imageview_16to9 = 0x1838;
        public static final int layout_imageview_4to3 = 0x1839;
        public static final int layout_imageview_vertical = 0x183A;
        public static final int layout_inbox_alarm = 0x183B;
        public static final int layout_item_alarm = 0x183C;
        public static final int layout_item_alarm_bell = 0x183D;
        public static final int layout_item_alarm_common = 0x183E;
        public static final int layout_mine = 0x183F;
        public static final int layout_progress_dialog = 0x1840;
        public static final int layout_viewangles = 0x1841;
        /**
         * The m3_ names (0x1842 to 0x1846) come before material_ (from 0x1847) because the digit 3
         * sorts before the letter a; mtrl_ then follows material_ because t sorts after a.
         */
        public static final int m3_alert_dialog = 0x1842;
        public static final int m3_alert_dialog_actions = 0x1843;
        public static final int m3_alert_dialog_title = 0x1844;
        public static final int m3_auto_complete_simple_item = 0x1845;
        public static final int m3_side_sheet_dialog = 0x1846;
        public static final int material_chip_input_combo = 0x1847;
        public static final int material_clock_display = 0x1848;
        public static final int material_clock_display_divider = 0x1849;
        public static final int material_clock_period_toggle = 0x184A;
        public static final int material_clock_period_toggle_land = 0x184B;
        public static final int material_clockface_textview = 0x184C;
        public static final int material_clockface_view = 0x184D;
        public static final int material_radial_view_group = 0x184E;
        public static final int material_textinput_timepicker = 0x184F;
        public static final int material_time_chip = 0x1850;
        public static final int material_time_input = 0x1851;
        public static final int material_timepicker = 0x1852;
        public static final int material_timepicker_dialog = 0x1853;
        public static final int material_timepicker_textinput_display = 0x1854;
        public static final int mtrl_alert_dialog = 0x1855;
        public static final int mtrl_alert_dialog_actions = 0x1856;
        public static final int mtrl_alert_dialog_title = 0x1857;
        public static final int mtrl_alert_select_dialog_item = 0x1858;
        public static final int mtrl_alert_select_dialog_multichoice = 0x1859;
        public static final int mtrl_alert_select_dialog_singlechoice = 0x185A;
        public static final int mtrl_auto_complete_simple_item = 0x185B;
        public static final int mtrl_calendar_day = 0x185C;
        public static final int mtrl_calendar_day_of_week = 0x185D;
        public static final int mtrl_calendar_days_of_week = 0x185E;
        public static final int mtrl_calendar_horizontal = 0x185F;
        public static final int mtrl_calendar_month = 0x1860;
        public static final int mtrl_calendar_month_labeled = 0x1861;
        public static final int mtrl_calendar_month_navigation = 0x1862;
        public static final int mtrl_calendar_months = 0x1863;
        public static final int mtrl_calendar_vertical = 0x1864;
        public static final int mtrl_calendar_year = 0x1865;
        public static final int mtrl_layout_snackbar = 0x1866;
        public static final int mtrl_layout_snackbar_include = 0x1867;
        public static final int mtrl_navigation_rail_item = 0x1868;
        public static final int mtrl_picker_actions = 0x1869;
        public static final int mtrl_picker_dialog = 0x186A;
        public static final int mtrl_picker_fullscreen = 0x186B;
        public static final int mtrl_picker_header_dialog = 0x186C;
        public static final int mtrl_picker_header_fullscreen = 0x186D;
        public static final int mtrl_picker_header_selection_text = 0x186E;
        public static final int mtrl_picker_header_title_text = 0x186F;
        public static final int mtrl_picker_header_toggle = 0x1870;
        public static final int mtrl_picker_text_input_date = 0x1871;
        public static final int mtrl_picker_text_input_date_range = 0x1872;
        public static final int mtrl_search_bar = 0x1873;
        public static final int mtrl_search_view = 0x1874;
        /**
         * The notification_ block covers 0x1875 to 0x1883, fifteen consecutive values, set between
         * mtrl_search_view and player_remote by name order.
         */
        public static final int notification_action = 0x1875;
        public static final int notification_action_tombstone = 0x1876;
        public static final int notification_media_action = 0x1877;
        public static final int notification_media_cancel_action = 0x1878;
        public static final int notification_template_big_media = 0x1879;
        public static final int notification_template_big_media_custom = 0x187A;
        public static final int notification_template_big_media_narrow = 0x187B;
        public static final int notification_template_big_media_narrow_custom = 0x187C;
        public static final int notification_template_custom_big = 0x187D;
        public static final int notification_template_icon_group = 0x187E;
        public static final int notification_template_lines_media = 0x187F;
        public static final int notification_template_media = 0x1880;
        public static final int notification_template_media_custom = 0x1881;
        public static final int notification_template_part_chronometer = 0x1882;
        public static final int notification_template_part_time = 0x1883;
        public static final int player_remote = 0x1884;
        public static final int popupwindow_quality_vertical = 0x1885;
        public static final int popupwindow_speed_vertical = 0x1886;
        public static final int select_dialog_item_material = 0x1887;
        public static final int select_dialog_multichoice_material = 0x1888;
        public static final int select_dialog_singlechoice_material = 0x1889;
        public static final int shifting_bottom_navigation_item = 0x188A;
        public static final int slide_image_layout = 0x188B;
        public static final int support_simple_spinner_dropdown_item = 0x188C;
        public static final int surface_view = 0x188D;
        public static final int texture_view = 0x188E;
        public static final int tool_bar = 0x188F;
        public static final int tooltip = 0x1890;
        public static final int video_detail_fragment = 0x1891;
        public static final int video_local_detail_fragment = 0x1892;
        public static final int view_angle = 0x1893;
        public static final int view_battery_dynamic = 0x1894;
        public static final int view_bottom_menu_dialog = 0x1895;
        public static final int view_bottom_menu_item = 0x1896;
        public static final int view_camera_playing = 0x1897;
        public static final int view_camera_playing_16_9 = 0x1898;
        public static final int view_compatible_lock_notify_dialog = 0x1899;
        public static final int view_confirming_dialog = 0x189A;
        public static final int view_dynamic = 0x189B;
        public static final int view_gateway_selector_dialog = 0x189C;
        public static final int view_grande_label = 0x189D;
        public static final int view_inside_lock_notify_dialog = 0x189E;
        public static final int view_kds_lock_speaker = 0x189F;
        public static final int view_lock_languages = 0x18A0;
        public static final int view_manage_overlays_alert_dialog = 0x18A1;
        public static final int view_notify_grande_label = 0x18A2;
        public static final int view_notify_tall_label = 0x18A3;
        public static final int view_player = 0x18A4;
        /**
         * view_player_16_9 (0x18A5) precedes view_player_landscape (0x18A6) because 1 sorts before
         * l, the same digit-before-letter rule seen in other suffixes.
         */
        public static final int view_player_16_9 = 0x18A5;
        public static final int view_player_landscape = 0x18A6;
        public static final int view_player_vertical = 0x18A7;
        public static final int view_player_vlc_vertical = 0x18A8;
        public static final int view_pop_notify_dialog = 0x18A9;
        public static final int view_private_player = 0x18AA;
        public static final int view_ptz = 0x18AB;
        public static final int view_quad_live = 0x18AC;
        public static final int view_reset_admin_codes = 0x18AD;
        public static final int view_safe_mode_notify_dialog = 0x18AE;
        public static final int view_short_label = 0x18AF;
        public static final int view_switch_grande_label = 0x18B0;
        public static final int view_switch_tall_label = 0x18B1;
        public static final int view_tall_label = 0x18B2;
        public static final int view_timezone_alert_dialog = 0x18B3;
        public static final int view_unexpected_selling_alert_dialog = 0x18B4;
        public static final int view_vlc_player = 0x18B5;
        public static final int view_waiting_progress = 0x18B6;
        public static final int view_wifi_setting_list_add = 0x18B7;
        /**
         * Highest layout value, 0x18B8, directly below menu_addition at 0x18B9. A new layout
         * constant numbered after this one would collide with that menu value, and two equal
         * constants used as case labels in one switch stop that switch from compiling.
         */
        public static final int vlc_video_layout = 0x18B8;
    }

    /**
     * Holds a single plural identifier, keeping plural references separate from string references
     * even though both are plain ints.
     */
    public static final class plurals {
        /**
         * 0x18C5 is one past menu_settings and closes the run that began at 0x1734 in the layout
         * class, so layout, menu and plurals together fill 0x1734 to 0x18C5 with 402 values and no
         * repeats.
         */
        public static final int mtrl_badge_content_description = 0x18C5;
    }

    /**
     * Holds 48 string identifiers covering 0x22E5 to 0x2314 without gaps: 0x2314 minus 0x22E5 is
     * 0x2F, or 47, plus one gives 48. Their names run only from shared_key_ through wifi_lock_. No
     * constant in the document uses a value between 0x18C6 and 0x22E4. Inside R2, the name string
     * refers to this nested class, and it does not clash with java.lang.String because Java names
     * are case-sensitive.
     */
    public static final class string {
        /**
         * The two ownership template names differ only in the final digit, so they get adjacent
         * values, 0x22E5 and 0x22E6, with the _1 name first.
         */
        public static final int shared_key_ownership_tmpl_1 = 0x22E5;
        public static final int shared_key_ownership_tmpl_2 = 0x22E6;
        public static final int shared_key_permission_denied = 0x22E7;
        public static final int shared_key_remove_tips = 0x22E8;
        public static final int shared_key_schedule = 0x22E9;
        public static final int shared_key_schedule_end_error = 0x22EA;
        public static final int shared_key_schedule_equal_error = 0x22EB;
        public static final int shared_key_schedule_start_error = 0x22EC;
        public static final int shared_key_schedule_time_tmpl = 0x22ED;
        public static final int shared_key_settings = 0x22EE;
        public static final int shared_key_settings_time_plan_tips = 0x22EF;
        public static final int shared_key_settings_tips = 0x22F0;
        public static final int shared_key_switch = 0x22F1;
        public static final int shared_key_title = 0x22F2;
        public static final int shared_key_url_tmpl = 0x22F3;
        /**
         * shared_keys (0x22F4) comes after every shared_key_ name, ending with shared_key_url_tmpl
         * at 0x22F3, because the underscore, character code 0x5F, sorts below the letter s, code
         * 0x73.
         */
        public static final int shared_keys = 0x22F4;
        public static final int shared_keys_title = 0x22F5;
        /**
         * side_sheet_ names follow the shared_ names because h sorts before i at the second
         * character; the value stays in sequence at 0x22F6.
         */
        public static final int side_sheet_accessibility_pane_title = 0x22F6;
        public static final int side_sheet_behavior = 0x22F7;
        public static final int status_bar_notification_info_overflow = 0x22F8;
        public static final int subdevice_signal_time_format = 0x22F9;
        public static final int subdevice_signal_title = 0x22FA;
        public static final int subdevice_signal_tmpl = 0x22FB;
        /**
         * A short single-word name still fits the same order: sure sorts after subdevice_ (u after
         * u, then r after b) and before temporary_, so it gets 0x22FC between them.
         */
        public static final int sure = 0x22FC;
        public static final int temporary_key_schedule_tmpl = 0x22FD;
        public static final int temporary_key_share_copy_success = 0x22FE;
        public static final int temporary_key_share_copy_tmpl = 0x22FF;
        public static final int temporary_key_share_tips = 0x2300;
        public static final int third_party_keyboard_content = 0x2301;
        public static final int third_party_keyboard_title = 0x2302;
        public static final int touch_id_enable_title = 0x2303;
        public static final int touch_id_show_content = 0x2304;
        /**
         * Mixed-case names are sorted by character code along with the others:
         * unsupportedFileVersion (0x2305) falls after touch_id_ and before update_error_tips
         * because u comes after t and n comes before p.
         */
        public static final int unsupportedFileVersion = 0x2305;
        public static final int update_error_tips = 0x2306;
        /**
         * upgradeProgressAlert (0x2307) precedes upgrade_button_title (0x2308) because uppercase
         * P, code 0x50, is lower than the underscore, code 0x5F. This shows that the ordering goes
         * by character code, not by dictionary order that ignores case.
         */
        public static final int upgradeProgressAlert = 0x2307;
        public static final int upgrade_button_title = 0x2308;
        /**
         * The three battery-level names end in 0, 1 and 2 and get 0x2309, 0x230A and 0x230B. They
         * are adjacent only because no other name sorts between them. Code that reached _1 or _2
         * by adding an offset to _0 would depend on that, and a new name sorting between them
         * would shift the values apart.
         */
        public static final int videolock_info_batLevel_0 = 0x2309;
        public static final int videolock_info_batLevel_1 = 0x230A;
        public static final int videolock_info_batLevel_2 = 0x230B;
        public static final int videolock_info_batLevel_title = 0x230C;
        public static final int videolock_info_offline_status = 0x230D;
        public static final int videolock_info_offline_watch_video = 0x230E;
        /**
         * view_angle_set_name_hint (0x230F) sorts before view_angle_set_name_tittle (0x2310), a
         * name used as declared, because h comes before t.
         */
        public static final int view_angle_set_name_hint = 0x230F;
        public static final int view_angle_set_name_tittle = 0x2310;
        public static final int wifi_lock_repair_dname_tmpl = 0x2311;
        public static final int wifi_lock_repair_tips = 0x2312;
        public static final int wifi_lock_status_factory = 0x2313;
        /**
         * Highest value in the document, 0x2314. It ends the string run, and the last group of
         * names starting with wifi_lock_ keeps the same one-step increase through to here.
         */
        public static final int wifi_lock_update_progress_tips = 0x2314;
    }
}
