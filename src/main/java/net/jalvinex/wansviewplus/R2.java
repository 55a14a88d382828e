/*
 * Holds a table of int constants grouped under the nested styleable class, with no methods and no
 * state beyond the values themselves. Every field is static final and set from an integer literal,
 * so each is a compile-time constant that the Java compiler copies into any class reading it;
 * changing a value here leaves such a class holding the old number until it is recompiled. Because
 * they are constants, the fields can serve as switch case labels and as annotation element values.
 * The values start at 10200 and rise by exactly one per field in declaration order through 10528,
 * so no two fields share a value.
 */
package net.jalvinex.wansviewplus;

/**
 * Declared final so it cannot be subclassed; it declares no fields of its own and serves as the
 * outer name through which the constants are reached, written as R2.styleable.NAME.
 */
public final class R2 {

	/**
	 * Being a static nested class, its constants are read without any R2 or styleable instance.
	 * Names take the form Group_suffix, the suffixes within a group run in alphabetical order, and
	 * each next field is one higher, so a field's value is its group's first value plus its
	 * position; for example ActionBar_title is 10200 + 27 = 10227.
	 */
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
	}
}
