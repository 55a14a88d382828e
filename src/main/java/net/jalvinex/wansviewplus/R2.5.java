/*
 * Maps style names to distinct int constants, all held in the nested style class, so other code
 * can name a style by a field such as R2.style.Widget_AppCompat_Button instead of a bare number.
 * There are no methods, no mutable state and no call order to respect. Values climb by exactly one
 * per field, from 0x25f0 to 0x271a, which gives 299 constants, and they follow the ASCII order of
 * the field names. Every field is a compile-time constant, so code that reads one compiles the
 * number itself into its own class files.
 */
package net.jalvinex.wansviewplus;

/**
 * Declared final so it cannot be subclassed. It has no fields of its own and only supplies the
 * outer name in the qualified path R2.style.Name.
 */
public final class R2 {
    /**
     * Static nested, so its fields are reached as R2.style.Name without any R2 instance. Each
     * field is public static final int with a literal initializer, which makes it a constant
     * variable under the Java language rules. It may therefore appear in switch case labels and
     * annotation element values, and javac copies its value into every class that uses it. A
     * changed value reaches callers only after they are recompiled. Because no two values are
     * equal, any two of these fields can serve as case labels in one switch without a
     * duplicate-label error.
     */
    public static final class style {
        /**
         * Lowest value and base of the sequence: a field's value equals 0x25f0 plus the number of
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
         * Highest value in the class, 0x271a. The difference 0x271a - 0x25f0 = 298 agrees with 299
         * fields counted from zero.
         */
        public static final int Widget_Material3_MaterialCalendar_YearNavigationButton=0x271a;
    }
}
