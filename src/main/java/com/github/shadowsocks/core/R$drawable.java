/*
 * Maps each drawable resource name to a fixed int ID that Android resource APIs accept, so code
 * can name a drawable by a compile-time constant instead of looking it up by string. Every member
 * is a static final int with a literal value, and there is no method or changing state, so no call
 * order matters. Every value shares the high bits 0x7f08. Names are listed in alphabetical order
 * and values rise strictly from top to bottom, so no two names share an ID.
 */
package com.github.shadowsocks.core;

/**
 * The class is final and holds only constants, so callers use its static fields directly, for
 * example passing R$drawable.connected where a drawable ID is expected. Each field is a
 * compile-time constant, so javac copies its literal into every class that reads it. Changing a
 * value here leaves already compiled callers holding the old number until they are rebuilt.
 */
public final class R$drawable {
    /**
     * Android packs a resource ID as a package byte, a type byte and a 16-bit entry index. Here
     * the top two bytes are 0x7f and 0x08 for every field, so only the low 16 bits tell entries
     * apart: 0x0051 for this first one.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080051;
    public static final int abc_action_bar_item_background_material = 0x7f080052;
    public static final int abc_btn_borderless_material = 0x7f080053;
    public static final int abc_btn_check_material = 0x7f080054;
    public static final int abc_btn_check_material_anim = 0x7f080055;
    /**
     * Names ending in digits, such as _000 and _015, are separate entries with their own IDs,
     * 0x7f080056 and 0x7f080057, not indexes into one resource. The step of 1 between them here
     * does not hold across the class.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080056;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080057;
    public static final int abc_btn_colored_material = 0x7f080058;
    public static final int abc_btn_default_mtrl_shape = 0x7f080059;
    public static final int abc_btn_radio_material = 0x7f08005a;
    public static final int abc_btn_radio_material_anim = 0x7f08005b;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f08005c;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f08005d;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f08005e;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f08005f;
    /**
     * The abc_ entries share one run of values from 0x7f080051 to 0x7f08009f, broken only where
     * noted below.
     */
    public static final int abc_cab_background_internal_bg = 0x7f080060;
    public static final int abc_cab_background_top_material = 0x7f080061;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f080062;
    public static final int abc_control_background_material = 0x7f080063;
    public static final int abc_dialog_material_background = 0x7f080064;
    public static final int abc_edit_text_material = 0x7f080065;
    public static final int abc_ic_ab_back_material = 0x7f080066;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f080067;
    public static final int abc_ic_clear_material = 0x7f080068;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080069;
    public static final int abc_ic_go_search_api_material = 0x7f08006a;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08006b;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f08006c;
    public static final int abc_ic_menu_overflow_material = 0x7f08006d;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f08006e;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f08006f;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080070;
    public static final int abc_ic_search_api_material = 0x7f080071;
    public static final int abc_ic_voice_search_api_material = 0x7f080072;
    public static final int abc_item_background_holo_dark = 0x7f080073;
    public static final int abc_item_background_holo_light = 0x7f080074;
    public static final int abc_list_divider_material = 0x7f080075;
    public static final int abc_list_divider_mtrl_alpha = 0x7f080076;
    public static final int abc_list_focused_holo = 0x7f080077;
    public static final int abc_list_longpressed_holo = 0x7f080078;
    public static final int abc_list_pressed_holo_dark = 0x7f080079;
    public static final int abc_list_pressed_holo_light = 0x7f08007a;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f08007b;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f08007c;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f08007d;
    public static final int abc_list_selector_disabled_holo_light = 0x7f08007e;
    public static final int abc_list_selector_holo_dark = 0x7f08007f;
    public static final int abc_list_selector_holo_light = 0x7f080080;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080081;
    public static final int abc_popup_background_mtrl_mult = 0x7f080082;
    public static final int abc_ratingbar_indicator_material = 0x7f080083;
    public static final int abc_ratingbar_material = 0x7f080084;
    public static final int abc_ratingbar_small_material = 0x7f080085;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080086;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080087;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080088;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080089;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f08008a;
    public static final int abc_seekbar_thumb_material = 0x7f08008b;
    public static final int abc_seekbar_tick_mark_material = 0x7f08008c;
    public static final int abc_seekbar_track_material = 0x7f08008d;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f08008e;
    public static final int abc_spinner_textfield_background_material = 0x7f08008f;
    /**
     * IDs are not dense. abc_spinner_textfield_background_material is 0x7f08008f and this field is
     * 0x7f080092, so no field here holds 0x7f080090 or 0x7f080091. Code that steps through IDs by
     * adding 1 would reach values this class does not name.
     */
    public static final int abc_switch_thumb_material = 0x7f080092;
    public static final int abc_switch_track_mtrl_alpha = 0x7f080093;
    public static final int abc_tab_indicator_material = 0x7f080094;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f080095;
    public static final int abc_text_cursor_material = 0x7f080096;
    /**
     * Another break: abc_text_cursor_material is 0x7f080096 and this field jumps to 0x7f08009a, so
     * three values in between have no field.
     */
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f08009a;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f08009b;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f08009c;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f08009d;
    public static final int abc_textfield_search_material = 0x7f08009e;
    public static final int abc_vector_test = 0x7f08009f;
    /**
     * The entry index jumps here from 0x009f to 0x0106, a gap of 0x67, or 103 values, with no
     * field in this class.
     */
    public static final int avd_hide_password = 0x7f080106;
    public static final int avd_show_password = 0x7f080107;
    /**
     * The btn_ fields form two runs of four, 0x19d to 0x1a0 and 0x1a7 to 0x1aa, with six unnamed
     * values from 0x1a1 to 0x1a6 between them.
     */
    public static final int btn_checkbox_checked_mtrl = 0x7f08019d;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f08019e;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f08019f;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0801a0;
    public static final int btn_radio_off_mtrl = 0x7f0801a7;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0801a8;
    public static final int btn_radio_on_mtrl = 0x7f0801a9;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0801aa;
    /**
     * The common_ block runs without gaps from 0x7f0801d8 to 0x7f0801ea: 0x1ea minus 0x1d8 is 18,
     * plus one gives 19 consecutive IDs for the 19 fields listed.
     */
    public static final int common_full_open_on_phone = 0x7f0801d8;
    public static final int common_google_signin_btn_icon_dark = 0x7f0801d9;
    public static final int common_google_signin_btn_icon_dark_focused = 0x7f0801da;
    public static final int common_google_signin_btn_icon_dark_normal = 0x7f0801db;
    public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f0801dc;
    public static final int common_google_signin_btn_icon_disabled = 0x7f0801dd;
    public static final int common_google_signin_btn_icon_light = 0x7f0801de;
    public static final int common_google_signin_btn_icon_light_focused = 0x7f0801df;
    public static final int common_google_signin_btn_icon_light_normal = 0x7f0801e0;
    public static final int common_google_signin_btn_icon_light_normal_background = 0x7f0801e1;
    public static final int common_google_signin_btn_text_dark = 0x7f0801e2;
    public static final int common_google_signin_btn_text_dark_focused = 0x7f0801e3;
    public static final int common_google_signin_btn_text_dark_normal = 0x7f0801e4;
    public static final int common_google_signin_btn_text_dark_normal_background = 0x7f0801e5;
    public static final int common_google_signin_btn_text_disabled = 0x7f0801e6;
    public static final int common_google_signin_btn_text_light = 0x7f0801e7;
    public static final int common_google_signin_btn_text_light_focused = 0x7f0801e8;
    public static final int common_google_signin_btn_text_light_normal = 0x7f0801e9;
    public static final int common_google_signin_btn_text_light_normal_background = 0x7f0801ea;
    /**
     * connected (0x7f0801f3) and connecting (0x7f0801f5) are two apart although their names sort
     * next to each other. Name order predicts which value is larger, but not how far apart two
     * values are.
     */
    public static final int connected = 0x7f0801f3;
    public static final int connecting = 0x7f0801f5;
    /**
     * The design_ fields take 0x242 to 0x246 in a row, and disconnected follows at 0x24a.
     */
    public static final int design_fab_background = 0x7f080242;
    public static final int design_ic_visibility = 0x7f080243;
    public static final int design_ic_visibility_off = 0x7f080244;
    public static final int design_password_eye = 0x7f080245;
    public static final int design_snackbar_background = 0x7f080246;
    /**
     * disconnected sorts after the design_ names, so its ID 0x7f08024a lies above
     * design_snackbar_background's 0x7f080246 rather than near connected.
     */
    public static final int disconnected = 0x7f08024a;
    /**
     * The two googleg_ fields are adjacent, 0x263 and 0x264.
     */
    public static final int googleg_disabled_color_18 = 0x7f080263;
    public static final int googleg_standard_color_18 = 0x7f080264;
    /**
     * The values are plain ints with no type tag, so passing one where another kind of resource ID
     * is expected still compiles. The shared 0x08 type byte is the only mark that the value names
     * a drawable.
     */
    public static final int ic_app_notify = 0x7f080288;
    public static final int ic_arrow_down_24dp = 0x7f08028c;
    public static final int ic_call_answer = 0x7f080292;
    public static final int ic_call_answer_low = 0x7f080293;
    public static final int ic_call_answer_video = 0x7f080294;
    public static final int ic_call_answer_video_low = 0x7f080295;
    public static final int ic_call_decline = 0x7f080296;
    public static final int ic_call_decline_low = 0x7f080297;
    public static final int ic_clock_black_24dp = 0x7f0802a0;
    public static final int ic_keyboard_black_24dp = 0x7f0802b6;
    public static final int ic_launcher = 0x7f0802b7;
    /**
     * The ic_mtrl_ names sort after ic_launcher and before material_, matching their values 0x2e7
     * to 0x2ea, which follow ic_launcher's 0x2b7.
     */
    public static final int ic_mtrl_checked_circle = 0x7f0802e7;
    public static final int ic_mtrl_chip_checked_black = 0x7f0802e8;
    public static final int ic_mtrl_chip_checked_circle = 0x7f0802e9;
    public static final int ic_mtrl_chip_close_circle = 0x7f0802ea;
    /**
     * The material_ fields run without gaps from 0x36d to 0x376, ten IDs for ten fields.
     */
    public static final int material_cursor_drawable = 0x7f08036d;
    public static final int material_ic_calendar_black_24dp = 0x7f08036e;
    public static final int material_ic_clear_black_24dp = 0x7f08036f;
    public static final int material_ic_edit_black_24dp = 0x7f080370;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f080371;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f080372;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f080373;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f080374;
    public static final int material_ic_menu_arrow_down_black_24dp = 0x7f080375;
    public static final int material_ic_menu_arrow_up_black_24dp = 0x7f080376;
    /**
     * Within the mtrl_ fields, mtrl_ic_cancel is 0x481 and mtrl_ic_error is 0x485, so 0x482 to
     * 0x484 have no field. 0x486 is also skipped before mtrl_navigation_bar_item_background.
     */
    public static final int mtrl_dialog_background = 0x7f08047d;
    public static final int mtrl_dropdown_arrow = 0x7f08047e;
    public static final int mtrl_ic_arrow_drop_down = 0x7f08047f;
    public static final int mtrl_ic_arrow_drop_up = 0x7f080480;
    public static final int mtrl_ic_cancel = 0x7f080481;
    public static final int mtrl_ic_error = 0x7f080485;
    public static final int mtrl_navigation_bar_item_background = 0x7f080487;
    public static final int mtrl_popupmenu_background = 0x7f080488;
    public static final int mtrl_tabs_default_indicator = 0x7f080496;
    /**
     * navigation_empty_icon sits at 0x49a, three below the first notification_ entry.
     */
    public static final int navigation_empty_icon = 0x7f08049a;
    /**
     * The notification_ block starts at 0x49d, skips 0x49e, then runs without gaps from 0x49f to
     * 0x4a9. The notify_ fields continue at 0x4aa and 0x4ab.
     */
    public static final int notification_action_background = 0x7f08049d;
    public static final int notification_bg = 0x7f08049f;
    public static final int notification_bg_low = 0x7f0804a0;
    public static final int notification_bg_low_normal = 0x7f0804a1;
    public static final int notification_bg_low_pressed = 0x7f0804a2;
    public static final int notification_bg_normal = 0x7f0804a3;
    public static final int notification_bg_normal_pressed = 0x7f0804a4;
    public static final int notification_icon_background = 0x7f0804a5;
    public static final int notification_oversize_large_icon_bg = 0x7f0804a6;
    public static final int notification_template_icon_bg = 0x7f0804a7;
    public static final int notification_template_icon_low_bg = 0x7f0804a8;
    public static final int notification_tile_bg = 0x7f0804a9;
    public static final int notify_icon = 0x7f0804aa;
    public static final int notify_panel_notification_icon_bg = 0x7f0804ab;
    /**
     * preference_list_divider_material is the only field between 0x4ab and 0x51f, at 0x4dc.
     */
    public static final int preference_list_divider_material = 0x7f0804dc;
    /**
     * The two tooltip_frame_ fields are adjacent, 0x51f and 0x520.
     */
    public static final int tooltip_frame_dark = 0x7f08051f;
    public static final int tooltip_frame_light = 0x7f080520;
    /**
     * This field has the highest ID, 0x7f080581. The span from the lowest value, 0x7f080051, to
     * this one covers 0x581 minus 0x051 plus one, or 1329 IDs. Only 166 fields are declared, so
     * the values are sparse across that range.
     */
    public static final int vpn_item_settings = 0x7f080581;
}
