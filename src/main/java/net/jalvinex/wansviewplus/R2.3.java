/*
 * Defines a flat table of named int constants, all public static final, held in the nested
 * styleable class and grouped by a name prefix such as SearchView_ or TextInputLayout_. Nothing
 * here runs, keeps mutable state or needs a call order. The 363 constants shown use every value
 * from 11871 through 12233 exactly once, so each name maps to its own number. Within a prefix
 * group the values climb by one in the order declared. A few groups that share a leading prefix
 * are declared out of numeric order, so neighbouring lines are not always consecutive numbers.
 */
package net.jalvinex.wansviewplus;

// This file is an excerpt of the larger R2 class. It holds a nested styleable
// holder whose integer constants cover attribute sets for navigation, popups,
// property sets, sliders, search, shapes and text.
public final class R2 {
    /**
     * Being a static nested class, it is reached as R2.styleable.Name with no R2 instance. The
     * same suffix repeats across groups with different values. For example, shapeAppearance is
     * 11872 under NavigationView_, 12008 under ShapeableImageView_, 12018 under
     * SideSheetBehavior_Layout_, 12059 under SnackbarLayout_ and 12220 under TextInputLayout_. A
     * value must therefore be looked up by its full name, never by its suffix alone.
     */
    public static final class styleable {
        /**
         * The NavigationView_ constants run from 11871 through 11878, the lowest values in the
         * table. As constant variables they can serve as switch case labels or annotation values.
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
         * ThemeEnforcement_ closes the table with 12232 and 12233, the highest values in the
         * class.
         */
        public static final int ThemeEnforcement_android_textAppearance = 12232;
        public static final int ThemeEnforcement_enforceMaterialTheme = 12233;
    }
}
