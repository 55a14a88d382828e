/*
 * Constant tables used by butterknife annotations, grouped by resource type in nested classes
 * (styleable, style, string, layout, id, drawable, color, attr and the others). Every field is
 * static final and set from an integer literal, so each is a compile-time constant that the Java
 * compiler copies into any class reading it; changing a value here leaves such a class holding
 * the old number until it is recompiled. Because they are constants, the fields can serve as
 * switch case labels and as annotation element values.
 */
package net.jalvinex.wansviewplus;

/**
 * Declared final so it cannot be subclassed; it declares no fields of its own and serves as the
 * outer name through which the constants are reached, written as R2.styleable.NAME.
 */
public final class R2 {

    public static final class anim {

        public static final int abc_fade_in=1;
        public static final int abc_fade_out=2;
        public static final int abc_grow_fade_in_from_bottom=3;
        public static final int abc_popup_enter=4;
        public static final int abc_popup_exit=5;
        public static final int abc_shrink_fade_out_from_bottom=6;
        public static final int abc_slide_in_bottom=7;
        public static final int abc_slide_in_top=8;
        public static final int abc_slide_out_bottom=9;
        public static final int abc_slide_out_top=10;
        public static final int abc_tooltip_enter=11;
        public static final int abc_tooltip_exit=12;
        /**
         * Entries 13 through 24 describe the transitions of two controls, each in both directions:
         * to checked and to unchecked for the checkbox, to off and to on for the radio button.
         * Every direction is a separate int, so code that animates both ways must reference both
         * fields.
         */
        public static final int btn_checkbox_to_checked_box_inner_merged_animation=13;
        public static final int btn_checkbox_to_checked_box_outer_merged_animation=14;
        public static final int btn_checkbox_to_checked_icon_null_animation=15;
        public static final int btn_checkbox_to_unchecked_box_inner_merged_animation=16;
        public static final int btn_checkbox_to_unchecked_check_path_merged_animation=17;
        public static final int btn_checkbox_to_unchecked_icon_null_animation=18;
        public static final int btn_radio_to_off_mtrl_dot_group_animation=19;
        public static final int btn_radio_to_off_mtrl_ring_outer_animation=20;
        public static final int btn_radio_to_off_mtrl_ring_outer_path_animation=21;
        public static final int btn_radio_to_on_mtrl_dot_group_animation=22;
        public static final int btn_radio_to_on_mtrl_ring_outer_animation=23;
        public static final int btn_radio_to_on_mtrl_ring_outer_path_animation=24;
        public static final int design_bottom_sheet_slide_in=25;
        public static final int design_bottom_sheet_slide_out=26;
        public static final int design_snackbar_in=27;
        public static final int design_snackbar_out=28;
        /**
         * The seven fragment_ entries take 29 through 35. They include open, close and fade
         * enter/exit pairs plus fragment_fast_out_extra_slow_in, which sorts between fade_exit and
         * open_enter because comparison goes letter by letter.
         */
        public static final int fragment_close_enter=29;
        public static final int fragment_close_exit=30;
        public static final int fragment_fade_enter=31;
        public static final int fragment_fade_exit=32;
        public static final int fragment_fast_out_extra_slow_in=33;
        public static final int fragment_open_enter=34;
        public static final int fragment_open_exit=35;
        public static final int linear_indeterminate_line1_head_interpolator=36;
        public static final int linear_indeterminate_line1_tail_interpolator=37;
        public static final int linear_indeterminate_line2_head_interpolator=38;
        public static final int linear_indeterminate_line2_tail_interpolator=39;
        public static final int m3_bottom_sheet_slide_in=40;
        public static final int m3_bottom_sheet_slide_out=41;
        public static final int m3_motion_fade_enter=42;
        public static final int m3_motion_fade_exit=43;
        public static final int m3_side_sheet_enter_from_left=44;
        public static final int m3_side_sheet_enter_from_right=45;
        public static final int m3_side_sheet_exit_to_left=46;
        public static final int m3_side_sheet_exit_to_right=47;
        public static final int mtrl_bottom_sheet_slide_in=48;
        public static final int mtrl_bottom_sheet_slide_out=49;
        public static final int mtrl_card_lowers_interpolator=50;
        /**
         * The nav_default_ group holds four consecutive values, 51 to 54. They are enter, exit,
         * pop enter and pop exit in that sorted order, so the pop variants always follow the plain
         * ones.
         */
        public static final int nav_default_enter_anim=51;
        public static final int nav_default_exit_anim=52;
        public static final int nav_default_pop_enter_anim=53;
        public static final int nav_default_pop_exit_anim=54;
        /**
         * The pickerview_ entries, 55 to 58, come as two pairs: a scale-in/scale-out pair for the
         * dialog and a slide-in/slide-out pair for the bottom edge. Each pair's in value is one
         * below its out value.
         */
        public static final int pickerview_dialog_scale_in=55;
        public static final int pickerview_dialog_scale_out=56;
        public static final int pickerview_slide_in_bottom=57;
        public static final int pickerview_slide_out_bottom=58;
        public static final int pop_in=59;
        public static final int pop_out=60;
        public static final int progressdialog_anim=61;
        public static final int right_pop_in=62;
        public static final int right_pop_out=63;
        /**
         * rotate holds 64 and is distinct from attr.textBackgroundRotate, which holds 1352. The
         * two live in different nested classes with different numbers, so the qualifying class
         * name decides which one a caller reads.
         */
        public static final int rotate=64;
        public static final int slide_close_enter=65;
        public static final int slide_close_exit=66;
        public static final int slide_down_out=67;
        public static final int slide_left_in=68;
        public static final int slide_left_out=69;
        public static final int slide_open_enter=70;
        public static final int slide_open_exit=71;
        public static final int slide_right_in=72;
        public static final int slide_right_out=73;
        public static final int slide_up_in=74;
        public static final int tooltip_enter=75;
        public static final int tooltip_exit=76;
        public static final int top_pop_in=77;
        /**
         * top_pop_out closes the anim block at 78. A name sorting after it would take 79 without
         * disturbing existing values, while any insertion earlier in the list renumbers every
         * later entry.
         */
        public static final int top_pop_out=78;
    }

    public static final class attr {

        /**
         * Each name takes the integer right after its predecessor, so inserting a name in the
         * middle shifts every later value by one. For example, adding an entry between
         * textBackgroundPanY and textBackgroundRotate would move textBackgroundRotate from 1352 to
         * 1353 and zoomEnabled from 1523 to 1524. Any caller compiled earlier would still hold the
         * old numbers.
         */
        public static final int textBackgroundPanY=1351;
        public static final int textBackgroundRotate=1352;
        public static final int textBackgroundZoom=1353;
        public static final int textColor=1354;
        public static final int textColorAlertDialogListItem=1355;
        public static final int textColorError=1356;
        public static final int textColorSearchUrl=1357;
        public static final int textEndPadding=1358;
        public static final int textFillColor=1359;
        public static final int textInputFilledDenseStyle=1360;
        public static final int textInputFilledExposedDropdownMenuStyle=1361;
        public static final int textInputFilledStyle=1362;
        public static final int textInputLayoutFocusedRectEnabled=1363;
        public static final int textInputOutlinedDenseStyle=1364;
        public static final int textInputOutlinedExposedDropdownMenuStyle=1365;
        public static final int textInputOutlinedStyle=1366;
        public static final int textInputStyle=1367;
        public static final int textLocale=1368;
        public static final int textOutlineColor=1369;
        public static final int textOutlineThickness=1370;
        public static final int textPanX=1371;
        public static final int textPanY=1372;
        public static final int textSize=1373;
        public static final int textStartPadding=1374;
        public static final int textureBlurFactor=1375;
        public static final int textureEffect=1376;
        public static final int textureHeight=1377;
        public static final int textureWidth=1378;
        public static final int theme=1379;
        public static final int thickness=1380;
        public static final int thumbColor=1381;
        public static final int thumbElevation=1382;
        public static final int thumbIcon=1383;
        public static final int thumbIconSize=1384;
        public static final int thumbIconTint=1385;
        public static final int thumbIconTintMode=1386;
        public static final int thumbRadius=1387;
        public static final int thumbStrokeColor=1388;
        public static final int thumbStrokeWidth=1389;
        public static final int thumbTextPadding=1390;
        public static final int thumbTint=1391;
        public static final int thumbTintMode=1392;
        public static final int tickColor=1393;
        public static final int tickColorActive=1394;
        public static final int tickColorInactive=1395;
        public static final int tickMark=1396;
        public static final int tickMarkTint=1397;
        public static final int tickMarkTintMode=1398;
        public static final int tickRadiusActive=1399;
        public static final int tickRadiusInactive=1400;
        public static final int tickVisible=1401;
        public static final int tileBackgroundColor=1402;
        public static final int tint=1403;
        public static final int tintMode=1404;
        public static final int tintNavigationIcon=1405;
        /**
         * The title entries run from 1406 to 1421 as sixteen consecutive values. Fields such as
         * title, titleMargin and titleMargins differ only by a suffix, yet each is its own
         * constant. Code that switches on these values must list every variant it handles, because
         * nothing here groups them.
         */
        public static final int title=1406;
        public static final int titleCentered=1407;
        public static final int titleCollapseMode=1408;
        public static final int titleEnabled=1409;
        public static final int titleMargin=1410;
        public static final int titleMarginBottom=1411;
        public static final int titleMarginEnd=1412;
        public static final int titleMarginStart=1413;
        public static final int titleMarginTop=1414;
        public static final int titleMargins=1415;
        public static final int titlePadding=1416;
        public static final int titlePositionInterpolator=1417;
        public static final int titleTextAppearance=1418;
        public static final int titleTextColor=1419;
        public static final int titleTextEllipsize=1420;
        public static final int titleTextStyle=1421;
        public static final int toggleCheckedStateOnClick=1422;
        public static final int toolbarId=1423;
        public static final int toolbarNavigationButtonStyle=1424;
        public static final int toolbarStyle=1425;
        public static final int toolbarSurfaceStyle=1426;
        public static final int tooltipForegroundColor=1427;
        public static final int tooltipFrameBackground=1428;
        public static final int tooltipStyle=1429;
        public static final int tooltipText=1430;
        public static final int topInsetScrimEnabled=1431;
        public static final int topPadding=1432;
        public static final int touchAnchorId=1433;
        public static final int touchAnchorSide=1434;
        public static final int touchRegionId=1435;
        public static final int track=1436;
        public static final int trackColor=1437;
        public static final int trackColorActive=1438;
        public static final int trackColorInactive=1439;
        public static final int trackCornerRadius=1440;
        public static final int trackDecoration=1441;
        public static final int trackDecorationTint=1442;
        public static final int trackDecorationTintMode=1443;
        public static final int trackHeight=1444;
        public static final int trackThickness=1445;
        public static final int trackTint=1446;
        public static final int trackTintMode=1447;
        public static final int transformPivotTarget=1448;
        public static final int transitionDisable=1449;
        public static final int transitionEasing=1450;
        public static final int transitionFlags=1451;
        public static final int transitionPathRotate=1452;
        public static final int transitionShapeAppearance=1453;
        public static final int triggerId=1454;
        public static final int triggerReceiver=1455;
        public static final int triggerSlack=1456;
        public static final int ttcIndex=1457;
        /**
         * Names such as type, uri and values are ordinary identifiers in Java, not reserved words,
         * so they stand as field names without renaming. They sit in the same alphabetical
         * sequence as the rest, which places type at 1458 between ttcIndex and unselectedColor.
         */
        public static final int type=1458;
        public static final int unselectedColor=1459;
        public static final int upDuration=1460;
        public static final int uri=1461;
        public static final int useCompatPadding=1462;
        public static final int useDrawerArrowDrawable=1463;
        public static final int useMaterialThemeColors=1464;
        public static final int values=1465;
        /**
         * The vciv_et_ entries occupy 1466 through 1481, a run of sixteen names sharing one
         * prefix. Callers refer to each field by its exact identifier, so the prefix and every
         * spelling must stay exactly as written. Renaming any one of these entries breaks every
         * reference to it at compile time.
         */
        public static final int vciv_et_background=1466;
        public static final int vciv_et_cursor_color=1467;
        public static final int vciv_et_cursor_height=1468;
        public static final int vciv_et_cursor_width=1469;
        public static final int vciv_et_foucs_background=1470;
        public static final int vciv_et_height=1471;
        public static final int vciv_et_inputType=1472;
        public static final int vciv_et_number=1473;
        public static final int vciv_et_spacing=1474;
        public static final int vciv_et_text_color=1475;
        public static final int vciv_et_text_size=1476;
        public static final int vciv_et_underline_default_color=1477;
        public static final int vciv_et_underline_focus_color=1478;
        public static final int vciv_et_underline_height=1479;
        public static final int vciv_et_underline_show=1480;
        public static final int vciv_et_width=1481;
        public static final int verticalOffset=1482;
        public static final int verticalOffsetWithText=1483;
        public static final int viewInflaterClass=1484;
        public static final int viewTransitionMode=1485;
        public static final int viewTransitionOnCross=1486;
        public static final int viewTransitionOnNegativeCross=1487;
        public static final int viewTransitionOnPositiveCross=1488;
        public static final int visibilityMode=1489;
        public static final int voiceIcon=1490;
        /**
         * The six vpi entries, 1491 to 1496, all end in Style and differ only in the word between
         * the prefix and that suffix. Because the list is sorted, they stay adjacent and in this
         * order: Circle, Icon, Line, Tab, Title, Underline.
         */
        public static final int vpiCirclePageIndicatorStyle=1491;
        public static final int vpiIconPageIndicatorStyle=1492;
        public static final int vpiLinePageIndicatorStyle=1493;
        public static final int vpiTabPageIndicatorStyle=1494;
        public static final int vpiTitlePageIndicatorStyle=1495;
        public static final int vpiUnderlinePageIndicatorStyle=1496;
        public static final int warmth=1497;
        public static final int waveDecay=1498;
        public static final int waveOffset=1499;
        public static final int wavePeriod=1500;
        public static final int wavePhase=1501;
        public static final int waveShape=1502;
        public static final int waveVariesBy=1503;
        /**
         * The wheelview_ entries, 1504 to 1509, mix an underscore prefix with camel-case suffixes
         * while most other attr names are plain camel case. Sorting places underscore names after
         * plain letters of the same prefix length, which is why they follow waveVariesBy rather
         * than appearing earlier.
         */
        public static final int wheelview_dividerColor=1504;
        public static final int wheelview_gravity=1505;
        public static final int wheelview_lineSpacingMultiplier=1506;
        public static final int wheelview_textColorCenter=1507;
        public static final int wheelview_textColorOut=1508;
        public static final int wheelview_textSize=1509;
        public static final int windowActionBar=1510;
        public static final int windowActionBarOverlay=1511;
        public static final int windowActionModeOverlay=1512;
        public static final int windowFixedHeightMajor=1513;
        public static final int windowFixedHeightMinor=1514;
        public static final int windowFixedWidthMajor=1515;
        public static final int windowFixedWidthMinor=1516;
        public static final int windowMinWidthMajor=1517;
        public static final int windowMinWidthMinor=1518;
        public static final int windowNoTitle=1519;
        public static final int yearSelectedStyle=1520;
        public static final int yearStyle=1521;
        public static final int yearTodayStyle=1522;
        /**
         * zoomEnabled holds 1523, the highest value in the attr block. A new attribute whose name
         * sorts after it would take 1524 and leave every existing value unchanged.
         */
        public static final int zoomEnabled=1523;
    }

    public static final class color {

        /**
         * The abc_ names take 1538 to 1563, 26 entries. Java rejects two fields with the same name
         * in one class, so each name can appear only once. Nothing in the language stops two names
         * from sharing a number, so keeping the values distinct is up to whoever edits this list.
         */
        public static final int abc_background_cache_hint_selector_material_dark = 1538;
        public static final int abc_background_cache_hint_selector_material_light = 1539;
        public static final int abc_btn_colored_borderless_text_material = 1540;
        public static final int abc_btn_colored_text_material = 1541;
        public static final int abc_color_highlight_material = 1542;
        public static final int abc_decor_view_status_guard = 1543;
        public static final int abc_decor_view_status_guard_light = 1544;
        public static final int abc_hint_foreground_material_dark = 1545;
        public static final int abc_hint_foreground_material_light = 1546;
        public static final int abc_input_method_navigation_guard = 1547;
        public static final int abc_primary_text_disable_only_material_dark = 1548;
        public static final int abc_primary_text_disable_only_material_light = 1549;
        public static final int abc_primary_text_material_dark = 1550;
        public static final int abc_primary_text_material_light = 1551;
        public static final int abc_search_url_text = 1552;
        public static final int abc_search_url_text_normal = 1553;
        public static final int abc_search_url_text_pressed = 1554;
        public static final int abc_search_url_text_selected = 1555;
        public static final int abc_secondary_text_material_dark = 1556;
        public static final int abc_secondary_text_material_light = 1557;
        public static final int abc_tint_btn_checkable = 1558;
        public static final int abc_tint_default = 1559;
        public static final int abc_tint_edittext = 1560;
        public static final int abc_tint_seek_thumb = 1561;
        public static final int abc_tint_spinner = 1562;
        public static final int abc_tint_switch_track = 1563;
        /**
         * accent_ follows abc_ because names are compared character by character, and at the
         * second position 'c' comes after 'b'. The same rule places the af names next, starting at
         * 1566.
         */
        public static final int accent_material_dark = 1564;
        public static final int accent_material_light = 1565;
        /**
         * The af names run from 1566 (afBackgroundAvator1) to 1615 (afTextWhite), 50 entries. They
         * are grouped by the word after af: Background, Button, Color, PatternLock, Text. Sorting
         * by character makes these groups contiguous with no extra effort.
         */
        public static final int afBackgroundAvator1 = 1566;
        public static final int afBackgroundAvator2 = 1567;
        public static final int afBackgroundAvator3 = 1568;
        public static final int afBackgroundAvator4 = 1569;
        public static final int afBackgroundBlue = 1570;
        public static final int afBackgroundBlueSecondary = 1571;
        public static final int afBackgroundCard = 1572;
        public static final int afBackgroundGrey = 1573;
        public static final int afBackgroundGreyDark = 1574;
        public static final int afBackgroundGreyTransparent = 1575;
        public static final int afBackgroundPrimary = 1576;
        public static final int afBackgroundSecondary = 1577;
        public static final int afBackgroundSeekbar = 1578;
        public static final int afBackgroundToolbar = 1579;
        public static final int afBackgroundWhite = 1580;
        public static final int afButtonDisabled = 1581;
        /**
         * afColorAccent, afColorAccentLight and afColorAccentTiny take 1582 to 1584. A name that
         * is a prefix of another always sorts first, so the bare name precedes its Light and Tiny
         * forms. The same happens for Primary (1587 to 1591) and Warning (1593 to 1595).
         * afColorPrimaryTrans (1591) comes before afColorTransparent (1592) only because 'P' sorts
         * before 'T'.
         */
        public static final int afColorAccent = 1582;
        public static final int afColorAccentLight = 1583;
        public static final int afColorAccentTiny = 1584;
        public static final int afColorBattery = 1585;
        public static final int afColorDividLine = 1586;
        public static final int afColorPrimary = 1587;
        public static final int afColorPrimaryDark = 1588;
        public static final int afColorPrimaryLight = 1589;
        public static final int afColorPrimaryTiny = 1590;
        public static final int afColorPrimaryTrans = 1591;
        public static final int afColorTransparent = 1592;
        public static final int afColorWarning = 1593;
        public static final int afColorWarningLight = 1594;
        public static final int afColorWarningTiny = 1595;
        /**
         * The five afPatternLock names, 1596 to 1600, sort as Circle, ErrInner, ErrOuter, Inner,
         * Outer. The Err pair therefore sits between Circle and Inner by character order, not by
         * any pairing of inner with outer.
         */
        public static final int afPatternLockCircle = 1596;
        public static final int afPatternLockErrInner = 1597;
        public static final int afPatternLockErrOuter = 1598;
        public static final int afPatternLockInner = 1599;
        public static final int afPatternLockOuter = 1600;
        /**
         * The afText names fill 1601 to 1615, 15 entries. afTextOrange2 (1608) directly follows
         * afTextOrange (1607) because a name that extends a shorter one sorts right after it.
         */
        public static final int afTextBlackPrimary = 1601;
        public static final int afTextBlackSecondary = 1602;
        public static final int afTextBlackThirdly = 1603;
        public static final int afTextButton = 1604;
        public static final int afTextChecked = 1605;
        public static final int afTextGrey = 1606;
        public static final int afTextOrange = 1607;
        public static final int afTextOrange2 = 1608;
        public static final int afTextPrimary = 1609;
        public static final int afTextRed = 1610;
        public static final int afTextSecondary = 1611;
        public static final int afTextThirdly = 1612;
        public static final int afTextToolbar = 1613;
        public static final int afTextUnchecked = 1614;
        public static final int afTextWhite = 1615;
        /**
         * The androidx_core pair, 1616 and 1617, comes after all af names because 'n' follows 'f'
         * at the second character. It comes before background_ because 'a' precedes 'b'.
         */
        public static final int androidx_core_ripple_material_light = 1616;
        public static final int androidx_core_secondary_text_default_material_light = 1617;
        /**
         * The background, bright_foreground and button names come as _dark and _light pairs on
         * consecutive numbers, dark first since 'd' sorts before 'l'. For example,
         * background_material_dark is 1620 and background_material_light is 1621.
         */
        public static final int background_floating_material_dark = 1618;
        public static final int background_floating_material_light = 1619;
        public static final int background_material_dark = 1620;
        public static final int background_material_light = 1621;
        /**
         * black (1622) comes before black_26, black_overlay and black_overlay_light (1623 to
         * 1625). black_26 sorts before black_overlay because digits have lower character codes
         * than letters.
         */
        public static final int black = 1622;
        public static final int black_26 = 1623;
        public static final int black_overlay = 1624;
        public static final int black_overlay_light = 1625;
        public static final int blue = 1626;
        public static final int blue_light = 1627;
        public static final int bright_foreground_disabled_material_dark = 1628;
        public static final int bright_foreground_disabled_material_light = 1629;
        public static final int bright_foreground_inverse_material_dark = 1630;
        public static final int bright_foreground_inverse_material_light = 1631;
        public static final int bright_foreground_material_dark = 1632;
        public static final int bright_foreground_material_light = 1633;
        public static final int button_material_dark = 1634;
        public static final int button_material_light = 1635;
        /**
         * The four cardview names take 1636 to 1639. shadow_end_color sorts before
         * shadow_start_color because 'e' precedes 's', which is why the end color gets the lower
         * number.
         */
        public static final int cardview_dark_background = 1636;
        public static final int cardview_light_background = 1637;
        public static final int cardview_shadow_end_color = 1638;
        public static final int cardview_shadow_start_color = 1639;
        /**
         * colorAccent, colorPrimary, colorPrimaryDark, colorPrimary_light and
         * colorPrimary_transparent take 1640 to 1644. The capital D in Dark (code 68) sorts before
         * the underscore (code 95), so colorPrimaryDark (1642) lands ahead of colorPrimary_light
         * (1643).
         */
        public static final int colorAccent = 1640;
        public static final int colorPrimary = 1641;
        public static final int colorPrimaryDark = 1642;
        public static final int colorPrimary_light = 1643;
        public static final int colorPrimary_transparent = 1644;
        /**
         * The color_ names come after every colorX name for the same reason: the underscore at
         * index 5 outranks any capital letter. That puts color_blue_60 at 1645 rather than before
         * colorAccent.
         */
        public static final int color_blue_60 = 1645;
        public static final int color_white_40 = 1646;
        public static final int color_white_70 = 1647;
        /**
         * The common_ names span 1648 to 1658, 11 entries: five _dark states, five _light states
         * and one tint. Within each theme the base name comes first, followed by _default,
         * _disabled, _focused and _pressed in letter order.
         */
        public static final int common_google_signin_btn_text_dark = 1648;
        public static final int common_google_signin_btn_text_dark_default = 1649;
        public static final int common_google_signin_btn_text_dark_disabled = 1650;
        public static final int common_google_signin_btn_text_dark_focused = 1651;
        public static final int common_google_signin_btn_text_dark_pressed = 1652;
        public static final int common_google_signin_btn_text_light = 1653;
        public static final int common_google_signin_btn_text_light_default = 1654;
        public static final int common_google_signin_btn_text_light_disabled = 1655;
        public static final int common_google_signin_btn_text_light_focused = 1656;
        public static final int common_google_signin_btn_text_light_pressed = 1657;
        public static final int common_google_signin_btn_tint = 1658;
        /**
         * The three default_circle_indicator names take 1659 to 1661 in fill, page, stroke order,
         * decided only by the first letter of the last word.
         */
        public static final int default_circle_indicator_fill_color = 1659;
        public static final int default_circle_indicator_page_color = 1660;
        public static final int default_circle_indicator_stroke_color = 1661;
        /**
         * The design_ names run from 1662 to 1700, 39 entries. design_dark_default_ (1664 to 1676)
         * sorts ahead of design_default_ (1677 to 1689) because "da" precedes "de". Both sets use
         * the same 13 suffixes, so each dark value sits exactly 13 below its counterpart:
         * design_dark_default_color_error is 1665 and design_default_color_error is 1678.
         */
        public static final int design_bottom_navigation_shadow_color = 1662;
        public static final int design_box_stroke_color = 1663;
        public static final int design_dark_default_color_background = 1664;
        public static final int design_dark_default_color_error = 1665;
        public static final int design_dark_default_color_on_background = 1666;
        public static final int design_dark_default_color_on_error = 1667;
        public static final int design_dark_default_color_on_primary = 1668;
        public static final int design_dark_default_color_on_secondary = 1669;
        public static final int design_dark_default_color_on_surface = 1670;
        public static final int design_dark_default_color_primary = 1671;
        public static final int design_dark_default_color_primary_dark = 1672;
        public static final int design_dark_default_color_primary_variant = 1673;
        public static final int design_dark_default_color_secondary = 1674;
        public static final int design_dark_default_color_secondary_variant = 1675;
        public static final int design_dark_default_color_surface = 1676;
        public static final int design_default_color_background = 1677;
        public static final int design_default_color_error = 1678;
        public static final int design_default_color_on_background = 1679;
        public static final int design_default_color_on_error = 1680;
        public static final int design_default_color_on_primary = 1681;
        public static final int design_default_color_on_secondary = 1682;
        public static final int design_default_color_on_surface = 1683;
        public static final int design_default_color_primary = 1684;
        public static final int design_default_color_primary_dark = 1685;
        public static final int design_default_color_primary_variant = 1686;
        public static final int design_default_color_secondary = 1687;
        public static final int design_default_color_secondary_variant = 1688;
        public static final int design_default_color_surface = 1689;
        public static final int design_error = 1690;
        /**
         * The seven design_fab_ names, 1691 to 1697, list three shadow colors (end, mid, start)
         * and then four stroke colors. The stroke colors go end before top, and inner before outer
         * within each.
         */
        public static final int design_fab_shadow_end_color = 1691;
        public static final int design_fab_shadow_mid_color = 1692;
        public static final int design_fab_shadow_start_color = 1693;
        public static final int design_fab_stroke_end_inner_color = 1694;
        public static final int design_fab_stroke_end_outer_color = 1695;
        public static final int design_fab_stroke_top_inner_color = 1696;
        public static final int design_fab_stroke_top_outer_color = 1697;
        public static final int design_icon_tint = 1698;
        public static final int design_snackbar_background_color = 1699;
        public static final int design_tint_password_toggle = 1700;
        public static final int dim_foreground_disabled_material_dark = 1701;
        public static final int dim_foreground_disabled_material_light = 1702;
        public static final int dim_foreground_material_dark = 1703;
        public static final int dim_foreground_material_light = 1704;
        /**
         * error_color_material (1705) has no suffix, so it comes before its _dark (1706) and
         * _light (1707) forms. This is the same prefix rule as in the af groups, and it keeps the
         * dim_ and foreground pairs around it in dark-then-light order.
         */
        public static final int error_color_material = 1705;
        public static final int error_color_material_dark = 1706;
        public static final int error_color_material_light = 1707;
        public static final int foreground_material_dark = 1708;
        public static final int foreground_material_light = 1709;
        /**
         * The three gesture_ names take 1710 to 1712: error sorts before select, and inner sorts
         * before outer.
         */
        public static final int gesture_error_inner_red = 1710;
        public static final int gesture_error_outer_red = 1711;
        public static final int gesture_select_outer_blue = 1712;
        /**
         * The gray_ names, 1713 to 1720, put gray_first first, then its forms gray_first_33,
         * gray_first_66 and gray_first_translate_dark. gray_line, gray_second, gray_second_80 and
         * gray_third follow. The two numbered forms come before translate_dark because digit codes
         * are lower than letter codes.
         */
        public static final int gray_first = 1713;
        public static final int gray_first_33 = 1714;
        public static final int gray_first_66 = 1715;
        public static final int gray_first_translate_dark = 1716;
        public static final int gray_line = 1717;
        public static final int gray_second = 1718;
        public static final int gray_second_80 = 1719;
        public static final int gray_third = 1720;
        public static final int highlighted_text_material_dark = 1721;
        public static final int highlighted_text_material_light = 1722;
        /**
         * The m3_ names start at 1723 and fill the rest of this holder up to 1906, which is 184 of
         * its 369 entries.
         */
        public static final int m3_appbar_overlay_color = 1723;
        public static final int m3_assist_chip_icon_tint_color = 1724;
        public static final int m3_assist_chip_stroke_color = 1725;
        public static final int m3_bottom_sheet_drag_handle_color = 1726;
        public static final int m3_button_background_color_selector = 1727;
        public static final int m3_button_foreground_color_selector = 1728;
        public static final int m3_button_outline_color_selector = 1729;
        public static final int m3_button_ripple_color = 1730;
        public static final int m3_button_ripple_color_selector = 1731;
        public static final int m3_calendar_item_disabled_text = 1732;
        public static final int m3_calendar_item_stroke_color = 1733;
        public static final int m3_card_foreground_color = 1734;
        public static final int m3_card_ripple_color = 1735;
        public static final int m3_card_stroke_color = 1736;
        public static final int m3_checkbox_button_icon_tint = 1737;
        public static final int m3_checkbox_button_tint = 1738;
        public static final int m3_chip_assist_text_color = 1739;
        public static final int m3_chip_background_color = 1740;
        public static final int m3_chip_ripple_color = 1741;
        public static final int m3_chip_stroke_color = 1742;
        public static final int m3_chip_text_color = 1743;
        /**
         * The m3_dark_ names (1744 to 1748) come before m3_default_ (1749, 1750) and m3_dynamic_
         * (1751 to 1760), since "da" precedes "de", which precedes "dy".
         */
        public static final int m3_dark_default_color_primary_text = 1744;
        public static final int m3_dark_default_color_secondary_text = 1745;
        public static final int m3_dark_highlighted_text = 1746;
        public static final int m3_dark_hint_foreground = 1747;
        public static final int m3_dark_primary_text_disable_only = 1748;
        public static final int m3_default_color_primary_text = 1749;
        public static final int m3_default_color_secondary_text = 1750;
        public static final int m3_dynamic_dark_default_color_primary_text = 1751;
        public static final int m3_dynamic_dark_default_color_secondary_text = 1752;
        public static final int m3_dynamic_dark_highlighted_text = 1753;
        public static final int m3_dynamic_dark_hint_foreground = 1754;
        public static final int m3_dynamic_dark_primary_text_disable_only = 1755;
        public static final int m3_dynamic_default_color_primary_text = 1756;
        public static final int m3_dynamic_default_color_secondary_text = 1757;
        public static final int m3_dynamic_highlighted_text = 1758;
        public static final int m3_dynamic_hint_foreground = 1759;
        public static final int m3_dynamic_primary_text_disable_only = 1760;
        public static final int m3_efab_ripple_color_selector = 1761;
        public static final int m3_elevated_chip_background_color = 1762;
        public static final int m3_fab_efab_background_color_selector = 1763;
        public static final int m3_fab_efab_foreground_color_selector = 1764;
        public static final int m3_fab_ripple_color_selector = 1765;
        public static final int m3_filled_icon_button_container_color_selector = 1766;
        public static final int m3_highlighted_text = 1767;
        public static final int m3_hint_foreground = 1768;
        public static final int m3_icon_button_icon_color_selector = 1769;
        public static final int m3_navigation_bar_item_with_indicator_icon_tint = 1770;
        public static final int m3_navigation_bar_item_with_indicator_label_tint = 1771;
        public static final int m3_navigation_bar_ripple_color_selector = 1772;
        public static final int m3_navigation_item_background_color = 1773;
        public static final int m3_navigation_item_icon_tint = 1774;
        public static final int m3_navigation_item_ripple_color = 1775;
        public static final int m3_navigation_item_text_color = 1776;
        public static final int m3_navigation_rail_item_with_indicator_icon_tint = 1777;
        public static final int m3_navigation_rail_item_with_indicator_label_tint = 1778;
        public static final int m3_navigation_rail_ripple_color_selector = 1779;
        public static final int m3_popupmenu_overlay_color = 1780;
        public static final int m3_primary_text_disable_only = 1781;
        public static final int m3_radiobutton_button_tint = 1782;
        public static final int m3_radiobutton_ripple_tint = 1783;
        /**
         * m3_ref_palette_black is 1784, and the dynamic palettes start at 1785. Within each
         * palette the tone numbers sort as text, not as numbers. So dynamic_neutral10 (1786) is
         * followed by dynamic_neutral100 (1787) and then dynamic_neutral12 (1788), and
         * dynamic_neutral4 (1794) falls between dynamic_neutral30 (1793) and dynamic_neutral40
         * (1795). Adding one to a tone's number therefore does not give the next higher tone; look
         * each tone up by its exact name.
         */
        public static final int m3_ref_palette_black = 1784;
        public static final int m3_ref_palette_dynamic_neutral0 = 1785;
        public static final int m3_ref_palette_dynamic_neutral10 = 1786;
        public static final int m3_ref_palette_dynamic_neutral100 = 1787;
        public static final int m3_ref_palette_dynamic_neutral12 = 1788;
        public static final int m3_ref_palette_dynamic_neutral17 = 1789;
        public static final int m3_ref_palette_dynamic_neutral20 = 1790;
        public static final int m3_ref_palette_dynamic_neutral22 = 1791;
        public static final int m3_ref_palette_dynamic_neutral24 = 1792;
        public static final int m3_ref_palette_dynamic_neutral30 = 1793;
        public static final int m3_ref_palette_dynamic_neutral4 = 1794;
        public static final int m3_ref_palette_dynamic_neutral40 = 1795;
        public static final int m3_ref_palette_dynamic_neutral50 = 1796;
        public static final int m3_ref_palette_dynamic_neutral6 = 1797;
        public static final int m3_ref_palette_dynamic_neutral60 = 1798;
        public static final int m3_ref_palette_dynamic_neutral70 = 1799;
        public static final int m3_ref_palette_dynamic_neutral80 = 1800;
        public static final int m3_ref_palette_dynamic_neutral87 = 1801;
        public static final int m3_ref_palette_dynamic_neutral90 = 1802;
        public static final int m3_ref_palette_dynamic_neutral92 = 1803;
        public static final int m3_ref_palette_dynamic_neutral94 = 1804;
        public static final int m3_ref_palette_dynamic_neutral95 = 1805;
        public static final int m3_ref_palette_dynamic_neutral96 = 1806;
        public static final int m3_ref_palette_dynamic_neutral98 = 1807;
        public static final int m3_ref_palette_dynamic_neutral99 = 1808;
        /**
         * The dynamic neutral_variant, primary, secondary and tertiary palettes each hold 13 tones
         * in text order: 0, 10, 100, 20 through 90, 95 and 99. With 13 per palette, the same tone
         * in consecutive palettes differs by 13. For example, dynamic_primary40 is 1827,
         * dynamic_secondary40 is 1840 and dynamic_tertiary40 is 1853.
         */
        public static final int m3_ref_palette_dynamic_neutral_variant0 = 1809;
        public static final int m3_ref_palette_dynamic_neutral_variant10 = 1810;
        public static final int m3_ref_palette_dynamic_neutral_variant100 = 1811;
        public static final int m3_ref_palette_dynamic_neutral_variant20 = 1812;
        public static final int m3_ref_palette_dynamic_neutral_variant30 = 1813;
        public static final int m3_ref_palette_dynamic_neutral_variant40 = 1814;
        public static final int m3_ref_palette_dynamic_neutral_variant50 = 1815;
        public static final int m3_ref_palette_dynamic_neutral_variant60 = 1816;
        public static final int m3_ref_palette_dynamic_neutral_variant70 = 1817;
        public static final int m3_ref_palette_dynamic_neutral_variant80 = 1818;
        public static final int m3_ref_palette_dynamic_neutral_variant90 = 1819;
        public static final int m3_ref_palette_dynamic_neutral_variant95 = 1820;
        public static final int m3_ref_palette_dynamic_neutral_variant99 = 1821;
        public static final int m3_ref_palette_dynamic_primary0 = 1822;
        public static final int m3_ref_palette_dynamic_primary10 = 1823;
        public static final int m3_ref_palette_dynamic_primary100 = 1824;
        public static final int m3_ref_palette_dynamic_primary20 = 1825;
        public static final int m3_ref_palette_dynamic_primary30 = 1826;
        public static final int m3_ref_palette_dynamic_primary40 = 1827;
        public static final int m3_ref_palette_dynamic_primary50 = 1828;
        public static final int m3_ref_palette_dynamic_primary60 = 1829;
        public static final int m3_ref_palette_dynamic_primary70 = 1830;
        public static final int m3_ref_palette_dynamic_primary80 = 1831;
        public static final int m3_ref_palette_dynamic_primary90 = 1832;
        public static final int m3_ref_palette_dynamic_primary95 = 1833;
        public static final int m3_ref_palette_dynamic_primary99 = 1834;
        public static final int m3_ref_palette_dynamic_secondary0 = 1835;
        public static final int m3_ref_palette_dynamic_secondary10 = 1836;
        public static final int m3_ref_palette_dynamic_secondary100 = 1837;
        public static final int m3_ref_palette_dynamic_secondary20 = 1838;
        public static final int m3_ref_palette_dynamic_secondary30 = 1839;
        public static final int m3_ref_palette_dynamic_secondary40 = 1840;
        public static final int m3_ref_palette_dynamic_secondary50 = 1841;
        public static final int m3_ref_palette_dynamic_secondary60 = 1842;
        public static final int m3_ref_palette_dynamic_secondary70 = 1843;
        public static final int m3_ref_palette_dynamic_secondary80 = 1844;
        public static final int m3_ref_palette_dynamic_secondary90 = 1845;
        public static final int m3_ref_palette_dynamic_secondary95 = 1846;
        public static final int m3_ref_palette_dynamic_secondary99 = 1847;
        public static final int m3_ref_palette_dynamic_tertiary0 = 1848;
        public static final int m3_ref_palette_dynamic_tertiary10 = 1849;
        public static final int m3_ref_palette_dynamic_tertiary100 = 1850;
        public static final int m3_ref_palette_dynamic_tertiary20 = 1851;
        public static final int m3_ref_palette_dynamic_tertiary30 = 1852;
        public static final int m3_ref_palette_dynamic_tertiary40 = 1853;
        public static final int m3_ref_palette_dynamic_tertiary50 = 1854;
        public static final int m3_ref_palette_dynamic_tertiary60 = 1855;
        public static final int m3_ref_palette_dynamic_tertiary70 = 1856;
        public static final int m3_ref_palette_dynamic_tertiary80 = 1857;
        public static final int m3_ref_palette_dynamic_tertiary90 = 1858;
        public static final int m3_ref_palette_dynamic_tertiary95 = 1859;
        public static final int m3_ref_palette_dynamic_tertiary99 = 1860;
        /**
         * The error palette, 1861 to 1873, holds the same 13 tones. It and the palettes after it
         * come after every dynamic_ name because 'e' and 'n' sort after 'd'.
         */
        public static final int m3_ref_palette_error0 = 1861;
        public static final int m3_ref_palette_error10 = 1862;
        public static final int m3_ref_palette_error100 = 1863;
        public static final int m3_ref_palette_error20 = 1864;
        public static final int m3_ref_palette_error30 = 1865;
        public static final int m3_ref_palette_error40 = 1866;
        public static final int m3_ref_palette_error50 = 1867;
        public static final int m3_ref_palette_error60 = 1868;
        public static final int m3_ref_palette_error70 = 1869;
        public static final int m3_ref_palette_error80 = 1870;
        public static final int m3_ref_palette_error90 = 1871;
        public static final int m3_ref_palette_error95 = 1872;
        public static final int m3_ref_palette_error99 = 1873;
        /**
         * The neutral palette, 1874 to 1897, has the same 24 tones as dynamic_neutral in the same
         * order. Each tone therefore sits 89 above its dynamic form: dynamic_neutral4 is 1794 and
         * neutral4 is 1883.
         */
        public static final int m3_ref_palette_neutral0 = 1874;
        public static final int m3_ref_palette_neutral10 = 1875;
        public static final int m3_ref_palette_neutral100 = 1876;
        public static final int m3_ref_palette_neutral12 = 1877;
        public static final int m3_ref_palette_neutral17 = 1878;
        public static final int m3_ref_palette_neutral20 = 1879;
        public static final int m3_ref_palette_neutral22 = 1880;
        public static final int m3_ref_palette_neutral24 = 1881;
        public static final int m3_ref_palette_neutral30 = 1882;
        public static final int m3_ref_palette_neutral4 = 1883;
        public static final int m3_ref_palette_neutral40 = 1884;
        public static final int m3_ref_palette_neutral50 = 1885;
        public static final int m3_ref_palette_neutral6 = 1886;
        public static final int m3_ref_palette_neutral60 = 1887;
        public static final int m3_ref_palette_neutral70 = 1888;
        public static final int m3_ref_palette_neutral80 = 1889;
        public static final int m3_ref_palette_neutral87 = 1890;
        public static final int m3_ref_palette_neutral90 = 1891;
        public static final int m3_ref_palette_neutral92 = 1892;
        public static final int m3_ref_palette_neutral94 = 1893;
        public static final int m3_ref_palette_neutral95 = 1894;
        public static final int m3_ref_palette_neutral96 = 1895;
        public static final int m3_ref_palette_neutral98 = 1896;
        public static final int m3_ref_palette_neutral99 = 1897;
        /**
         * neutral_variant starts at 1898 and keeps the same offset of 89 from its dynamic form.
         * For example, dynamic_neutral_variant0 is 1809 and neutral_variant0 is 1898.
         */
        public static final int m3_ref_palette_neutral_variant0 = 1898;
        public static final int m3_ref_palette_neutral_variant10 = 1899;
        public static final int m3_ref_palette_neutral_variant100 = 1900;
        public static final int m3_ref_palette_neutral_variant20 = 1901;
        public static final int m3_ref_palette_neutral_variant30 = 1902;
        public static final int m3_ref_palette_neutral_variant40 = 1903;
        public static final int m3_ref_palette_neutral_variant50 = 1904;
        public static final int m3_ref_palette_neutral_variant60 = 1905;
        /**
         * At 1906, m3_ref_palette_neutral_variant70 is the highest number in color. The dimen
         * holder starts at 3303, so numbers are not continuous across holders, and code must not
         * step from one holder's numbers into the other's.
         */
        public static final int m3_ref_palette_neutral_variant70 = 1906;
    }

    public static final class dimen {

        /**
         * The three subtitle_ names take 3303 to 3305 in outline, offset, radius order, set by the
         * letter after subtitle_ and then by the last word.
         */
        public static final int subtitle_outline_width = 3303;
        public static final int subtitle_shadow_offset = 3304;
        public static final int subtitle_shadow_radius = 3305;
        /**
         * toolbar_height (3306) comes before toolbar_img_size (3307) because 'h' sorts before 'i'.
         * Both come before tooltip_ because 'b' sorts before 't' at the fifth character.
         */
        public static final int toolbar_height = 3306;
        public static final int toolbar_img_size = 3307;
        /**
         * The tooltip_ names take 3308 to 3315, eight entries. precise_anchor_extra_offset comes
         * before precise_anchor_threshold since 'e' precedes 't', and y_offset_non_touch comes
         * before y_offset_touch since 'n' precedes 't'.
         */
        public static final int tooltip_corner_radius = 3308;
        public static final int tooltip_horizontal_padding = 3309;
        public static final int tooltip_margin = 3310;
        public static final int tooltip_precise_anchor_extra_offset = 3311;
        public static final int tooltip_precise_anchor_threshold = 3312;
        public static final int tooltip_vertical_padding = 3313;
        public static final int tooltip_y_offset_non_touch = 3314;
        public static final int tooltip_y_offset_touch = 3315;
        /**
         * wv_base_sizeText_3 closes the list at 3316 because 'w' sorts after 't'. A new name
         * sorting after it would take 3317 if the numbering stays consecutive, and callers would
         * need a rebuild only if an existing number changed.
         */
        public static final int wv_base_sizeText_3 = 3316;
    }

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
         * The last field of this run and the top of its range, at 0x11d1.
         */
        public static final int img_bottom_dialog_qrcode=0x11d1;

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
         * The last field of this holder and the top of its range, 0x1733. It sits above the id
         * holder's highest value, 0x16ea, so no constant here equals any constant in id.
         */
        public static final int status_bar_notification_info_maxnum=0x1733;
    }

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

    public static final class plurals {

        /**
         * 0x18C5 is one past menu_settings and closes the run that began at 0x1734 in the layout
         * class, so layout, menu and plurals together fill 0x1734 to 0x18C5 with 402 values and no
         * repeats.
         */
        public static final int mtrl_badge_content_description = 0x18C5;
    }

    public static final class string {

        /**
         * First string value. 0x1942 - 0x18c6 = 0x7c = 124, and adding one for the first entry
         * gives 125, which matches the fields declared here.
         */
        public static final int AppleID=0x18c6;
        public static final int BootloaderSecurityKeyWarningMessage=0x18c7;
        public static final int BootloaderSecurityKeyWarningTitle=0x18c8;
        public static final int Common_camera=0x18c9;
        /**
         * The NS entries follow Common_camera because C sorts before N. They come before the OTA
         * entries because S (0x53) sorts before T (0x54), the letter where the two prefixes part.
         */
        public static final int NSCameraUsageDescription=0x18ca;
        public static final int NSLocationWhenInUseUsageDescription=0x18cb;
        public static final int NSMicrophoneUsageDescription=0x18cc;
        public static final int OTAAppUgradePendingMessage=0x18cd;
        /**
         * OTAAppUgradePendingMessage at 0x18cd comes first, and this name follows at 0x18ce. After
         * the shared OTAAppU, the next letters are g and p, and g is lower.
         */
        public static final int OTAAppUpgradePendingWarning=0x18ce;
        public static final int OTAChecksumMismatchMessage=0x18cf;
        public static final int OTAFileSelectedMessage=0x18d0;
        public static final int OTAInvalidActiveAppProgrammedError=0x18d1;
        public static final int OTAInvalidApplicationMessage=0x18d2;
        public static final int OTAProgrammingOfActiveAppIsNotAllowedError=0x18d3;
        /**
         * OTARowNoOutOfBoundMessage sits between OTAProgrammingOfActiveAppIsNotAllowedError at
         * 0x18d3 and OTASendDataCommandFailed at 0x18d5. After the common OTA prefix, the letters
         * P, R and S decide the order.
         */
        public static final int OTARowNoOutOfBoundMessage=0x18d4;
        public static final int OTASendDataCommandFailed=0x18d5;
        public static final int OTASiliconIDMismatchMessage=0x18d6;
        public static final int OTAUpgradeCancelConfirmMessage=0x18d7;
        public static final int OTAUpgradeCancelledMessage=0x18d8;
        public static final int OTAUpgradeCompletedMessage=0x18d9;
        public static final int OTAUpgradeInProgressMessage=0x18da;
        public static final int OTAUpgradeResumeConfirmMessage=0x18db;
        public static final int OTAUpgradeStatus=0x18dc;
        public static final int OTAWritingFailedMessage=0x18dd;
        /**
         * The abc_ names start the lowercase part of the string group, one past the last
         * capitalized entry: 0x18dd + 1 = 0x18de. They run through 0x1904, which makes 0x1904 -
         * 0x18de + 1 = 39 entries.
         */
        public static final int abc_action_bar_home_description=0x18de;
        public static final int abc_action_bar_up_description=0x18df;
        public static final int abc_action_menu_overflow_description=0x18e0;
        public static final int abc_action_mode_done=0x18e1;
        public static final int abc_activity_chooser_view_see_all=0x18e2;
        public static final int abc_activitychooserview_choose_application=0x18e3;
        /**
         * abc_capital_off sorts before abc_capital_on because f is lower than n. This holds even
         * though the two names differ only in their last letter or two, so each keeps its own
         * distinct value.
         */
        public static final int abc_capital_off=0x18e4;
        public static final int abc_capital_on=0x18e5;
        public static final int abc_font_family_body_1_material=0x18e6;
        public static final int abc_font_family_body_2_material=0x18e7;
        public static final int abc_font_family_button_material=0x18e8;
        public static final int abc_font_family_caption_material=0x18e9;
        public static final int abc_font_family_display_1_material=0x18ea;
        public static final int abc_font_family_display_2_material=0x18eb;
        public static final int abc_font_family_display_3_material=0x18ec;
        public static final int abc_font_family_display_4_material=0x18ed;
        public static final int abc_font_family_headline_material=0x18ee;
        public static final int abc_font_family_menu_material=0x18ef;
        public static final int abc_font_family_subhead_material=0x18f0;
        public static final int abc_font_family_title_material=0x18f1;
        public static final int abc_menu_alt_shortcut_label=0x18f2;
        public static final int abc_menu_ctrl_shortcut_label=0x18f3;
        public static final int abc_menu_delete_shortcut_label=0x18f4;
        public static final int abc_menu_enter_shortcut_label=0x18f5;
        public static final int abc_menu_function_shortcut_label=0x18f6;
        public static final int abc_menu_meta_shortcut_label=0x18f7;
        public static final int abc_menu_shift_shortcut_label=0x18f8;
        public static final int abc_menu_space_shortcut_label=0x18f9;
        public static final int abc_menu_sym_shortcut_label=0x18fa;
        public static final int abc_prepend_shortcut_label=0x18fb;
        public static final int abc_search_hint=0x18fc;
        public static final int abc_searchview_description_clear=0x18fd;
        public static final int abc_searchview_description_query=0x18fe;
        public static final int abc_searchview_description_search=0x18ff;
        public static final int abc_searchview_description_submit=0x1900;
        public static final int abc_searchview_description_voice=0x1901;
        public static final int abc_shareactionprovider_share_with=0x1902;
        public static final int abc_shareactionprovider_share_with_application=0x1903;
        public static final int abc_toolbar_collapse_description=0x1904;
        /**
         * The add_ names begin here. They follow every abc_ name because, after the shared a, the
         * letter b (0x62) sorts before d (0x64).
         */
        public static final int add_5G_not_support_tips=0x1905;
        /**
         * This name follows add_5G_not_support_tips because capital G (0x47) sorts before
         * lowercase g (0x67). The two names differ mainly in case, but 0x1905 and 0x1906 are
         * separate constants, and using one in place of the other selects a different entry.
         */
        public static final int add_5g_tips_title=0x1906;
        public static final int add_admin_mode_tips=0x1907;
        public static final int add_already_bound_nav=0x1908;
        public static final int add_ap_disconnect=0x1909;
        public static final int add_assign_lock_to_gatway_head=0x190a;
        public static final int add_assign_lock_to_gatway_select_device_error=0x190b;
        public static final int add_assign_lock_to_gatway_title=0x190c;
        public static final int add_battery_camera=0x190d;
        public static final int add_battery_camera_assign_gateway=0x190e;
        public static final int add_battery_flashing_1=0x190f;
        public static final int add_battery_flashing_2=0x1910;
        public static final int add_battery_flashing_2_match=0x1911;
        public static final int add_battery_repair=0x1912;
        public static final int add_battery_timeout_tips_1=0x1913;
        public static final int add_battery_timeout_tips_2=0x1914;
        public static final int add_battery_timeout_tips_3=0x1915;
        public static final int add_bind_fail_nav=0x1916;
        public static final int add_bind_gateway_fail_1=0x1917;
        public static final int add_bind_gateway_fail_2=0x1918;
        public static final int add_ble_gateway_check_tips=0x1919;
        public static final int add_ble_gateway_reconfig_tips=0x191a;
        public static final int add_ble_gateway_reset_tips_1=0x191b;
        public static final int add_ble_gateway_scan_qrcode_info=0x191c;
        public static final int add_ble_gateway_scanning_info=0x191d;
        public static final int add_ble_gateway_scanning_title=0x191e;
        public static final int add_blue_and_red=0x191f;
        public static final int add_blue_led=0x1920;
        public static final int add_blue_red_led=0x1921;
        public static final int add_bound_by_other_tips=0x1922;
        public static final int add_cable_confirm_nav=0x1923;
        public static final int add_cable_connected_tips=0x1924;
        public static final int add_cable_connection=0x1925;
        public static final int add_cable_connection_detail=0x1926;
        public static final int add_camera_being_paired=0x1927;
        public static final int add_camera_enter_pair=0x1928;
        public static final int add_camera_enter_pair_tips=0x1929;
        public static final int add_camera_setting_nav=0x192a;
        public static final int add_change_device_wifi=0x192b;
        public static final int add_change_phone_wifi=0x192c;
        public static final int add_change_wifi=0x192d;
        public static final int add_check_flash_other_tips=0x192e;
        public static final int add_check_flash_tips=0x192f;
        /**
         * add_check_gateway_LED at 0x1930 comes before add_check_gateway_tips at 0x1931. Capital L
         * (0x4c) is lower than lowercase t (0x74), so case decides the order even though it is a
         * mid-name letter.
         */
        public static final int add_check_gateway_LED=0x1930;
        public static final int add_check_gateway_tips=0x1931;
        public static final int add_check_led_flashing=0x1932;
        public static final int add_choose_network=0x1933;
        public static final int add_closer_to_camera=0x1934;
        /**
         * The add_complete, add_configuration and add_confirm names run in the order their letters
         * differ. add_complete comes first because m sorts before n. add_configuration comes
         * before add_confirm because g sorts before r.
         */
        public static final int add_complete_count_down=0x1935;
        public static final int add_configuration_fail=0x1936;
        public static final int add_configuration_success=0x1937;
        public static final int add_confirm_doorbell_power=0x1938;
        public static final int add_confirm_doorbell_power_tips=0x1939;
        public static final int add_confirm_power_tips=0x193a;
        /**
         * The add_connect names share a long prefix and are ordered by what follows it.
         * add_connect_cable_tips, add_connect_failed and add_connect_hotspot are ordered by c, f
         * and h. The underscore form add_connect_ sorts below add_connect_wansview_ssid and
         * add_connect_wansview_wifi only by the letters after it.
         */
        public static final int add_connect_cable_tips=0x193b;
        public static final int add_connect_failed=0x193c;
        public static final int add_connect_hotspot=0x193d;
        public static final int add_connect_wansview_ssid=0x193e;
        public static final int add_connect_wansview_wifi=0x193f;
        public static final int add_contact_owner=0x1940;
        public static final int add_continue_add_camera=0x1941;
        /**
         * Last string value. 0x1942 - 0x18c6 = 124 steps above the first, and it is still far
         * below the first style value at 0x271b.
         */
        public static final int add_correct_code_tip=0x1942;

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

    public static final class style {

        /**
         * Because the initializer is a literal, a class that reads this field holds the number
         * 8981 itself once compiled, not a link back to this field. A new value here therefore
         * reaches a caller only when that caller is recompiled too; stale class files keep the old
         * number without any error.
         */
        public static final int AlertDialog_AppCompat = 8981;
        public static final int AlertDialog_AppCompat_Light = 8982;
        public static final int Animation_Jalvinex_Window = 8983;
        public static final int Animation_Alfred_BottomDialog = 8984;
        public static final int Animation_Alfred_Splash = 8985;
        public static final int Animation_Alfred_Window = 8986;
        public static final int Animation_AppCompat_Dialog = 8987;
        public static final int Animation_AppCompat_DropDownUp = 8988;
        public static final int Animation_AppCompat_Tooltip = 8989;
        public static final int Animation_Design_BottomSheetDialog = 8990;
        public static final int Animation_Material3_BottomSheetDialog = 8991;
        public static final int Animation_Material3_SideSheetDialog = 8992;
        public static final int Animation_Material3_SideSheetDialog_Left = 8993;
        public static final int Animation_Material3_SideSheetDialog_Right = 8994;
        public static final int Animation_MaterialComponents_BottomSheetDialog = 8995;
        /**
         * Order here follows plain character order of the whole name, and values follow that
         * order. BadgeText at 8996 sits right after the last Animation entry at 8995. BaseTheme at
         * 8997 precedes Base_AlertDialog_AppCompat at 8998 because the letter T sorts before the
         * underscore. Someone adding a name should place it by that same comparison so the
         * ascending values stay in step with the names.
         */
        public static final int BadgeText = 8996;
        public static final int BaseTheme = 8997;
        public static final int Base_AlertDialog_AppCompat = 8998;
        public static final int Base_AlertDialog_AppCompat_Light = 8999;
        public static final int Base_Animation_AppCompat_Dialog = 9000;
        public static final int Base_Animation_AppCompat_DropDownUp = 9001;
        public static final int Base_Animation_AppCompat_Tooltip = 9002;
        public static final int Base_CardView = 9003;
        /**
         * Base_DialogWindowTitleBackground_AppCompat takes 9004, one below
         * Base_DialogWindowTitle_AppCompat at 9005. After the shared text, the capital B sorts
         * before the underscore, so the longer name comes first.
         */
        public static final int Base_DialogWindowTitleBackground_AppCompat = 9004;
        public static final int Base_DialogWindowTitle_AppCompat = 9005;
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Icon = 9006;
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Panel = 9007;
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Text = 9008;
        public static final int Base_TextAppearance_AppCompat = 9009;
        public static final int Base_TextAppearance_AppCompat_Body1 = 9010;
        public static final int Base_TextAppearance_AppCompat_Body2 = 9011;
        public static final int Base_TextAppearance_AppCompat_Button = 9012;
        public static final int Base_TextAppearance_AppCompat_Caption = 9013;
        public static final int Base_TextAppearance_AppCompat_Display1 = 9014;
        public static final int Base_TextAppearance_AppCompat_Display2 = 9015;
        public static final int Base_TextAppearance_AppCompat_Display3 = 9016;
        public static final int Base_TextAppearance_AppCompat_Display4 = 9017;
        public static final int Base_TextAppearance_AppCompat_Headline = 9018;
        public static final int Base_TextAppearance_AppCompat_Inverse = 9019;
        public static final int Base_TextAppearance_AppCompat_Large = 9020;
        public static final int Base_TextAppearance_AppCompat_Large_Inverse = 9021;
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 9022;
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 9023;
        public static final int Base_TextAppearance_AppCompat_Medium = 9024;
        public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 9025;
        public static final int Base_TextAppearance_AppCompat_Menu = 9026;
        public static final int Base_TextAppearance_AppCompat_SearchResult = 9027;
        public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 9028;
        public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 9029;
        public static final int Base_TextAppearance_AppCompat_Small = 9030;
        public static final int Base_TextAppearance_AppCompat_Small_Inverse = 9031;
        public static final int Base_TextAppearance_AppCompat_Subhead = 9032;
        public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 9033;
        public static final int Base_TextAppearance_AppCompat_Title = 9034;
        public static final int Base_TextAppearance_AppCompat_Title_Inverse = 9035;
        public static final int Base_TextAppearance_AppCompat_Tooltip = 9036;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 9037;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 9038;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 9039;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 9040;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 9041;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 9042;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 9043;
        public static final int Base_TextAppearance_AppCompat_Widget_Button = 9044;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 9045;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 9046;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 9047;
        public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 9048;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 9049;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 9050;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 9051;
        public static final int Base_TextAppearance_AppCompat_Widget_Switch = 9052;
        public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 9053;
        public static final int Base_TextAppearance_Material3_Search = 9054;
        public static final int Base_TextAppearance_MaterialComponents_Badge = 9055;
        public static final int Base_TextAppearance_MaterialComponents_Button = 9056;
        public static final int Base_TextAppearance_MaterialComponents_Headline6 = 9057;
        public static final int Base_TextAppearance_MaterialComponents_Subtitle2 = 9058;
        public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 9059;
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 9060;
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 9061;
        /**
         * The ThemeOverlay entries, 9062 through 9078, all precede the Theme_ entries that start
         * at 9079 because the capital O sorts before the underscore. Entries that share a leading
         * word are therefore not always adjacent in meaning.
         */
        public static final int Base_ThemeOverlay_AppCompat = 9062;
        public static final int Base_ThemeOverlay_AppCompat_ActionBar = 9063;
        public static final int Base_ThemeOverlay_AppCompat_Dark = 9064;
        public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 9065;
        public static final int Base_ThemeOverlay_AppCompat_Dialog = 9066;
        public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 9067;
        public static final int Base_ThemeOverlay_AppCompat_Light = 9068;
        public static final int Base_ThemeOverlay_Material3_AutoCompleteTextView = 9069;
        public static final int Base_ThemeOverlay_Material3_BottomSheetDialog = 9070;
        public static final int Base_ThemeOverlay_Material3_Dialog = 9071;
        public static final int Base_ThemeOverlay_Material3_SideSheetDialog = 9072;
        public static final int Base_ThemeOverlay_Material3_TextInputEditText = 9073;
        public static final int Base_ThemeOverlay_MaterialComponents_Dialog = 9074;
        public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert = 9075;
        public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 9076;
        public static final int Base_ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 9077;
        public static final int Base_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 9078;
        /**
         * Base_Theme_AppCompat is 98 lines after the first entry, and 8981 plus 98 gives 9079,
         * which confirms the one-per-line rule holds through the long Base_ block.
         */
        public static final int Base_Theme_AppCompat = 9079;
        public static final int Base_Theme_AppCompat_CompactMenu = 9080;
        public static final int Base_Theme_AppCompat_Dialog = 9081;
        /**
         * Base_Theme_AppCompat_DialogWhenLarge at 9082 falls between Base_Theme_AppCompat_Dialog
         * at 9081 and Base_Theme_AppCompat_Dialog_Alert at 9083. The bare prefix sorts first, and
         * the capital W then sorts before the underscore.
         */
        public static final int Base_Theme_AppCompat_DialogWhenLarge = 9082;
        public static final int Base_Theme_AppCompat_Dialog_Alert = 9083;
        public static final int Base_Theme_AppCompat_Dialog_FixedSize = 9084;
        public static final int Base_Theme_AppCompat_Dialog_MinWidth = 9085;
        public static final int Base_Theme_AppCompat_Light = 9086;
        public static final int Base_Theme_AppCompat_Light_DarkActionBar = 9087;
        public static final int Base_Theme_AppCompat_Light_Dialog = 9088;
        public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 9089;
        public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 9090;
        public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 9091;
        public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 9092;
        public static final int Base_Theme_Material3_Dark = 9093;
        public static final int Base_Theme_Material3_Dark_BottomSheetDialog = 9094;
        public static final int Base_Theme_Material3_Dark_Dialog = 9095;
        public static final int Base_Theme_Material3_Dark_DialogWhenLarge = 9096;
        public static final int Base_Theme_Material3_Dark_Dialog_FixedSize = 9097;
        public static final int Base_Theme_Material3_Dark_SideSheetDialog = 9098;
        public static final int Base_Theme_Material3_Light = 9099;
        public static final int Base_Theme_Material3_Light_BottomSheetDialog = 9100;
        public static final int Base_Theme_Material3_Light_Dialog = 9101;
        public static final int Base_Theme_Material3_Light_DialogWhenLarge = 9102;
        public static final int Base_Theme_Material3_Light_Dialog_FixedSize = 9103;
        public static final int Base_Theme_Material3_Light_SideSheetDialog = 9104;
        public static final int Base_Theme_MaterialComponents = 9105;
        public static final int Base_Theme_MaterialComponents_Bridge = 9106;
        public static final int Base_Theme_MaterialComponents_CompactMenu = 9107;
        public static final int Base_Theme_MaterialComponents_Dialog = 9108;
        public static final int Base_Theme_MaterialComponents_DialogWhenLarge = 9109;
        public static final int Base_Theme_MaterialComponents_Dialog_Alert = 9110;
        public static final int Base_Theme_MaterialComponents_Dialog_Bridge = 9111;
        public static final int Base_Theme_MaterialComponents_Dialog_FixedSize = 9112;
        public static final int Base_Theme_MaterialComponents_Dialog_MinWidth = 9113;
        public static final int Base_Theme_MaterialComponents_Light = 9114;
        public static final int Base_Theme_MaterialComponents_Light_Bridge = 9115;
        public static final int Base_Theme_MaterialComponents_Light_DarkActionBar = 9116;
        public static final int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 9117;
        public static final int Base_Theme_MaterialComponents_Light_Dialog = 9118;
        public static final int Base_Theme_MaterialComponents_Light_DialogWhenLarge = 9119;
        public static final int Base_Theme_MaterialComponents_Light_Dialog_Alert = 9120;
        public static final int Base_Theme_MaterialComponents_Light_Dialog_Bridge = 9121;
        public static final int Base_Theme_MaterialComponents_Light_Dialog_FixedSize = 9122;
        public static final int Base_Theme_MaterialComponents_Light_Dialog_MinWidth = 9123;
        /**
         * The Base_V entries follow every Base_Theme entry because V sorts after T. Within them,
         * V11, V12 and V14 are compared character by character rather than as numbers; that agrees
         * with numeric order here only because each has two digits.
         */
        public static final int Base_V11_ThemeOverlay_AppCompat_Dialog = 9124;
        public static final int Base_V11_Theme_AppCompat_Dialog = 9125;
        public static final int Base_V11_Theme_AppCompat_Light_Dialog = 9126;
        public static final int Base_V12_Widget_AppCompat_AutoCompleteTextView = 9127;
        public static final int Base_V12_Widget_AppCompat_EditText = 9128;
        public static final int Base_V14_ThemeOverlay_Material3_BottomSheetDialog = 9129;
        public static final int Base_V14_ThemeOverlay_Material3_SideSheetDialog = 9130;
        public static final int Base_V14_ThemeOverlay_MaterialComponents_BottomSheetDialog = 9131;
        public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog = 9132;
        public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert = 9133;
        public static final int Base_V14_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 9134;
        public static final int Base_V14_Theme_Material3_Dark = 9135;
        public static final int Base_V14_Theme_Material3_Dark_BottomSheetDialog = 9136;
        public static final int Base_V14_Theme_Material3_Dark_Dialog = 9137;
        public static final int Base_V14_Theme_Material3_Dark_SideSheetDialog = 9138;
        public static final int Base_V14_Theme_Material3_Light = 9139;
        public static final int Base_V14_Theme_Material3_Light_BottomSheetDialog = 9140;
        public static final int Base_V14_Theme_Material3_Light_Dialog = 9141;
        public static final int Base_V14_Theme_Material3_Light_SideSheetDialog = 9142;
        public static final int Base_V14_Theme_MaterialComponents = 9143;
        public static final int Base_V14_Theme_MaterialComponents_Bridge = 9144;
        public static final int Base_V14_Theme_MaterialComponents_Dialog = 9145;
        public static final int Base_V14_Theme_MaterialComponents_Dialog_Bridge = 9146;
        public static final int Base_V14_Theme_MaterialComponents_Light = 9147;
        public static final int Base_V14_Theme_MaterialComponents_Light_Bridge = 9148;
        /**
         * 9149 closes the style run, and the next group opens at 12234, a gap of 3085. The two
         * ranges therefore never overlap, and looking up a number across both groups matches at
         * most one name.
         */
        public static final int Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 9149;

        /**
         * Lowest value of this run and base of its sequence: a field's value equals 0x25f0 plus the number of
         * fields above it. For example, Theme_Material3_Dark has seven fields above it, so it is
         * 0x25f7. Theme_AppCompat sorts ahead of Theme_Design because 'A' precedes 'D'.
         */
        public static final int Theme_AppCompat_NoActionBar=0x25f0;
        /**
         * Six Theme_Design fields, 0x25f1 through 0x25f6. When one name is a prefix of another,
         * the shorter name comes first, so Theme_Design_Light (0x25f3) precedes
         * Theme_Design_Light_BottomSheetDialog (0x25f4).
         */
        public static final int Theme_Design=0x25f1;
        public static final int Theme_Design_BottomSheetDialog=0x25f2;
        public static final int Theme_Design_Light=0x25f3;
        public static final int Theme_Design_Light_BottomSheetDialog=0x25f4;
        public static final int Theme_Design_Light_NoActionBar=0x25f5;
        public static final int Theme_Design_NoActionBar=0x25f6;
        /**
         * The Theme_Material3 block has 27 fields, 0x25f7 to 0x2611, in Dark, DayNight,
         * DynamicColors and Light runs. It precedes Theme_MaterialComponents because the character
         * '3' (0x33) sorts before 'C' (0x43).
         */
        public static final int Theme_Material3_Dark=0x25f7;
        public static final int Theme_Material3_Dark_BottomSheetDialog=0x25f8;
        public static final int Theme_Material3_Dark_Dialog=0x25f9;
        /**
         * ASCII order puts DialogWhenLarge (0x25fa) ahead of Dialog_Alert (0x25fb) and
         * Dialog_MinWidth (0x25fc). After the shared prefix "Dialog", 'W' is 0x57 while '_' is
         * 0x5f. The same pattern repeats in every theme family, so keeping the list in this order
         * means comparing names character by character, not by their word groups.
         */
        public static final int Theme_Material3_Dark_DialogWhenLarge=0x25fa;
        public static final int Theme_Material3_Dark_Dialog_Alert=0x25fb;
        public static final int Theme_Material3_Dark_Dialog_MinWidth=0x25fc;
        public static final int Theme_Material3_Dark_NoActionBar=0x25fd;
        public static final int Theme_Material3_Dark_SideSheetDialog=0x25fe;
        public static final int Theme_Material3_DayNight=0x25ff;
        /**
         * Theme_Material3_DayNight_BottomSheetDialog is 0x2600, one more than DayNight at 0x25ff.
         * The carry into the third hex digit is only the ordinary step of one, not the start of a
         * new group.
         */
        public static final int Theme_Material3_DayNight_BottomSheetDialog=0x2600;
        public static final int Theme_Material3_DayNight_Dialog=0x2601;
        public static final int Theme_Material3_DayNight_DialogWhenLarge=0x2602;
        public static final int Theme_Material3_DayNight_Dialog_Alert=0x2603;
        public static final int Theme_Material3_DayNight_Dialog_MinWidth=0x2604;
        public static final int Theme_Material3_DayNight_NoActionBar=0x2605;
        public static final int Theme_Material3_DayNight_SideSheetDialog=0x2606;
        /**
         * The three DynamicColors fields, 0x2607 to 0x2609, sort between DayNight and Light
         * because "Dy" follows "Da" and precedes "Li".
         */
        public static final int Theme_Material3_DynamicColors_Dark=0x2607;
        public static final int Theme_Material3_DynamicColors_DayNight=0x2608;
        public static final int Theme_Material3_DynamicColors_Light=0x2609;
        public static final int Theme_Material3_Light=0x260a;
        public static final int Theme_Material3_Light_BottomSheetDialog=0x260b;
        public static final int Theme_Material3_Light_Dialog=0x260c;
        public static final int Theme_Material3_Light_DialogWhenLarge=0x260d;
        public static final int Theme_Material3_Light_Dialog_Alert=0x260e;
        public static final int Theme_Material3_Light_Dialog_MinWidth=0x260f;
        public static final int Theme_Material3_Light_NoActionBar=0x2610;
        public static final int Theme_Material3_Light_SideSheetDialog=0x2611;
        /**
         * The Theme_MaterialComponents block has 47 fields, 0x2612 to 0x2640, the largest of the
         * Theme groups. Bridge names sit beside the names they share a prefix with. For example,
         * DayNight (0x2616) is followed by DayNight_BottomSheetDialog (0x2617) and then
         * DayNight_Bridge (0x2618), since "Bo" sorts before "Br".
         */
        public static final int Theme_MaterialComponents=0x2612;
        public static final int Theme_MaterialComponents_BottomSheetDialog=0x2613;
        public static final int Theme_MaterialComponents_Bridge=0x2614;
        public static final int Theme_MaterialComponents_CompactMenu=0x2615;
        public static final int Theme_MaterialComponents_DayNight=0x2616;
        public static final int Theme_MaterialComponents_DayNight_BottomSheetDialog=0x2617;
        public static final int Theme_MaterialComponents_DayNight_Bridge=0x2618;
        public static final int Theme_MaterialComponents_DayNight_DarkActionBar=0x2619;
        public static final int Theme_MaterialComponents_DayNight_DarkActionBar_Bridge=0x261a;
        public static final int Theme_MaterialComponents_DayNight_Dialog=0x261b;
        public static final int Theme_MaterialComponents_DayNight_DialogWhenLarge=0x261c;
        public static final int Theme_MaterialComponents_DayNight_Dialog_Alert=0x261d;
        public static final int Theme_MaterialComponents_DayNight_Dialog_Alert_Bridge=0x261e;
        public static final int Theme_MaterialComponents_DayNight_Dialog_Bridge=0x261f;
        /**
         * The FixedSize names (0x2620 and 0x2621 here) follow Dialog_Bridge and precede
         * Dialog_MinWidth because 'F' sorts before 'M'. Each FixedSize or MinWidth name is
         * directly followed by its _Bridge form, one value higher.
         */
        public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize=0x2620;
        public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize_Bridge=0x2621;
        public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth=0x2622;
        public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth_Bridge=0x2623;
        public static final int Theme_MaterialComponents_DayNight_NoActionBar=0x2624;
        public static final int Theme_MaterialComponents_DayNight_NoActionBar_Bridge=0x2625;
        public static final int Theme_MaterialComponents_Dialog=0x2626;
        public static final int Theme_MaterialComponents_DialogWhenLarge=0x2627;
        public static final int Theme_MaterialComponents_Dialog_Alert=0x2628;
        public static final int Theme_MaterialComponents_Dialog_Alert_Bridge=0x2629;
        public static final int Theme_MaterialComponents_Dialog_Bridge=0x262a;
        public static final int Theme_MaterialComponents_Dialog_FixedSize=0x262b;
        public static final int Theme_MaterialComponents_Dialog_FixedSize_Bridge=0x262c;
        public static final int Theme_MaterialComponents_Dialog_MinWidth=0x262d;
        public static final int Theme_MaterialComponents_Dialog_MinWidth_Bridge=0x262e;
        /**
         * The Light part of the MaterialComponents block starts at 0x262f. That is 0x262f - 0x2612
         * = 0x1d, or 29 fields after the block's first value, so it is the block's 30th field.
         */
        public static final int Theme_MaterialComponents_Light=0x262f;
        public static final int Theme_MaterialComponents_Light_BottomSheetDialog=0x2630;
        public static final int Theme_MaterialComponents_Light_Bridge=0x2631;
        public static final int Theme_MaterialComponents_Light_DarkActionBar=0x2632;
        public static final int Theme_MaterialComponents_Light_DarkActionBar_Bridge=0x2633;
        public static final int Theme_MaterialComponents_Light_Dialog=0x2634;
        public static final int Theme_MaterialComponents_Light_DialogWhenLarge=0x2635;
        public static final int Theme_MaterialComponents_Light_Dialog_Alert=0x2636;
        public static final int Theme_MaterialComponents_Light_Dialog_Alert_Bridge=0x2637;
        public static final int Theme_MaterialComponents_Light_Dialog_Bridge=0x2638;
        public static final int Theme_MaterialComponents_Light_Dialog_FixedSize=0x2639;
        public static final int Theme_MaterialComponents_Light_Dialog_FixedSize_Bridge=0x263a;
        public static final int Theme_MaterialComponents_Light_Dialog_MinWidth=0x263b;
        public static final int Theme_MaterialComponents_Light_Dialog_MinWidth_Bridge=0x263c;
        public static final int Theme_MaterialComponents_Light_NoActionBar=0x263d;
        public static final int Theme_MaterialComponents_Light_NoActionBar_Bridge=0x263e;
        /**
         * The last two theme fields, NoActionBar (0x263f) and NoActionBar_Bridge (0x2640), come
         * after the whole Light run because "No" sorts after "Li".
         */
        public static final int Theme_MaterialComponents_NoActionBar=0x263f;
        public static final int Theme_MaterialComponents_NoActionBar_Bridge=0x2640;
        /**
         * A lone field at 0x2641 that belongs to neither the Theme_ nor the Widget_ prefix. It
         * sits between them because "To" sorts after "Th" and before "Wi".
         */
        public static final int TopInOutAnim=0x2641;
        /**
         * 23 Widget_Alfred fields run from 0x2642 to 0x2658. They precede Widget_AppCompat because
         * 'l' (0x6c) sorts before 'p' (0x70) in the second word.
         */
        public static final int Widget_Alfred_Button=0x2642;
        public static final int Widget_Alfred_Button_Blue=0x2643;
        public static final int Widget_Alfred_Button_Blue_Dark=0x2644;
        public static final int Widget_Alfred_Button_Blue_Light=0x2645;
        public static final int Widget_Alfred_Button_Flat=0x2646;
        public static final int Widget_Alfred_Button_Flat_Light=0x2647;
        public static final int Widget_Alfred_Button_Red=0x2648;
        public static final int Widget_Alfred_Button_Remove=0x2649;
        public static final int Widget_Alfred_Button_Translucent=0x264a;
        /**
         * Button_White (0x264b) and Button_WhiteAccent (0x264c) come before Button_Wide (0x264d)
         * because 'h' sorts before 'i'. The Wide variants then follow at 0x264e and 0x264f.
         */
        public static final int Widget_Alfred_Button_White=0x264b;
        public static final int Widget_Alfred_Button_WhiteAccent=0x264c;
        public static final int Widget_Alfred_Button_Wide=0x264d;
        public static final int Widget_Alfred_Button_Wide_Blue=0x264e;
        public static final int Widget_Alfred_Button_Wide_White=0x264f;
        public static final int Widget_Alfred_CardView=0x2650;
        public static final int Widget_Alfred_CardView_Fixed=0x2651;
        public static final int Widget_Alfred_KeyInputEditText=0x2652;
        public static final int Widget_Alfred_PasswordInputLayout=0x2653;
        public static final int Widget_Alfred_ProgressBar=0x2654;
        public static final int Widget_Alfred_SeekBar=0x2655;
        public static final int Widget_Alfred_TextInputEditText=0x2656;
        public static final int Widget_Alfred_TextInputLayout=0x2657;
        public static final int Widget_Alfred_VerifyCodeInputEditText=0x2658;
        /**
         * The Widget_AppCompat block has 73 fields, 0x2659 through 0x26a1, the second largest
         * group after Widget_Material3.
         */
        public static final int Widget_AppCompat_ActionBar=0x2659;
        public static final int Widget_AppCompat_ActionBar_Solid=0x265a;
        public static final int Widget_AppCompat_ActionBar_TabBar=0x265b;
        public static final int Widget_AppCompat_ActionBar_TabText=0x265c;
        public static final int Widget_AppCompat_ActionBar_TabView=0x265d;
        public static final int Widget_AppCompat_ActionButton=0x265e;
        public static final int Widget_AppCompat_ActionButton_CloseMode=0x265f;
        public static final int Widget_AppCompat_ActionButton_Overflow=0x2660;
        public static final int Widget_AppCompat_ActionMode=0x2661;
        public static final int Widget_AppCompat_ActivityChooserView=0x2662;
        public static final int Widget_AppCompat_AutoCompleteTextView=0x2663;
        public static final int Widget_AppCompat_Button=0x2664;
        /**
         * Widget_AppCompat_ButtonBar (0x2665) sits between Button (0x2664) and Button_Borderless
         * (0x2667) because 'B' (0x42) sorts before '_' (0x5f). As a result, the Button_ variants
         * are not contiguous with Button itself.
         */
        public static final int Widget_AppCompat_ButtonBar=0x2665;
        public static final int Widget_AppCompat_ButtonBar_AlertDialog=0x2666;
        public static final int Widget_AppCompat_Button_Borderless=0x2667;
        public static final int Widget_AppCompat_Button_Borderless_Colored=0x2668;
        public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog=0x2669;
        public static final int Widget_AppCompat_Button_Colored=0x266a;
        public static final int Widget_AppCompat_Button_Small=0x266b;
        public static final int Widget_AppCompat_CompoundButton_CheckBox=0x266c;
        public static final int Widget_AppCompat_CompoundButton_RadioButton=0x266d;
        public static final int Widget_AppCompat_CompoundButton_Switch=0x266e;
        public static final int Widget_AppCompat_DrawerArrowToggle=0x266f;
        public static final int Widget_AppCompat_DropDownItem_Spinner=0x2670;
        public static final int Widget_AppCompat_EditText=0x2671;
        public static final int Widget_AppCompat_ImageButton=0x2672;
        /**
         * The Light variants of the AppCompat widgets are gathered here, 0x2673 to 0x2688, rather
         * than beside their non-Light names. Widget_AppCompat_ActionBar is 0x2659 while
         * Widget_AppCompat_Light_ActionBar is 0x2673, which is 26 apart.
         */
        public static final int Widget_AppCompat_Light_ActionBar=0x2673;
        public static final int Widget_AppCompat_Light_ActionBar_Solid=0x2674;
        public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse=0x2675;
        public static final int Widget_AppCompat_Light_ActionBar_TabBar=0x2676;
        public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse=0x2677;
        public static final int Widget_AppCompat_Light_ActionBar_TabText=0x2678;
        public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse=0x2679;
        public static final int Widget_AppCompat_Light_ActionBar_TabView=0x267a;
        public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse=0x267b;
        public static final int Widget_AppCompat_Light_ActionButton=0x267c;
        public static final int Widget_AppCompat_Light_ActionButton_CloseMode=0x267d;
        public static final int Widget_AppCompat_Light_ActionButton_Overflow=0x267e;
        public static final int Widget_AppCompat_Light_ActionMode_Inverse=0x267f;
        public static final int Widget_AppCompat_Light_ActivityChooserView=0x2680;
        public static final int Widget_AppCompat_Light_AutoCompleteTextView=0x2681;
        public static final int Widget_AppCompat_Light_DropDownItem_Spinner=0x2682;
        public static final int Widget_AppCompat_Light_ListPopupWindow=0x2683;
        public static final int Widget_AppCompat_Light_ListView_DropDown=0x2684;
        public static final int Widget_AppCompat_Light_PopupMenu=0x2685;
        public static final int Widget_AppCompat_Light_PopupMenu_Overflow=0x2686;
        public static final int Widget_AppCompat_Light_SearchView=0x2687;
        public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar=0x2688;
        /**
         * After the Light run, ordering resumes with ListMenuView at 0x2689. "List" follows
         * "Light" because 's' (0x73) sorts after 'g' (0x67).
         */
        public static final int Widget_AppCompat_ListMenuView=0x2689;
        public static final int Widget_AppCompat_ListPopupWindow=0x268a;
        public static final int Widget_AppCompat_ListView=0x268b;
        public static final int Widget_AppCompat_ListView_DropDown=0x268c;
        public static final int Widget_AppCompat_ListView_Menu=0x268d;
        public static final int Widget_AppCompat_PopupMenu=0x268e;
        public static final int Widget_AppCompat_PopupMenu_Overflow=0x268f;
        public static final int Widget_AppCompat_PopupWindow=0x2690;
        public static final int Widget_AppCompat_ProgressBar=0x2691;
        public static final int Widget_AppCompat_ProgressBar_Horizontal=0x2692;
        public static final int Widget_AppCompat_RatingBar=0x2693;
        public static final int Widget_AppCompat_RatingBar_Indicator=0x2694;
        public static final int Widget_AppCompat_RatingBar_Small=0x2695;
        public static final int Widget_AppCompat_SearchView=0x2696;
        public static final int Widget_AppCompat_SearchView_ActionBar=0x2697;
        public static final int Widget_AppCompat_SeekBar=0x2698;
        public static final int Widget_AppCompat_SeekBar_Discrete=0x2699;
        public static final int Widget_AppCompat_Spinner=0x269a;
        public static final int Widget_AppCompat_Spinner_DropDown=0x269b;
        public static final int Widget_AppCompat_Spinner_DropDown_ActionBar=0x269c;
        public static final int Widget_AppCompat_Spinner_Underlined=0x269d;
        public static final int Widget_AppCompat_TextView=0x269e;
        public static final int Widget_AppCompat_TextView_SpinnerItem=0x269f;
        public static final int Widget_AppCompat_Toolbar=0x26a0;
        public static final int Widget_AppCompat_Toolbar_Button_Navigation=0x26a1;
        /**
         * The two Widget_Compat fields, 0x26a2 and 0x26a3, come after every Widget_AppCompat name
         * because 'C' sorts after 'A'.
         */
        public static final int Widget_Compat_NotificationActionContainer=0x26a2;
        public static final int Widget_Compat_NotificationActionText=0x26a3;
        /**
         * Twelve Widget_Design fields run from 0x26a4 to 0x26af. The step of 2 from 0x26a2 matches
         * the two Compat fields before them, so there is no gap between groups.
         */
        public static final int Widget_Design_AppBarLayout=0x26a4;
        public static final int Widget_Design_BottomNavigationView=0x26a5;
        public static final int Widget_Design_BottomSheet_Modal=0x26a6;
        public static final int Widget_Design_CollapsingToolbar=0x26a7;
        public static final int Widget_Design_CoordinatorLayout=0x26a8;
        public static final int Widget_Design_FloatingActionButton=0x26a9;
        public static final int Widget_Design_NavigationView=0x26aa;
        public static final int Widget_Design_ScrimInsetsFrameLayout=0x26ab;
        public static final int Widget_Design_Snackbar=0x26ac;
        public static final int Widget_Design_TabLayout=0x26ad;
        public static final int Widget_Design_TextInputEditText=0x26ae;
        public static final int Widget_Design_TextInputLayout=0x26af;
        /**
         * The Widget_Material3 block is the last and largest group, with 107 fields from 0x26b0 to
         * the final 0x271a.
         */
        public static final int Widget_Material3_ActionBar_Solid=0x26b0;
        public static final int Widget_Material3_ActionMode=0x26b1;
        public static final int Widget_Material3_AppBarLayout=0x26b2;
        public static final int Widget_Material3_AutoCompleteTextView_FilledBox=0x26b3;
        public static final int Widget_Material3_AutoCompleteTextView_FilledBox_Dense=0x26b4;
        public static final int Widget_Material3_AutoCompleteTextView_OutlinedBox=0x26b5;
        public static final int Widget_Material3_AutoCompleteTextView_OutlinedBox_Dense=0x26b6;
        public static final int Widget_Material3_Badge=0x26b7;
        public static final int Widget_Material3_Badge_AdjustToBounds=0x26b8;
        public static final int Widget_Material3_BottomAppBar=0x26b9;
        public static final int Widget_Material3_BottomAppBar_Button_Navigation=0x26ba;
        public static final int Widget_Material3_BottomAppBar_Legacy=0x26bb;
        public static final int Widget_Material3_BottomNavigationView=0x26bc;
        public static final int Widget_Material3_BottomNavigationView_ActiveIndicator=0x26bd;
        public static final int Widget_Material3_BottomSheet=0x26be;
        public static final int Widget_Material3_BottomSheet_DragHandle=0x26bf;
        public static final int Widget_Material3_BottomSheet_Modal=0x26c0;
        /**
         * Button and its variants take 19 consecutive values, 0x26c1 to 0x26d3. Button_Icon
         * precedes Button_IconButton because a name that is a prefix of another comes first.
         */
        public static final int Widget_Material3_Button=0x26c1;
        public static final int Widget_Material3_Button_ElevatedButton=0x26c2;
        public static final int Widget_Material3_Button_ElevatedButton_Icon=0x26c3;
        public static final int Widget_Material3_Button_Icon=0x26c4;
        public static final int Widget_Material3_Button_IconButton=0x26c5;
        public static final int Widget_Material3_Button_IconButton_Filled=0x26c6;
        public static final int Widget_Material3_Button_IconButton_Filled_Tonal=0x26c7;
        public static final int Widget_Material3_Button_IconButton_Outlined=0x26c8;
        public static final int Widget_Material3_Button_OutlinedButton=0x26c9;
        public static final int Widget_Material3_Button_OutlinedButton_Icon=0x26ca;
        public static final int Widget_Material3_Button_TextButton=0x26cb;
        public static final int Widget_Material3_Button_TextButton_Dialog=0x26cc;
        public static final int Widget_Material3_Button_TextButton_Dialog_Flush=0x26cd;
        public static final int Widget_Material3_Button_TextButton_Dialog_Icon=0x26ce;
        public static final int Widget_Material3_Button_TextButton_Icon=0x26cf;
        public static final int Widget_Material3_Button_TextButton_Snackbar=0x26d0;
        public static final int Widget_Material3_Button_TonalButton=0x26d1;
        public static final int Widget_Material3_Button_TonalButton_Icon=0x26d2;
        public static final int Widget_Material3_Button_UnelevatedButton=0x26d3;
        public static final int Widget_Material3_CardView_Elevated=0x26d4;
        public static final int Widget_Material3_CardView_Filled=0x26d5;
        public static final int Widget_Material3_CardView_Outlined=0x26d6;
        /**
         * CheckedTextView (0x26d7) precedes ChipGroup (0x26d8) because 'e' sorts before 'i'.
         * ChipGroup precedes Chip_Assist (0x26d9) because 'G' (0x47) sorts before '_' (0x5f).
         */
        public static final int Widget_Material3_CheckedTextView=0x26d7;
        public static final int Widget_Material3_ChipGroup=0x26d8;
        public static final int Widget_Material3_Chip_Assist=0x26d9;
        public static final int Widget_Material3_Chip_Assist_Elevated=0x26da;
        public static final int Widget_Material3_Chip_Filter=0x26db;
        public static final int Widget_Material3_Chip_Filter_Elevated=0x26dc;
        public static final int Widget_Material3_Chip_Input=0x26dd;
        public static final int Widget_Material3_Chip_Input_Elevated=0x26de;
        public static final int Widget_Material3_Chip_Input_Icon=0x26df;
        public static final int Widget_Material3_Chip_Input_Icon_Elevated=0x26e0;
        public static final int Widget_Material3_Chip_Suggestion=0x26e1;
        public static final int Widget_Material3_Chip_Suggestion_Elevated=0x26e2;
        public static final int Widget_Material3_CircularProgressIndicator=0x26e3;
        public static final int Widget_Material3_CircularProgressIndicator_ExtraSmall=0x26e4;
        public static final int Widget_Material3_CircularProgressIndicator_Medium=0x26e5;
        public static final int Widget_Material3_CircularProgressIndicator_Small=0x26e6;
        public static final int Widget_Material3_CollapsingToolbar=0x26e7;
        public static final int Widget_Material3_CollapsingToolbar_Large=0x26e8;
        public static final int Widget_Material3_CollapsingToolbar_Medium=0x26e9;
        public static final int Widget_Material3_CompoundButton_CheckBox=0x26ea;
        public static final int Widget_Material3_CompoundButton_MaterialSwitch=0x26eb;
        public static final int Widget_Material3_CompoundButton_RadioButton=0x26ec;
        public static final int Widget_Material3_CompoundButton_Switch=0x26ed;
        public static final int Widget_Material3_DrawerLayout=0x26ee;
        /**
         * The ExtendedFloatingActionButton fields, 0x26ef to 0x26f6, precede the
         * FloatingActionButton fields because 'E' sorts before 'F'. Within them the Icon_ forms
         * come first, since 'I' sorts before 'P', 'S' and 'T'.
         */
        public static final int Widget_Material3_ExtendedFloatingActionButton_Icon_Primary=0x26ef;
        public static final int Widget_Material3_ExtendedFloatingActionButton_Icon_Secondary=0x26f0;
        public static final int Widget_Material3_ExtendedFloatingActionButton_Icon_Surface=0x26f1;
        public static final int Widget_Material3_ExtendedFloatingActionButton_Icon_Tertiary=0x26f2;
        public static final int Widget_Material3_ExtendedFloatingActionButton_Primary=0x26f3;
        public static final int Widget_Material3_ExtendedFloatingActionButton_Secondary=0x26f4;
        public static final int Widget_Material3_ExtendedFloatingActionButton_Surface=0x26f5;
        public static final int Widget_Material3_ExtendedFloatingActionButton_Tertiary=0x26f6;
        public static final int Widget_Material3_FloatingActionButton_Large_Primary=0x26f7;
        public static final int Widget_Material3_FloatingActionButton_Large_Secondary=0x26f8;
        public static final int Widget_Material3_FloatingActionButton_Large_Surface=0x26f9;
        public static final int Widget_Material3_FloatingActionButton_Large_Tertiary=0x26fa;
        public static final int Widget_Material3_FloatingActionButton_Primary=0x26fb;
        public static final int Widget_Material3_FloatingActionButton_Secondary=0x26fc;
        public static final int Widget_Material3_FloatingActionButton_Small_Primary=0x26fd;
        public static final int Widget_Material3_FloatingActionButton_Small_Secondary=0x26fe;
        public static final int Widget_Material3_FloatingActionButton_Small_Surface=0x26ff;
        /**
         * 0x2700 is a plain step of one from 0x26ff; the carry marks no boundary.
         */
        public static final int Widget_Material3_FloatingActionButton_Small_Tertiary=0x2700;
        public static final int Widget_Material3_FloatingActionButton_Surface=0x2701;
        public static final int Widget_Material3_FloatingActionButton_Tertiary=0x2702;
        /**
         * Widget_Material3_Light_ActionBar_Solid is 0x2703, 83 away from
         * Widget_Material3_ActionBar_Solid at 0x26b0. Neighbouring values share only name order,
         * so related names can be far apart.
         */
        public static final int Widget_Material3_Light_ActionBar_Solid=0x2703;
        public static final int Widget_Material3_LinearProgressIndicator=0x2704;
        public static final int Widget_Material3_MaterialButtonToggleGroup=0x2705;
        /**
         * The MaterialCalendar fields fill 0x2706 to 0x271a, the end of the list. Day_Invalid,
         * Day_Selected and Day_Today (0x270a to 0x270c) come after DayOfWeekLabel and DayTextView
         * because '_' sorts after the letters 'O' and 'T'.
         */
        public static final int Widget_Material3_MaterialCalendar=0x2706;
        public static final int Widget_Material3_MaterialCalendar_Day=0x2707;
        public static final int Widget_Material3_MaterialCalendar_DayOfWeekLabel=0x2708;
        public static final int Widget_Material3_MaterialCalendar_DayTextView=0x2709;
        public static final int Widget_Material3_MaterialCalendar_Day_Invalid=0x270a;
        public static final int Widget_Material3_MaterialCalendar_Day_Selected=0x270b;
        public static final int Widget_Material3_MaterialCalendar_Day_Today=0x270c;
        public static final int Widget_Material3_MaterialCalendar_Fullscreen=0x270d;
        public static final int Widget_Material3_MaterialCalendar_HeaderCancelButton=0x270e;
        public static final int Widget_Material3_MaterialCalendar_HeaderDivider=0x270f;
        public static final int Widget_Material3_MaterialCalendar_HeaderLayout=0x2710;
        public static final int Widget_Material3_MaterialCalendar_HeaderLayout_Fullscreen=0x2711;
        public static final int Widget_Material3_MaterialCalendar_HeaderSelection=0x2712;
        public static final int Widget_Material3_MaterialCalendar_HeaderSelection_Fullscreen=0x2713;
        public static final int Widget_Material3_MaterialCalendar_HeaderTitle=0x2714;
        public static final int Widget_Material3_MaterialCalendar_HeaderToggleButton=0x2715;
        public static final int Widget_Material3_MaterialCalendar_Item=0x2716;
        public static final int Widget_Material3_MaterialCalendar_MonthNavigationButton=0x2717;
        public static final int Widget_Material3_MaterialCalendar_MonthTextView=0x2718;
        public static final int Widget_Material3_MaterialCalendar_Year=0x2719;
        /**
         * Highest value of this run, 0x271a. The difference 0x271a - 0x25f0 = 298 agrees with 299
         * fields counted from zero.
         */
        public static final int Widget_Material3_MaterialCalendar_YearNavigationButton=0x271a;

        /**
         * First style value. Counting through to the last one at 0x27d7 gives 0x27d7 - 0x271b + 1
         * = 0xbd = 189, which matches the 189 fields declared in this group. That confirms the run
         * has no gaps and no repeats.
         */
        public static final int Widget_Material3_MaterialCalendar_Year_Selected=0x271b;
        public static final int Widget_Material3_MaterialCalendar_Year_Today=0x271c;
        public static final int Widget_Material3_MaterialDivider=0x271d;
        public static final int Widget_Material3_MaterialDivider_Heavy=0x271e;
        public static final int Widget_Material3_MaterialTimePicker=0x271f;
        public static final int Widget_Material3_MaterialTimePicker_Button=0x2720;
        public static final int Widget_Material3_MaterialTimePicker_Clock=0x2721;
        public static final int Widget_Material3_MaterialTimePicker_Display=0x2722;
        public static final int Widget_Material3_MaterialTimePicker_Display_Divider=0x2723;
        public static final int Widget_Material3_MaterialTimePicker_Display_HelperText=0x2724;
        public static final int Widget_Material3_MaterialTimePicker_Display_TextInputEditText=0x2725;
        public static final int Widget_Material3_MaterialTimePicker_Display_TextInputLayout=0x2726;
        public static final int Widget_Material3_MaterialTimePicker_ImageButton=0x2727;
        public static final int Widget_Material3_NavigationRailView=0x2728;
        public static final int Widget_Material3_NavigationRailView_ActiveIndicator=0x2729;
        public static final int Widget_Material3_NavigationRailView_Badge=0x272a;
        public static final int Widget_Material3_NavigationView=0x272b;
        public static final int Widget_Material3_PopupMenu=0x272c;
        public static final int Widget_Material3_PopupMenu_ContextMenu=0x272d;
        public static final int Widget_Material3_PopupMenu_ListPopupWindow=0x272e;
        public static final int Widget_Material3_PopupMenu_Overflow=0x272f;
        public static final int Widget_Material3_SearchBar=0x2730;
        public static final int Widget_Material3_SearchBar_Outlined=0x2731;
        public static final int Widget_Material3_SearchView=0x2732;
        public static final int Widget_Material3_SearchView_Prefix=0x2733;
        public static final int Widget_Material3_SearchView_Toolbar=0x2734;
        /**
         * This name comes after Widget_Material3_SearchView_Toolbar even though it looks shorter.
         * After the shared prefix Widget_Material3_Search, the next characters are _ (0x5f) here
         * and V (0x56) there. Since 0x56 is lower, the SearchView names take 0x2732 to 0x2734, and
         * this one takes 0x2735.
         */
        public static final int Widget_Material3_Search_ActionButton_Overflow=0x2735;
        public static final int Widget_Material3_Search_Toolbar_Button_Navigation=0x2736;
        public static final int Widget_Material3_SideSheet=0x2737;
        public static final int Widget_Material3_SideSheet_Detached=0x2738;
        public static final int Widget_Material3_SideSheet_Modal=0x2739;
        public static final int Widget_Material3_SideSheet_Modal_Detached=0x273a;
        public static final int Widget_Material3_Slider=0x273b;
        public static final int Widget_Material3_Slider_Label=0x273c;
        public static final int Widget_Material3_Snackbar=0x273d;
        public static final int Widget_Material3_Snackbar_FullWidth=0x273e;
        public static final int Widget_Material3_Snackbar_TextView=0x273f;
        public static final int Widget_Material3_TabLayout=0x2740;
        public static final int Widget_Material3_TabLayout_OnSurface=0x2741;
        public static final int Widget_Material3_TabLayout_Secondary=0x2742;
        public static final int Widget_Material3_TextInputEditText_FilledBox=0x2743;
        public static final int Widget_Material3_TextInputEditText_FilledBox_Dense=0x2744;
        public static final int Widget_Material3_TextInputEditText_OutlinedBox=0x2745;
        public static final int Widget_Material3_TextInputEditText_OutlinedBox_Dense=0x2746;
        public static final int Widget_Material3_TextInputLayout_FilledBox=0x2747;
        public static final int Widget_Material3_TextInputLayout_FilledBox_Dense=0x2748;
        /**
         * Dense_ExposedDropdownMenu at 0x2749 comes before FilledBox_ExposedDropdownMenu at
         * 0x274a. After FilledBox_, the letter D sorts before E. Both come after the plain
         * FilledBox and FilledBox_Dense entries, because a shorter name that is a prefix of a
         * longer one always sorts first.
         */
        public static final int Widget_Material3_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu=0x2749;
        public static final int Widget_Material3_TextInputLayout_FilledBox_ExposedDropdownMenu=0x274a;
        public static final int Widget_Material3_TextInputLayout_OutlinedBox=0x274b;
        public static final int Widget_Material3_TextInputLayout_OutlinedBox_Dense=0x274c;
        public static final int Widget_Material3_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu=0x274d;
        public static final int Widget_Material3_TextInputLayout_OutlinedBox_ExposedDropdownMenu=0x274e;
        public static final int Widget_Material3_Toolbar=0x274f;
        public static final int Widget_Material3_Toolbar_OnSurface=0x2750;
        public static final int Widget_Material3_Toolbar_Surface=0x2751;
        public static final int Widget_Material3_Tooltip=0x2752;
        /**
         * Start of the second widget family: 0x2752 + 1 = 0x2753. The digit 3 (0x33) sorts before
         * C (0x43), so every Widget_Material3 name gets a lower value than every
         * Widget_MaterialComponents name.
         */
        public static final int Widget_MaterialComponents_ActionBar_Primary=0x2753;
        public static final int Widget_MaterialComponents_ActionBar_PrimarySurface=0x2754;
        public static final int Widget_MaterialComponents_ActionBar_Solid=0x2755;
        public static final int Widget_MaterialComponents_ActionBar_Surface=0x2756;
        public static final int Widget_MaterialComponents_ActionMode=0x2757;
        public static final int Widget_MaterialComponents_AppBarLayout_Primary=0x2758;
        public static final int Widget_MaterialComponents_AppBarLayout_PrimarySurface=0x2759;
        public static final int Widget_MaterialComponents_AppBarLayout_Surface=0x275a;
        public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox=0x275b;
        public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox_Dense=0x275c;
        public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox=0x275d;
        public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense=0x275e;
        public static final int Widget_MaterialComponents_Badge=0x275f;
        public static final int Widget_MaterialComponents_BottomAppBar=0x2760;
        public static final int Widget_MaterialComponents_BottomAppBar_Colored=0x2761;
        public static final int Widget_MaterialComponents_BottomAppBar_PrimarySurface=0x2762;
        public static final int Widget_MaterialComponents_BottomNavigationView=0x2763;
        public static final int Widget_MaterialComponents_BottomNavigationView_Colored=0x2764;
        public static final int Widget_MaterialComponents_BottomNavigationView_PrimarySurface=0x2765;
        public static final int Widget_MaterialComponents_BottomSheet=0x2766;
        public static final int Widget_MaterialComponents_BottomSheet_Modal=0x2767;
        public static final int Widget_MaterialComponents_Button=0x2768;
        public static final int Widget_MaterialComponents_Button_Icon=0x2769;
        public static final int Widget_MaterialComponents_Button_OutlinedButton=0x276a;
        public static final int Widget_MaterialComponents_Button_OutlinedButton_Icon=0x276b;
        public static final int Widget_MaterialComponents_Button_TextButton=0x276c;
        public static final int Widget_MaterialComponents_Button_TextButton_Dialog=0x276d;
        public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Flush=0x276e;
        public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Icon=0x276f;
        public static final int Widget_MaterialComponents_Button_TextButton_Icon=0x2770;
        public static final int Widget_MaterialComponents_Button_TextButton_Snackbar=0x2771;
        public static final int Widget_MaterialComponents_Button_UnelevatedButton=0x2772;
        public static final int Widget_MaterialComponents_Button_UnelevatedButton_Icon=0x2773;
        public static final int Widget_MaterialComponents_CardView=0x2774;
        public static final int Widget_MaterialComponents_CheckedTextView=0x2775;
        public static final int Widget_MaterialComponents_ChipGroup=0x2776;
        /**
         * Chip_Action at 0x2777 comes after ChipGroup at 0x2776, because G (0x47) is lower than _
         * (0x5f). The four Chip_ variants therefore sit just after the group entry, at 0x2777 to
         * 0x277a.
         */
        public static final int Widget_MaterialComponents_Chip_Action=0x2777;
        public static final int Widget_MaterialComponents_Chip_Choice=0x2778;
        public static final int Widget_MaterialComponents_Chip_Entry=0x2779;
        public static final int Widget_MaterialComponents_Chip_Filter=0x277a;
        public static final int Widget_MaterialComponents_CircularProgressIndicator=0x277b;
        public static final int Widget_MaterialComponents_CircularProgressIndicator_ExtraSmall=0x277c;
        public static final int Widget_MaterialComponents_CircularProgressIndicator_Medium=0x277d;
        public static final int Widget_MaterialComponents_CircularProgressIndicator_Small=0x277e;
        public static final int Widget_MaterialComponents_CollapsingToolbar=0x277f;
        public static final int Widget_MaterialComponents_CompoundButton_CheckBox=0x2780;
        public static final int Widget_MaterialComponents_CompoundButton_RadioButton=0x2781;
        public static final int Widget_MaterialComponents_CompoundButton_Switch=0x2782;
        public static final int Widget_MaterialComponents_ExtendedFloatingActionButton=0x2783;
        public static final int Widget_MaterialComponents_ExtendedFloatingActionButton_Icon=0x2784;
        public static final int Widget_MaterialComponents_FloatingActionButton=0x2785;
        /**
         * This Light_ entry falls between FloatingActionButton at 0x2785 and
         * LinearProgressIndicator at 0x2787. F sorts before L, and after the shared Li, the letter
         * g sorts before n.
         */
        public static final int Widget_MaterialComponents_Light_ActionBar_Solid=0x2786;
        public static final int Widget_MaterialComponents_LinearProgressIndicator=0x2787;
        public static final int Widget_MaterialComponents_MaterialButtonToggleGroup=0x2788;
        public static final int Widget_MaterialComponents_MaterialCalendar=0x2789;
        public static final int Widget_MaterialComponents_MaterialCalendar_Day=0x278a;
        public static final int Widget_MaterialComponents_MaterialCalendar_DayOfWeekLabel=0x278b;
        public static final int Widget_MaterialComponents_MaterialCalendar_DayTextView=0x278c;
        /**
         * The three Day_ variants sort after DayOfWeekLabel and DayTextView, because _ is higher
         * than both O and T. They take the consecutive values 0x278d to 0x278f, and the plain Day
         * entry keeps the lower 0x278a.
         */
        public static final int Widget_MaterialComponents_MaterialCalendar_Day_Invalid=0x278d;
        public static final int Widget_MaterialComponents_MaterialCalendar_Day_Selected=0x278e;
        public static final int Widget_MaterialComponents_MaterialCalendar_Day_Today=0x278f;
        public static final int Widget_MaterialComponents_MaterialCalendar_Fullscreen=0x2790;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderCancelButton=0x2791;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderConfirmButton=0x2792;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderDivider=0x2793;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderLayout=0x2794;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderLayout_Fullscreen=0x2795;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection=0x2796;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection_Fullscreen=0x2797;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderTitle=0x2798;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton=0x2799;
        public static final int Widget_MaterialComponents_MaterialCalendar_Item=0x279a;
        public static final int Widget_MaterialComponents_MaterialCalendar_MonthNavigationButton=0x279b;
        public static final int Widget_MaterialComponents_MaterialCalendar_MonthTextView=0x279c;
        public static final int Widget_MaterialComponents_MaterialCalendar_Year=0x279d;
        public static final int Widget_MaterialComponents_MaterialCalendar_YearNavigationButton=0x279e;
        /**
         * The same underscore rule puts the Year_ variants, at 0x279f and 0x27a0, after
         * YearNavigationButton at 0x279e. It does the same for
         * Widget_Material3_MaterialCalendar_Year_Selected and Year_Today at the top of this group.
         */
        public static final int Widget_MaterialComponents_MaterialCalendar_Year_Selected=0x279f;
        public static final int Widget_MaterialComponents_MaterialCalendar_Year_Today=0x27a0;
        public static final int Widget_MaterialComponents_MaterialDivider=0x27a1;
        public static final int Widget_MaterialComponents_NavigationRailView=0x27a2;
        public static final int Widget_MaterialComponents_NavigationRailView_Colored=0x27a3;
        public static final int Widget_MaterialComponents_NavigationRailView_Colored_Compact=0x27a4;
        public static final int Widget_MaterialComponents_NavigationRailView_Compact=0x27a5;
        public static final int Widget_MaterialComponents_NavigationRailView_PrimarySurface=0x27a6;
        public static final int Widget_MaterialComponents_NavigationView=0x27a7;
        public static final int Widget_MaterialComponents_PopupMenu=0x27a8;
        public static final int Widget_MaterialComponents_PopupMenu_ContextMenu=0x27a9;
        public static final int Widget_MaterialComponents_PopupMenu_ListPopupWindow=0x27aa;
        public static final int Widget_MaterialComponents_PopupMenu_Overflow=0x27ab;
        public static final int Widget_MaterialComponents_ProgressIndicator=0x27ac;
        public static final int Widget_MaterialComponents_ShapeableImageView=0x27ad;
        public static final int Widget_MaterialComponents_Slider=0x27ae;
        public static final int Widget_MaterialComponents_Snackbar=0x27af;
        public static final int Widget_MaterialComponents_Snackbar_FullWidth=0x27b0;
        public static final int Widget_MaterialComponents_Snackbar_TextView=0x27b1;
        public static final int Widget_MaterialComponents_TabLayout=0x27b2;
        public static final int Widget_MaterialComponents_TabLayout_Colored=0x27b3;
        public static final int Widget_MaterialComponents_TabLayout_PrimarySurface=0x27b4;
        public static final int Widget_MaterialComponents_TextInputEditText_FilledBox=0x27b5;
        public static final int Widget_MaterialComponents_TextInputEditText_FilledBox_Dense=0x27b6;
        public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox=0x27b7;
        public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense=0x27b8;
        public static final int Widget_MaterialComponents_TextInputLayout_FilledBox=0x27b9;
        public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense=0x27ba;
        public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu=0x27bb;
        public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_ExposedDropdownMenu=0x27bc;
        public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox=0x27bd;
        public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense=0x27be;
        public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu=0x27bf;
        public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_ExposedDropdownMenu=0x27c0;
        public static final int Widget_MaterialComponents_TextView=0x27c1;
        public static final int Widget_MaterialComponents_TimePicker=0x27c2;
        public static final int Widget_MaterialComponents_TimePicker_Button=0x27c3;
        public static final int Widget_MaterialComponents_TimePicker_Clock=0x27c4;
        public static final int Widget_MaterialComponents_TimePicker_Display=0x27c5;
        public static final int Widget_MaterialComponents_TimePicker_Display_Divider=0x27c6;
        public static final int Widget_MaterialComponents_TimePicker_Display_HelperText=0x27c7;
        public static final int Widget_MaterialComponents_TimePicker_Display_TextInputEditText=0x27c8;
        public static final int Widget_MaterialComponents_TimePicker_Display_TextInputLayout=0x27c9;
        public static final int Widget_MaterialComponents_TimePicker_ImageButton=0x27ca;
        /**
         * Widget_MaterialComponents_TimePicker_ImageButton is a prefix of this name, so it comes
         * first at 0x27ca and this name follows at 0x27cb.
         */
        public static final int Widget_MaterialComponents_TimePicker_ImageButton_ShapeAppearance=0x27cb;
        public static final int Widget_MaterialComponents_Toolbar=0x27cc;
        public static final int Widget_MaterialComponents_Toolbar_Primary=0x27cd;
        public static final int Widget_MaterialComponents_Toolbar_PrimarySurface=0x27ce;
        public static final int Widget_MaterialComponents_Toolbar_Surface=0x27cf;
        public static final int Widget_MaterialComponents_Tooltip=0x27d0;
        /**
         * First style name outside the two Material families. P (0x50) sorts after M (0x4d), so
         * this entry and the Support and CardView entries after it take the last capitalized
         * values, 0x27d1 to 0x27d3.
         */
        public static final int Widget_ProgressBar=0x27d1;
        public static final int Widget_Support_CoordinatorLayout=0x27d2;
        public static final int Widget_Wansview_CardView=0x27d3;
        /**
         * Lowercase names begin here. Lowercase a (0x61) is higher than every capital letter, so
         * these four fields take the last values of the group even though they would sort first if
         * case were ignored.
         */
        public static final int accessdevice_dialog=0x27d4;
        public static final int customProgressDialog=0x27d5;
        public static final int picker_view_scale_anim=0x27d6;
        /**
         * Last style value and the highest value in either group. 0x27d7 is 188 above the first
         * style value at 0x271b.
         */
        public static final int picker_view_slide_anim=0x27d7;
    }

    public static final class styleable {

        /**
         * ActionBar group, 29 entries from 10200 to 10228. Inserting a field here while keeping
         * the run gap-free would mean renumbering every later field, and any class compiled
         * against the old inlined numbers would then disagree with this table until rebuilt.
         */
        public static final int ActionBar_background = 10200;
        public static final int ActionBar_backgroundSplit = 10201;
        public static final int ActionBar_backgroundStacked = 10202;
        public static final int ActionBar_contentInsetEnd = 10203;
        public static final int ActionBar_contentInsetEndWithActions = 10204;
        public static final int ActionBar_contentInsetLeft = 10205;
        public static final int ActionBar_contentInsetRight = 10206;
        public static final int ActionBar_contentInsetStart = 10207;
        public static final int ActionBar_contentInsetStartWithNavigation = 10208;
        public static final int ActionBar_customNavigationLayout = 10209;
        public static final int ActionBar_displayOptions = 10210;
        public static final int ActionBar_divider = 10211;
        public static final int ActionBar_elevation = 10212;
        public static final int ActionBar_height = 10213;
        public static final int ActionBar_hideOnContentScroll = 10214;
        public static final int ActionBar_homeAsUpIndicator = 10215;
        public static final int ActionBar_homeLayout = 10216;
        public static final int ActionBar_icon = 10217;
        public static final int ActionBar_indeterminateProgressStyle = 10218;
        public static final int ActionBar_itemPadding = 10219;
        public static final int ActionBar_logo = 10220;
        public static final int ActionBar_navigationMode = 10221;
        public static final int ActionBar_popupTheme = 10222;
        public static final int ActionBar_progressBarPadding = 10223;
        public static final int ActionBar_progressBarStyle = 10224;
        public static final int ActionBar_subtitle = 10225;
        public static final int ActionBar_subtitleTextStyle = 10226;
        public static final int ActionBar_title = 10227;
        public static final int ActionBar_titleTextStyle = 10228;
        /**
         * Single-entry group that continues the count at 10229, right after
         * ActionBar_titleTextStyle; placement follows group order, not a plain sort of whole
         * names, since ActionBarLayout comes after every ActionBar_ name.
         */
        public static final int ActionBarLayout_android_layout_gravity = 10229;

        /**
         * Single-entry group taking 10230, the next number after ActionBarLayout; the android_
         * part is literal text in the name, kept as written.
         */
        public static final int ActionMenuItemView_android_minWidth = 10230;

        /**
         * ActionMode group, six entries from 10231 to 10236. Several suffixes repeat from
         * ActionBar, but the values differ, e.g. ActionBar_background is 10200 and
         * ActionMode_background is 10231, so a switch over both can tell them apart; picking the
         * wrong group's name still compiles and yields the wrong slot.
         */
        public static final int ActionMode_background = 10231;
        public static final int ActionMode_backgroundSplit = 10232;
        public static final int ActionMode_closeItemLayout = 10233;
        public static final int ActionMode_height = 10234;
        public static final int ActionMode_subtitleTextStyle = 10235;
        public static final int ActionMode_titleTextStyle = 10236;
        /**
         * Two-entry group at 10237 and 10238; expandActivityOverflowButtonDrawable sorts before
         * initialActivityCount, matching the one-step rise.
         */
        public static final int ActivityChooserView_expandActivityOverflowButtonDrawable = 10237;
        public static final int ActivityChooserView_initialActivityCount = 10238;
        /**
         * ActivityNavigator group, five entries from 10239 to 10243; android_name sits between
         * action and data because the suffixes compare as literal text, "ac" before "an" before
         * "da".
         */
        public static final int ActivityNavigator_action = 10239;

        public static final int ActivityNavigator_android_name = 10240;

        public static final int ActivityNavigator_data = 10241;
        public static final int ActivityNavigator_dataPattern = 10242;
        public static final int ActivityNavigator_targetPackage = 10243;
        /**
         * AlertDialog group, eight entries from 10244 to 10251; android_layout comes first because
         * "an" sorts before "bu", and the last entry is 10244 + 7 = 10251.
         */
        public static final int AlertDialog_android_layout = 10244;
        public static final int AlertDialog_buttonIconDimen = 10245;
        public static final int AlertDialog_buttonPanelSideLayout = 10246;
        public static final int AlertDialog_listItemLayout = 10247;
        public static final int AlertDialog_listLayout = 10248;
        public static final int AlertDialog_multiChoiceItemLayout = 10249;
        public static final int AlertDialog_showTitle = 10250;
        public static final int AlertDialog_singleChoiceItemLayout = 10251;
        /**
         * AnimatedStateListDrawableCompat group, six entries from 10252 to 10257, every one
         * carrying the android_ segment, so ordering is decided by the text after it:
         * constantSize, dither, enterFadeDuration, exitFadeDuration, variablePadding, visible.
         */
        public static final int AnimatedStateListDrawableCompat_android_constantSize = 10252;
        public static final int AnimatedStateListDrawableCompat_android_dither = 10253;
        public static final int AnimatedStateListDrawableCompat_android_enterFadeDuration = 10254;
        public static final int AnimatedStateListDrawableCompat_android_exitFadeDuration = 10255;
        public static final int AnimatedStateListDrawableCompat_android_variablePadding = 10256;
        public static final int AnimatedStateListDrawableCompat_android_visible = 10257;
        /**
         * Two-entry group at 10258 and 10259; drawable precedes id alphabetically.
         */
        public static final int AnimatedStateListDrawableItem_android_drawable = 10258;
        public static final int AnimatedStateListDrawableItem_android_id = 10259;
        /**
         * Four-entry group from 10260 to 10263, ordered drawable, fromId, reversible, toId. It
         * shares the android_drawable suffix with the group above at a different value, 10258
         * versus 10260.
         */
        public static final int AnimatedStateListDrawableTransition_android_drawable = 10260;
        public static final int AnimatedStateListDrawableTransition_android_fromId = 10261;
        public static final int AnimatedStateListDrawableTransition_android_reversible = 10262;
        public static final int AnimatedStateListDrawableTransition_android_toId = 10263;
        /**
         * AppBarLayout group, nine entries from 10264 to 10272. Its elevation slot is 10267,
         * distinct from ActionBar_elevation at 10212, BottomAppBar_elevation at 10492 and
         * BottomNavigationView_elevation at 10517, so the group prefix is what selects the right
         * number.
         */
        public static final int AppBarLayout_android_background = 10264;
        public static final int AppBarLayout_android_keyboardNavigationCluster = 10265;
        public static final int AppBarLayout_android_touchscreenBlocksFocus = 10266;

        public static final int AppBarLayout_elevation = 10267;

        public static final int AppBarLayout_expanded = 10268;

        public static final int AppBarLayout_liftOnScroll = 10269;

        public static final int AppBarLayout_liftOnScrollColor = 10270;
        public static final int AppBarLayout_liftOnScrollTargetViewId = 10271;
        public static final int AppBarLayout_statusBarForeground = 10272;
        /**
         * AppBarLayoutStates group, four entries from 10273 to 10276, each suffix starting with
         * state_ and sorted by the word after it: collapsed, collapsible, liftable, lifted.
         */
        public static final int AppBarLayoutStates_state_collapsed = 10273;
        public static final int AppBarLayoutStates_state_collapsible = 10274;
        public static final int AppBarLayoutStates_state_liftable = 10275;
        public static final int AppBarLayoutStates_state_lifted = 10276;
        /**
         * AppBarLayout_Layout group, three entries from 10277 to 10279. It follows
         * AppBarLayoutStates instead of sitting beside the other AppBarLayout_ fields such as
         * liftOnScroll at 10269, so a field's group can't be read off the first underscore alone.
         */
        public static final int AppBarLayout_Layout_layout_scrollEffect = 10277;
        public static final int AppBarLayout_Layout_layout_scrollFlags = 10278;
        public static final int AppBarLayout_Layout_layout_scrollInterpolator = 10279;

        /**
         * AppCompatImageView group, four entries from 10280 to 10283; android_src precedes
         * srcCompat, tint and tintMode in text order.
         */
        public static final int AppCompatImageView_android_src = 10280;

        public static final int AppCompatImageView_srcCompat = 10281;
        public static final int AppCompatImageView_tint = 10282;
        public static final int AppCompatImageView_tintMode = 10283;
        /**
         * AppCompatSeekBar group, four entries from 10284 to 10287; tickMark, tickMarkTint and
         * tickMarkTintMode follow android_thumb, with each longer name sorting after its prefix.
         */
        public static final int AppCompatSeekBar_android_thumb = 10284;
        public static final int AppCompatSeekBar_tickMark = 10285;
        public static final int AppCompatSeekBar_tickMarkTint = 10286;

        public static final int AppCompatSeekBar_tickMarkTintMode = 10287;

        /**
         * AppCompatTextHelper group, seven entries from 10288 to 10294, all with the android_
         * segment: six drawable slots from Bottom to Top, then textAppearance last.
         */
        public static final int AppCompatTextHelper_android_drawableBottom = 10288;

        public static final int AppCompatTextHelper_android_drawableEnd = 10289;

        public static final int AppCompatTextHelper_android_drawableLeft = 10290;

        public static final int AppCompatTextHelper_android_drawableRight = 10291;

        public static final int AppCompatTextHelper_android_drawableStart = 10292;

        public static final int AppCompatTextHelper_android_drawableTop = 10293;
        public static final int AppCompatTextHelper_android_textAppearance = 10294;
        /**
         * AppCompatTextView group, 22 entries from 10295 to 10316. Its android_textAppearance is
         * 10295, one above AppCompatTextHelper_android_textAppearance at 10294; the two names
         * share a suffix and sit on neighbouring values, so using one for the other compiles
         * silently.
         */
        public static final int AppCompatTextView_android_textAppearance = 10295;
        public static final int AppCompatTextView_autoSizeMaxTextSize = 10296;
        public static final int AppCompatTextView_autoSizeMinTextSize = 10297;
        public static final int AppCompatTextView_autoSizePresetSizes = 10298;

        public static final int AppCompatTextView_autoSizeStepGranularity = 10299;

        public static final int AppCompatTextView_autoSizeTextType = 10300;

        /**
         * The seven drawable entries from 10301 to 10307 put drawableTint and drawableTintMode
         * after the RightCompat and StartCompat slots, because "Ti" sorts after "St".
         */
        public static final int AppCompatTextView_drawableBottomCompat = 10301;

        public static final int AppCompatTextView_drawableEndCompat = 10302;

        public static final int AppCompatTextView_drawableLeftCompat = 10303;

        public static final int AppCompatTextView_drawableRightCompat = 10304;

        public static final int AppCompatTextView_drawableStartCompat = 10305;

        public static final int AppCompatTextView_drawableTint = 10306;

        public static final int AppCompatTextView_drawableTintMode = 10307;

        /**
         * drawableTopCompat takes 10308, after drawableTintMode at 10307, because "Ti" sorts
         * before "To"; the remaining entries continue to textLocale at 10316.
         */
        public static final int AppCompatTextView_drawableTopCompat = 10308;

        public static final int AppCompatTextView_emojiCompatEnabled = 10309;

        public static final int AppCompatTextView_firstBaselineToTopHeight = 10310;
        public static final int AppCompatTextView_fontFamily = 10311;
        public static final int AppCompatTextView_fontVariationSettings = 10312;
        public static final int AppCompatTextView_lastBaselineToBottomHeight = 10313;
        public static final int AppCompatTextView_lineHeight = 10314;
        public static final int AppCompatTextView_textAllCaps = 10315;
        public static final int AppCompatTextView_textLocale = 10316;
        /**
         * AppCompatTheme group, the largest here with 127 entries from 10317 to 10443; its last
         * entry, windowNoTitle, is 10317 + 126 = 10443.
         */
        public static final int AppCompatTheme_actionBarDivider = 10317;
        public static final int AppCompatTheme_actionBarItemBackground = 10318;
        public static final int AppCompatTheme_actionBarPopupTheme = 10319;
        public static final int AppCompatTheme_actionBarSize = 10320;
        public static final int AppCompatTheme_actionBarSplitStyle = 10321;
        public static final int AppCompatTheme_actionBarStyle = 10322;
        public static final int AppCompatTheme_actionBarTabBarStyle = 10323;
        public static final int AppCompatTheme_actionBarTabStyle = 10324;
        public static final int AppCompatTheme_actionBarTabTextStyle = 10325;
        public static final int AppCompatTheme_actionBarTheme = 10326;
        public static final int AppCompatTheme_actionBarWidgetTheme = 10327;
        public static final int AppCompatTheme_actionButtonStyle = 10328;
        public static final int AppCompatTheme_actionDropDownStyle = 10329;
        public static final int AppCompatTheme_actionMenuTextAppearance = 10330;
        public static final int AppCompatTheme_actionMenuTextColor = 10331;
        public static final int AppCompatTheme_actionModeBackground = 10332;
        public static final int AppCompatTheme_actionModeCloseButtonStyle = 10333;
        public static final int AppCompatTheme_actionModeCloseContentDescription = 10334;
        public static final int AppCompatTheme_actionModeCloseDrawable = 10335;
        public static final int AppCompatTheme_actionModeCopyDrawable = 10336;
        public static final int AppCompatTheme_actionModeCutDrawable = 10337;
        public static final int AppCompatTheme_actionModeFindDrawable = 10338;
        public static final int AppCompatTheme_actionModePasteDrawable = 10339;
        public static final int AppCompatTheme_actionModePopupWindowStyle = 10340;
        public static final int AppCompatTheme_actionModeSelectAllDrawable = 10341;
        public static final int AppCompatTheme_actionModeShareDrawable = 10342;
        public static final int AppCompatTheme_actionModeSplitBackground = 10343;
        public static final int AppCompatTheme_actionModeStyle = 10344;
        public static final int AppCompatTheme_actionModeTheme = 10345;
        public static final int AppCompatTheme_actionModeWebSearchDrawable = 10346;
        public static final int AppCompatTheme_actionOverflowButtonStyle = 10347;
        public static final int AppCompatTheme_actionOverflowMenuStyle = 10348;
        public static final int AppCompatTheme_activityChooserViewStyle = 10349;
        public static final int AppCompatTheme_alertDialogButtonGroupStyle = 10350;
        public static final int AppCompatTheme_alertDialogCenterButtons = 10351;
        public static final int AppCompatTheme_alertDialogStyle = 10352;
        public static final int AppCompatTheme_alertDialogTheme = 10353;
        /**
         * The android_ entries sit between alertDialogTheme and autoCompleteTextViewStyle because
         * "al" sorts before "an" and "an" before "au".
         */
        public static final int AppCompatTheme_android_windowAnimationStyle = 10354;
        public static final int AppCompatTheme_android_windowIsFloating = 10355;
        public static final int AppCompatTheme_autoCompleteTextViewStyle = 10356;
        public static final int AppCompatTheme_borderlessButtonStyle = 10357;
        public static final int AppCompatTheme_buttonBarButtonStyle = 10358;
        public static final int AppCompatTheme_buttonBarNegativeButtonStyle = 10359;
        public static final int AppCompatTheme_buttonBarNeutralButtonStyle = 10360;
        public static final int AppCompatTheme_buttonBarPositiveButtonStyle = 10361;
        public static final int AppCompatTheme_buttonBarStyle = 10362;
        public static final int AppCompatTheme_buttonStyle = 10363;
        public static final int AppCompatTheme_buttonStyleSmall = 10364;
        public static final int AppCompatTheme_checkboxStyle = 10365;
        public static final int AppCompatTheme_checkedTextViewStyle = 10366;
        public static final int AppCompatTheme_colorAccent = 10367;
        public static final int AppCompatTheme_colorBackgroundFloating = 10368;
        public static final int AppCompatTheme_colorButtonNormal = 10369;
        public static final int AppCompatTheme_colorControlActivated = 10370;
        public static final int AppCompatTheme_colorControlHighlight = 10371;
        public static final int AppCompatTheme_colorControlNormal = 10372;
        public static final int AppCompatTheme_colorError = 10373;
        public static final int AppCompatTheme_colorPrimary = 10374;
        public static final int AppCompatTheme_colorPrimaryDark = 10375;
        public static final int AppCompatTheme_colorSwitchThumbNormal = 10376;
        public static final int AppCompatTheme_controlBackground = 10377;
        public static final int AppCompatTheme_dialogCornerRadius = 10378;
        public static final int AppCompatTheme_dialogPreferredPadding = 10379;
        public static final int AppCompatTheme_dialogTheme = 10380;
        public static final int AppCompatTheme_dividerHorizontal = 10381;
        public static final int AppCompatTheme_dividerVertical = 10382;
        public static final int AppCompatTheme_dropDownListViewStyle = 10383;
        public static final int AppCompatTheme_dropdownListPreferredItemHeight = 10384;
        public static final int AppCompatTheme_editTextBackground = 10385;
        public static final int AppCompatTheme_editTextColor = 10386;
        public static final int AppCompatTheme_editTextStyle = 10387;
        public static final int AppCompatTheme_homeAsUpIndicator = 10388;
        public static final int AppCompatTheme_imageButtonStyle = 10389;
        public static final int AppCompatTheme_listChoiceBackgroundIndicator = 10390;
        /**
         * The two Animated indicator entries, 10391 and 10392, follow
         * listChoiceBackgroundIndicator at 10390; "B" sorts before "I".
         */
        public static final int AppCompatTheme_listChoiceIndicatorMultipleAnimated = 10391;
        public static final int AppCompatTheme_listChoiceIndicatorSingleAnimated = 10392;
        public static final int AppCompatTheme_listDividerAlertDialog = 10393;
        public static final int AppCompatTheme_listMenuViewStyle = 10394;
        public static final int AppCompatTheme_listPopupWindowStyle = 10395;
        public static final int AppCompatTheme_listPreferredItemHeight = 10396;
        public static final int AppCompatTheme_listPreferredItemHeightLarge = 10397;
        public static final int AppCompatTheme_listPreferredItemHeightSmall = 10398;
        public static final int AppCompatTheme_listPreferredItemPaddingEnd = 10399;
        public static final int AppCompatTheme_listPreferredItemPaddingLeft = 10400;
        public static final int AppCompatTheme_listPreferredItemPaddingRight = 10401;
        public static final int AppCompatTheme_listPreferredItemPaddingStart = 10402;
        public static final int AppCompatTheme_panelBackground = 10403;
        public static final int AppCompatTheme_panelMenuListTheme = 10404;
        public static final int AppCompatTheme_panelMenuListWidth = 10405;
        public static final int AppCompatTheme_popupMenuStyle = 10406;
        public static final int AppCompatTheme_popupWindowStyle = 10407;
        public static final int AppCompatTheme_radioButtonStyle = 10408;
        public static final int AppCompatTheme_ratingBarStyle = 10409;
        public static final int AppCompatTheme_ratingBarStyleIndicator = 10410;
        public static final int AppCompatTheme_ratingBarStyleSmall = 10411;
        public static final int AppCompatTheme_searchViewStyle = 10412;
        public static final int AppCompatTheme_seekBarStyle = 10413;
        public static final int AppCompatTheme_selectableItemBackground = 10414;
        public static final int AppCompatTheme_selectableItemBackgroundBorderless = 10415;
        public static final int AppCompatTheme_spinnerDropDownItemStyle = 10416;
        public static final int AppCompatTheme_spinnerStyle = 10417;
        public static final int AppCompatTheme_switchStyle = 10418;
        /**
         * The textAppearance and textColor entries span 10419 to 10428, and textAppearance names
         * stay contiguous because each shares that prefix.
         */
        public static final int AppCompatTheme_textAppearanceLargePopupMenu = 10419;
        public static final int AppCompatTheme_textAppearanceListItem = 10420;
        public static final int AppCompatTheme_textAppearanceListItemSecondary = 10421;
        public static final int AppCompatTheme_textAppearanceListItemSmall = 10422;
        public static final int AppCompatTheme_textAppearancePopupMenuHeader = 10423;
        public static final int AppCompatTheme_textAppearanceSearchResultSubtitle = 10424;
        public static final int AppCompatTheme_textAppearanceSearchResultTitle = 10425;
        public static final int AppCompatTheme_textAppearanceSmallPopupMenu = 10426;
        public static final int AppCompatTheme_textColorAlertDialogListItem = 10427;
        public static final int AppCompatTheme_textColorSearchUrl = 10428;
        public static final int AppCompatTheme_toolbarNavigationButtonStyle = 10429;
        public static final int AppCompatTheme_toolbarStyle = 10430;
        public static final int AppCompatTheme_tooltipForegroundColor = 10431;
        public static final int AppCompatTheme_tooltipFrameBackground = 10432;
        public static final int AppCompatTheme_viewInflaterClass = 10433;
        public static final int AppCompatTheme_windowActionBar = 10434;
        public static final int AppCompatTheme_windowActionBarOverlay = 10435;
        public static final int AppCompatTheme_windowActionModeOverlay = 10436;
        public static final int AppCompatTheme_windowFixedHeightMajor = 10437;
        public static final int AppCompatTheme_windowFixedHeightMinor = 10438;
        public static final int AppCompatTheme_windowFixedWidthMajor = 10439;
        public static final int AppCompatTheme_windowFixedWidthMinor = 10440;
        public static final int AppCompatTheme_windowMinWidthMajor = 10441;
        public static final int AppCompatTheme_windowMinWidthMinor = 10442;
        public static final int AppCompatTheme_windowNoTitle = 10443;
        /**
         * AvatarImageView group, seven entries from 10444 to 10450; the aiv_ suffixes, used
         * exactly as written, run in capitalised alphabetical order from BoarderColor to
         * TextSizeRatio.
         */
        public static final int AvatarImageView_aiv_BoarderColor = 10444;
        public static final int AvatarImageView_aiv_BoarderWidth = 10445;
        public static final int AvatarImageView_aiv_CornerRadius = 10446;
        public static final int AvatarImageView_aiv_ShowBoarder = 10447;
        public static final int AvatarImageView_aiv_TextColor = 10448;
        public static final int AvatarImageView_aiv_TextMaskRatio = 10449;
        public static final int AvatarImageView_aiv_TextSizeRatio = 10450;
        /**
         * Badge group, 27 entries from 10451 to 10477; the badgeWithText names follow badgeWidth
         * at 10463, because "Wid" sorts before "Wit".
         */
        public static final int Badge_autoAdjustToWithinGrandparentBounds = 10451;
        public static final int Badge_backgroundColor = 10452;
        public static final int Badge_badgeGravity = 10453;
        public static final int Badge_badgeHeight = 10454;
        public static final int Badge_badgeRadius = 10455;
        public static final int Badge_badgeShapeAppearance = 10456;
        public static final int Badge_badgeShapeAppearanceOverlay = 10457;
        public static final int Badge_badgeText = 10458;
        public static final int Badge_badgeTextAppearance = 10459;
        public static final int Badge_badgeTextColor = 10460;
        public static final int Badge_badgeVerticalPadding = 10461;
        public static final int Badge_badgeWidePadding = 10462;
        public static final int Badge_badgeWidth = 10463;
        public static final int Badge_badgeWithTextHeight = 10464;
        public static final int Badge_badgeWithTextRadius = 10465;
        public static final int Badge_badgeWithTextShapeAppearance = 10466;
        public static final int Badge_badgeWithTextShapeAppearanceOverlay = 10467;
        public static final int Badge_badgeWithTextWidth = 10468;
        public static final int Badge_horizontalOffset = 10469;
        public static final int Badge_horizontalOffsetWithText = 10470;
        public static final int Badge_largeFontVerticalOffsetAdjustment = 10471;
        public static final int Badge_maxCharacterCount = 10472;
        public static final int Badge_maxNumber = 10473;
        public static final int Badge_number = 10474;
        public static final int Badge_offsetAlignmentMode = 10475;
        public static final int Badge_verticalOffset = 10476;
        public static final int Badge_verticalOffsetWithText = 10477;
        /**
         * BaseProgressIndicator group, nine entries from 10478 to 10486; android_indeterminate
         * comes first, since "an" sorts before "hi".
         */
        public static final int BaseProgressIndicator_android_indeterminate = 10478;
        public static final int BaseProgressIndicator_hideAnimationBehavior = 10479;
        public static final int BaseProgressIndicator_indicatorColor = 10480;
        public static final int BaseProgressIndicator_minHideDelay = 10481;
        public static final int BaseProgressIndicator_showAnimationBehavior = 10482;
        public static final int BaseProgressIndicator_showDelay = 10483;
        public static final int BaseProgressIndicator_trackColor = 10484;
        public static final int BaseProgressIndicator_trackCornerRadius = 10485;
        public static final int BaseProgressIndicator_trackThickness = 10486;
        /**
         * BatteryView group, three entries from 10487 to 10489; batteryBodyColor, batteryPower and
         * batteryPowerColor follow text order, with the shorter prefix before its extension.
         */
        public static final int BatteryView_batteryBodyColor = 10487;
        public static final int BatteryView_batteryPower = 10488;
        public static final int BatteryView_batteryPowerColor = 10489;
        /**
         * BottomAppBar group, 17 entries from 10490 to 10506. Its backgroundTint at 10491 differs
         * from BottomSheetBehavior_Layout_backgroundTint at 10528.
         */
        public static final int BottomAppBar_addElevationShadow = 10490;
        public static final int BottomAppBar_backgroundTint = 10491;
        public static final int BottomAppBar_elevation = 10492;
        public static final int BottomAppBar_fabAlignmentMode = 10493;
        public static final int BottomAppBar_fabAlignmentModeEndMargin = 10494;
        public static final int BottomAppBar_fabAnchorMode = 10495;
        public static final int BottomAppBar_fabAnimationMode = 10496;
        public static final int BottomAppBar_fabCradleMargin = 10497;
        public static final int BottomAppBar_fabCradleRoundedCornerRadius = 10498;
        public static final int BottomAppBar_fabCradleVerticalOffset = 10499;
        public static final int BottomAppBar_hideOnScroll = 10500;
        public static final int BottomAppBar_menuAlignmentMode = 10501;
        public static final int BottomAppBar_navigationIconTint = 10502;
        public static final int BottomAppBar_paddingBottomSystemWindowInsets = 10503;
        public static final int BottomAppBar_paddingLeftSystemWindowInsets = 10504;
        public static final int BottomAppBar_paddingRightSystemWindowInsets = 10505;
        public static final int BottomAppBar_removeEmbeddedFabElevation = 10506;
        /**
         * BottomNavigationBar group, eight entries from 10507 to 10514, each suffix beginning with
         * bnb and sorted by the word after it.
         */
        public static final int BottomNavigationBar_bnbActiveColor = 10507;
        public static final int BottomNavigationBar_bnbAnimationDuration = 10508;
        public static final int BottomNavigationBar_bnbAutoHideEnabled = 10509;
        public static final int BottomNavigationBar_bnbBackgroundColor = 10510;
        public static final int BottomNavigationBar_bnbBackgroundStyle = 10511;
        public static final int BottomNavigationBar_bnbElevation = 10512;
        public static final int BottomNavigationBar_bnbInactiveColor = 10513;
        public static final int BottomNavigationBar_bnbMode = 10514;
        /**
         * BottomNavigationView group, ten entries from 10515 to 10524; android_minHeight sorts
         * first, before compatShadowEnabled, since "an" precedes "co".
         */
        public static final int BottomNavigationView_android_minHeight = 10515;
        public static final int BottomNavigationView_compatShadowEnabled = 10516;
        public static final int BottomNavigationView_elevation = 10517;
        public static final int BottomNavigationView_itemBackground = 10518;
        public static final int BottomNavigationView_itemHorizontalTranslationEnabled = 10519;
        public static final int BottomNavigationView_itemIconTint = 10520;
        public static final int BottomNavigationView_itemTextColor = 10521;
        public static final int BottomNavigationView_menu = 10522;
        public static final int BottomNavigationView_shapeAppearance = 10523;
        public static final int BottomNavigationView_shapeAppearanceOverlay = 10524;
        /**
         * BottomSheetBehavior_Layout group, four entries from 10525 to 10528, the last values in
         * the table; a field added after it would take 10529 to keep the run gap-free and every
         * value unique.
         */
        public static final int BottomSheetBehavior_Layout_android_elevation = 10525;
        public static final int BottomSheetBehavior_Layout_android_maxHeight = 10526;
        public static final int BottomSheetBehavior_Layout_android_maxWidth = 10527;
        public static final int BottomSheetBehavior_Layout_backgroundTint = 10528;

        /**
         * BottomSheet.
         */
        public static final int BottomSheetBehavior_Layout_behavior_draggable = 10529;
        /**
         * The behavior_ fields of the BottomSheetBehavior_Layout group run from 10529 on the line
         * above to 10548, twenty consecutive values. The next group picks up at 10549, so inserting a constant in the
         * middle of this block would need every later value shifted to keep the one-step run
         * intact.
         */
        public static final int BottomSheetBehavior_Layout_behavior_expandedOffset = 10530;
        public static final int BottomSheetBehavior_Layout_behavior_fitToContents = 10531;
        public static final int BottomSheetBehavior_Layout_behavior_halfExpandedRatio = 10532;
        /**
         * Being constant expressions, these fields can serve as case labels in a switch on an int
         * or as annotation element values. Two labels in one switch must differ or the switch
         * fails to compile, which holds for every pair of fields shown because no value repeats
         * anywhere in the class.
         */
        public static final int BottomSheetBehavior_Layout_behavior_hideable = 10533;
        public static final int BottomSheetBehavior_Layout_behavior_peekHeight = 10534;
        public static final int BottomSheetBehavior_Layout_behavior_saveFlags = 10535;
        /**
         * Any int compiles wherever one of these constants is expected, so passing
         * behavior_significantVelocityThreshold (10536) where behavior_skipCollapsed (10537) was
         * meant gives no error and simply yields the neighbouring value.
         */
        public static final int BottomSheetBehavior_Layout_behavior_significantVelocityThreshold = 10536;
        public static final int BottomSheetBehavior_Layout_behavior_skipCollapsed = 10537;
        public static final int BottomSheetBehavior_Layout_gestureInsetBottomIgnored = 10538;
        public static final int BottomSheetBehavior_Layout_marginLeftSystemWindowInsets = 10539;
        public static final int BottomSheetBehavior_Layout_marginRightSystemWindowInsets = 10540;
        public static final int BottomSheetBehavior_Layout_marginTopSystemWindowInsets = 10541;
        public static final int BottomSheetBehavior_Layout_paddingBottomSystemWindowInsets = 10542;
        public static final int BottomSheetBehavior_Layout_paddingLeftSystemWindowInsets = 10543;
        public static final int BottomSheetBehavior_Layout_paddingRightSystemWindowInsets = 10544;
        public static final int BottomSheetBehavior_Layout_paddingTopSystemWindowInsets = 10545;
        public static final int BottomSheetBehavior_Layout_shapeAppearance = 10546;
        public static final int BottomSheetBehavior_Layout_shapeAppearanceOverlay = 10547;
        /**
         * Last of the bottom-sheet run at 10548. ButtonBarContainerTheme_metaButtonBarButtonStyle
         * continues at 10549 with no gap, so group boundaries show up only in the names and the
         * heading comments, never in the numbers themselves.
         */
        public static final int BottomSheetBehavior_Layout_shouldRemoveExpandedCorners = 10548;

        /**
         * ButtonBarLayout
         */
        public static final int ButtonBarContainerTheme_metaButtonBarButtonStyle = 10549;
        /**
         * The heading above names ButtonBarLayout, but its first two constants carry the
         * ButtonBarContainerTheme prefix; only ButtonBarLayout_allowStacking at 10551 matches it.
         * Locate a constant by its prefix rather than by the heading it sits under.
         */
        public static final int ButtonBarContainerTheme_metaButtonBarStyle = 10550;
        public static final int ButtonBarLayout_allowStacking = 10551;

        /**
         * Capability
         */
        public static final int Capability_queryPatterns = 10552;
        /**
         * The Capability group holds just two values, queryPatterns at 10552 and
         * shortcutMatchRequired at 10553, and CardView resumes the count at 10554.
         */
        public static final int Capability_shortcutMatchRequired = 10553;

        /**
         * CardView
         */
        public static final int CardView_android_minHeight = 10554;
        /**
         * The two android-prefixed names, minHeight at 10554 and minWidth at 10555, come ahead of
         * the card-prefixed ones. The thirteen CardView values end at 10566 with
         * CardView_contentPaddingTop.
         */
        public static final int CardView_android_minWidth = 10555;
        public static final int CardView_cardBackgroundColor = 10556;
        public static final int CardView_cardCornerRadius = 10557;
        public static final int CardView_cardElevation = 10558;
        public static final int CardView_cardMaxElevation = 10559;
        public static final int CardView_cardPreventCornerOverlap = 10560;
        public static final int CardView_cardUseCompatPadding = 10561;
        public static final int CardView_contentPadding = 10562;
        public static final int CardView_contentPaddingBottom = 10563;
        public static final int CardView_contentPaddingLeft = 10564;
        public static final int CardView_contentPaddingRight = 10565;
        public static final int CardView_contentPaddingTop = 10566;

        /**
         * Carousel
         */
        public static final int Carousel_carousel_backwardTransition = 10567;
        public static final int Carousel_carousel_emptyViewsBehavior = 10568;
        public static final int Carousel_carousel_firstView = 10569;
        public static final int Carousel_carousel_forwardTransition = 10570;
        public static final int Carousel_carousel_infinite = 10571;
        public static final int Carousel_carousel_nextState = 10572;
        public static final int Carousel_carousel_previousState = 10573;
        public static final int Carousel_carousel_touchUpMode = 10574;
        /**
         * Carousel_carousel_touchUpMode (10574) and Carousel_carousel_touchUp_dampeningFactor
         * (10575) share a long prefix yet are separate fields one apart. A slip between them
         * compiles and quietly returns the other value. The ten Carousel values close at 10576.
         */
        public static final int Carousel_carousel_touchUp_dampeningFactor = 10575;
        public static final int Carousel_carousel_touchUp_velocityThreshold = 10576;

        /**
         * CheckedTextView
         */
        public static final int CheckedTextView_android_checkMark = 10577;
        /**
         * CheckedTextView_android_checkMark (10577) and CheckedTextView_checkMarkCompat (10578)
         * both name a check mark but hold distinct values, so code keyed on one never matches the
         * other.
         */
        public static final int CheckedTextView_checkMarkCompat = 10578;
        public static final int CheckedTextView_checkMarkTint = 10579;
        public static final int CheckedTextView_checkMarkTintMode = 10580;

        /**
         * Chip
         */
        public static final int Chip_android_checkable = 10581;
        public static final int Chip_android_ellipsize = 10582;
        public static final int Chip_android_maxWidth = 10583;
        /**
         * The seven Chip_android_ entries from 10581 to 10587 precede the Chip-specific names. The
         * Chip block is the largest before ConstraintLayout: forty-two values from 10581 to 10622.
         * For example, Chip_chipIcon is the fifteenth, 10581 + 14 = 10595.
         */
        public static final int Chip_android_text = 10584;
        public static final int Chip_android_textAppearance = 10585;
        public static final int Chip_android_textColor = 10586;
        public static final int Chip_android_textSize = 10587;
        public static final int Chip_checkedIcon = 10588;
        public static final int Chip_checkedIconEnabled = 10589;
        public static final int Chip_checkedIconTint = 10590;
        public static final int Chip_checkedIconVisible = 10591;
        public static final int Chip_chipBackgroundColor = 10592;
        public static final int Chip_chipCornerRadius = 10593;
        public static final int Chip_chipEndPadding = 10594;
        public static final int Chip_chipIcon = 10595;
        public static final int Chip_chipIconEnabled = 10596;
        public static final int Chip_chipIconSize = 10597;
        public static final int Chip_chipIconTint = 10598;
        public static final int Chip_chipIconVisible = 10599;
        public static final int Chip_chipMinHeight = 10600;
        /**
         * Chip_chipMinTouchTargetSize (10601) and Chip_ensureMinTouchTargetSize (10613) read alike
         * but are twelve apart, so neither can be derived from the other by position.
         */
        public static final int Chip_chipMinTouchTargetSize = 10601;
        public static final int Chip_chipStartPadding = 10602;
        public static final int Chip_chipStrokeColor = 10603;
        public static final int Chip_chipStrokeWidth = 10604;
        public static final int Chip_chipSurfaceColor = 10605;
        public static final int Chip_closeIcon = 10606;
        public static final int Chip_closeIconEnabled = 10607;
        public static final int Chip_closeIconEndPadding = 10608;
        public static final int Chip_closeIconSize = 10609;
        public static final int Chip_closeIconStartPadding = 10610;
        public static final int Chip_closeIconTint = 10611;
        /**
         * Each icon option comes as its own set of fields: for the close icon, enabled (10607),
         * visible (10612), size (10609), tint (10611) and two paddings (10608, 10610). Each of
         * these is a separate constant.
         */
        public static final int Chip_closeIconVisible = 10612;
        public static final int Chip_ensureMinTouchTargetSize = 10613;
        public static final int Chip_hideMotionSpec = 10614;
        public static final int Chip_iconEndPadding = 10615;
        public static final int Chip_iconStartPadding = 10616;
        public static final int Chip_rippleColor = 10617;
        public static final int Chip_shapeAppearance = 10618;
        public static final int Chip_shapeAppearanceOverlay = 10619;
        public static final int Chip_showMotionSpec = 10620;
        public static final int Chip_textEndPadding = 10621;
        /**
         * Chip_textStartPadding closes the Chip block at 10622, and ChipGroup_checkedChip follows
         * directly at 10623.
         */
        public static final int Chip_textStartPadding = 10622;

        /**
         * ChipGroup
         */
        public static final int ChipGroup_checkedChip = 10623;
        /**
         * ChipGroup spans seven values, 10623 to 10629. Its spacing names come in three forms,
         * chipSpacing (10624), chipSpacingHorizontal (10625) and chipSpacingVertical (10626), each
         * with its own value.
         */
        public static final int ChipGroup_chipSpacing = 10624;
        public static final int ChipGroup_chipSpacingHorizontal = 10625;
        public static final int ChipGroup_chipSpacingVertical = 10626;
        public static final int ChipGroup_selectionRequired = 10627;
        public static final int ChipGroup_singleLine = 10628;
        public static final int ChipGroup_singleSelection = 10629;

        /**
         * CirclePageIndicator
         */
        public static final int CirclePageIndicator_android_background = 10630;
        /**
         * CirclePageIndicator starts with two android-prefixed fields, background at 10630 and
         * orientation at 10631. Its nine values end at 10638 with strokeWidth.
         */
        public static final int CirclePageIndicator_android_orientation = 10631;
        public static final int CirclePageIndicator_centered = 10632;
        public static final int CirclePageIndicator_fillColor = 10633;
        public static final int CirclePageIndicator_pageColor = 10634;
        public static final int CirclePageIndicator_radius = 10635;
        public static final int CirclePageIndicator_snap = 10636;
        public static final int CirclePageIndicator_strokeColor = 10637;
        public static final int CirclePageIndicator_strokeWidth = 10638;

        /**
         * CircularProgressIndicator
         */
        public static final int CircularProgressIndicator_indicatorDirectionCircular = 10639;
        /**
         * CircularProgressIndicator has three values, 10639 to 10641. The ClockFaceView and
         * ClockHandView groups that follow add two and three more, reaching 10646.
         */
        public static final int CircularProgressIndicator_indicatorInset = 10640;
        public static final int CircularProgressIndicator_indicatorSize = 10641;

        /**
         * ClockFaceView
         */
        public static final int ClockFaceView_clockFaceBackgroundColor = 10642;
        public static final int ClockFaceView_clockNumberTextColor = 10643;

        /**
         * ClockHandView
         */
        public static final int ClockHandView_clockHandColor = 10644;
        /**
         * ClockHandView_materialCircleRadius (10645) lies between clockHandColor (10644) and
         * selectorSize (10646). Renaming or moving one field in the source does not renumber its
         * neighbours, since every value is a fixed literal.
         */
        public static final int ClockHandView_materialCircleRadius = 10645;
        public static final int ClockHandView_selectorSize = 10646;

        /**
         * CloudDirectionLayout
         */

        public static final int CloudDirectionLayout_arrowPicturesType = 10647;
        /**
         * CloudDirectionLayout holds two values, arrowPicturesType at 10647 and outCircleColor at
         * 10648. The blank line between the heading and the first constant does not split the
         * group.
         */
        public static final int CloudDirectionLayout_outCircleColor = 10648;

        /**
         * Collapsing Toolbar
         */
        public static final int CollapsingToolbarLayout_collapsedTitleGravity = 10649;
        /**
         * CollapsingToolbarLayout covers twenty-four values, 10649 to 10672. The collapsed and
         * expanded title settings sit in parallel pairs, such as collapsedTitleGravity at 10649
         * and expandedTitleGravity at 10653.
         */
        public static final int CollapsingToolbarLayout_collapsedTitleTextAppearance = 10650;
        public static final int CollapsingToolbarLayout_collapsedTitleTextColor = 10651;
        public static final int CollapsingToolbarLayout_contentScrim = 10652;
        public static final int CollapsingToolbarLayout_expandedTitleGravity = 10653;
        /**
         * expandedTitleMargin (10654) stands apart from the four side-specific margins that follow
         * (10655 to 10658), so reading the combined one does not cover the others.
         */
        public static final int CollapsingToolbarLayout_expandedTitleMargin = 10654;
        public static final int CollapsingToolbarLayout_expandedTitleMarginBottom = 10655;
        public static final int CollapsingToolbarLayout_expandedTitleMarginEnd = 10656;
        public static final int CollapsingToolbarLayout_expandedTitleMarginStart = 10657;
        public static final int CollapsingToolbarLayout_expandedTitleMarginTop = 10658;
        public static final int CollapsingToolbarLayout_expandedTitleTextAppearance = 10659;
        public static final int CollapsingToolbarLayout_expandedTitleTextColor = 10660;
        public static final int CollapsingToolbarLayout_extraMultilineHeightEnabled = 10661;
        public static final int CollapsingToolbarLayout_forceApplySystemWindowInsetTop = 10662;
        public static final int CollapsingToolbarLayout_maxLines = 10663;
        public static final int CollapsingToolbarLayout_scrimAnimationDuration = 10664;
        public static final int CollapsingToolbarLayout_scrimVisibleHeightTrigger = 10665;
        public static final int CollapsingToolbarLayout_statusBarScrim = 10666;
        public static final int CollapsingToolbarLayout_title = 10667;
        public static final int CollapsingToolbarLayout_titleCollapseMode = 10668;
        public static final int CollapsingToolbarLayout_titleEnabled = 10669;
        public static final int CollapsingToolbarLayout_titlePositionInterpolator = 10670;
        public static final int CollapsingToolbarLayout_titleTextEllipsize = 10671;
        public static final int CollapsingToolbarLayout_toolbarId = 10672;

        /**
         * Collapsing Layout
         */
        public static final int CollapsingToolbarLayout_Layout_layout_collapseMode = 10673;
        /**
         * CollapsingToolbarLayout_Layout is a separate group despite the shared prefix. It holds
         * only layout_collapseMode (10673) and layout_collapseParallaxMultiplier (10674), placed
         * straight after CollapsingToolbarLayout_toolbarId at 10672.
         */
        public static final int CollapsingToolbarLayout_Layout_layout_collapseParallaxMultiplier = 10674;

        /**
         * ColorStateListItem
         */
        public static final int ColorStateListItem_alpha = 10675;
        /**
         * ColorStateListItem keeps both a plain and an android-prefixed field for alpha (10675 and
         * 10676) and for lStar (10679 and 10678). The paired fields are not interchangeable.
         */
        public static final int ColorStateListItem_android_alpha = 10676;
        public static final int ColorStateListItem_android_color = 10677;
        public static final int ColorStateListItem_android_lStar = 10678;
        public static final int ColorStateListItem_lStar = 10679;

        /**
         * CompoundButton
         */
        public static final int CompoundButton_android_button = 10680;
        public static final int CompoundButton_buttonCompat = 10681;
        public static final int CompoundButton_buttonTint = 10682;
        /**
         * CompoundButton_buttonTintMode at 10683 is the last value before the jump. The next
         * constant is 126 higher.
         */
        public static final int CompoundButton_buttonTintMode = 10683;

        /**
         * ConstraintLayout
         */
        public static final int ConstraintLayout_Layout_android_elevation = 10809;
        /**
         * The ConstraintLayout_Layout run starts at 10809 on the line above, 126 above the
         * previous field, so values cannot be computed by counting fields across the whole class.
         * Within this group the step is again one: 115 fields from 10809 to 10923.
         */
        public static final int ConstraintLayout_Layout_android_layout_height = 10810;
        public static final int ConstraintLayout_Layout_android_layout_margin = 10811;
        public static final int ConstraintLayout_Layout_android_layout_marginBottom = 10812;
        public static final int ConstraintLayout_Layout_android_layout_marginEnd = 10813;
        public static final int ConstraintLayout_Layout_android_layout_marginHorizontal = 10814;
        public static final int ConstraintLayout_Layout_android_layout_marginLeft = 10815;
        public static final int ConstraintLayout_Layout_android_layout_marginRight = 10816;
        public static final int ConstraintLayout_Layout_android_layout_marginStart = 10817;
        public static final int ConstraintLayout_Layout_android_layout_marginTop = 10818;
        public static final int ConstraintLayout_Layout_android_layout_marginVertical = 10819;
        public static final int ConstraintLayout_Layout_android_layout_width = 10820;
        public static final int ConstraintLayout_Layout_android_maxHeight = 10821;
        public static final int ConstraintLayout_Layout_android_maxWidth = 10822;
        public static final int ConstraintLayout_Layout_android_minHeight = 10823;
        public static final int ConstraintLayout_Layout_android_minWidth = 10824;
        public static final int ConstraintLayout_Layout_android_orientation = 10825;
        public static final int ConstraintLayout_Layout_android_padding = 10826;
        public static final int ConstraintLayout_Layout_android_paddingBottom = 10827;
        public static final int ConstraintLayout_Layout_android_paddingEnd = 10828;
        public static final int ConstraintLayout_Layout_android_paddingLeft = 10829;
        public static final int ConstraintLayout_Layout_android_paddingRight = 10830;
        public static final int ConstraintLayout_Layout_android_paddingStart = 10831;
        public static final int ConstraintLayout_Layout_android_paddingTop = 10832;
        public static final int ConstraintLayout_Layout_android_visibility = 10833;
        /**
         * The twenty-five ConstraintLayout_Layout_android_ fields end at 10833 with
         * android_visibility. The barrier, chain, flow and layout_ names begin here at 10834.
         */
        public static final int ConstraintLayout_Layout_barrierAllowsGoneWidgets = 10834;
        public static final int ConstraintLayout_Layout_barrierDirection = 10835;
        public static final int ConstraintLayout_Layout_barrierMargin = 10836;
        public static final int ConstraintLayout_Layout_chainUseRtl = 10837;
        public static final int ConstraintLayout_Layout_circularflow_angles = 10838;
        public static final int ConstraintLayout_Layout_circularflow_defaultAngle = 10839;
        public static final int ConstraintLayout_Layout_circularflow_defaultRadius = 10840;
        public static final int ConstraintLayout_Layout_circularflow_radiusInDP = 10841;
        public static final int ConstraintLayout_Layout_circularflow_viewCenter = 10842;
        public static final int ConstraintLayout_Layout_constraintSet = 10843;
        public static final int ConstraintLayout_Layout_constraint_referenced_ids = 10844;
        public static final int ConstraintLayout_Layout_constraint_referenced_tags = 10845;
        public static final int ConstraintLayout_Layout_flow_firstHorizontalBias = 10846;
        public static final int ConstraintLayout_Layout_flow_firstHorizontalStyle = 10847;
        public static final int ConstraintLayout_Layout_flow_firstVerticalBias = 10848;
        public static final int ConstraintLayout_Layout_flow_firstVerticalStyle = 10849;
        public static final int ConstraintLayout_Layout_flow_horizontalAlign = 10850;
        public static final int ConstraintLayout_Layout_flow_horizontalBias = 10851;
        public static final int ConstraintLayout_Layout_flow_horizontalGap = 10852;
        public static final int ConstraintLayout_Layout_flow_horizontalStyle = 10853;
        public static final int ConstraintLayout_Layout_flow_lastHorizontalBias = 10854;
        public static final int ConstraintLayout_Layout_flow_lastHorizontalStyle = 10855;
        public static final int ConstraintLayout_Layout_flow_lastVerticalBias = 10856;
        public static final int ConstraintLayout_Layout_flow_lastVerticalStyle = 10857;
        public static final int ConstraintLayout_Layout_flow_maxElementsWrap = 10858;
        public static final int ConstraintLayout_Layout_flow_verticalAlign = 10859;
        public static final int ConstraintLayout_Layout_flow_verticalBias = 10860;
        public static final int ConstraintLayout_Layout_flow_verticalGap = 10861;
        public static final int ConstraintLayout_Layout_flow_verticalStyle = 10862;
        public static final int ConstraintLayout_Layout_flow_wrapMode = 10863;
        public static final int ConstraintLayout_Layout_guidelineUseRtl = 10864;
        public static final int ConstraintLayout_Layout_layoutDescription = 10865;
        public static final int ConstraintLayout_Layout_layout_constrainedHeight = 10866;
        public static final int ConstraintLayout_Layout_layout_constrainedWidth = 10867;
        public static final int ConstraintLayout_Layout_layout_constraintBaseline_creator = 10868;
        /**
         * The three baseline anchors, toBaselineOf (10869), toBottomOf (10870) and toTopOf
         * (10871), share a prefix yet are distinct fields one apart. A wrong pick compiles without
         * complaint.
         */
        public static final int ConstraintLayout_Layout_layout_constraintBaseline_toBaselineOf = 10869;
        public static final int ConstraintLayout_Layout_layout_constraintBaseline_toBottomOf = 10870;
        public static final int ConstraintLayout_Layout_layout_constraintBaseline_toTopOf = 10871;
        public static final int ConstraintLayout_Layout_layout_constraintBottom_creator = 10872;
        public static final int ConstraintLayout_Layout_layout_constraintBottom_toBottomOf = 10873;
        public static final int ConstraintLayout_Layout_layout_constraintBottom_toTopOf = 10874;
        public static final int ConstraintLayout_Layout_layout_constraintCircle = 10875;
        public static final int ConstraintLayout_Layout_layout_constraintCircleAngle = 10876;
        public static final int ConstraintLayout_Layout_layout_constraintCircleRadius = 10877;
        public static final int ConstraintLayout_Layout_layout_constraintDimensionRatio = 10878;
        public static final int ConstraintLayout_Layout_layout_constraintEnd_toEndOf = 10879;
        public static final int ConstraintLayout_Layout_layout_constraintEnd_toStartOf = 10880;
        public static final int ConstraintLayout_Layout_layout_constraintGuide_begin = 10881;
        public static final int ConstraintLayout_Layout_layout_constraintGuide_end = 10882;
        public static final int ConstraintLayout_Layout_layout_constraintGuide_percent = 10883;
        public static final int ConstraintLayout_Layout_layout_constraintHeight = 10884;
        public static final int ConstraintLayout_Layout_layout_constraintHeight_default = 10885;
        public static final int ConstraintLayout_Layout_layout_constraintHeight_max = 10886;
        public static final int ConstraintLayout_Layout_layout_constraintHeight_min = 10887;
        public static final int ConstraintLayout_Layout_layout_constraintHeight_percent = 10888;
        public static final int ConstraintLayout_Layout_layout_constraintHorizontal_bias = 10889;
        public static final int ConstraintLayout_Layout_layout_constraintHorizontal_chainStyle = 10890;
        public static final int ConstraintLayout_Layout_layout_constraintHorizontal_weight = 10891;
        public static final int ConstraintLayout_Layout_layout_constraintLeft_creator = 10892;
        public static final int ConstraintLayout_Layout_layout_constraintLeft_toLeftOf = 10893;
        public static final int ConstraintLayout_Layout_layout_constraintLeft_toRightOf = 10894;
        public static final int ConstraintLayout_Layout_layout_constraintRight_creator = 10895;
        public static final int ConstraintLayout_Layout_layout_constraintRight_toLeftOf = 10896;
        public static final int ConstraintLayout_Layout_layout_constraintRight_toRightOf = 10897;
        public static final int ConstraintLayout_Layout_layout_constraintStart_toEndOf = 10898;
        public static final int ConstraintLayout_Layout_layout_constraintStart_toStartOf = 10899;
        public static final int ConstraintLayout_Layout_layout_constraintTag = 10900;
        public static final int ConstraintLayout_Layout_layout_constraintTop_creator = 10901;
        public static final int ConstraintLayout_Layout_layout_constraintTop_toBottomOf = 10902;
        public static final int ConstraintLayout_Layout_layout_constraintTop_toTopOf = 10903;
        public static final int ConstraintLayout_Layout_layout_constraintVertical_bias = 10904;
        public static final int ConstraintLayout_Layout_layout_constraintVertical_chainStyle = 10905;
        public static final int ConstraintLayout_Layout_layout_constraintVertical_weight = 10906;
        public static final int ConstraintLayout_Layout_layout_constraintWidth = 10907;
        public static final int ConstraintLayout_Layout_layout_constraintWidth_default = 10908;
        public static final int ConstraintLayout_Layout_layout_constraintWidth_max = 10909;
        public static final int ConstraintLayout_Layout_layout_constraintWidth_min = 10910;
        public static final int ConstraintLayout_Layout_layout_constraintWidth_percent = 10911;
        /**
         * layout_editor_absoluteX (10912) and layout_editor_absoluteY (10913) follow the width
         * fields. The seven goneMargin fields after them run from 10914 to 10920.
         */
        public static final int ConstraintLayout_Layout_layout_editor_absoluteX = 10912;
        public static final int ConstraintLayout_Layout_layout_editor_absoluteY = 10913;
        public static final int ConstraintLayout_Layout_layout_goneMarginBaseline = 10914;
        public static final int ConstraintLayout_Layout_layout_goneMarginBottom = 10915;
        public static final int ConstraintLayout_Layout_layout_goneMarginEnd = 10916;
        public static final int ConstraintLayout_Layout_layout_goneMarginLeft = 10917;
        public static final int ConstraintLayout_Layout_layout_goneMarginRight = 10918;
        public static final int ConstraintLayout_Layout_layout_goneMarginStart = 10919;
        public static final int ConstraintLayout_Layout_layout_goneMarginTop = 10920;
        public static final int ConstraintLayout_Layout_layout_marginBaseline = 10921;
        public static final int ConstraintLayout_Layout_layout_optimizationLevel = 10922;
        /**
         * Closes ConstraintLayout_Layout at 10923. ConstraintLayout_ReactiveGuide continues the
         * count at 10924 even though its heading is a separate section.
         */
        public static final int ConstraintLayout_Layout_layout_wrapBehaviorInParent = 10923;

        /**
         * ReactiveGuide
         */
        public static final int ConstraintLayout_ReactiveGuide_reactiveGuide_animateChange = 10924;
        /**
         * All four ReactiveGuide fields keep the ConstraintLayout_ReactiveGuide_reactiveGuide_
         * prefix and span 10924 to 10927.
         */
        public static final int ConstraintLayout_ReactiveGuide_reactiveGuide_applyToAllConstraintSets = 10925;
        public static final int ConstraintLayout_ReactiveGuide_reactiveGuide_applyToConstraintSet = 10926;
        public static final int ConstraintLayout_ReactiveGuide_reactiveGuide_valueId = 10927;

        /**
         * ConstraintLayout placeholder
         */
        public static final int ConstraintLayout_placeholder_content = 10928;
        /**
         * The placeholder group has two fields, content at 10928 and placeholder_emptyVisibility
         * at 10929.
         */
        public static final int ConstraintLayout_placeholder_placeholder_emptyVisibility = 10929;

        /**
         * ConstraintOverride
         */
        public static final int ConstraintOverride_android_alpha = 10930;
        /**
         * ConstraintOverride repeats many ConstraintLayout_Layout_android_ names, but each field
         * has its own value. ConstraintOverride_android_elevation is 10931 while
         * ConstraintLayout_Layout_android_elevation is 10809, so the two must not be swapped.
         */
        public static final int ConstraintOverride_android_elevation = 10931;
        public static final int ConstraintOverride_android_id = 10932;
        public static final int ConstraintOverride_android_layout_height = 10933;
        public static final int ConstraintOverride_android_layout_marginBottom = 10934;
        public static final int ConstraintOverride_android_layout_marginEnd = 10935;
        public static final int ConstraintOverride_android_layout_marginLeft = 10936;
        public static final int ConstraintOverride_android_layout_marginRight = 10937;
        public static final int ConstraintOverride_android_layout_marginStart = 10938;
        public static final int ConstraintOverride_android_layout_marginTop = 10939;
        /**
         * Another pair that differs: ConstraintOverride_android_layout_width is 10940, against
         * 10820 for ConstraintLayout_Layout_android_layout_width.
         */
        public static final int ConstraintOverride_android_layout_width = 10940;
        public static final int ConstraintOverride_android_maxHeight = 10941;
        public static final int ConstraintOverride_android_maxWidth = 10942;
        public static final int ConstraintOverride_android_minHeight = 10943;
        public static final int ConstraintOverride_android_minWidth = 10944;
        public static final int ConstraintOverride_android_orientation = 10945;
        /**
         * The rotation, scale, pivot and translation fields from 10946 to 10955 appear only in the
         * ConstraintOverride group and have no ConstraintLayout_Layout counterpart.
         */
        public static final int ConstraintOverride_android_rotation = 10946;
        public static final int ConstraintOverride_android_rotationX = 10947;
        public static final int ConstraintOverride_android_rotationY = 10948;
        public static final int ConstraintOverride_android_scaleX = 10949;
        public static final int ConstraintOverride_android_scaleY = 10950;
        public static final int ConstraintOverride_android_transformPivotX = 10951;
        public static final int ConstraintOverride_android_transformPivotY = 10952;
        public static final int ConstraintOverride_android_translationX = 10953;
        public static final int ConstraintOverride_android_translationY = 10954;
        public static final int ConstraintOverride_android_translationZ = 10955;
        public static final int ConstraintOverride_android_visibility = 10956;
        /**
         * ConstraintOverride_animateCircleAngleTo at 10957 is the highest value in this run and
         * ends the twenty-eight ConstraintOverride fields that began at 10930.
         */
        public static final int ConstraintOverride_animateCircleAngleTo = 10957;

        /**
         * The NavigationView_ constants run from 11871 through 11878, the lowest values in this
         * run. As constant variables they can serve as switch case labels or annotation values.
         * Code that uses them embeds the number when it is compiled, so changing a value here
         * reaches that code only after it is rebuilt.
         */
        public static final int NavigationView_menu = 11871;
        public static final int NavigationView_shapeAppearance = 11872;
        public static final int NavigationView_shapeAppearanceOverlay = 11873;
        public static final int NavigationView_subheaderColor = 11874;
        public static final int NavigationView_subheaderInsetEnd = 11875;
        public static final int NavigationView_subheaderInsetStart = 11876;
        public static final int NavigationView_subheaderTextAppearance = 11877;
        public static final int NavigationView_topInsetScrimEnabled = 11878;
        /**
         * Navigator_ takes 11879 to 11881, directly after the last NavigationView_ value, so the
         * two groups share no number even though their names begin alike.
         */
        public static final int Navigator_android_id = 11879;
        public static final int Navigator_android_label = 11880;
        public static final int Navigator_route = 11881;
        /**
         * OnClick_ holds only two values, 11882 and 11883, and nothing in this class maps a number
         * back to its name.
         */
        public static final int OnClick_clickAction = 11882;
        public static final int OnClick_targetId = 11883;
        /**
         * OnSwipe_ has nineteen constants, from 11884 through 11902, so its n-th line holds 11883
         * plus n. The tenth, onTouchUp, is 11893.
         */
        public static final int OnSwipe_autoCompleteMode = 11884;
        public static final int OnSwipe_dragDirection = 11885;
        public static final int OnSwipe_dragScale = 11886;
        public static final int OnSwipe_dragThreshold = 11887;
        public static final int OnSwipe_limitBoundsTo = 11888;
        public static final int OnSwipe_maxAcceleration = 11889;
        public static final int OnSwipe_maxVelocity = 11890;
        public static final int OnSwipe_moveWhenScrollAtTop = 11891;
        public static final int OnSwipe_nestedScrollFlags = 11892;
        public static final int OnSwipe_onTouchUp = 11893;
        public static final int OnSwipe_rotationCenterId = 11894;
        public static final int OnSwipe_springBoundary = 11895;
        public static final int OnSwipe_springDamping = 11896;
        public static final int OnSwipe_springMass = 11897;
        public static final int OnSwipe_springStiffness = 11898;
        public static final int OnSwipe_springStopThreshold = 11899;
        public static final int OnSwipe_touchAnchorId = 11900;
        public static final int OnSwipe_touchAnchorSide = 11901;
        public static final int OnSwipe_touchRegionId = 11902;
        /**
         * This line is declared before the PopupWindow_ trio but holds 11906, one above their last
         * value, so declaration order is not value order at this spot.
         */
        public static final int PopupWindowBackgroundState_state_above_anchor = 11906;
        /**
         * PopupWindow_ runs 11903, 11904 and 11905, which fills the gap between OnSwipe_ at 11902
         * and the 11906 declared just above.
         */
        public static final int PopupWindow_android_popupAnimationStyle = 11903;
        public static final int PopupWindow_android_popupBackground = 11904;
        public static final int PopupWindow_overlapAnchor = 11905;
        /**
         * From here the declaration order and the numbers line up again: PropertySet_ takes five
         * values, 11907 through 11911.
         */
        public static final int PropertySet_android_alpha = 11907;
        public static final int PropertySet_android_visibility = 11908;
        public static final int PropertySet_layout_constraintTag = 11909;
        public static final int PropertySet_motionProgress = 11910;
        public static final int PropertySet_visibilityMode = 11911;
        /**
         * RadialViewGroup_ has a single constant, 11912.
         */
        public static final int RadialViewGroup_materialCircleRadius = 11912;
        /**
         * RangeSlider_ holds 11913 and 11914, apart from the Slider_ group further down, which
         * starts at 12023, so the two never collide.
         */
        public static final int RangeSlider_minSeparation = 11913;
        public static final int RangeSlider_values = 11914;
        /**
         * RecycleListView_ and RecyclerView_ differ by one letter but occupy separate runs: 11915
         * to 11916 here and 11917 to 11928 next.
         */
        public static final int RecycleListView_paddingBottomNoButtons = 11915;
        public static final int RecycleListView_paddingTopNoTitle = 11916;
        /**
         * RecyclerView_ holds twelve constants, 11917 through 11928. Its three android_ entries
         * come first and take the lowest values.
         */
        public static final int RecyclerView_android_clipToPadding = 11917;
        public static final int RecyclerView_android_descendantFocusability = 11918;
        public static final int RecyclerView_android_orientation = 11919;
        public static final int RecyclerView_fastScrollEnabled = 11920;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 11921;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 11922;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 11923;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 11924;
        public static final int RecyclerView_layoutManager = 11925;
        public static final int RecyclerView_reverseLayout = 11926;
        public static final int RecyclerView_spanCount = 11927;
        public static final int RecyclerView_stackFromEnd = 11928;
        /**
         * ReplayTimeAxisView_ covers eleven values, 11929 to 11939, with circleRadius lowest and
         * textSize highest.
         */
        public static final int ReplayTimeAxisView_circleRadius = 11929;
        public static final int ReplayTimeAxisView_lineColor = 11930;
        public static final int ReplayTimeAxisView_longScale = 11931;
        public static final int ReplayTimeAxisView_midLineColor = 11932;
        public static final int ReplayTimeAxisView_midScale = 11933;
        public static final int ReplayTimeAxisView_recordRectColor = 11934;
        public static final int ReplayTimeAxisView_selectedRectColor = 11935;
        public static final int ReplayTimeAxisView_shortScale = 11936;
        public static final int ReplayTimeAxisView_spacing = 11937;
        public static final int ReplayTimeAxisView_textColor = 11938;
        public static final int ReplayTimeAxisView_textSize = 11939;
        /**
         * ScaleFrameLayout_ spans seven values, 11940 to 11946. dragSlideRangeX sorts ahead of
         * dragSlideable because an uppercase R precedes a lowercase a in character order, and the
         * numbers follow that same order.
         */
        public static final int ScaleFrameLayout_dragSlideRangeX = 11940;
        public static final int ScaleFrameLayout_dragSlideable = 11941;
        public static final int ScaleFrameLayout_dragable = 11942;
        public static final int ScaleFrameLayout_maxScale = 11943;
        public static final int ScaleFrameLayout_minScale = 11944;
        public static final int ScaleFrameLayout_normalScale = 11945;
        public static final int ScaleFrameLayout_scaleable = 11946;
        /**
         * ScrimInsetsFrameLayout_ and the ScrollingViewBehavior_Layout_ entry below have one
         * constant each, 11947 and 11948.
         */
        public static final int ScrimInsetsFrameLayout_insetForeground = 11947;
        public static final int ScrollingViewBehavior_Layout_behavior_overlapTop = 11948;
        /**
         * SearchBar_ uses thirteen values, 11949 to 11961. Its hideNavigationIcon is 11957,
         * distinct from SearchView_hideNavigationIcon at 11979.
         */
        public static final int SearchBar_android_hint = 11949;
        public static final int SearchBar_android_text = 11950;
        public static final int SearchBar_android_textAppearance = 11951;
        public static final int SearchBar_backgroundTint = 11952;
        public static final int SearchBar_defaultMarginsEnabled = 11953;
        public static final int SearchBar_defaultScrollFlagsEnabled = 11954;
        public static final int SearchBar_elevation = 11955;
        public static final int SearchBar_forceDefaultNavigationOnClickListener = 11956;
        public static final int SearchBar_hideNavigationIcon = 11957;
        public static final int SearchBar_navigationIconTint = 11958;
        public static final int SearchBar_strokeColor = 11959;
        public static final int SearchBar_strokeWidth = 11960;
        public static final int SearchBar_tintNavigationIcon = 11961;
        /**
         * SearchView_ has twenty-nine constants, 11962 through 11990. Seven android_ entries take
         * 11962 to 11968, and the rest start at animateMenuItems, 11969.
         */
        public static final int SearchView_android_focusable = 11962;
        public static final int SearchView_android_hint = 11963;
        public static final int SearchView_android_imeOptions = 11964;
        public static final int SearchView_android_inputType = 11965;
        public static final int SearchView_android_maxWidth = 11966;
        public static final int SearchView_android_text = 11967;
        public static final int SearchView_android_textAppearance = 11968;
        public static final int SearchView_animateMenuItems = 11969;
        public static final int SearchView_animateNavigationIcon = 11970;
        public static final int SearchView_autoShowKeyboard = 11971;
        public static final int SearchView_backHandlingEnabled = 11972;
        public static final int SearchView_backgroundTint = 11973;
        public static final int SearchView_closeIcon = 11974;
        public static final int SearchView_commitIcon = 11975;
        public static final int SearchView_defaultQueryHint = 11976;
        public static final int SearchView_goIcon = 11977;
        public static final int SearchView_headerLayout = 11978;
        public static final int SearchView_hideNavigationIcon = 11979;
        public static final int SearchView_iconifiedByDefault = 11980;
        public static final int SearchView_layout = 11981;
        public static final int SearchView_queryBackground = 11982;
        public static final int SearchView_queryHint = 11983;
        public static final int SearchView_searchHintIcon = 11984;
        public static final int SearchView_searchIcon = 11985;
        public static final int SearchView_searchPrefixText = 11986;
        public static final int SearchView_submitBackground = 11987;
        public static final int SearchView_suggestionRowLayout = 11988;
        public static final int SearchView_useDrawerArrowDrawable = 11989;
        public static final int SearchView_voiceIcon = 11990;
        /**
         * ShapeAppearance_ holds ten values, 11991 to 12000: cornerFamily with its four corner
         * variants, then cornerSize with its four.
         */
        public static final int ShapeAppearance_cornerFamily = 11991;
        public static final int ShapeAppearance_cornerFamilyBottomLeft = 11992;
        public static final int ShapeAppearance_cornerFamilyBottomRight = 11993;
        public static final int ShapeAppearance_cornerFamilyTopLeft = 11994;
        public static final int ShapeAppearance_cornerFamilyTopRight = 11995;
        public static final int ShapeAppearance_cornerSize = 11996;
        public static final int ShapeAppearance_cornerSizeBottomLeft = 11997;
        public static final int ShapeAppearance_cornerSizeBottomRight = 11998;
        public static final int ShapeAppearance_cornerSizeTopLeft = 11999;
        public static final int ShapeAppearance_cornerSizeTopRight = 12000;
        /**
         * ShapeableImageView_ runs from 12001 through 12011. Its strokeColor and strokeWidth,
         * 12010 and 12011, differ from SearchBar_strokeColor and SearchBar_strokeWidth at 11959
         * and 11960.
         */
        public static final int ShapeableImageView_contentPadding = 12001;
        public static final int ShapeableImageView_contentPaddingBottom = 12002;
        public static final int ShapeableImageView_contentPaddingEnd = 12003;
        public static final int ShapeableImageView_contentPaddingLeft = 12004;
        public static final int ShapeableImageView_contentPaddingRight = 12005;
        public static final int ShapeableImageView_contentPaddingStart = 12006;
        public static final int ShapeableImageView_contentPaddingTop = 12007;
        public static final int ShapeableImageView_shapeAppearance = 12008;
        public static final int ShapeableImageView_shapeAppearanceOverlay = 12009;
        public static final int ShapeableImageView_strokeColor = 12010;
        public static final int ShapeableImageView_strokeWidth = 12011;
        /**
         * SideSheetBehavior_Layout_ takes eight values, 12012 to 12019, beginning with three
         * android_ entries.
         */
        public static final int SideSheetBehavior_Layout_android_elevation = 12012;
        public static final int SideSheetBehavior_Layout_android_maxHeight = 12013;
        public static final int SideSheetBehavior_Layout_android_maxWidth = 12014;
        public static final int SideSheetBehavior_Layout_backgroundTint = 12015;
        public static final int SideSheetBehavior_Layout_behavior_draggable = 12016;
        public static final int SideSheetBehavior_Layout_coplanarSiblingViewId = 12017;
        public static final int SideSheetBehavior_Layout_shapeAppearance = 12018;
        public static final int SideSheetBehavior_Layout_shapeAppearanceOverlay = 12019;
        /**
         * SignInButton_ has three constants, 12020 to 12022.
         */
        public static final int SignInButton_buttonSize = 12020;
        public static final int SignInButton_colorScheme = 12021;
        public static final int SignInButton_scopeUris = 12022;
        /**
         * Slider_ spans twenty-five values, 12023 through 12047, so its k-th line holds 12022 plus
         * k. The twenty-fifth, trackHeight, is 12047.
         */
        public static final int Slider_android_enabled = 12023;
        public static final int Slider_android_stepSize = 12024;
        public static final int Slider_android_value = 12025;
        public static final int Slider_android_valueFrom = 12026;
        public static final int Slider_android_valueTo = 12027;
        public static final int Slider_haloColor = 12028;
        public static final int Slider_haloRadius = 12029;
        public static final int Slider_labelBehavior = 12030;
        public static final int Slider_labelStyle = 12031;
        public static final int Slider_minTouchTargetSize = 12032;
        public static final int Slider_thumbColor = 12033;
        public static final int Slider_thumbElevation = 12034;
        public static final int Slider_thumbRadius = 12035;
        public static final int Slider_thumbStrokeColor = 12036;
        public static final int Slider_thumbStrokeWidth = 12037;
        public static final int Slider_tickColor = 12038;
        public static final int Slider_tickColorActive = 12039;
        public static final int Slider_tickColorInactive = 12040;
        public static final int Slider_tickRadiusActive = 12041;
        public static final int Slider_tickRadiusInactive = 12042;
        public static final int Slider_tickVisible = 12043;
        public static final int Slider_trackColor = 12044;
        public static final int Slider_trackColorActive = 12045;
        public static final int Slider_trackColorInactive = 12046;
        public static final int Slider_trackHeight = 12047;
        /**
         * Snackbar_, at 12048 to 12050, is declared and numbered before SnackbarLayout_. At the
         * PopupWindow and StateListDrawable spots, by contrast, the longer-named group is declared
         * first.
         */
        public static final int Snackbar_snackbarButtonStyle = 12048;
        public static final int Snackbar_snackbarStyle = 12049;
        public static final int Snackbar_snackbarTextViewStyle = 12050;
        /**
         * SnackbarLayout_ covers ten values, 12051 to 12060, and has its own elevation at 12057,
         * separate from SearchBar_elevation at 11955.
         */
        public static final int SnackbarLayout_actionTextColorAlpha = 12051;
        public static final int SnackbarLayout_android_maxWidth = 12052;
        public static final int SnackbarLayout_animationMode = 12053;
        public static final int SnackbarLayout_backgroundOverlayColorAlpha = 12054;
        public static final int SnackbarLayout_backgroundTint = 12055;
        public static final int SnackbarLayout_backgroundTintMode = 12056;
        public static final int SnackbarLayout_elevation = 12057;
        public static final int SnackbarLayout_maxActionInlineWidth = 12058;
        public static final int SnackbarLayout_shapeAppearance = 12059;
        public static final int SnackbarLayout_shapeAppearanceOverlay = 12060;
        /**
         * Spinner_ holds five values, 12061 to 12065. The next number, 12066, is not on the
         * following line but on State_android_id further down.
         */
        public static final int Spinner_android_dropDownWidth = 12061;
        public static final int Spinner_android_entries = 12062;
        public static final int Spinner_android_popupBackground = 12063;
        public static final int Spinner_android_prompt = 12064;
        public static final int Spinner_popupTheme = 12065;
        /**
         * The next four groups are declared in the order StateListDrawableItem_,
         * StateListDrawable_, StateSet_, State_. They are numbered State_ 12066 to 12067,
         * StateListDrawable_ 12068 to 12073, StateListDrawableItem_ 12074 and StateSet_ 12075, so
         * this first line of the block holds 12074.
         */
        public static final int StateListDrawableItem_android_drawable = 12074;
        /**
         * StateListDrawable_ takes six values, 12068 through 12073, all of them android_ entries.
         */
        public static final int StateListDrawable_android_constantSize = 12068;
        public static final int StateListDrawable_android_dither = 12069;
        public static final int StateListDrawable_android_enterFadeDuration = 12070;
        public static final int StateListDrawable_android_exitFadeDuration = 12071;
        public static final int StateListDrawable_android_variablePadding = 12072;
        public static final int StateListDrawable_android_visible = 12073;
        /**
         * StateSet_defaultState is 12075, the highest value in this block, and the line after it
         * drops back to 12066.
         */
        public static final int StateSet_defaultState = 12075;
        /**
         * State_ holds the block's lowest values, 12066 and 12067. From the next line on,
         * declaration order and value order agree again, starting at 12076.
         */
        public static final int State_android_id = 12066;
        public static final int State_constraints = 12067;
        /**
         * SubsamplingScaleImageView_ has six constants, 12076 to 12081.
         */
        public static final int SubsamplingScaleImageView_assetName = 12076;
        public static final int SubsamplingScaleImageView_panEnabled = 12077;
        public static final int SubsamplingScaleImageView_quickScaleEnabled = 12078;
        public static final int SubsamplingScaleImageView_src = 12079;
        public static final int SubsamplingScaleImageView_tileBackgroundColor = 12080;
        public static final int SubsamplingScaleImageView_zoomEnabled = 12081;
        /**
         * SwitchCompat_ runs fourteen values, 12082 through 12095. Its thumb tint entries sit at
         * 12091 to 12092 and its track tint entries at 12094 to 12095.
         */
        public static final int SwitchCompat_android_textOff = 12082;
        public static final int SwitchCompat_android_textOn = 12083;
        public static final int SwitchCompat_android_thumb = 12084;
        public static final int SwitchCompat_showText = 12085;
        public static final int SwitchCompat_splitTrack = 12086;
        public static final int SwitchCompat_switchMinWidth = 12087;
        public static final int SwitchCompat_switchPadding = 12088;
        public static final int SwitchCompat_switchTextAppearance = 12089;
        public static final int SwitchCompat_thumbTextPadding = 12090;
        public static final int SwitchCompat_thumbTint = 12091;
        public static final int SwitchCompat_thumbTintMode = 12092;
        public static final int SwitchCompat_track = 12093;
        public static final int SwitchCompat_trackTint = 12094;
        public static final int SwitchCompat_trackTintMode = 12095;
        /**
         * SwitchMaterial_ has one constant, 12096, right after the last SwitchCompat_ value.
         */
        public static final int SwitchMaterial_useMaterialThemeColors = 12096;
        /**
         * TabItem_ holds three android_ entries, 12097 to 12099.
         */
        public static final int TabItem_android_icon = 12097;
        public static final int TabItem_android_layout = 12098;
        public static final int TabItem_android_text = 12099;
        /**
         * TabLayout_ covers twenty-seven values, 12100 through 12126, rising in the order shown;
         * tabMode, the sixteenth, is 12115.
         */
        public static final int TabLayout_tabBackground = 12100;
        public static final int TabLayout_tabContentStart = 12101;
        public static final int TabLayout_tabGravity = 12102;
        public static final int TabLayout_tabIconTint = 12103;
        public static final int TabLayout_tabIconTintMode = 12104;
        public static final int TabLayout_tabIndicator = 12105;
        public static final int TabLayout_tabIndicatorAnimationDuration = 12106;
        public static final int TabLayout_tabIndicatorAnimationMode = 12107;
        public static final int TabLayout_tabIndicatorColor = 12108;
        public static final int TabLayout_tabIndicatorFullWidth = 12109;
        public static final int TabLayout_tabIndicatorGravity = 12110;
        public static final int TabLayout_tabIndicatorHeight = 12111;
        public static final int TabLayout_tabInlineLabel = 12112;
        public static final int TabLayout_tabMaxWidth = 12113;
        public static final int TabLayout_tabMinWidth = 12114;
        public static final int TabLayout_tabMode = 12115;
        public static final int TabLayout_tabPadding = 12116;
        public static final int TabLayout_tabPaddingBottom = 12117;
        public static final int TabLayout_tabPaddingEnd = 12118;
        public static final int TabLayout_tabPaddingStart = 12119;
        public static final int TabLayout_tabPaddingTop = 12120;
        public static final int TabLayout_tabRippleColor = 12121;
        public static final int TabLayout_tabSelectedTextAppearance = 12122;
        public static final int TabLayout_tabSelectedTextColor = 12123;
        public static final int TabLayout_tabTextAppearance = 12124;
        public static final int TabLayout_tabTextColor = 12125;
        public static final int TabLayout_tabUnboundedRipple = 12126;
        /**
         * TextAppearance_ spans sixteen values, 12127 to 12142, with twelve android_ entries
         * first. TextAppearance_android_fontFamily at 12127 and TextAppearance_fontFamily at 12139
         * are therefore two different constants.
         */
        public static final int TextAppearance_android_fontFamily = 12127;
        public static final int TextAppearance_android_shadowColor = 12128;
        public static final int TextAppearance_android_shadowDx = 12129;
        public static final int TextAppearance_android_shadowDy = 12130;
        public static final int TextAppearance_android_shadowRadius = 12131;
        public static final int TextAppearance_android_textColor = 12132;
        public static final int TextAppearance_android_textColorHint = 12133;
        public static final int TextAppearance_android_textColorLink = 12134;
        public static final int TextAppearance_android_textFontWeight = 12135;
        public static final int TextAppearance_android_textSize = 12136;
        public static final int TextAppearance_android_textStyle = 12137;
        public static final int TextAppearance_android_typeface = 12138;
        public static final int TextAppearance_fontFamily = 12139;
        public static final int TextAppearance_fontVariationSettings = 12140;
        public static final int TextAppearance_textAllCaps = 12141;
        public static final int TextAppearance_textLocale = 12142;
        /**
         * TextEffects_ takes fourteen values, 12143 to 12156, and repeats several TextAppearance_
         * suffixes with its own numbers; android_shadowColor is 12144 here against 12128 there.
         */
        public static final int TextEffects_android_fontFamily = 12143;
        public static final int TextEffects_android_shadowColor = 12144;
        public static final int TextEffects_android_shadowDx = 12145;
        public static final int TextEffects_android_shadowDy = 12146;
        public static final int TextEffects_android_shadowRadius = 12147;
        public static final int TextEffects_android_text = 12148;
        public static final int TextEffects_android_textSize = 12149;
        public static final int TextEffects_android_textStyle = 12150;
        public static final int TextEffects_android_typeface = 12151;
        public static final int TextEffects_borderRound = 12152;
        public static final int TextEffects_borderRoundPercent = 12153;
        public static final int TextEffects_textFillColor = 12154;
        public static final int TextEffects_textOutlineColor = 12155;
        public static final int TextEffects_textOutlineThickness = 12156;
        /**
         * TextInputEditText_ has a single constant, 12157.
         */
        public static final int TextInputEditText_textInputLayoutFocusedRectEnabled = 12157;
        /**
         * TextInputLayout_ is the largest group, seventy-four constants from 12158 through 12231.
         * Each value equals 12157 plus the line's position in the group, so boxStrokeColor, the
         * fifteenth, is 12172.
         */
        public static final int TextInputLayout_android_enabled = 12158;
        public static final int TextInputLayout_android_hint = 12159;
        public static final int TextInputLayout_android_maxEms = 12160;
        public static final int TextInputLayout_android_maxWidth = 12161;
        public static final int TextInputLayout_android_minEms = 12162;
        public static final int TextInputLayout_android_minWidth = 12163;
        public static final int TextInputLayout_android_textColorHint = 12164;
        public static final int TextInputLayout_boxBackgroundColor = 12165;
        public static final int TextInputLayout_boxBackgroundMode = 12166;
        public static final int TextInputLayout_boxCollapsedPaddingTop = 12167;
        public static final int TextInputLayout_boxCornerRadiusBottomEnd = 12168;
        public static final int TextInputLayout_boxCornerRadiusBottomStart = 12169;
        public static final int TextInputLayout_boxCornerRadiusTopEnd = 12170;
        public static final int TextInputLayout_boxCornerRadiusTopStart = 12171;
        public static final int TextInputLayout_boxStrokeColor = 12172;
        public static final int TextInputLayout_boxStrokeErrorColor = 12173;
        public static final int TextInputLayout_boxStrokeWidth = 12174;
        public static final int TextInputLayout_boxStrokeWidthFocused = 12175;
        public static final int TextInputLayout_counterEnabled = 12176;
        public static final int TextInputLayout_counterMaxLength = 12177;
        public static final int TextInputLayout_counterOverflowTextAppearance = 12178;
        public static final int TextInputLayout_counterOverflowTextColor = 12179;
        public static final int TextInputLayout_counterTextAppearance = 12180;
        public static final int TextInputLayout_counterTextColor = 12181;
        public static final int TextInputLayout_cursorColor = 12182;
        public static final int TextInputLayout_cursorErrorColor = 12183;
        /**
         * The endIcon entries run 12184 to 12191 and the startIcon entries 12222 to 12228. The
         * startIcon set has no Mode entry, so the sets hold eight and seven constants.
         */
        public static final int TextInputLayout_endIconCheckable = 12184;
        public static final int TextInputLayout_endIconContentDescription = 12185;
        public static final int TextInputLayout_endIconDrawable = 12186;
        public static final int TextInputLayout_endIconMinSize = 12187;
        public static final int TextInputLayout_endIconMode = 12188;
        public static final int TextInputLayout_endIconScaleType = 12189;
        public static final int TextInputLayout_endIconTint = 12190;
        public static final int TextInputLayout_endIconTintMode = 12191;
        public static final int TextInputLayout_errorAccessibilityLiveRegion = 12192;
        public static final int TextInputLayout_errorContentDescription = 12193;
        public static final int TextInputLayout_errorEnabled = 12194;
        public static final int TextInputLayout_errorIconDrawable = 12195;
        public static final int TextInputLayout_errorIconTint = 12196;
        public static final int TextInputLayout_errorIconTintMode = 12197;
        public static final int TextInputLayout_errorTextAppearance = 12198;
        public static final int TextInputLayout_errorTextColor = 12199;
        public static final int TextInputLayout_expandedHintEnabled = 12200;
        public static final int TextInputLayout_helperText = 12201;
        public static final int TextInputLayout_helperTextEnabled = 12202;
        public static final int TextInputLayout_helperTextTextAppearance = 12203;
        public static final int TextInputLayout_helperTextTextColor = 12204;
        public static final int TextInputLayout_hintAnimationEnabled = 12205;
        public static final int TextInputLayout_hintEnabled = 12206;
        public static final int TextInputLayout_hintTextAppearance = 12207;
        public static final int TextInputLayout_hintTextColor = 12208;
        /**
         * The passwordToggle entries, 12209 to 12213, are five constants kept apart from the
         * endIcon set even where suffixes such as Drawable and TintMode match.
         */
        public static final int TextInputLayout_passwordToggleContentDescription = 12209;
        public static final int TextInputLayout_passwordToggleDrawable = 12210;
        public static final int TextInputLayout_passwordToggleEnabled = 12211;
        public static final int TextInputLayout_passwordToggleTint = 12212;
        public static final int TextInputLayout_passwordToggleTintMode = 12213;
        public static final int TextInputLayout_placeholderText = 12214;
        public static final int TextInputLayout_placeholderTextAppearance = 12215;
        public static final int TextInputLayout_placeholderTextColor = 12216;
        public static final int TextInputLayout_prefixText = 12217;
        public static final int TextInputLayout_prefixTextAppearance = 12218;
        public static final int TextInputLayout_prefixTextColor = 12219;
        public static final int TextInputLayout_shapeAppearance = 12220;
        public static final int TextInputLayout_shapeAppearanceOverlay = 12221;
        public static final int TextInputLayout_startIconCheckable = 12222;
        public static final int TextInputLayout_startIconContentDescription = 12223;
        public static final int TextInputLayout_startIconDrawable = 12224;
        public static final int TextInputLayout_startIconMinSize = 12225;
        public static final int TextInputLayout_startIconScaleType = 12226;
        public static final int TextInputLayout_startIconTint = 12227;
        public static final int TextInputLayout_startIconTintMode = 12228;
        public static final int TextInputLayout_suffixText = 12229;
        public static final int TextInputLayout_suffixTextAppearance = 12230;
        public static final int TextInputLayout_suffixTextColor = 12231;
        /**
         * ThemeEnforcement_ closes this run with 12232 and 12233, the highest values in it.
         */
        public static final int ThemeEnforcement_android_textAppearance = 12232;
        public static final int ThemeEnforcement_enforceMaterialTheme = 12233;

        /**
         * ThemeEnforcement has a single entry. It precedes the TitlePageIndicator block because
         * the h of Theme sorts before the i of Title.
         */
        public static final int ThemeEnforcement_enforceTextAppearance = 12234;
        /**
         * The TitlePageIndicator block spans 12235 to 12249, fifteen entries. Its android_
         * attributes come first because a lowercase a sorts before the c of clipPadding and the f
         * of the footer attributes.
         */
        public static final int TitlePageIndicator_android_background = 12235;
        public static final int TitlePageIndicator_android_textColor = 12236;
        public static final int TitlePageIndicator_android_textSize = 12237;
        public static final int TitlePageIndicator_clipPadding = 12238;
        public static final int TitlePageIndicator_footerColor = 12239;
        public static final int TitlePageIndicator_footerIndicatorHeight = 12240;
        public static final int TitlePageIndicator_footerIndicatorStyle = 12241;
        public static final int TitlePageIndicator_footerIndicatorUnderlinePadding = 12242;
        public static final int TitlePageIndicator_footerLineHeight = 12243;
        public static final int TitlePageIndicator_footerPadding = 12244;
        public static final int TitlePageIndicator_linePosition = 12245;
        public static final int TitlePageIndicator_selectedBold = 12246;
        public static final int TitlePageIndicator_selectedColor = 12247;
        public static final int TitlePageIndicator_titlePadding = 12248;
        public static final int TitlePageIndicator_topPadding = 12249;
        /**
         * The Toolbar block runs from 12250 to 12279, thirty entries. Toolbar_titleMargin at 12272
         * comes before titleMarginBottom at 12273, and titleMarginTop at 12276 comes before
         * titleMargins at 12277 because a capital T sorts before a lowercase s. Placing a new
         * attribute among these by eye rather than by character order would put its value out of
         * step.
         */
        public static final int Toolbar_android_gravity = 12250;
        public static final int Toolbar_android_minHeight = 12251;
        public static final int Toolbar_buttonGravity = 12252;
        public static final int Toolbar_collapseContentDescription = 12253;
        public static final int Toolbar_collapseIcon = 12254;
        public static final int Toolbar_contentInsetEnd = 12255;
        public static final int Toolbar_contentInsetEndWithActions = 12256;
        public static final int Toolbar_contentInsetLeft = 12257;
        public static final int Toolbar_contentInsetRight = 12258;
        public static final int Toolbar_contentInsetStart = 12259;
        public static final int Toolbar_contentInsetStartWithNavigation = 12260;
        public static final int Toolbar_logo = 12261;
        public static final int Toolbar_logoDescription = 12262;
        public static final int Toolbar_maxButtonHeight = 12263;
        public static final int Toolbar_menu = 12264;
        public static final int Toolbar_navigationContentDescription = 12265;
        public static final int Toolbar_navigationIcon = 12266;
        public static final int Toolbar_popupTheme = 12267;
        public static final int Toolbar_subtitle = 12268;
        public static final int Toolbar_subtitleTextAppearance = 12269;
        public static final int Toolbar_subtitleTextColor = 12270;
        public static final int Toolbar_title = 12271;
        public static final int Toolbar_titleMargin = 12272;
        public static final int Toolbar_titleMarginBottom = 12273;
        public static final int Toolbar_titleMarginEnd = 12274;
        public static final int Toolbar_titleMarginStart = 12275;
        public static final int Toolbar_titleMarginTop = 12276;
        public static final int Toolbar_titleMargins = 12277;
        public static final int Toolbar_titleTextAppearance = 12278;
        public static final int Toolbar_titleTextColor = 12279;
        /**
         * The Tooltip block holds 12280 to 12287. It follows Toolbar because t sorts after b in
         * the fifth letter. Its one non-android attribute, backgroundTint, comes last since b
         * sorts after the a of android.
         */
        public static final int Tooltip_android_layout_margin = 12280;
        public static final int Tooltip_android_minHeight = 12281;
        public static final int Tooltip_android_minWidth = 12282;
        public static final int Tooltip_android_padding = 12283;
        public static final int Tooltip_android_text = 12284;
        public static final int Tooltip_android_textAppearance = 12285;
        public static final int Tooltip_android_textColor = 12286;
        public static final int Tooltip_backgroundTint = 12287;
        /**
         * The Transform block spans 12288 to 12299, twelve entries. transformPivotTarget is last
         * because every other attribute begins with android and a sorts before t.
         */
        public static final int Transform_android_elevation = 12288;
        public static final int Transform_android_rotation = 12289;
        public static final int Transform_android_rotationX = 12290;
        public static final int Transform_android_rotationY = 12291;
        public static final int Transform_android_scaleX = 12292;
        public static final int Transform_android_scaleY = 12293;
        public static final int Transform_android_transformPivotX = 12294;
        public static final int Transform_android_transformPivotY = 12295;
        public static final int Transform_android_translationX = 12296;
        public static final int Transform_android_translationY = 12297;
        public static final int Transform_android_translationZ = 12298;
        public static final int Transform_transformPivotTarget = 12299;
        /**
         * Transition_duration is 12304, while ViewTransition_duration further down is 12359. The
         * owner prefix keeps identifiers distinct even when the attribute part is identical, so a
         * caller must use the constant whose owner matches the thing it reads.
         */
        public static final int Transition_android_id = 12300;
        public static final int Transition_autoTransition = 12301;
        public static final int Transition_constraintSetEnd = 12302;
        public static final int Transition_constraintSetStart = 12303;
        public static final int Transition_duration = 12304;
        public static final int Transition_layoutDuringTransition = 12305;
        public static final int Transition_motionInterpolator = 12306;
        public static final int Transition_pathMotionArc = 12307;
        public static final int Transition_staggered = 12308;
        public static final int Transition_transitionDisable = 12309;
        public static final int Transition_transitionFlags = 12310;
        /**
         * UnderlinePageIndicator_selectedColor at 12315 and TitlePageIndicator_selectedColor at
         * 12247 share an attribute name but hold different numbers, for the same reason as the two
         * duration entries above.
         */
        public static final int UnderlinePageIndicator_android_background = 12311;
        public static final int UnderlinePageIndicator_fadeDelay = 12312;
        public static final int UnderlinePageIndicator_fadeLength = 12313;
        public static final int UnderlinePageIndicator_fades = 12314;
        public static final int UnderlinePageIndicator_selectedColor = 12315;
        /**
         * The Variant block covers 12316 to 12320. The region attributes compare character by
         * character, so heightLessThan precedes heightMoreThan and widthLessThan precedes
         * widthMoreThan.
         */
        public static final int Variant_constraints = 12316;
        public static final int Variant_region_heightLessThan = 12317;
        public static final int Variant_region_heightMoreThan = 12318;
        public static final int Variant_region_widthLessThan = 12319;
        public static final int Variant_region_widthMoreThan = 12320;
        /**
         * The VerificationCodeInputView block runs from 12321 to 12336, sixteen entries whose
         * attribute parts all share the vciv_et_ lead. They sort by the text after it, for example
         * cursor_color at 12322, then cursor_height at 12323, then cursor_width at 12324.
         */
        public static final int VerificationCodeInputView_vciv_et_background = 12321;
        public static final int VerificationCodeInputView_vciv_et_cursor_color = 12322;
        public static final int VerificationCodeInputView_vciv_et_cursor_height = 12323;
        public static final int VerificationCodeInputView_vciv_et_cursor_width = 12324;
        public static final int VerificationCodeInputView_vciv_et_foucs_background = 12325;
        public static final int VerificationCodeInputView_vciv_et_height = 12326;
        public static final int VerificationCodeInputView_vciv_et_inputType = 12327;
        public static final int VerificationCodeInputView_vciv_et_number = 12328;
        public static final int VerificationCodeInputView_vciv_et_spacing = 12329;
        public static final int VerificationCodeInputView_vciv_et_text_color = 12330;
        public static final int VerificationCodeInputView_vciv_et_text_size = 12331;
        public static final int VerificationCodeInputView_vciv_et_underline_default_color = 12332;
        public static final int VerificationCodeInputView_vciv_et_underline_focus_color = 12333;
        public static final int VerificationCodeInputView_vciv_et_underline_height = 12334;
        public static final int VerificationCodeInputView_vciv_et_underline_show = 12335;
        public static final int VerificationCodeInputView_vciv_et_width = 12336;
        /**
         * View_android_theme at 12338 and View_theme at 12341 are separate constants three apart,
         * so the android-qualified name and the plain name can never be swapped without changing
         * the number read.
         */
        public static final int View_android_focusable = 12337;
        public static final int View_android_theme = 12338;
        public static final int View_paddingEnd = 12339;
        public static final int View_paddingStart = 12340;
        public static final int View_theme = 12341;
        /**
         * This entry shows that the styleable group sorts by owner first. By plain character order
         * ViewBackgroundHelper would precede View_android_focusable, since a capital B sorts
         * before the underscore. Here, though, the shorter owner View keeps all of its entries,
         * 12337 to 12341, ahead of ViewBackgroundHelper at 12342.
         */
        public static final int ViewBackgroundHelper_android_background = 12342;
        public static final int ViewBackgroundHelper_backgroundTint = 12343;
        public static final int ViewBackgroundHelper_backgroundTintMode = 12344;
        /**
         * ViewPager2 has a single entry at 12345. It sits before the ViewPagerIndicator block,
         * 12346 to 12351, because the digit 2 sorts before the capital I.
         */
        public static final int ViewPager2_android_orientation = 12345;
        public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 12346;
        public static final int ViewPagerIndicator_vpiIconPageIndicatorStyle = 12347;
        public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle = 12348;
        public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 12349;
        public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 12350;
        public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle = 12351;
        public static final int ViewStubCompat_android_id = 12352;
        public static final int ViewStubCompat_android_inflatedId = 12353;
        public static final int ViewStubCompat_android_layout = 12354;
        /**
         * ViewTransition_SharedValue at 12355 and SharedValueId at 12356 open the ViewTransition
         * block ahead of android_id at 12357, because capital letters sort before lowercase ones.
         */
        public static final int ViewTransition_SharedValue = 12355;
        public static final int ViewTransition_SharedValueId = 12356;
        public static final int ViewTransition_android_id = 12357;
        public static final int ViewTransition_clearsTag = 12358;
        public static final int ViewTransition_duration = 12359;
        public static final int ViewTransition_ifTagNotSet = 12360;
        public static final int ViewTransition_ifTagSet = 12361;
        public static final int ViewTransition_motionInterpolator = 12362;
        public static final int ViewTransition_motionTarget = 12363;
        public static final int ViewTransition_onStateTransition = 12364;
        public static final int ViewTransition_pathMotionArc = 12365;
        public static final int ViewTransition_setsTag = 12366;
        public static final int ViewTransition_transitionDisable = 12367;
        public static final int ViewTransition_upDuration = 12368;
        public static final int ViewTransition_viewTransitionMode = 12369;
        /**
         * include_constraintSet at 12370 comes after every capitalized owner because lowercase
         * owners sort after uppercase ones, so these last entries trail the group rather than
         * sitting among similarly named attributes.
         */
        public static final int include_constraintSet = 12370;
        /**
         * The final block runs from 12371 to 12376. Its attribute parts sort alphabetically from
         * dividerColor to textSize, and 12376 is the highest value in the whole class, ending the
         * contiguous styleable run.
         */
        public static final int pickerview_wheelview_dividerColor = 12371;
        public static final int pickerview_wheelview_gravity = 12372;
        public static final int pickerview_wheelview_lineSpacingMultiplier = 12373;
        public static final int pickerview_wheelview_textColorCenter = 12374;
        public static final int pickerview_wheelview_textColorOut = 12375;
        public static final int pickerview_wheelview_textSize = 12376;
    }
}
