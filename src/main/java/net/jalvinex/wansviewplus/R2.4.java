/*
 * Maps symbolic names to fixed int identifiers, split between two nested holder classes: one whose
 * names follow a theme and text-appearance pattern, and one whose names join an owner prefix to an
 * attribute. Nothing is computed or changed at run time. Every member is a public static final int
 * set from a literal, so the Java compiler treats each as a constant expression and copies its
 * value into any class that reads it. Callers reach a value only through a qualified path such as
 * R2.style.BaseTheme, and with no state there is no call order to respect. Within each group the
 * values rise by exactly one per line, which keeps every identifier distinct.
 */
package net.jalvinex.wansviewplus;

/**
 * Carries no fields or methods of its own, only the two nested holders, and being final it cannot
 * be subclassed, so R2.style and R2.styleable can never be shadowed through a subtype. Nothing
 * needs an instance, because every member that matters is static and is read through the class
 * name.
 */
public final class R2 {
    /**
     * Holds 169 constants running from 8981 on the first entry to 9149 on the last, one step per
     * line. As a check, 8981 plus 168 gives 9149, which matches the final value, so the run has
     * neither a gap nor a repeat. Inserting or removing an entry without renumbering everything
     * after it would break that contiguity, and two equal values would stop both names from
     * appearing as case labels in one switch.
     */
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
    }

    /**
     * Holds 143 constants from 12234 to 12376; 12234 plus 142 gives 12376, so this run is also
     * gap-free. The ordering rule differs from the style group: entries sort by the owner prefix
     * first and then by the attribute part, and every owner's entries stay together in one
     * consecutive block.
     */
    public static final class styleable {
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
