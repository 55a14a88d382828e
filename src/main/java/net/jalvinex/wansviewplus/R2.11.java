/*
 * Maps resource names to fixed integer identifiers, grouped by resource kind into nested holder
 * classes: attr for attribute names and anim for animation names. Every member is a public static
 * final int with a literal initializer, so each one is a compile-time constant expression that
 * Java accepts in annotation element values and in switch case labels. The compiler copies these
 * constants into every class that reads them. Nothing here holds mutable state or runs code;
 * callers only read the fields. Because values are inlined, a changed number takes effect only in
 * callers recompiled against it.
 */
package net.jalvinex.wansviewplus;

/**
 * The outer holder is final, so it cannot be subclassed, and it declares no fields of its own. It
 * serves only as the namespace that qualifies the nested groups, as in R2.attr.textColor or
 * R2.anim.rotate, and callers need both levels of the name to reach a value.
 */
public final class R2 {
    /**
     * Attribute identifiers fill the contiguous block 1351 through 1523, one per name in
     * alphabetical order, which gives 1523 - 1351 + 1 = 173 entries. The block does not overlap
     * the 1 to 78 range used by anim, so no two fields in the shown code share a number.
     */
    public final static class attr {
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

    /**
     * Animation identifiers start at 1 and rise by one through 78, so each value equals its
     * entry's position in the alphabetical list. For example, abc_fade_in is first and gets 1,
     * while top_pop_out is last and gets 78. Names are unique only within a nested class, so the
     * same simple name could appear in attr and anim without a clash.
     */
    public final static class anim {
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
}
