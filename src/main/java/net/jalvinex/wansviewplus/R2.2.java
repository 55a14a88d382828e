/*
 * Holds only named int constants, grouped under the nested styleable class, with no methods, no
 * instance state and nothing computed at run time. Callers read a value by its qualified name,
 * such as R2.styleable.Chip_chipIcon, which yields 10595. Every field is static final and set from
 * an int literal, so each is a compile-time constant that javac copies into the class files that
 * use it; changing a value here takes effect only in code recompiled against it. Values rise by
 * one from each field to the next, apart from one jump before the ConstraintLayout_Layout group.
 */
package net.jalvinex.wansviewplus;

public final class R2 {

    /**
     * Serves purely as a namespace for the constants below, so no instance is ever needed. Reading
     * one of these fields from other code does not even initialize the class, because the compiler
     * substitutes the literal in place of the field access.
     */
    public static final class styleable {
        /**
         * BottomSheet.
         */
        public static final int BottomSheetBehavior_Layout_behavior_draggable = 10529;
        /**
         * The BottomSheetBehavior_Layout group runs from 10529 on the line above to 10548, twenty
         * consecutive values. The next group picks up at 10549, so inserting a constant in the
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
         * ConstraintOverride_animateCircleAngleTo at 10957 is the highest value in the class and
         * ends the twenty-eight ConstraintOverride fields that began at 10930.
         */
        public static final int ConstraintOverride_animateCircleAngleTo = 10957;
    }
}
