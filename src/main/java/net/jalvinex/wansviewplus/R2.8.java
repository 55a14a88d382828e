/*
 * Supplies named int constants in two nested holder classes, so other code can write R2.id.btn_ok
 * or R2.integer.http_timeout instead of a bare number. There are no methods, no instance state and
 * nothing that runs except the field initializers, so calls need no particular order. Every field
 * is static final with a literal initializer, which makes it a compile-time constant. Java copies
 * such constants into each class that reads them, so a changed number here reaches a caller only
 * once that caller is recompiled. Within each holder the numbers rise by one per field, and the
 * two holders' ranges do not overlap.
 */
package net.jalvinex.wansviewplus;

// Nested integer and id resource constant holders.
public final class R2 {
  /**
   * Holds 73 fields running without a gap from 0x16eb to 0x1733 (0x1733 - 0x16eb = 0x48 = 72
   * steps). The lowercase class name compiles because integer, unlike int, is not a Java keyword.
   * Callers always qualify it as R2.integer. Because every field is a constant expression, any of
   * these values can serve as a switch case label.
   */
  public static final class integer {
    /**
     * The first field of this holder. Each following field adds exactly one, so
     * abc_config_activityShortDur is 0x16ec.
     */
    public static final int abc_config_activityDefaultDur=0x16eb;

    public static final int abc_config_activityShortDur=0x16ec;

    /**
     * Field numbers follow the string order of the names, not their meaning.
     * app_bar_elevation_anim_duration (0x16ed) therefore lands between the abc_ and bottom_
     * entries.
     */
    public static final int app_bar_elevation_anim_duration=0x16ed;

    public static final int bottom_sheet_slide_duration=0x16ee;

    public static final int cancel_button_image_alpha=0x16ef;

    public static final int config_navAnimTime=0x16f0;

    public static final int config_tooltipAnimTime=0x16f1;

    public static final int default_circle_indicator_orientation=0x16f2;

    public static final int design_snackbar_text_max_lines=0x16f3;

    public static final int design_tab_indicator_anim_duration_ms=0x16f4;

    public static final int drawer_min_fling_velocity=0x16f5;

    /**
     * Only this literal is shown, 0x16f6. The code does not read it from any library, so it
     * changes only when this line changes.
     */
    public static final int google_play_services_version=0x16f6;

    public static final int hide_password_duration=0x16f7;

    /**
     * The stored value is 0x16f8, which is 5880 in decimal, whatever the name suggests. Only the
     * code that reads the field decides what that number means.
     */
    public static final int http_timeout=0x16f8;

    /**
     * m3_ and mtrl_ fields with similar names are separate constants. m3_badge_max_number is
     * 0x16f9, while mtrl_badge_max_character_count further down is 0x171d, so using one in place
     * of the other gives a different number.
     */
    public static final int m3_badge_max_number=0x16f9;

    public static final int m3_btn_anim_delay_ms=0x16fa;

    public static final int m3_btn_anim_duration_ms=0x16fb;

    public static final int m3_card_anim_delay_ms=0x16fc;

    public static final int m3_card_anim_duration_ms=0x16fd;

    public static final int m3_chip_anim_duration=0x16fe;

    /**
     * The four extra_long fields sort ahead of long1, so extra_long1 is 0x16ff and long1 is
     * 0x1703. Values track the alphabet, not a short, medium, long ordering.
     */
    public static final int m3_sys_motion_duration_extra_long1=0x16ff;

    /**
     * The count runs on from 0x16ff to 0x1700 with no skipped value.
     */
    public static final int m3_sys_motion_duration_extra_long2=0x1700;

    public static final int m3_sys_motion_duration_extra_long3=0x1701;

    public static final int m3_sys_motion_duration_extra_long4=0x1702;

    public static final int m3_sys_motion_duration_long1=0x1703;

    public static final int m3_sys_motion_duration_long2=0x1704;

    public static final int m3_sys_motion_duration_long3=0x1705;

    public static final int m3_sys_motion_duration_long4=0x1706;

    /**
     * medium1 (0x1707) comes before short1 (0x170b) because "medium" sorts before "short". A
     * larger number here does not mean a longer item.
     */
    public static final int m3_sys_motion_duration_medium1=0x1707;

    public static final int m3_sys_motion_duration_medium2=0x1708;

    public static final int m3_sys_motion_duration_medium3=0x1709;

    public static final int m3_sys_motion_duration_medium4=0x170a;

    public static final int m3_sys_motion_duration_short1=0x170b;

    public static final int m3_sys_motion_duration_short2=0x170c;

    public static final int m3_sys_motion_duration_short3=0x170d;

    public static final int m3_sys_motion_duration_short4=0x170e;

    /**
     * m3_sys_motion_path sorts after every m3_sys_motion_duration_ name, since "p" follows "d", so
     * it takes the next value, 0x170f.
     */
    public static final int m3_sys_motion_path=0x170f;

    /**
     * The six corner_family fields run 0x1710 to 0x1715 in the order extra_large, extra_small,
     * full, large, medium, small, which is alphabetical and not by size.
     */
    public static final int m3_sys_shape_corner_extra_large_corner_family=0x1710;

    public static final int m3_sys_shape_corner_extra_small_corner_family=0x1711;

    public static final int m3_sys_shape_corner_full_corner_family=0x1712;

    public static final int m3_sys_shape_corner_large_corner_family=0x1713;

    public static final int m3_sys_shape_corner_medium_corner_family=0x1714;

    public static final int m3_sys_shape_corner_small_corner_family=0x1715;

    /**
     * These material_motion_ fields are distinct from the m3_sys_motion_ fields above. For
     * example, material_motion_duration_long_1 is 0x1716 but m3_sys_motion_duration_long1 is
     * 0x1703.
     */
    public static final int material_motion_duration_long_1=0x1716;

    public static final int material_motion_duration_long_2=0x1717;

    public static final int material_motion_duration_medium_1=0x1718;

    public static final int material_motion_duration_medium_2=0x1719;

    public static final int material_motion_duration_short_1=0x171a;

    public static final int material_motion_duration_short_2=0x171b;

    public static final int material_motion_path=0x171c;

    public static final int mtrl_badge_max_character_count=0x171d;

    /**
     * mtrl_btn_anim_delay_ms holds 0x171e and m3_btn_anim_delay_ms holds 0x16fa. Swapping these
     * look-alike names changes the number a caller receives.
     */
    public static final int mtrl_btn_anim_delay_ms=0x171e;

    public static final int mtrl_btn_anim_duration_ms=0x171f;

    public static final int mtrl_calendar_header_orientation=0x1720;

    public static final int mtrl_calendar_selection_text_lines=0x1721;

    public static final int mtrl_calendar_year_selector_span=0x1722;

    public static final int mtrl_card_anim_delay_ms=0x1723;

    public static final int mtrl_card_anim_duration_ms=0x1724;

    public static final int mtrl_chip_anim_duration=0x1725;

    /**
     * The eight mtrl_switch_ fields take consecutive values 0x1726 through 0x172d. thumb_ names
     * come before track_ names because "h" sorts before "r".
     */
    public static final int mtrl_switch_thumb_motion_duration=0x1726;

    public static final int mtrl_switch_thumb_post_morphing_duration=0x1727;

    public static final int mtrl_switch_thumb_pre_morphing_duration=0x1728;

    public static final int mtrl_switch_thumb_pressed_duration=0x1729;

    public static final int mtrl_switch_thumb_viewport_center_coordinate=0x172a;

    public static final int mtrl_switch_thumb_viewport_size=0x172b;

    public static final int mtrl_switch_track_viewport_height=0x172c;

    public static final int mtrl_switch_track_viewport_width=0x172d;

    public static final int mtrl_tab_indicator_anim_duration_ms=0x172e;

    /**
     * gone, invisible and visible take 0x172f, 0x1730 and 0x1731, in alphabetical order. The
     * numbers carry no ranking of visibility.
     */
    public static final int mtrl_view_gone=0x172f;

    public static final int mtrl_view_invisible=0x1730;

    public static final int mtrl_view_visible=0x1731;

    public static final int show_password_duration=0x1732;

    /**
     * The last field of this holder and the top of its range, 0x1733. It sits well above the id
     * holder's highest value, 0x11d1, so no constant here equals any constant in id.
     */
    public static final int status_bar_notification_info_maxnum=0x1733;
  }

  /**
   * Holds 430 fields running without a gap from 0x1024 to 0x11d1 (0x11d1 - 0x1024 = 0x1ad = 429
   * steps). The whole range lies below the integer holder's, so a value from one holder never
   * equals a value from the other. Both holders still share the plain int type, so the compiler
   * cannot catch one passed where the other is expected.
   */
  public static final class id {
    /**
     * Uppercase names sort before lowercase ones in string order. BOTTOM_END through TOP_START
     * therefore take 0x1024 to 0x102b, ahead of every lowercase name.
     */
    public static final int BOTTOM_END=0x1024;

    public static final int BOTTOM_START=0x1025;

    public static final int NO_DEBUG=0x1026;

    public static final int SHOW_ALL=0x1027;

    public static final int SHOW_PATH=0x1028;

    public static final int SHOW_PROGRESS=0x1029;

    public static final int TOP_END=0x102a;

    public static final int TOP_START=0x102b;

    /**
     * The first lowercase name, one past TOP_START, at 0x102c.
     */
    public static final int aaaaa=0x102c;

    public static final int accelerate=0x102d;

    public static final int accessibility_action_clickable_span=0x102e;

    /**
     * The 32 accessibility_custom_action fields follow string order, so _10 to _19 sit between _1
     * and _2. Adding N to _0 (0x102f) does not reach action N: 0x102f + 2 = 0x1031 is _10, not _2.
     */
    public static final int accessibility_custom_action_0=0x102f;

    public static final int accessibility_custom_action_1=0x1030;

    public static final int accessibility_custom_action_10=0x1031;

    public static final int accessibility_custom_action_11=0x1032;

    public static final int accessibility_custom_action_12=0x1033;

    public static final int accessibility_custom_action_13=0x1034;

    public static final int accessibility_custom_action_14=0x1035;

    public static final int accessibility_custom_action_15=0x1036;

    public static final int accessibility_custom_action_16=0x1037;

    public static final int accessibility_custom_action_17=0x1038;

    public static final int accessibility_custom_action_18=0x1039;

    public static final int accessibility_custom_action_19=0x103a;

    /**
     * Sits eleven past _1 (0x1030 to 0x103b), because the ten fields _10 to _19 come in between.
     */
    public static final int accessibility_custom_action_2=0x103b;

    public static final int accessibility_custom_action_20=0x103c;

    public static final int accessibility_custom_action_21=0x103d;

    public static final int accessibility_custom_action_22=0x103e;

    public static final int accessibility_custom_action_23=0x103f;

    public static final int accessibility_custom_action_24=0x1040;

    public static final int accessibility_custom_action_25=0x1041;

    public static final int accessibility_custom_action_26=0x1042;

    public static final int accessibility_custom_action_27=0x1043;

    public static final int accessibility_custom_action_28=0x1044;

    public static final int accessibility_custom_action_29=0x1045;

    public static final int accessibility_custom_action_3=0x1046;

    public static final int accessibility_custom_action_30=0x1047;

    public static final int accessibility_custom_action_31=0x1048;

    public static final int accessibility_custom_action_4=0x1049;

    public static final int accessibility_custom_action_5=0x104a;

    public static final int accessibility_custom_action_6=0x104b;

    public static final int accessibility_custom_action_7=0x104c;

    public static final int accessibility_custom_action_8=0x104d;

    /**
     * The last of the 32 action fields, at 0x104e. 0x104e - 0x102f = 0x1f = 31, which matches
     * fields _0 through _31.
     */
    public static final int accessibility_custom_action_9=0x104e;

    public static final int action0=0x104f;

    /**
     * actionDown, actionDownUp and actionUp (0x1050 to 0x1052) come before action_bar (0x1053).
     * Uppercase letters sort below the underscore character.
     */
    public static final int actionDown=0x1050;

    public static final int actionDownUp=0x1051;

    public static final int actionUp=0x1052;

    public static final int action_bar=0x1053;

    public static final int action_bar_activity_content=0x1054;

    public static final int action_bar_container=0x1055;

    public static final int action_bar_root=0x1056;

    public static final int action_bar_spinner=0x1057;

    public static final int action_bar_subtitle=0x1058;

    public static final int action_bar_title=0x1059;

    public static final int action_container=0x105a;

    public static final int action_context_bar=0x105b;

    public static final int action_divider=0x105c;

    public static final int action_image=0x105d;

    public static final int action_menu_divider=0x105e;

    public static final int action_menu_presenter=0x105f;

    public static final int action_mode_bar=0x1060;

    public static final int action_mode_bar_stub=0x1061;

    public static final int action_mode_close_button=0x1062;

    public static final int action_text=0x1063;

    public static final int actions=0x1064;

    public static final int activity_chooser_view_content=0x1065;

    /**
     * A name that is a prefix of others sorts first. add (0x1066) therefore comes before add_angle
     * and add_camera.
     */
    public static final int add=0x1066;

    public static final int add_angle=0x1067;

    public static final int add_camera=0x1068;

    public static final int adjust_height=0x1069;

    public static final int adjust_width=0x106a;

    public static final int alarm_view_dot=0x106b;

    public static final int alertTitle=0x106c;

    public static final int aligned=0x106d;

    public static final int allStates=0x106e;

    public static final int anim_operate=0x106f;

    public static final int anim_records_loading=0x1070;

    public static final int animateToEnd=0x1071;

    public static final int animateToStart=0x1072;

    public static final int antiClockwise=0x1073;

    public static final int anticipate=0x1074;

    public static final int appbar=0x1075;

    public static final int arc=0x1076;

    public static final int area=0x1077;

    public static final int asConfigured=0x1078;

    public static final int async=0x1079;

    public static final int auto=0x107a;

    public static final int autoComplete=0x107b;

    public static final int autoCompleteToEnd=0x107c;

    public static final int autoCompleteToStart=0x107d;

    public static final int automatic=0x107e;

    public static final int background_style_default=0x107f;

    public static final int background_style_ripple=0x1080;

    public static final int background_style_static=0x1081;

    public static final int barrier=0x1082;

    public static final int base_fragment_tittle=0x1083;

    public static final int base_view_pager=0x1084;

    public static final int baseline=0x1085;

    public static final int bestChoice=0x1086;

    public static final int blocking=0x1087;

    public static final int bottom=0x1088;

    public static final int bottom_bar=0x1089;

    public static final int bottom_navigation_bar=0x108a;

    public static final int bottom_navigation_bar_container=0x108b;

    public static final int bottom_navigation_bar_item_container=0x108c;

    public static final int bottom_navigation_bar_overLay=0x108d;

    public static final int bounce=0x108e;

    /**
     * The btn_ group runs from 0x108f to btn_wifi_setting_join at 0x10d3, which is 69 consecutive
     * fields. Its members are ordered by the text after the prefix.
     */
    public static final int btn_add=0x108f;

    public static final int btn_add_b_camera_next=0x1090;

    public static final int btn_add_device=0x1091;

    public static final int btn_add_has_powered=0x1092;

    public static final int btn_add_lock=0x1093;

    public static final int btn_alert_dialog_confirm=0x1094;

    public static final int btn_already_bound_ok=0x1095;

    public static final int btn_basic=0x1096;

    public static final int btn_bind=0x1097;

    public static final int btn_binding_failed_restart=0x1098;

    public static final int btn_buy=0x1099;

    public static final int btn_buy_battery=0x109a;

    public static final int btn_buy_ipc=0x109b;

    public static final int btn_cable_select=0x109c;

    public static final int btn_cancel=0x109d;

    public static final int btn_check=0x109e;

    public static final int btn_close=0x109f;

    public static final int btn_cloud_buy=0x10a0;

    public static final int btn_cloud_buy_confirm=0x10a1;

    public static final int btn_cloud_buy_direct=0x10a2;

    public static final int btn_cloud_join=0x10a3;

    public static final int btn_confirm=0x10a4;

    public static final int btn_delete=0x10a5;

    public static final int btn_delete_day=0x10a6;

    public static final int btn_dev=0x10a7;

    public static final int btn_download=0x10a8;

    public static final int btn_enable=0x10a9;

    public static final int btn_extended=0x10aa;

    public static final int btn_flash=0x10ab;

    public static final int btn_forget_mastercode_alert_confirm=0x10ac;

    public static final int btn_formal=0x10ad;

    public static final int btn_format=0x10ae;

    public static final int btn_formatting=0x10af;

    public static final int btn_go_setting=0x10b0;

    public static final int btn_hibernate=0x10b1;

    public static final int btn_i_know=0x10b2;

    public static final int btn_ignore=0x10b3;

    public static final int btn_input_deviceId=0x10b4;

    public static final int btn_into_wifi_set=0x10b5;

    public static final int btn_join=0x10b6;

    public static final int btn_know=0x10b7;

    public static final int btn_left=0x10b8;

    public static final int btn_lock_admin_code_check=0x10b9;

    public static final int btn_lock_admin_code_set=0x10ba;

    public static final int btn_logoff=0x10bb;

    public static final int btn_logout=0x10bc;

    public static final int btn_next=0x10bd;

    public static final int btn_notify_dialog_confirm=0x10be;

    public static final int btn_ok=0x10bf;

    public static final int btn_operate=0x10c0;

    public static final int btn_paypal=0x10c1;

    public static final int btn_pro=0x10c2;

    public static final int btn_re_sub=0x10c3;

    public static final int btn_reconnect=0x10c4;

    public static final int btn_refresh=0x10c5;

    public static final int btn_renew_subscription=0x10c6;

    public static final int btn_reset=0x10c7;

    public static final int btn_right=0x10c8;

    public static final int btn_select=0x10c9;

    public static final int btn_select_add=0x10ca;

    public static final int btn_set_timezone_cancel=0x10cb;

    public static final int btn_set_timezone_confirm=0x10cc;

    public static final int btn_show_more=0x10cd;

    public static final int btn_skip=0x10ce;

    public static final int btn_soft_select=0x10cf;

    public static final int btn_sure=0x10d0;

    public static final int btn_wifi_mode_heard_voice=0x10d1;

    public static final int btn_wifi_select=0x10d2;

    public static final int btn_wifi_setting_join=0x10d3;

    /**
     * buttonPanel follows every btn_ name because "u" sorts after "t". button_1 follows
     * buttonPanel because "P" sorts below "_".
     */
    public static final int buttonPanel=0x10d4;

    public static final int button_1=0x10d5;

    public static final int button_2=0x10d6;

    public static final int button_3=0x10d7;

    public static final int calendar=0x10d8;

    public static final int callMeasure=0x10d9;

    public static final int cancel_action=0x10da;

    public static final int cancel_button=0x10db;

    public static final int capture_container=0x10dc;

    public static final int capture_crop_view=0x10dd;

    public static final int capture_mask_bottom=0x10de;

    public static final int capture_mask_left=0x10df;

    public static final int capture_mask_right=0x10e0;

    public static final int capture_mask_top=0x10e1;

    public static final int capture_preview=0x10e2;

    public static final int capture_scan_line=0x10e3;

    public static final int cardView=0x10e4;

    public static final int card_g_add=0x10e5;

    public static final int carryVelocity=0x10e6;

    /**
     * cb_1 to cb_7 have single-digit suffixes, so they are consecutive in numeric order, 0x10e7 to
     * 0x10ed. Here cb_1 + 4 = 0x10eb does give cb_5, which the accessibility group above does not
     * allow.
     */
    public static final int cb_1=0x10e7;

    public static final int cb_2=0x10e8;

    public static final int cb_3=0x10e9;

    public static final int cb_4=0x10ea;

    public static final int cb_5=0x10eb;

    public static final int cb_6=0x10ec;

    public static final int cb_7=0x10ed;

    /**
     * cb_agree follows cb_7 because digits sort before letters. It also precedes cb_continuous
     * because "a" comes before "c".
     */
    public static final int cb_agree=0x10ee;

    public static final int cb_continuous=0x10ef;

    public static final int cd_cable=0x10f0;

    public static final int cd_root_view=0x10f1;

    public static final int cd_soft=0x10f2;

    public static final int cd_wifi=0x10f3;

    public static final int cdl_fullscreen=0x10f4;

    public static final int center=0x10f5;

    public static final int centerCrop=0x10f6;

    public static final int centerInside=0x10f7;

    public static final int chain=0x10f8;

    public static final int chain2=0x10f9;

    /**
     * checkBox (0x10fa) and checkbox (0x10fb) differ only in case. They are separate fields
     * because Java names are case-sensitive.
     */
    public static final int checkBox=0x10fa;

    public static final int checkbox=0x10fb;

    public static final int checked=0x10fc;

    public static final int choice_timezone=0x10fd;

    public static final int chronometer=0x10fe;

    public static final int circle_center=0x10ff;

    public static final int cl_success=0x1100;

    public static final int clear_text=0x1101;

    public static final int clockwise=0x1102;

    public static final int closest=0x1103;

    public static final int cloud_content=0x1104;

    public static final int compress=0x1105;

    public static final int confirm_button=0x1106;

    public static final int constraint=0x1107;

    public static final int container=0x1108;

    public static final int content=0x1109;

    public static final int contentPanel=0x110a;

    public static final int content_camera=0x110b;

    public static final int content_layout=0x110c;

    public static final int content_operate=0x110d;

    public static final int contiguous=0x110e;

    public static final int continuousVelocity=0x110f;

    public static final int coordinator=0x1110;

    public static final int cos=0x1111;

    public static final int counterclockwise=0x1112;

    public static final int cradle=0x1113;

    public static final int csl_camera_item=0x1114;

    public static final int csl_play_root=0x1115;

    public static final int csl_weekly_content=0x1116;

    public static final int csl_weekly_content_1=0x1117;

    public static final int currentState=0x1118;

    public static final int custom=0x1119;

    public static final int customPanel=0x111a;

    public static final int cut=0x111b;

    /**
     * cv_850g sorts ahead of cv_b1 because a digit precedes any letter, so it opens the cv_ run at
     * 0x111c.
     */
    public static final int cv_850g=0x111c;

    public static final int cv_b1=0x111d;

    public static final int cv_b2=0x111e;

    public static final int cv_edit=0x111f;

    public static final int cv_k3=0x1120;

    public static final int cv_k5=0x1121;

    public static final int cv_q3s=0x1122;

    public static final int cv_q5=0x1123;

    public static final int cv_q6=0x1124;

    public static final int cv_tmp=0x1125;

    public static final int cv_w4=0x1126;

    public static final int cv_w5=0x1127;

    /**
     * dark takes 0x1128 right after cv_w5. The value depends only on where the name falls
     * alphabetically, not on any grouping by purpose.
     */
    public static final int dark=0x1128;

    public static final int date_picker_actions=0x1129;

    public static final int decelerate=0x112a;

    public static final int decelerateAndComplete=0x112b;

    public static final int decode=0x112c;

    public static final int decode_failed=0x112d;

    public static final int decode_succeeded=0x112e;

    public static final int decor_content_parent=0x112f;

    public static final int default_activity_button=0x1130;

    public static final int delete_angle=0x1131;

    public static final int deltaRelative=0x1132;

    public static final int design_bottom_sheet=0x1133;

    public static final int design_menu_item_action_area=0x1134;

    public static final int design_menu_item_action_area_stub=0x1135;

    public static final int design_menu_item_text=0x1136;

    public static final int design_navigation_view=0x1137;

    public static final int dialog_button=0x1138;

    public static final int dialog_close=0x1139;

    public static final int disjoint=0x113a;

    public static final int divider=0x113b;

    public static final int dragAnticlockwise=0x113c;

    public static final int dragClockwise=0x113d;

    public static final int dragDown=0x113e;

    public static final int dragEnd=0x113f;

    public static final int dragLeft=0x1140;

    public static final int dragRight=0x1141;

    public static final int dragStart=0x1142;

    public static final int dragUp=0x1143;

    public static final int dropdown_menu=0x1144;

    public static final int easeIn=0x1145;

    public static final int easeInOut=0x1146;

    public static final int easeOut=0x1147;

    public static final int east=0x1148;

    public static final int edge=0x1149;

    public static final int editText_password=0x114a;

    public static final int editText_userName=0x114b;

    public static final int edit_angle=0x114c;

    public static final int edit_angle_layout=0x114d;

    public static final int edit_query=0x114e;

    public static final int elastic=0x114f;

    public static final int embed=0x1150;

    public static final int empty_layout=0x1151;

    public static final int end=0x1152;

    public static final int endToStart=0x1153;

    public static final int end_padder=0x1154;

    /**
     * et_baudRate opens the et_ run at 0x1155. The eight et_ fields continue one by one up to
     * et_wifi_name at 0x115c.
     */
    public static final int et_baudRate=0x1155;

    public static final int et_email=0x1156;

    public static final int et_name=0x1157;

    public static final int et_new_pwd=0x1158;

    public static final int et_password=0x1159;

    public static final int et_pwd=0x115a;

    public static final int et_test=0x115b;

    public static final int et_wifi_name=0x115c;

    public static final int expand_activities_button=0x115d;

    public static final int expanded_menu=0x115e;

    public static final int fade=0x115f;

    public static final int fill=0x1160;

    public static final int filled=0x1161;

    public static final int fitCenter=0x1162;

    public static final int fitEnd=0x1163;

    public static final int fitStart=0x1164;

    public static final int fitXY=0x1165;

    public static final int fixed=0x1166;

    public static final int fixed_bottom_navigation_badge=0x1167;

    public static final int fixed_bottom_navigation_container=0x1168;

    public static final int fixed_bottom_navigation_icon=0x1169;

    public static final int fixed_bottom_navigation_icon_container=0x116a;

    public static final int fixed_bottom_navigation_title=0x116b;

    /**
     * The fl_ group runs from 0x116c to fl_wifi_ssid at 0x1191, which is 38 consecutive fields
     * ordered by the text after the prefix.
     */
    public static final int fl_back=0x116c;

    public static final int fl_bottom_time=0x116d;

    public static final int fl_cancel=0x116e;

    public static final int fl_content=0x116f;

    public static final int fl_content_bottom=0x1170;

    public static final int fl_content_middle=0x1171;

    public static final int fl_content_top=0x1172;

    public static final int fl_cover=0x1173;

    public static final int fl_cover_gray=0x1174;

    public static final int fl_cover_hibernate=0x1175;

    public static final int fl_cover_share=0x1176;

    public static final int fl_delete=0x1177;

    public static final int fl_device=0x1178;

    public static final int fl_download=0x1179;

    public static final int fl_end=0x117a;

    public static final int fl_error_refresh=0x117b;

    /**
     * Because the order is alphabetical, fl_four is 0x117c, fl_one is 0x1182, fl_three is 0x118f
     * and fl_two is 0x1190. The numeric order of these fields is not one, two, three, four.
     */
    public static final int fl_four=0x117c;

    public static final int fl_lan_refresh=0x117d;

    public static final int fl_load=0x117e;

    public static final int fl_not_pair=0x117f;

    public static final int fl_off_refresh=0x1180;

    public static final int fl_offline_refresh=0x1181;

    public static final int fl_one=0x1182;

    public static final int fl_pic=0x1183;

    public static final int fl_play=0x1184;

    public static final int fl_playing=0x1185;

    public static final int fl_qr_fail=0x1186;

    public static final int fl_refresh=0x1187;

    public static final int fl_refresh_off=0x1188;

    public static final int fl_right=0x1189;

    public static final int fl_root_fragment=0x118a;

    public static final int fl_select=0x118b;

    public static final int fl_setting=0x118c;

    public static final int fl_share=0x118d;

    public static final int fl_start=0x118e;

    public static final int fl_three=0x118f;

    public static final int fl_two=0x1190;

    public static final int fl_wifi_ssid=0x1191;

    public static final int flip=0x1192;

    public static final int floating=0x1193;

    public static final int flow=0x1194;

    public static final int forever=0x1195;

    public static final int fragment_container_view_tag=0x1196;

    public static final int frameLayout=0x1197;

    public static final int frost=0x1198;

    public static final int fullscreen_header=0x1199;

    public static final int fw_update=0x119a;

    /**
     * The three getAlarms fields take 0x119b to 0x119d in the order Calendar, List, Summary. They
     * sort before ghost_view because "e" precedes "h".
     */
    public static final int getAlarmsCalendar=0x119b;

    public static final int getAlarmsList=0x119c;

    public static final int getAlarmsSummary=0x119d;

    public static final int ghost_view=0x119e;

    public static final int ghost_view_holder=0x119f;

    public static final int glide_custom_view_target_tag=0x11a0;

    public static final int gone=0x11a1;

    public static final int grid_item=0x11a2;

    public static final int group_call_component=0x11a3;

    public static final int group_cloud_action=0x11a4;

    public static final int group_divider=0x11a5;

    public static final int group_list=0x11a6;

    public static final int group_play_component=0x11a7;

    public static final int guestBind=0x11a8;

    public static final int guestUnbind=0x11a9;

    public static final int guideline=0x11aa;

    public static final int guideline2=0x11ab;

    public static final int hardware=0x11ac;

    public static final int header_title=0x11ad;

    public static final int highlight=0x11ae;

    public static final int home=0x11af;

    public static final int home_indicator=0x11b0;

    public static final int home_viewPager=0x11b1;

    public static final int honorRequest=0x11b2;

    public static final int horizontal_only=0x11b3;

    public static final int hour=0x11b4;

    public static final int icon=0x11b5;

    public static final int icon_group=0x11b6;

    public static final int icon_only=0x11b7;

    public static final int ignore=0x11b8;

    public static final int ignoreRequest=0x11b9;

    public static final int image=0x11ba;

    /**
     * Suffix numbers do not map to values. imageView2 is 0x11bb and the next field, imageView4, is
     * 0x11bc, so code must not compute one of these ids from a suffix.
     */
    public static final int imageView2=0x11bb;

    public static final int imageView4=0x11bc;

    public static final int imageView5=0x11bd;

    public static final int imageView6=0x11be;

    public static final int imageView7=0x11bf;

    public static final int imageView8=0x11c0;

    /**
     * image_1 to image_4 come after imageView8 because "V" sorts below "_". They take 0x11c1 to
     * 0x11c4.
     */
    public static final int image_1=0x11c1;

    public static final int image_2=0x11c2;

    public static final int image_3=0x11c3;

    public static final int image_4=0x11c4;

    public static final int image_accept=0x11c5;

    public static final int image_busy=0x11c6;

    public static final int image_cover=0x11c7;

    public static final int image_decline=0x11c8;

    public static final int image_empty=0x11c9;

    public static final int image_info=0x11ca;

    public static final int image_ly=0x11cb;

    public static final int image_scale_frame=0x11cc;

    /**
     * img_ names follow every image_ name because "_" sorts above "a" is false here; "g" in img
     * comes before "m" in image is also false. Instead, "img" sorts after "image" because the
     * third letter "g" is compared with "a".
     */
    public static final int img_binding_failed_1=0x11cd;

    public static final int img_binding_failed_2=0x11ce;

    public static final int img_binding_step=0x11cf;

    public static final int img_bottom_dialog_bluetooth=0x11d0;

    /**
     * The last field of this holder and the top of its range, at 0x11d1.
     */
    public static final int img_bottom_dialog_qrcode=0x11d1;
  }
}
