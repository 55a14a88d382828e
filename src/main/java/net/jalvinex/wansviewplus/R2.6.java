/*
 * Declares named integer constants in two nested groups, style and string, so other code can refer
 * to each value by name instead of writing the number. The style group holds 189 values running
 * without gaps from 0x271b to 0x27d7, and the string group holds 125 values running from 0x18c6 to
 * 0x1942. The two ranges do not overlap, so no value appears in both groups. Within each group the
 * names are in character-code order and each value is one more than the one before, so a name's
 * position and its value move together. There are no methods, no mutable state and no call order
 * to follow: every field is a compile-time constant that can be read at any time.
 */
package net.jalvinex.wansviewplus;

/**
 * The class is final, so it cannot be subclassed. It declares no constructor, so Java supplies an
 * implicit public one, but every member is static and no instance is ever needed. Each field is a
 * static final int set from a literal, so the compiler copies its value into every class that uses
 * it. If a value changes here, callers that were already compiled keep the old number until they
 * are rebuilt. These constants can also serve as switch case labels and annotation arguments,
 * which plain runtime ints cannot.
 */
public final class R2 {

    /**
     * Style constants sorted by raw character code, not alphabetically ignoring case. Every name
     * that starts with a capital letter therefore comes before the lowercase names at the end of
     * the group. Values are assigned in that order, one apart, and each is distinct. Giving two
     * names the same value would make them indistinguishable, and any switch that used both as
     * case labels would fail to compile with a duplicate label.
     */
    public static final class style {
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

    /**
     * String constants follow the same rules as the style group: sorted by character code,
     * consecutive, and all distinct. Their whole range, 0x18c6 to 0x1942, lies below the style
     * range. A number taken from one group can never equal a number from the other.
     */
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
    }
}
