/*
 * Two nested holders, id and drawable, map names to fixed int values, which callers read by static
 * access such as R2.id.tv_name or R2.drawable.bg1. Every field is static final with a literal
 * initializer, so each is a compile-time constant. The compiler copies the value into each class
 * that uses it, which lets the fields serve as switch case labels and annotation element values.
 * It also means a changed value reaches a caller only after that caller is recompiled. There are
 * no methods and no mutable state, so no call order matters, and id uses 5607 to 5866 while
 * drawable uses 3317 to 3510, each run without gaps.
 */
package net.jalvinex.wansviewplus;

/**
 * Declared final and holding only static nested holders, so it carries no instance data. Its
 * simple name is part of every qualified reference such as R2.id.up, so renaming it or moving its
 * package changes the source of every caller.
 */
public final class R2 {

    /**
     * Holds 260 fields that take every integer from 5607 through 5866 exactly once, but
     * declaration order is not value order. The six fields declared first take the top of the
     * range, and the rest climb from 5607. Sorting all 260 names by character code gives the same
     * sequence as sorting them by value, which is the quickest way to see where a name sits
     * numerically.
     */
    public static final class id {
        /**
         * withinBounds follows with_icon (5860) in value because "with_" precedes "withi" in
         * character order: the underscore is 0x5F and "i" is 0x69. So it takes 5860 + 1 = 5861,
         * even though it is declared first in this holder.
         */
        public static final int withinBounds = 5861;
        public static final int wrap = 5862;
        /**
         * wrap_content is a prefix of wrap_content_constrained on the next line, and the shorter
         * name takes the lower value, 5863 against 5864, just as wrap at 5862 sits below both.
         */
        public static final int wrap_content = 5863;
        public static final int wrap_content_constrained = 5864;
        public static final int x_left = 5865;
        /**
         * x_right, 5866, is the largest value in either holder. No two fields across id and
         * drawable share a value, so a switch using constants from both as case labels compiles. A
         * new field given an existing value would make such a switch fail with a duplicate case
         * label.
         */
        public static final int x_right = 5866;
        /**
         * tv_free_explanation opens the run from 5607 to 5860 that ends at with_icon. That run
         * holds 5860 - 5607 + 1 = 254 fields, which together with the six declared above gives the
         * holder's 260.
         */
        public static final int tv_free_explanation = 5607;
        public static final int tv_free_one = 5608;
        public static final int tv_free_two = 5609;
        public static final int tv_gesture = 5610;
        public static final int tv_hear = 5611;
        public static final int tv_hibernate_hint = 5612;
        public static final int tv_hint = 5613;
        public static final int tv_id = 5614;
        public static final int tv_image = 5615;
        public static final int tv_inverted = 5616;
        public static final int tv_invite_status = 5617;
        public static final int tv_invite_time = 5618;
        public static final int tv_invite_time_left = 5619;
        public static final int tv_invite_user_name = 5620;
        public static final int tv_language = 5621;
        public static final int tv_language_tips = 5622;
        public static final int tv_lock_name = 5623;
        public static final int tv_log_off = 5624;
        public static final int tv_logout = 5625;
        public static final int tv_message_title = 5626;
        public static final int tv_meters = 5627;
        public static final int tv_method = 5628;
        public static final int tv_method_title = 5629;
        public static final int tv_middle_date = 5630;
        public static final int tv_mode = 5631;
        public static final int tv_month_left = 5632;
        public static final int tv_month_mid = 5633;
        public static final int tv_month_right = 5634;
        public static final int tv_msg_content = 5635;
        public static final int tv_msg_time = 5636;
        public static final int tv_msg_title = 5637;
        public static final int tv_name = 5638;
        public static final int tv_net_work = 5639;
        /**
         * Names beginning tv_no_ sort ahead of tv_not_powered (5644) because "_" (0x5F) precedes
         * "t" (0x74). tv_not_powered in turn sits below tv_note (5645) because "_" precedes "e".
         */
        public static final int tv_no_flash = 5640;
        public static final int tv_no_right_tips = 5641;
        public static final int tv_no_vice_prompt = 5642;
        public static final int tv_no_wifi_title = 5643;
        public static final int tv_not_powered = 5644;
        public static final int tv_note = 5645;
        public static final int tv_notification = 5646;
        public static final int tv_notification_tips = 5647;
        public static final int tv_num = 5648;
        public static final int tv_offline = 5649;
        public static final int tv_offline_help = 5650;
        public static final int tv_on_off_state = 5651;
        /**
         * tv_one, tv_three and tv_two sort as words, so their values 5652, 5718 and 5742 do not
         * follow the order one, two, three. Code that takes tv_one + 1 expecting tv_two gets 5653,
         * which is tv_password_hint.
         */
        public static final int tv_one = 5652;
        public static final int tv_password_hint = 5653;
        public static final int tv_period = 5654;
        public static final int tv_period_tips = 5655;
        public static final int tv_plan = 5656;
        public static final int tv_plan_days_left = 5657;
        public static final int tv_plan_length = 5658;
        public static final int tv_plan_name = 5659;
        public static final int tv_plan_price = 5660;
        public static final int tv_plan_title = 5661;
        public static final int tv_price = 5662;
        public static final int tv_price_current = 5663;
        /**
         * tv_price_one (5664) sits below tv_price_original (5665) because "n" precedes "r" after
         * the shared "o". As a result, tv_price_two lands at 5666 rather than directly after
         * tv_price_one.
         */
        public static final int tv_price_one = 5664;
        public static final int tv_price_original = 5665;
        public static final int tv_price_two = 5666;
        public static final int tv_progress = 5667;
        public static final int tv_progress_hint = 5668;
        public static final int tv_protocol = 5669;
        /**
         * tv_quality is a prefix of the five fields after it, so it takes 5670 and tv_quality_n
         * equals 5670 + n for n from 1 to 5; for example, tv_quality_4 is 5674. The relation holds
         * only while no other name sorts between them.
         */
        public static final int tv_quality = 5670;
        public static final int tv_quality_1 = 5671;
        public static final int tv_quality_2 = 5672;
        public static final int tv_quality_3 = 5673;
        public static final int tv_quality_4 = 5674;
        public static final int tv_quality_5 = 5675;
        public static final int tv_quarterly = 5676;
        public static final int tv_rate = 5677;
        public static final int tv_record_name = 5678;
        public static final int tv_record_time = 5679;
        public static final int tv_remove = 5680;
        public static final int tv_replay_bottom_hint = 5681;
        public static final int tv_save_one = 5682;
        public static final int tv_save_two = 5683;
        public static final int tv_second = 5684;
        public static final int tv_security = 5685;
        /**
         * Java names are case-sensitive, so tv_selectAll with its capital A is the only spelling
         * that compiles. It sits below tv_series (5687) because the letters after "tv_se" compare
         * "l" against "r".
         */
        public static final int tv_selectAll = 5686;
        public static final int tv_series = 5687;
        public static final int tv_service = 5688;
        public static final int tv_set_delete_camera = 5689;
        public static final int tv_set_gesture = 5690;
        public static final int tv_setting = 5691;
        public static final int tv_share_hint = 5692;
        public static final int tv_show_time_out_tips = 5693;
        public static final int tv_size = 5694;
        public static final int tv_sound = 5695;
        public static final int tv_space_available = 5696;
        public static final int tv_space_used = 5697;
        public static final int tv_speak_hint = 5698;
        public static final int tv_speed = 5699;
        public static final int tv_state = 5700;
        public static final int tv_status = 5701;
        public static final int tv_stay_time = 5702;
        public static final int tv_step_tips = 5703;
        public static final int tv_step_title = 5704;
        public static final int tv_stop_storage = 5705;
        public static final int tv_storage_state = 5706;
        public static final int tv_subscription = 5707;
        public static final int tv_subscription_explanation = 5708;
        public static final int tv_subscription_price = 5709;
        public static final int tv_success_tips = 5710;
        public static final int tv_success_title = 5711;
        public static final int tv_switch = 5712;
        public static final int tv_switch_type = 5713;
        public static final int tv_terms = 5714;
        public static final int tv_terms_cloud = 5715;
        public static final int tv_test = 5716;
        public static final int tv_tf_error = 5717;
        public static final int tv_three = 5718;
        public static final int tv_time = 5719;
        public static final int tv_time_explanation = 5720;
        public static final int tv_time_num = 5721;
        public static final int tv_time_one = 5722;
        public static final int tv_time_show = 5723;
        public static final int tv_time_tips = 5724;
        public static final int tv_time_two = 5725;
        public static final int tv_tip_one = 5726;
        public static final int tv_tip_one_body = 5727;
        /**
         * tv_tip_one_tittle, tv_tip_two_tittle and tv_tittle are separate fields from tv_title
         * (5735), spelled as they stand. Referring to one where another is meant still compiles
         * and simply yields a different number, for example 5737 instead of 5735.
         */
        public static final int tv_tip_one_tittle = 5728;
        public static final int tv_tip_two = 5729;
        public static final int tv_tip_two_tittle = 5730;
        /**
         * tv_tips (5731) comes after tv_tip_two_tittle (5730) because "_" (0x5F) precedes "s"
         * (0x73). tv_tips_1 to tv_tips_3 then follow at 5732 to 5734, that is 5731 + n.
         */
        public static final int tv_tips = 5731;
        public static final int tv_tips_1 = 5732;
        public static final int tv_tips_2 = 5733;
        public static final int tv_tips_3 = 5734;
        public static final int tv_title = 5735;
        public static final int tv_title_tips = 5736;
        public static final int tv_tittle = 5737;
        public static final int tv_top_cur = 5738;
        public static final int tv_top_ori = 5739;
        public static final int tv_top_save = 5740;
        public static final int tv_try_again = 5741;
        public static final int tv_two = 5742;
        public static final int tv_type = 5743;
        public static final int tv_unit = 5744;
        public static final int tv_unsubscribed = 5745;
        public static final int tv_unsubscribed_expired = 5746;
        public static final int tv_upright = 5747;
        public static final int tv_use_type = 5748;
        public static final int tv_user_able = 5749;
        public static final int tv_username = 5750;
        public static final int tv_validity_period = 5751;
        public static final int tv_value = 5752;
        public static final int tv_version_name = 5753;
        public static final int tv_voice_funny = 5754;
        public static final int tv_voice_origin = 5755;
        public static final int tv_voice_types = 5756;
        public static final int tv_voice_uncle = 5757;
        public static final int tv_wait_up_time = 5758;
        public static final int tv_watch = 5759;
        public static final int tv_wifi = 5760;
        public static final int tv_wifi_name = 5761;
        /**
         * Every txt_ field sorts after every tv_ field because "v" precedes "x". The txt_ run
         * spans 5762 through 5812, that is 5812 - 5762 + 1 = 51 fields.
         */
        public static final int txt_alert_dialog_cancel = 5762;
        public static final int txt_alert_dialog_content = 5763;
        /**
         * The digit suffixes _1, _2 and _3 (5764 to 5766) come before
         * txt_alert_dialog_content_copy (5767) because the digits 0x31 to 0x33 precede "c" (0x63).
         */
        public static final int txt_alert_dialog_content_1 = 5764;
        public static final int txt_alert_dialog_content_2 = 5765;
        public static final int txt_alert_dialog_content_3 = 5766;
        public static final int txt_alert_dialog_content_copy = 5767;
        public static final int txt_alert_dialog_title = 5768;
        public static final int txt_binding_dev_2 = 5769;
        public static final int txt_binding_failed_1 = 5770;
        public static final int txt_binding_failed_2 = 5771;
        public static final int txt_binding_failed_ignore = 5772;
        public static final int txt_binding_failed_title = 5773;
        public static final int txt_binding_tips_1 = 5774;
        public static final int txt_binding_tips_2 = 5775;
        public static final int txt_bottom_dialog_bluetooth = 5776;
        public static final int txt_bottom_dialog_info = 5777;
        public static final int txt_bottom_dialog_qrcode = 5778;
        public static final int txt_bottom_dialog_title = 5779;
        public static final int txt_dev_basic_settings = 5780;
        public static final int txt_dev_name = 5781;
        public static final int txt_dev_status = 5782;
        public static final int txt_forget_mastercode_alert_cancel = 5783;
        public static final int txt_forget_mastercode_alert_title = 5784;
        public static final int txt_input_lock_admin_code = 5785;
        public static final int txt_input_lock_admin_code_dname = 5786;
        public static final int txt_input_lock_admin_code_tips = 5787;
        public static final int txt_label_description = 5788;
        public static final int txt_label_title = 5789;
        public static final int txt_light = 5790;
        public static final int txt_lock_admin_code_forget = 5791;
        public static final int txt_lock_language_tips = 5792;
        public static final int txt_lock_voice = 5793;
        public static final int txt_lock_voice_status = 5794;
        public static final int txt_message_content = 5795;
        public static final int txt_message_empty = 5796;
        public static final int txt_message_time = 5797;
        public static final int txt_notify_dialog_content = 5798;
        public static final int txt_notify_dialog_title = 5799;
        public static final int txt_record_action = 5800;
        public static final int txt_record_time = 5801;
        public static final int txt_records_loading = 5802;
        public static final int txt_records_no_more = 5803;
        public static final int txt_reset_lock_admin_code = 5804;
        public static final int txt_set_timezone_title = 5805;
        public static final int txt_set_timezone_warning = 5806;
        public static final int txt_timezone_area = 5807;
        public static final int txt_timezone_name = 5808;
        public static final int txt_update_progress = 5809;
        public static final int txt_update_tips = 5810;
        public static final int txt_update_title = 5811;
        public static final int txt_weekday = 5812;
        /**
         * unchecked, at 5813, is the first field after the txt_ run, since "u" follows "t".
         */
        public static final int unchecked = 5813;
        public static final int underline = 5814;
        public static final int uniform = 5815;
        public static final int unlabeled = 5816;
        /**
         * up is a prefix of update, so it takes 5817 and update takes 5818.
         */
        public static final int up = 5817;
        public static final int update = 5818;
        public static final int vertical_only = 5819;
        public static final int video_download_listview = 5820;
        /**
         * viewPager (5821) sorts before view_animation_confirming (5822) because uppercase "P"
         * (0x50) precedes "_" (0x5F). A lowercase letter in the same place would instead sort
         * after every view_ field.
         */
        public static final int viewPager = 5821;
        public static final int view_animation_confirming = 5822;
        public static final int view_bottom_menu_label = 5823;
        public static final int view_bottom_menu_list = 5824;
        public static final int view_cover = 5825;
        public static final int view_dot = 5826;
        public static final int view_forget_mastercode_alert_content = 5827;
        public static final int view_fragment = 5828;
        public static final int view_head_line = 5829;
        public static final int view_lock_language_item = 5830;
        public static final int view_lock_languages = 5831;
        public static final int view_message_front_line = 5832;
        public static final int view_message_next_line = 5833;
        public static final int view_offset_helper = 5834;
        public static final int view_record_front_line = 5835;
        public static final int view_record_next_line = 5836;
        public static final int view_records_no_more_end = 5837;
        public static final int view_records_no_more_start = 5838;
        public static final int view_recycler = 5839;
        public static final int view_tail_line = 5840;
        public static final int view_time_top = 5841;
        public static final int view_transition = 5842;
        /**
         * The four view_tree_ fields fill 5843 to 5846 with nothing between them, since no other
         * name shares that prefix.
         */
        public static final int view_tree_lifecycle_owner = 5843;
        public static final int view_tree_on_back_pressed_dispatcher_owner = 5844;
        public static final int view_tree_saved_state_registry_owner = 5845;
        public static final int view_tree_view_model_store_owner = 5846;
        public static final int view_update_progress = 5847;
        public static final int view_weekday_underline = 5848;
        /**
         * visible is a prefix of visible_removing_fragment_view_tag, so it takes 5849 and the
         * longer name takes 5850. visitorCallView follows at 5851 because "visib" precedes
         * "visit".
         */
        public static final int visible = 5849;
        public static final int visible_removing_fragment_view_tag = 5850;
        public static final int visitorCallView = 5851;
        public static final int vp_content = 5852;
        public static final int vp_view_pager = 5853;
        public static final int vv_play = 5854;
        /**
         * webView (5855) and webview (5856) differ only in the case of one letter. They are
         * distinct fields because Java names are case-sensitive, and "V" (0x56) sorts before "v"
         * (0x76), which fixes their order.
         */
        public static final int webView = 5855;
        public static final int webview = 5856;
        public static final int week_layout = 5857;
        public static final int west = 5858;
        public static final int wide = 5859;
        /**
         * with_icon closes the lower run at 5860. The next value, 5861, is declared at the top of
         * this holder as withinBounds, so a search by value past 5860 has to look there.
         */
        public static final int with_icon = 5860;
    }

    /**
     * Holds 194 fields that take every integer from 3317 to 3510 once, declared in value order, so
     * each field's value is 3317 plus its position counted from zero. For example, the field at
     * position 3 is abc_btn_check_material, 3317 + 3 = 3320. The whole run lies below the smallest
     * id value of 5607, which keeps the two holders from sharing a number, and names again ascend
     * by character code as values ascend.
     */
    public static final class drawable {
        /**
         * abc_ab_share_pack_mtrl_alpha is position zero, 3317. The abc_ fields run through
         * abc_vector_test at 3407, giving 3407 - 3317 + 1 = 91 fields.
         */
        public static final int abc_ab_share_pack_mtrl_alpha = 3317;
        public static final int abc_action_bar_item_background_material = 3318;
        public static final int abc_btn_borderless_material = 3319;
        /**
         * abc_btn_check_material is a prefix of the next name, so it takes 3320 and the _anim
         * variant takes 3321.
         */
        public static final int abc_btn_check_material = 3320;
        public static final int abc_btn_check_material_anim = 3321;
        /**
         * Numeric suffixes compare digit by digit as text, not by magnitude, so _000 (3322)
         * precedes _015 (3323) only because "0" precedes "1" at the second digit.
         */
        public static final int abc_btn_check_to_on_mtrl_000 = 3322;
        public static final int abc_btn_check_to_on_mtrl_015 = 3323;
        public static final int abc_btn_colored_material = 3324;
        public static final int abc_btn_default_mtrl_shape = 3325;
        public static final int abc_btn_radio_material = 3326;
        public static final int abc_btn_radio_material_anim = 3327;
        public static final int abc_btn_radio_to_on_mtrl_000 = 3328;
        public static final int abc_btn_radio_to_on_mtrl_015 = 3329;
        /**
         * _00001 (3330) precedes _00012 (3331) because the fourth digit "0" precedes "1"; the
         * shared leading zeros decide nothing.
         */
        public static final int abc_btn_switch_to_on_mtrl_00001 = 3330;
        public static final int abc_btn_switch_to_on_mtrl_00012 = 3331;
        public static final int abc_cab_background_internal_bg = 3332;
        public static final int abc_cab_background_top_material = 3333;
        public static final int abc_cab_background_top_mtrl_alpha = 3334;
        public static final int abc_control_background_material = 3335;
        public static final int abc_dialog_material_background = 3336;
        public static final int abc_edit_text_material = 3337;
        public static final int abc_ic_ab_back_material = 3338;
        public static final int abc_ic_arrow_drop_right_black_24dp = 3339;
        public static final int abc_ic_clear_material = 3340;
        public static final int abc_ic_commit_search_api_mtrl_alpha = 3341;
        public static final int abc_ic_go_search_api_material = 3342;
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 3343;
        public static final int abc_ic_menu_cut_mtrl_alpha = 3344;
        public static final int abc_ic_menu_overflow_material = 3345;
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 3346;
        public static final int abc_ic_menu_selectall_mtrl_alpha = 3347;
        public static final int abc_ic_menu_share_mtrl_alpha = 3348;
        public static final int abc_ic_search_api_material = 3349;
        public static final int abc_ic_star_black_16dp = 3350;
        public static final int abc_ic_star_black_36dp = 3351;
        public static final int abc_ic_star_black_48dp = 3352;
        public static final int abc_ic_star_half_black_16dp = 3353;
        public static final int abc_ic_star_half_black_36dp = 3354;
        public static final int abc_ic_star_half_black_48dp = 3355;
        public static final int abc_ic_voice_search_api_material = 3356;
        public static final int abc_item_background_holo_dark = 3357;
        public static final int abc_item_background_holo_light = 3358;
        public static final int abc_list_divider_material = 3359;
        public static final int abc_list_divider_mtrl_alpha = 3360;
        public static final int abc_list_focused_holo = 3361;
        public static final int abc_list_longpressed_holo = 3362;
        public static final int abc_list_pressed_holo_dark = 3363;
        public static final int abc_list_pressed_holo_light = 3364;
        public static final int abc_list_selector_background_transition_holo_dark = 3365;
        public static final int abc_list_selector_background_transition_holo_light = 3366;
        public static final int abc_list_selector_disabled_holo_dark = 3367;
        public static final int abc_list_selector_disabled_holo_light = 3368;
        public static final int abc_list_selector_holo_dark = 3369;
        public static final int abc_list_selector_holo_light = 3370;
        public static final int abc_menu_hardkey_panel_mtrl_mult = 3371;
        public static final int abc_popup_background_mtrl_mult = 3372;
        public static final int abc_ratingbar_indicator_material = 3373;
        public static final int abc_ratingbar_material = 3374;
        public static final int abc_ratingbar_small_material = 3375;
        public static final int abc_scrubber_control_off_mtrl_alpha = 3376;
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 3377;
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 3378;
        public static final int abc_scrubber_primary_mtrl_alpha = 3379;
        public static final int abc_scrubber_track_mtrl_alpha = 3380;
        public static final int abc_seekbar_thumb_material = 3381;
        public static final int abc_seekbar_tick_mark_material = 3382;
        public static final int abc_seekbar_track_material = 3383;
        public static final int abc_spinner_mtrl_am_alpha = 3384;
        public static final int abc_spinner_textfield_background_material = 3385;
        public static final int abc_star_black_48dp = 3386;
        public static final int abc_star_half_black_48dp = 3387;
        public static final int abc_switch_thumb_material = 3388;
        public static final int abc_switch_track_mtrl_alpha = 3389;
        public static final int abc_tab_indicator_material = 3390;
        public static final int abc_tab_indicator_mtrl_alpha = 3391;
        public static final int abc_text_cursor_material = 3392;
        public static final int abc_text_select_handle_left_mtrl = 3393;
        public static final int abc_text_select_handle_left_mtrl_dark = 3394;
        public static final int abc_text_select_handle_left_mtrl_light = 3395;
        public static final int abc_text_select_handle_middle_mtrl = 3396;
        public static final int abc_text_select_handle_middle_mtrl_dark = 3397;
        public static final int abc_text_select_handle_middle_mtrl_light = 3398;
        public static final int abc_text_select_handle_right_mtrl = 3399;
        public static final int abc_text_select_handle_right_mtrl_dark = 3400;
        public static final int abc_text_select_handle_right_mtrl_light = 3401;
        public static final int abc_textfield_activated_mtrl_alpha = 3402;
        public static final int abc_textfield_default_mtrl_alpha = 3403;
        public static final int abc_textfield_search_activated_mtrl_alpha = 3404;
        public static final int abc_textfield_search_default_mtrl_alpha = 3405;
        public static final int abc_textfield_search_material = 3406;
        /**
         * abc_vector_test, 3407, is the last abc_ field. accent_dot follows at 3408 because "abc"
         * precedes "acc" at the second letter.
         */
        public static final int abc_vector_test = 3407;
        /**
         * accent_dot is a prefix of accent_dot_16, so the values are 3408 and 3409.
         */
        public static final int accent_dot = 3408;
        public static final int accent_dot_16 = 3409;
        /**
         * The airer_ fields run from 3410 to 3443, giving 3443 - 3410 + 1 = 34 fields.
         * airer_3d_dry_status_selector comes first because the digit "3" (0x33) precedes every
         * lowercase letter.
         */
        public static final int airer_3d_dry_status_selector = 3410;
        public static final int airer_air_dry_status_selector = 3411;
        public static final int airer_control_down_disable = 3412;
        public static final int airer_control_down_off = 3413;
        public static final int airer_control_down_on = 3414;
        public static final int airer_control_down_status_selector = 3415;
        public static final int airer_control_pause_disable = 3416;
        public static final int airer_control_pause_off = 3417;
        public static final int airer_control_pause_on = 3418;
        public static final int airer_control_pause_status_selector = 3419;
        public static final int airer_control_text_selector = 3420;
        public static final int airer_control_up_disable = 3421;
        public static final int airer_control_up_off = 3422;
        public static final int airer_control_up_on = 3423;
        public static final int airer_control_up_status_selector = 3424;
        public static final int airer_disinfection_status_selector = 3425;
        public static final int airer_drying_status_selector = 3426;
        public static final int airer_hall_down_off = 3427;
        public static final int airer_hall_down_on = 3428;
        public static final int airer_hall_down_status_selector = 3429;
        public static final int airer_hall_pause_off = 3430;
        public static final int airer_hall_pause_on = 3431;
        public static final int airer_hall_pause_status_selector = 3432;
        public static final int airer_hall_text_selector = 3433;
        public static final int airer_hall_up_off = 3434;
        public static final int airer_hall_up_on = 3435;
        public static final int airer_hall_up_status_selector = 3436;
        public static final int airer_lighting_status_selector = 3437;
        public static final int airer_mite_killing_status_selector = 3438;
        /**
         * The model suffixes scr701, scr702 and scr801 take 3439 to 3441, compared character by
         * character, so "7" decides before "8".
         */
        public static final int airer_model_scr701 = 3439;
        public static final int airer_model_scr702 = 3440;
        public static final int airer_model_scr801 = 3441;
        public static final int airer_status_selector = 3442;
        public static final int airer_sun_dry_status_selector = 3443;
        /**
         * auto_1 to auto_4 take 3444 to 3447, so auto_n equals 3443 + n; for example, auto_3 is
         * 3446. The relation holds only while no name sorts between them.
         */
        public static final int auto_1 = 3444;
        public static final int auto_2 = 3445;
        public static final int auto_3 = 3446;
        public static final int auto_4 = 3447;
        public static final int auto_location = 3448;
        public static final int auto_relocation = 3449;
        /**
         * The avd_ fields follow auto_relocation (3449) because "u" precedes "v" at the second
         * letter.
         */
        public static final int avd_hide_password = 3450;
        public static final int avd_show_password = 3451;
        public static final int away_mode_1 = 3452;
        public static final int away_mode_2 = 3453;
        /**
         * bg1 (3454) and bg2 (3455) come before bg_black_gradient (3456) because the digits 0x31
         * and 0x32 precede "_" (0x5F).
         */
        public static final int bg1 = 3454;
        public static final int bg2 = 3455;
        public static final int bg_black_gradient = 3456;
        public static final int bg_ripper_effect = 3457;
        /**
         * The bind_ fields, 3458 to 3469, all come before the binding_ fields starting at 3470
         * because "_" precedes "i" after the shared "bind".
         */
        public static final int bind_device = 3458;
        public static final int bind_email = 3459;
        public static final int bind_gw_close_vpn = 3460;
        public static final int bind_gw_hold_button = 3461;
        public static final int bind_gw_power_on = 3462;
        public static final int bind_gw_problem_1 = 3463;
        public static final int bind_gw_problem_2 = 3464;
        public static final int bind_gw_problem_3 = 3465;
        public static final int bind_gw_reset = 3466;
        public static final int bind_gw_scan_bar = 3467;
        public static final int bind_gw_scan_frame = 3468;
        public static final int bind_gw_step3 = 3469;
        public static final int binding_airer_pair_mode = 3470;
        public static final int binding_airer_pwoer_on = 3471;
        public static final int binding_safebox_connect = 3472;
        public static final int binding_safebox_pair_mode = 3473;
        public static final int binding_vedio_lock_problem_3 = 3474;
        public static final int binding_wifi_lock_pair_mode = 3475;
        public static final int binding_wifi_lock_wake_up = 3476;
        /**
         * btn_ fields (3477 to 3484) come before button_ fields because "n" precedes "u" after the
         * shared "b" and "t".
         */
        public static final int btn_checkbox_checked_mtrl = 3477;
        public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 3478;
        public static final int btn_checkbox_unchecked_mtrl = 3479;
        public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 3480;
        public static final int btn_radio_off_mtrl = 3481;
        public static final int btn_radio_off_to_on_mtrl_animation = 3482;
        public static final int btn_radio_on_mtrl = 3483;
        public static final int btn_radio_on_to_off_mtrl_animation = 3484;
        /**
         * The button_ run spans 3485 to 3510, giving 3510 - 3485 + 1 = 26 fields, and closes the
         * holder.
         */
        public static final int button_away_selector = 3485;
        public static final int button_blue_dark_disabled = 3486;
        public static final int button_blue_dark_normal = 3487;
        public static final int button_blue_dark_pressed = 3488;
        public static final int button_blue_dark_selector = 3489;
        public static final int button_blue_disabled = 3490;
        public static final int button_blue_light_disabled = 3491;
        public static final int button_blue_light_normal = 3492;
        public static final int button_blue_light_pressed = 3493;
        public static final int button_blue_light_selector = 3494;
        public static final int button_blue_normal = 3495;
        public static final int button_blue_pressed = 3496;
        public static final int button_blue_selector = 3497;
        public static final int button_live_play_selector = 3498;
        public static final int button_locklist_selector = 3499;
        public static final int button_lockmain_selector = 3500;
        public static final int button_message_selector = 3501;
        public static final int button_red_disabled = 3502;
        public static final int button_red_normal = 3503;
        public static final int button_red_pressed = 3504;
        public static final int button_red_selector = 3505;
        public static final int button_settings_selector = 3506;
        public static final int button_share_selector = 3507;
        public static final int button_translucent_normal = 3508;
        public static final int button_translucent_pressed = 3509;
        /**
         * button_translucent_selector, 3510, is the largest drawable value. No field in either
         * holder uses 3511 through 5606, since id begins at 5607.
         */
        public static final int button_translucent_selector = 3510;
    }
}
