/*
 * Maps style names to fixed int identifiers so Java code can refer to Android style resources by
 * name and not by raw number. Every member is a public static final int with a literal value, so
 * there is no state to set up, no methods, and no order of calls. Each constant is what Android
 * APIs expect wherever they take a style resource id, such as Context.setTheme,
 * TextView.setTextAppearance, ContextThemeWrapper or the defStyleRes argument of
 * Context.obtainStyledAttributes. At runtime the platform looks the number up in the app's
 * packaged resource table, so the name here is only for the Java side, and the int is what decides
 * which style is applied. The declaration order follows the names, not the numbers; callers must
 * treat each value as an opaque key.
 */
package at.belsatro.rezepte;

/**
 * A final holder of constants: it cannot be subclassed and declares no instance members. Each
 * field is a compile-time constant, so javac copies its number into every class that reads it.
 * Those classes keep the old number until they are recompiled, even if a value here changes.
 * Because the values are constants, they can also be used directly as case labels in a switch.
 */
public final class R$style {
    /**
     * The first of several app-specific text styles for single labels. Any of these ints can be
     * passed to TextView.setTextAppearance or set as a view's style; the int on its own carries no
     * font or colour data.
     */
    public static final int ActionPoints_TextView = 2131427492;
    public static final int ActivitySendButton = 2131427493;
    public static final int AddToPlanner_TextView_Title = 2131427494;
    public static final int AlertDialog_AppCompat = 2131427495;
    public static final int AlertDialog_AppCompat_Light = 2131427496;
    public static final int Animation_AppCompat_Dialog = 2131427497;
    public static final int Animation_AppCompat_DropDownUp = 2131427498;
    public static final int Animation_Design_BottomSheetDialog = 2131427499;
    /**
     * AppTheme is 2131427391, which is lower than its neighbours 2131427492 above and 2131427500
     * below. The numbers therefore do not rise with the listing, and nothing should depend on the
     * values being contiguous or ordered by name.
     */
    public static final int AppTheme = 2131427391;
    public static final int AppTheme_Gallery = 2131427500;
    public static final int AppTheme_SplashScreen = 2131427501;
    /**
     * These two ArticleCard entries are listed before the Article_ entries but have larger values
     * (2131427507 against 2131427502). This is another case where order in the listing and numeric
     * order differ.
     */
    public static final int ArticleCard_TextView_Headline = 2131427507;
    public static final int ArticleCard_TextView_Title = 2131427508;
    public static final int Article_TextView_Headline = 2131427502;
    public static final int Article_TextView_ImageCredits = 2131427503;
    public static final int Article_TextView_Lead = 2131427504;
    public static final int Article_TextView_Text = 2131427505;
    public static final int Article_TextView_Title = 2131427506;
    /**
     * The Base_ prefixed group gives separate ids to styles whose names otherwise match entries
     * further down, for example Base_Theme_AppCompat (2131427425) and Theme_AppCompat
     * (2131427715). Because the numbers differ, code that picks one name cannot get the other by
     * accident.
     */
    public static final int Base_AlertDialog_AppCompat = 2131427509;
    public static final int Base_AlertDialog_AppCompat_Light = 2131427510;
    public static final int Base_Animation_AppCompat_Dialog = 2131427511;
    public static final int Base_Animation_AppCompat_DropDownUp = 2131427512;
    public static final int Base_CardView = 2131427513;
    /**
     * Base_DialogWindowTitleBackground_AppCompat is listed before
     * Base_DialogWindowTitle_AppCompat, yet its value is one higher (2131427515 against
     * 2131427514). Adjacent names do not imply adjacent or ordered ids.
     */
    public static final int Base_DialogWindowTitleBackground_AppCompat = 2131427515;
    public static final int Base_DialogWindowTitle_AppCompat = 2131427514;
    /**
     * The Base_TextAppearance_ group holds ids for text styles. Such an id goes to
     * setTextAppearance or to an android:textAppearance reference, and not to setTheme, because
     * the platform reads only the text attributes from it.
     */
    public static final int Base_TextAppearance_AppCompat = 2131427392;
    public static final int Base_TextAppearance_AppCompat_Body1 = 2131427393;
    public static final int Base_TextAppearance_AppCompat_Body2 = 2131427394;
    /**
     * Values in this stretch jump around, for example 2131427364 here and 2131427395 on the next
     * line. This is why range checks on style ids, such as "greater than X means a button style",
     * would give wrong results.
     */
    public static final int Base_TextAppearance_AppCompat_Button = 2131427364;
    public static final int Base_TextAppearance_AppCompat_Caption = 2131427395;
    public static final int Base_TextAppearance_AppCompat_Display1 = 2131427396;
    public static final int Base_TextAppearance_AppCompat_Display2 = 2131427397;
    public static final int Base_TextAppearance_AppCompat_Display3 = 2131427398;
    public static final int Base_TextAppearance_AppCompat_Display4 = 2131427399;
    public static final int Base_TextAppearance_AppCompat_Headline = 2131427400;
    public static final int Base_TextAppearance_AppCompat_Inverse = 2131427341;
    public static final int Base_TextAppearance_AppCompat_Large = 2131427401;
    public static final int Base_TextAppearance_AppCompat_Large_Inverse = 2131427342;
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131427402;
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131427403;
    public static final int Base_TextAppearance_AppCompat_Medium = 2131427404;
    public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 2131427343;
    public static final int Base_TextAppearance_AppCompat_Menu = 2131427405;
    public static final int Base_TextAppearance_AppCompat_SearchResult = 2131427516;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 2131427406;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 2131427407;
    public static final int Base_TextAppearance_AppCompat_Small = 2131427408;
    public static final int Base_TextAppearance_AppCompat_Small_Inverse = 2131427344;
    public static final int Base_TextAppearance_AppCompat_Subhead = 2131427409;
    public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 2131427345;
    public static final int Base_TextAppearance_AppCompat_Title = 2131427410;
    public static final int Base_TextAppearance_AppCompat_Title_Inverse = 2131427346;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131427480;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131427411;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131427412;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 2131427413;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131427414;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131427415;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 2131427416;
    public static final int Base_TextAppearance_AppCompat_Widget_Button = 2131427417;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 2131427481;
    public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 2131427517;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 2131427418;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131427419;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131427420;
    public static final int Base_TextAppearance_AppCompat_Widget_Switch = 2131427421;
    public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131427422;
    public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131427518;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131427423;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 2131427424;
    /**
     * Base_ThemeOverlay_ ids are meant for wrapping a Context, for example with
     * ContextThemeWrapper. In that case the overlay's attributes are layered over the current
     * theme and do not replace it.
     */
    public static final int Base_ThemeOverlay_AppCompat = 2131427527;
    public static final int Base_ThemeOverlay_AppCompat_ActionBar = 2131427528;
    public static final int Base_ThemeOverlay_AppCompat_Dark = 2131427529;
    public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 2131427530;
    public static final int Base_ThemeOverlay_AppCompat_Dialog = 2131427349;
    public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 2131427531;
    public static final int Base_ThemeOverlay_AppCompat_Light = 2131427532;
    /**
     * The Base_Theme_ ids are full themes. Passing one to Context.setTheme only affects views
     * inflated after the call, so an Activity normally sets it before setContentView.
     */
    public static final int Base_Theme_AppCompat = 2131427425;
    public static final int Base_Theme_AppCompat_CompactMenu = 2131427519;
    public static final int Base_Theme_AppCompat_Dialog = 2131427347;
    public static final int Base_Theme_AppCompat_DialogWhenLarge = 2131427330;
    public static final int Base_Theme_AppCompat_Dialog_Alert = 2131427520;
    public static final int Base_Theme_AppCompat_Dialog_FixedSize = 2131427521;
    public static final int Base_Theme_AppCompat_Dialog_MinWidth = 2131427522;
    public static final int Base_Theme_AppCompat_Light = 2131427426;
    public static final int Base_Theme_AppCompat_Light_DarkActionBar = 2131427523;
    public static final int Base_Theme_AppCompat_Light_Dialog = 2131427348;
    public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 2131427331;
    public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 2131427524;
    public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 2131427525;
    public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 2131427526;
    /**
     * The V11, V12, V21, V22, V23 and V7 parts of these names are plain text in the Java
     * identifier. Java does not check any API level here, and each name is just another int.
     */
    public static final int Base_V11_ThemeOverlay_AppCompat_Dialog = 2131427352;
    public static final int Base_V11_Theme_AppCompat_Dialog = 2131427350;
    public static final int Base_V11_Theme_AppCompat_Light_Dialog = 2131427351;
    /**
     * Base_V12_Widget_AppCompat_AutoCompleteTextView and Base_V12_Widget_AppCompat_EditText take
     * 2131427360 and 2131427361, which sit far below the Base_V7_ counterparts at 2131427538 and
     * 2131427539. Equal name suffixes do not mean close numbers.
     */
    public static final int Base_V12_Widget_AppCompat_AutoCompleteTextView = 2131427360;
    public static final int Base_V12_Widget_AppCompat_EditText = 2131427361;
    public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 2131427431;
    public static final int Base_V21_Theme_AppCompat = 2131427427;
    public static final int Base_V21_Theme_AppCompat_Dialog = 2131427428;
    public static final int Base_V21_Theme_AppCompat_Light = 2131427429;
    public static final int Base_V21_Theme_AppCompat_Light_Dialog = 2131427430;
    public static final int Base_V22_Theme_AppCompat = 2131427478;
    public static final int Base_V22_Theme_AppCompat_Light = 2131427479;
    public static final int Base_V23_Theme_AppCompat = 2131427482;
    public static final int Base_V23_Theme_AppCompat_Light = 2131427483;
    public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 2131427537;
    public static final int Base_V7_Theme_AppCompat = 2131427533;
    public static final int Base_V7_Theme_AppCompat_Dialog = 2131427534;
    public static final int Base_V7_Theme_AppCompat_Light = 2131427535;
    public static final int Base_V7_Theme_AppCompat_Light_Dialog = 2131427536;
    public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 2131427538;
    public static final int Base_V7_Widget_AppCompat_EditText = 2131427539;
    /**
     * Base_Widget_ ids are widget default styles. A custom view can pass one as the defStyleRes
     * argument of obtainStyledAttributes, so that attributes missing from both the XML and the
     * theme fall back to it.
     */
    public static final int Base_Widget_AppCompat_ActionBar = 2131427540;
    public static final int Base_Widget_AppCompat_ActionBar_Solid = 2131427541;
    public static final int Base_Widget_AppCompat_ActionBar_TabBar = 2131427542;
    public static final int Base_Widget_AppCompat_ActionBar_TabText = 2131427432;
    public static final int Base_Widget_AppCompat_ActionBar_TabView = 2131427433;
    public static final int Base_Widget_AppCompat_ActionButton = 2131427434;
    public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 2131427435;
    public static final int Base_Widget_AppCompat_ActionButton_Overflow = 2131427436;
    public static final int Base_Widget_AppCompat_ActionMode = 2131427543;
    public static final int Base_Widget_AppCompat_ActivityChooserView = 2131427544;
    public static final int Base_Widget_AppCompat_AutoCompleteTextView = 2131427362;
    public static final int Base_Widget_AppCompat_Button = 2131427437;
    public static final int Base_Widget_AppCompat_ButtonBar = 2131427441;
    public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 2131427546;
    public static final int Base_Widget_AppCompat_Button_Borderless = 2131427438;
    public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 2131427439;
    public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131427545;
    public static final int Base_Widget_AppCompat_Button_Colored = 2131427484;
    public static final int Base_Widget_AppCompat_Button_Small = 2131427440;
    public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 2131427442;
    public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 2131427443;
    public static final int Base_Widget_AppCompat_CompoundButton_Switch = 2131427547;
    /**
     * At 2131427328, this is the lowest value in the block. Widget_Design_TabLayout (2131427329)
     * and Base_Theme_AppCompat_DialogWhenLarge (2131427330) follow it numerically, even though
     * they appear far apart in the listing.
     */
    public static final int Base_Widget_AppCompat_DrawerArrowToggle = 2131427328;
    public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 2131427548;
    public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 2131427444;
    public static final int Base_Widget_AppCompat_EditText = 2131427363;
    public static final int Base_Widget_AppCompat_ImageButton = 2131427445;
    public static final int Base_Widget_AppCompat_Light_ActionBar = 2131427549;
    public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 2131427550;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 2131427551;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 2131427446;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131427447;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 2131427448;
    public static final int Base_Widget_AppCompat_Light_PopupMenu = 2131427449;
    public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 2131427450;
    public static final int Base_Widget_AppCompat_ListMenuView = 2131427552;
    public static final int Base_Widget_AppCompat_ListPopupWindow = 2131427451;
    public static final int Base_Widget_AppCompat_ListView = 2131427452;
    public static final int Base_Widget_AppCompat_ListView_DropDown = 2131427453;
    public static final int Base_Widget_AppCompat_ListView_Menu = 2131427454;
    public static final int Base_Widget_AppCompat_PopupMenu = 2131427455;
    public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 2131427456;
    public static final int Base_Widget_AppCompat_PopupWindow = 2131427553;
    public static final int Base_Widget_AppCompat_ProgressBar = 2131427353;
    public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 2131427354;
    public static final int Base_Widget_AppCompat_RatingBar = 2131427457;
    public static final int Base_Widget_AppCompat_RatingBar_Indicator = 2131427485;
    public static final int Base_Widget_AppCompat_RatingBar_Small = 2131427486;
    public static final int Base_Widget_AppCompat_SearchView = 2131427554;
    public static final int Base_Widget_AppCompat_SearchView_ActionBar = 2131427555;
    public static final int Base_Widget_AppCompat_SeekBar = 2131427458;
    public static final int Base_Widget_AppCompat_SeekBar_Discrete = 2131427556;
    public static final int Base_Widget_AppCompat_Spinner = 2131427459;
    public static final int Base_Widget_AppCompat_Spinner_Underlined = 2131427333;
    public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 2131427460;
    public static final int Base_Widget_AppCompat_Toolbar = 2131427557;
    public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 2131427461;
    public static final int Base_Widget_Design_AppBarLayout = 2131427558;
    public static final int Base_Widget_Design_TabLayout = 2131427559;
    /**
     * CardView and its Dark and Light variants are three separate ids: 2131427487, 2131427560 and
     * 2131427561. Choosing between them at runtime means picking one of these ints, because they
     * cannot be combined arithmetically.
     */
    public static final int CardView = 2131427487;
    public static final int CardView_Dark = 2131427560;
    public static final int CardView_Light = 2131427561;
    /**
     * The entries from here on with screen-like prefixes (Category, Choice_Header, Drawer_Header,
     * ForgotPassword, Login and similar) are app-level label and button styles. Each one is
     * applied the same way as the library styles above.
     */
    public static final int CategoryHeaderCard_TextView_Title = 2131427462;
    public static final int Category_Overview_TextView_Title = 2131427490;
    public static final int ChangePasswordButton = 2131427562;
    public static final int Choice_Header_Description_TextView = 2131427563;
    public static final int Choice_Header_Link_TextView = 2131427564;
    public static final int Choice_Header_Time_TextView = 2131427565;
    public static final int Choice_Header_Title_TextView = 2131427566;
    /**
     * CustomToolbar is a single style id. When it is passed to a Toolbar constructor as
     * defStyleRes, its attributes apply only where the layout XML and the theme leave them unset.
     */
    public static final int CustomToolbar = 2131427567;
    /**
     * Default_TextView and its Bold and FixedSize variants take four consecutive values,
     * 2131427568 to 2131427571, in the same order as they are listed.
     */
    public static final int Default_TextView = 2131427568;
    public static final int Default_TextView_Bold = 2131427569;
    public static final int Default_TextView_Bold_FixedSize = 2131427570;
    public static final int Default_TextView_FixedSize = 2131427571;
    public static final int Drawer_Header_Mail_TextView = 2131427572;
    public static final int Drawer_Header_Username_TextView = 2131427573;
    public static final int ForgotPasswordButton = 2131427576;
    public static final int ForgotPassword_Default_EditText = 2131427574;
    public static final int ForgotPassword_Info_TextView = 2131427575;
    public static final int Licenses_TextView = 2131427577;
    public static final int LoadingIndicator_Reload_TextView = 2131427578;

    /**
     * Login_Alternative_TextView is listed before LoginButton but has the lower value (2131427579
     * against 2131427582). The Login_ entries run 2131427579 to 2131427581, and LoginButton and
     * LoginFacebookButton continue with 2131427582 and 2131427583.
     */
    public static final int Login_Alternative_TextView = 2131427579;
    public static final int Login_Default_EditText = 2131427580;
    public static final int Login_Info_TextView = 2131427581;
    public static final int LoginButton = 2131427582;
    public static final int LoginFacebookButton = 2131427583;
    /**
     * MaterialAlertDialogStyle can be given as the theme argument of an AlertDialog.Builder
     * constructor, which applies it as the dialog's theme overlay.
     */
    public static final int MaterialAlertDialogStyle = 2131427584;
    /**
     * The MessengerButton group pairs button styles with text styles. The button variants hold
     * 2131427586 to 2131427591 and the text variants 2131427592 to 2131427598, but in the listing
     * the text entries come first. A button and its matching text style are two separate ids that
     * must be applied separately.
     */
    public static final int MessengerButton = 2131427585;
    public static final int MessengerButtonText = 2131427592;
    public static final int MessengerButtonText_Blue = 2131427593;
    public static final int MessengerButtonText_Blue_Large = 2131427594;
    public static final int MessengerButtonText_Blue_Small = 2131427595;
    public static final int MessengerButtonText_White = 2131427596;
    public static final int MessengerButtonText_White_Large = 2131427597;
    public static final int MessengerButtonText_White_Small = 2131427598;
    public static final int MessengerButton_Blue = 2131427586;
    public static final int MessengerButton_Blue_Large = 2131427587;
    public static final int MessengerButton_Blue_Small = 2131427588;
    public static final int MessengerButton_White = 2131427589;
    public static final int MessengerButton_White_Large = 2131427590;
    public static final int MessengerButton_White_Small = 2131427591;
    /**
     * Planner label styles. The _LighterGray variants sit next to their base entries in value
     * (2131427604 and 2131427605 for Day, 2131427606 and 2131427607 for DayText), although the
     * listing interleaves them differently.
     */
    public static final int Planner_Menu_Today_TextView = 2131427599;
    public static final int Planner_TextView_HeaderTitle = 2131427600;
    public static final int Planner_TextView_RecipeTitle = 2131427601;
    public static final int Planner_WeekView_TextView_CurrentDay = 2131427602;
    public static final int Planner_WeekView_TextView_CurrentWeek = 2131427603;
    public static final int Planner_WeekView_TextView_Day = 2131427604;
    public static final int Planner_WeekView_TextView_DayText = 2131427606;
    public static final int Planner_WeekView_TextView_DayText_LighterGray = 2131427607;
    public static final int Planner_WeekView_TextView_Day_LighterGray = 2131427605;
    /**
     * The Platform_ group uses low values such as 2131427355 and 2131427356 next to higher ones
     * such as 2131427463. Within this group the versioned names are not numbered in order.
     */
    public static final int Platform_AppCompat = 2131427355;
    public static final int Platform_AppCompat_Light = 2131427356;
    public static final int Platform_ThemeOverlay_AppCompat = 2131427463;
    public static final int Platform_ThemeOverlay_AppCompat_Dark = 2131427464;
    public static final int Platform_ThemeOverlay_AppCompat_Light = 2131427465;
    public static final int Platform_V11_AppCompat = 2131427357;
    public static final int Platform_V11_AppCompat_Light = 2131427358;
    public static final int Platform_V14_AppCompat = 2131427365;
    public static final int Platform_V14_AppCompat_Light = 2131427366;
    public static final int Platform_V21_AppCompat = 2131427466;
    public static final int Platform_V21_AppCompat_Light = 2131427467;
    public static final int Platform_V25_AppCompat = 2131427488;
    public static final int Platform_V25_AppCompat_Light = 2131427489;
    public static final int Platform_Widget_AppCompat_Spinner = 2131427359;
    /**
     * Preference ids can be used as defStyleRes for preference views or as the overlay set by a
     * preference screen's theme. Their _Material variants are separate ints and must be chosen
     * explicitly.
     */
    public static final int Preference = 2131427608;
    /**
     * PreferenceFragment, PreferenceFragmentList and PreferenceFragmentList_Material (2131427374
     * to 2131427376) sit far below PreferenceFragment_Material (2131427628), although all four
     * names are closely related.
     */
    public static final int PreferenceFragment = 2131427374;
    public static final int PreferenceFragmentList = 2131427375;
    public static final int PreferenceFragmentList_Material = 2131427376;
    public static final int PreferenceFragment_Material = 2131427628;
    public static final int PreferenceThemeOverlay = 2131427629;
    public static final int PreferenceThemeOverlay_v14 = 2131427630;
    public static final int PreferenceThemeOverlay_v14_Material = 2131427631;
    public static final int Preference_Category = 2131427609;
    public static final int Preference_Category_Material = 2131427610;
    public static final int Preference_CheckBoxPreference = 2131427611;
    public static final int Preference_CheckBoxPreference_Material = 2131427612;
    public static final int Preference_DialogPreference = 2131427613;
    public static final int Preference_DialogPreference_EditTextPreference = 2131427614;
    public static final int Preference_DialogPreference_EditTextPreference_Material = 2131427615;
    public static final int Preference_DialogPreference_Material = 2131427616;
    public static final int Preference_DropDown = 2131427617;
    public static final int Preference_DropDown_Material = 2131427618;
    public static final int Preference_Information = 2131427619;
    public static final int Preference_Information_Material = 2131427620;
    public static final int Preference_Material = 2131427621;
    public static final int Preference_PreferenceScreen = 2131427622;
    public static final int Preference_PreferenceScreen_Material = 2131427623;
    public static final int Preference_SwitchPreference = 2131427624;
    public static final int Preference_SwitchPreferenceCompat = 2131427626;
    public static final int Preference_SwitchPreferenceCompat_Material = 2131427627;
    public static final int Preference_SwitchPreference_Material = 2131427625;
    public static final int Preference_TextAppearanceMaterialBody2 = 2131427632;
    public static final int Preference_TextAppearanceMaterialSubhead = 2131427633;
    /**
     * Profile, QuestionCard and Recipe label styles follow. Recipe_TextView_SmallInfo stands out
     * at 2131427332, while its neighbours are around 2131427640.
     */
    public static final int Profile_Headline_TextView = 2131427634;
    public static final int Profile_HeartsInfo_TextView = 2131427635;
    public static final int QuestionCard_Description_TextView = 2131427636;
    public static final int QuestionCard_TextView_Title = 2131427637;
    public static final int RadioButton = 2131427638;
    public static final int RecipeCard_TextView_Description = 2131427648;
    public static final int RecipeCard_TextView_Title = 2131427649;
    public static final int Recipe_Book_TextView_Author = 2131427639;
    public static final int Recipe_Book_TextView_Info = 2131427640;
    public static final int Recipe_Book_TextView_Subtitle = 2131427641;
    public static final int Recipe_Book_TextView_Title = 2131427642;
    public static final int Recipe_Ingredients_TextView_Title = 2131427643;
    /**
     * Recipe_SegmentedGroup_RadioButton and RadioButton are separate ids (2131427644 and
     * 2131427638), so a radio button picks up one or the other depending on which int it is given.
     */
    public static final int Recipe_SegmentedGroup_RadioButton = 2131427644;
    public static final int Recipe_TextView_HeaderDescription = 2131427645;
    public static final int Recipe_TextView_ImageCredits = 2131427646;
    public static final int Recipe_TextView_SmallInfo = 2131427332;
    public static final int Recipe_TextView_Title = 2131427647;
    public static final int RegisterButton = 2131427651;
    public static final int Register_Gender_Spinner_TextView = 2131427650;
    public static final int ResendActivationlinkButton = 2131427652;
    /**
     * RtlOverlay and RtlUnderlay ids cover 2131427377 to 2131427390. Like every other entry, each
     * is only a number, and any right-to-left behaviour comes from the resource it points to.
     */
    public static final int RtlOverlay_DialogWindowTitle_AppCompat = 2131427377;
    public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 2131427378;
    public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 2131427379;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 2131427380;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 2131427381;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 2131427382;
    public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 2131427388;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 2131427383;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 2131427384;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 2131427385;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 2131427386;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 2131427387;
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 2131427389;
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 2131427390;
    /**
     * Search, SocialFeed and TabLayout text styles. TabLayout_TextAppearance (2131427491) is a
     * text appearance id and is separate from the Widget_Design_TabLayout widget style id.
     */
    public static final int Search_EditText = 2131427653;
    public static final int Search_Item_TextView = 2131427654;
    public static final int SocialFeed_Content_TextView = 2131427655;
    public static final int SocialFeed_DateTime_TextView = 2131427656;
    public static final int SocialFeed_User_TextView = 2131427657;
    public static final int TabLayout_TextAppearance = 2131427491;
    /**
     * The TextAppearance_AppCompat_ ids mirror the Base_TextAppearance_AppCompat_ names with
     * different numbers. For example, Body1 is 2131427659 here and 2131427393 in the Base_ group.
     */
    public static final int TextAppearance_AppCompat = 2131427658;
    public static final int TextAppearance_AppCompat_Body1 = 2131427659;
    public static final int TextAppearance_AppCompat_Body2 = 2131427660;
    public static final int TextAppearance_AppCompat_Button = 2131427661;
    public static final int TextAppearance_AppCompat_Caption = 2131427662;
    public static final int TextAppearance_AppCompat_Display1 = 2131427663;
    public static final int TextAppearance_AppCompat_Display2 = 2131427664;
    public static final int TextAppearance_AppCompat_Display3 = 2131427665;
    public static final int TextAppearance_AppCompat_Display4 = 2131427666;
    public static final int TextAppearance_AppCompat_Headline = 2131427667;
    public static final int TextAppearance_AppCompat_Inverse = 2131427668;
    public static final int TextAppearance_AppCompat_Large = 2131427669;
    public static final int TextAppearance_AppCompat_Large_Inverse = 2131427670;
    public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 2131427671;
    public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 2131427672;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131427673;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131427674;
    public static final int TextAppearance_AppCompat_Medium = 2131427675;
    public static final int TextAppearance_AppCompat_Medium_Inverse = 2131427676;
    public static final int TextAppearance_AppCompat_Menu = 2131427677;
    /**
     * Notification text appearances are scattered: 2131427367 and 2131427368 for the plain and
     * Title entries, 2131427468 to 2131427473 for most Media and Info entries, and 2131427678 to
     * 2131427679 for Line2. Any list of these has to name each field and cannot rely on a range.
     */
    public static final int TextAppearance_AppCompat_Notification = 2131427367;
    public static final int TextAppearance_AppCompat_Notification_Info = 2131427468;
    public static final int TextAppearance_AppCompat_Notification_Info_Media = 2131427469;
    public static final int TextAppearance_AppCompat_Notification_Line2 = 2131427678;
    public static final int TextAppearance_AppCompat_Notification_Line2_Media = 2131427679;
    public static final int TextAppearance_AppCompat_Notification_Media = 2131427470;
    public static final int TextAppearance_AppCompat_Notification_Time = 2131427471;
    public static final int TextAppearance_AppCompat_Notification_Time_Media = 2131427472;
    public static final int TextAppearance_AppCompat_Notification_Title = 2131427368;
    public static final int TextAppearance_AppCompat_Notification_Title_Media = 2131427473;
    public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 2131427680;
    public static final int TextAppearance_AppCompat_SearchResult_Title = 2131427681;
    public static final int TextAppearance_AppCompat_Small = 2131427682;
    public static final int TextAppearance_AppCompat_Small_Inverse = 2131427683;
    public static final int TextAppearance_AppCompat_Subhead = 2131427684;
    public static final int TextAppearance_AppCompat_Subhead_Inverse = 2131427685;
    public static final int TextAppearance_AppCompat_Title = 2131427686;
    public static final int TextAppearance_AppCompat_Title_Inverse = 2131427687;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131427688;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131427689;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131427690;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 2131427691;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131427692;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131427693;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 2131427694;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 2131427695;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 2131427696;
    public static final int TextAppearance_AppCompat_Widget_Button = 2131427697;
    public static final int TextAppearance_AppCompat_Widget_Button_Inverse = 2131427698;
    public static final int TextAppearance_AppCompat_Widget_DropDownItem = 2131427699;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header = 2131427700;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131427701;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131427702;
    public static final int TextAppearance_AppCompat_Widget_Switch = 2131427703;
    public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131427704;
    public static final int TextAppearance_Design_CollapsingToolbar_Expanded = 2131427705;
    public static final int TextAppearance_Design_Counter = 2131427706;
    public static final int TextAppearance_Design_Counter_Overflow = 2131427707;
    public static final int TextAppearance_Design_Error = 2131427708;
    public static final int TextAppearance_Design_Hint = 2131427709;
    public static final int TextAppearance_Design_Snackbar_Message = 2131427710;
    public static final int TextAppearance_Design_Tab = 2131427711;
    /**
     * The StatusBar_EventContent family holds five consecutive values, 2131427369 to 2131427373,
     * in the order listed.
     */
    public static final int TextAppearance_StatusBar_EventContent = 2131427369;
    public static final int TextAppearance_StatusBar_EventContent_Info = 2131427370;
    public static final int TextAppearance_StatusBar_EventContent_Line2 = 2131427371;
    public static final int TextAppearance_StatusBar_EventContent_Time = 2131427372;
    public static final int TextAppearance_StatusBar_EventContent_Title = 2131427373;
    public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131427712;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131427713;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 2131427714;
    /**
     * The ThemeCard and ThemeHeaderCard text styles hold 2131427736 to 2131427739. ThemeCardSmall
     * is listed first but holds 2131427738.
     */
    public static final int ThemeCardSmall_TextView_Title = 2131427738;
    public static final int ThemeCard_TextView_Description = 2131427736;
    public static final int ThemeCard_TextView_Title = 2131427737;
    public static final int ThemeHeaderCard_TextView_Title = 2131427739;
    /**
     * ThemeOverlay_AppCompat_ ids are applied on top of an existing theme, for example through a
     * ContextThemeWrapper or a view's android:theme. They differ from the Theme_AppCompat_ ids
     * below, which are meant to be set as a whole theme with setTheme.
     */
    public static final int ThemeOverlay_AppCompat = 2131427740;
    public static final int ThemeOverlay_AppCompat_ActionBar = 2131427741;
    public static final int ThemeOverlay_AppCompat_Dark = 2131427742;
    public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 2131427743;
    public static final int ThemeOverlay_AppCompat_Dialog = 2131427744;
    public static final int ThemeOverlay_AppCompat_Dialog_Alert = 2131427745;
    public static final int ThemeOverlay_AppCompat_Light = 2131427746;
    public static final int Theme_AppCompat = 2131427715;
    public static final int Theme_AppCompat_CompactMenu = 2131427716;
    /**
     * The DayNight theme ids hold low values, 2131427334 to 2131427340, while the other
     * Theme_AppCompat_ ids run from 2131427715 upward. The DayNight name does not change how Java
     * treats the int.
     */
    public static final int Theme_AppCompat_DayNight = 2131427334;
    public static final int Theme_AppCompat_DayNight_DarkActionBar = 2131427335;
    public static final int Theme_AppCompat_DayNight_Dialog = 2131427336;
    public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 2131427339;
    public static final int Theme_AppCompat_DayNight_Dialog_Alert = 2131427337;
    public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 2131427338;
    public static final int Theme_AppCompat_DayNight_NoActionBar = 2131427340;
    /**
     * Within the Dialog group, the listing order and the values differ:
     * Theme_AppCompat_DialogWhenLarge is listed second with 2131427720, while Dialog_Alert and
     * Dialog_MinWidth follow it with 2131427718 and 2131427719.
     */
    public static final int Theme_AppCompat_Dialog = 2131427717;
    public static final int Theme_AppCompat_DialogWhenLarge = 2131427720;
    public static final int Theme_AppCompat_Dialog_Alert = 2131427718;
    public static final int Theme_AppCompat_Dialog_MinWidth = 2131427719;
    public static final int Theme_AppCompat_Light = 2131427721;
    public static final int Theme_AppCompat_Light_DarkActionBar = 2131427722;
    public static final int Theme_AppCompat_Light_Dialog = 2131427723;
    public static final int Theme_AppCompat_Light_DialogWhenLarge = 2131427726;
    public static final int Theme_AppCompat_Light_Dialog_Alert = 2131427724;
    public static final int Theme_AppCompat_Light_Dialog_MinWidth = 2131427725;
    public static final int Theme_AppCompat_Light_NoActionBar = 2131427727;
    public static final int Theme_AppCompat_NoActionBar = 2131427728;
    public static final int Theme_AppCompat_NoActionBar_Translucent = 2131427729;
    /**
     * Theme_Design ids, with the BottomSheetDialog variants among them, run 2131427730 to
     * 2131427735. A bottom sheet dialog can take one of them as its theme argument.
     */
    public static final int Theme_Design = 2131427730;
    public static final int Theme_Design_BottomSheetDialog = 2131427731;
    public static final int Theme_Design_Light = 2131427732;
    public static final int Theme_Design_Light_BottomSheetDialog = 2131427733;
    public static final int Theme_Design_Light_NoActionBar = 2131427734;
    public static final int Theme_Design_NoActionBar = 2131427735;
    /**
     * ViewPager_Pages_TextView is a label style at 2131427474, close to the library text ids and
     * not to the other app label styles in the 2131427600 range.
     */
    public static final int ViewPager_Pages_TextView = 2131427474;
    /**
     * The Voting entries hold 2131427747 to 2131427756. VotingLikes_TextView and
     * VotingUploadButton are listed first but hold the two highest values, 2131427755 and
     * 2131427756.
     */
    public static final int VotingLikes_TextView = 2131427755;
    public static final int VotingUploadButton = 2131427756;
    public static final int Voting_AddPicture_AlreadyUploadedPicture_TextView = 2131427747;
    public static final int Voting_Header_Description_TextView = 2131427748;
    public static final int Voting_Header_Hint_TextView = 2131427749;
    public static final int Voting_Header_Link_TextView = 2131427750;
    public static final int Voting_Header_Time_TextView = 2131427751;
    public static final int Voting_Header_Title_TextView = 2131427752;
    public static final int Voting_Picture_Likes_Loading_TextView = 2131427753;
    public static final int Voting_Picture_Likes_TextView = 2131427754;
    /**
     * Widget_AppCompat_ ids are widget default styles, used as a view's style attribute or as
     * defStyleRes. They run mostly from 2131427757 to 2131427828, and each Light variant is its
     * own int.
     */
    public static final int Widget_AppCompat_ActionBar = 2131427757;
    public static final int Widget_AppCompat_ActionBar_Solid = 2131427758;
    public static final int Widget_AppCompat_ActionBar_TabBar = 2131427759;
    public static final int Widget_AppCompat_ActionBar_TabText = 2131427760;
    public static final int Widget_AppCompat_ActionBar_TabView = 2131427761;
    public static final int Widget_AppCompat_ActionButton = 2131427762;
    public static final int Widget_AppCompat_ActionButton_CloseMode = 2131427763;
    public static final int Widget_AppCompat_ActionButton_Overflow = 2131427764;
    public static final int Widget_AppCompat_ActionMode = 2131427765;
    public static final int Widget_AppCompat_ActivityChooserView = 2131427766;
    public static final int Widget_AppCompat_AutoCompleteTextView = 2131427767;
    public static final int Widget_AppCompat_Button = 2131427768;
    public static final int Widget_AppCompat_ButtonBar = 2131427774;
    public static final int Widget_AppCompat_ButtonBar_AlertDialog = 2131427775;
    public static final int Widget_AppCompat_Button_Borderless = 2131427769;
    public static final int Widget_AppCompat_Button_Borderless_Colored = 2131427770;
    public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131427771;
    public static final int Widget_AppCompat_Button_Colored = 2131427772;
    public static final int Widget_AppCompat_Button_Small = 2131427773;
    public static final int Widget_AppCompat_CompoundButton_CheckBox = 2131427776;
    public static final int Widget_AppCompat_CompoundButton_RadioButton = 2131427777;
    public static final int Widget_AppCompat_CompoundButton_Switch = 2131427778;
    public static final int Widget_AppCompat_DrawerArrowToggle = 2131427779;
    public static final int Widget_AppCompat_DropDownItem_Spinner = 2131427780;
    public static final int Widget_AppCompat_EditText = 2131427781;
    public static final int Widget_AppCompat_ImageButton = 2131427782;
    public static final int Widget_AppCompat_Light_ActionBar = 2131427783;
    public static final int Widget_AppCompat_Light_ActionBar_Solid = 2131427784;
    public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 2131427785;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar = 2131427786;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 2131427787;
    public static final int Widget_AppCompat_Light_ActionBar_TabText = 2131427788;
    public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131427789;
    public static final int Widget_AppCompat_Light_ActionBar_TabView = 2131427790;
    public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 2131427791;
    public static final int Widget_AppCompat_Light_ActionButton = 2131427792;
    public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 2131427793;
    public static final int Widget_AppCompat_Light_ActionButton_Overflow = 2131427794;
    public static final int Widget_AppCompat_Light_ActionMode_Inverse = 2131427795;
    public static final int Widget_AppCompat_Light_ActivityChooserView = 2131427796;
    public static final int Widget_AppCompat_Light_AutoCompleteTextView = 2131427797;
    public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 2131427798;
    public static final int Widget_AppCompat_Light_ListPopupWindow = 2131427799;
    public static final int Widget_AppCompat_Light_ListView_DropDown = 2131427800;
    public static final int Widget_AppCompat_Light_PopupMenu = 2131427801;
    public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 2131427802;
    public static final int Widget_AppCompat_Light_SearchView = 2131427803;
    public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 2131427804;
    public static final int Widget_AppCompat_ListMenuView = 2131427805;
    public static final int Widget_AppCompat_ListPopupWindow = 2131427806;
    public static final int Widget_AppCompat_ListView = 2131427807;
    public static final int Widget_AppCompat_ListView_DropDown = 2131427808;
    public static final int Widget_AppCompat_ListView_Menu = 2131427809;
    /**
     * The NotificationAction ids (2131427475 and 2131427476) break the 2131427800 range around
     * them.
     */
    public static final int Widget_AppCompat_NotificationActionContainer = 2131427475;
    public static final int Widget_AppCompat_NotificationActionText = 2131427476;
    public static final int Widget_AppCompat_PopupMenu = 2131427810;
    public static final int Widget_AppCompat_PopupMenu_Overflow = 2131427811;
    public static final int Widget_AppCompat_PopupWindow = 2131427812;
    public static final int Widget_AppCompat_ProgressBar = 2131427813;
    public static final int Widget_AppCompat_ProgressBar_Horizontal = 2131427814;
    public static final int Widget_AppCompat_RatingBar = 2131427815;
    public static final int Widget_AppCompat_RatingBar_Indicator = 2131427816;
    public static final int Widget_AppCompat_RatingBar_Small = 2131427817;
    public static final int Widget_AppCompat_SearchView = 2131427818;
    public static final int Widget_AppCompat_SearchView_ActionBar = 2131427819;
    public static final int Widget_AppCompat_SeekBar = 2131427820;
    public static final int Widget_AppCompat_SeekBar_Discrete = 2131427821;
    public static final int Widget_AppCompat_Spinner = 2131427822;
    public static final int Widget_AppCompat_Spinner_DropDown = 2131427823;
    public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 2131427824;
    public static final int Widget_AppCompat_Spinner_Underlined = 2131427825;
    public static final int Widget_AppCompat_TextView_SpinnerItem = 2131427826;
    public static final int Widget_AppCompat_Toolbar = 2131427827;
    public static final int Widget_AppCompat_Toolbar_Button_Navigation = 2131427828;
    /**
     * Widget_Design_AppBarLayout (2131427477) and Widget_Design_TabLayout (2131427329) fall far
     * outside the 2131427829 to 2131427837 range of the other Widget_Design_ entries, so these ids
     * cannot be found by range either.
     */
    public static final int Widget_Design_AppBarLayout = 2131427477;
    public static final int Widget_Design_BottomNavigationView = 2131427829;
    public static final int Widget_Design_BottomSheet_Modal = 2131427830;
    public static final int Widget_Design_CollapsingToolbar = 2131427831;
    public static final int Widget_Design_CoordinatorLayout = 2131427832;
    public static final int Widget_Design_FloatingActionButton = 2131427833;
    public static final int Widget_Design_NavigationView = 2131427834;
    public static final int Widget_Design_ScrimInsetsFrameLayout = 2131427835;
    public static final int Widget_Design_Snackbar = 2131427836;
    public static final int Widget_Design_TabLayout = 2131427329;
    public static final int Widget_Design_TextInputLayout = 2131427837;
    /**
     * Lower-case entries follow. Java still treats them as ordinary int constants; only their
     * names differ in style. They continue directly from the Widget_Design_ values at 2131427838.
     */
    public static final int com_facebook_activity_theme = 2131427838;
    public static final int com_facebook_auth_dialog = 2131427839;
    public static final int com_facebook_auth_dialog_instructions_textview = 2131427840;
    public static final int com_facebook_button = 2131427841;
    public static final int com_facebook_button_like = 2131427842;
    public static final int com_facebook_button_send = 2131427843;
    public static final int com_facebook_button_share = 2131427844;
    public static final int com_facebook_loginview_default_style = 2131427845;
    public static final int com_facebook_loginview_silver_style = 2131427846;
    /**
     * invitationDialogTheme can be passed as the theme argument of a Dialog constructor, which
     * makes the dialog build its Context with that style.
     */
    public static final int invitationDialogTheme = 2131427847;
    /**
     * tooltip_bubble_text is the last entry and, at 2131427848, the highest value in the block.
     */
    public static final int tooltip_bubble_text = 2131427848;
}
