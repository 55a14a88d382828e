/*
 * Gives fixed int values names, in two nested holders called color and dimen, so other code can
 * refer to a value by name instead of by its number. Every field is a public static final int set
 * to a literal, which makes it a compile-time constant: it can be used as a switch case label or
 * an annotation argument, and Java copies its value into each class that reads it. Nothing here
 * holds state or runs logic. The only contract is that within a holder each name keeps its number
 * and no two names share one. In each holder the names are sorted by character code, and the
 * numbers rise by one per line.
 */
package net.jalvinex.wansviewplus;

/**
 * The class is final and has only static members, so it is never extended and an instance would
 * carry no data. Code reaches the values through the nested holders, as in R2.color.black, without
 * creating anything.
 */
public final class R2 {
    /**
     * Holds 369 constants numbered 1538 through 1906 with no gaps: 1906 minus 1538 plus 1 gives
     * 369, one per field below. Inserting a name in the middle while keeping the sequence would
     * shift every later number. Because reading classes hold copied values, all of them must then
     * be rebuilt together with this file.
     */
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

    /**
     * Holds 14 constants numbered 3303 through 3316, consecutive and sorted by name like color.
     * Its range never overlaps color's 1538 to 1906, so the same int cannot come from both
     * holders.
     */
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
}
