/*
 * Holds int constants for drawable resources, one per named drawable. As static final compile-time
 * constants they are copied into the classes that use them, so a changed value only takes effect
 * there once those classes are recompiled.
 */
package app.resources;

public final class DrawableIds {
	public static final int common_full_open_on_phone = 0x7f080117;
	public static final int common_google_signin_btn_icon_dark = 0x7f080118;
	public static final int common_google_signin_btn_icon_dark_focused = 0x7f080119;
	public static final int common_google_signin_btn_icon_dark_normal = 0x7f08011a;
	public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f08011b;
	public static final int common_google_signin_btn_icon_disabled = 0x7f08011c;
	public static final int common_google_signin_btn_icon_light = 0x7f08011d;
	public static final int common_google_signin_btn_icon_light_focused = 0x7f08011e;
	public static final int common_google_signin_btn_icon_light_normal = 0x7f08011f;
	public static final int common_google_signin_btn_icon_light_normal_background = 0x7f080120;
	public static final int common_google_signin_btn_text_dark = 0x7f080121;
	public static final int common_google_signin_btn_text_dark_focused = 0x7f080122;
	public static final int common_google_signin_btn_text_dark_normal = 0x7f080123;
	public static final int common_google_signin_btn_text_dark_normal_background = 0x7f080124;
	public static final int common_google_signin_btn_text_disabled = 0x7f080125;
	public static final int common_google_signin_btn_text_light = 0x7f080126;
	public static final int common_google_signin_btn_text_light_focused = 0x7f080127;
	public static final int common_google_signin_btn_text_light_normal = 0x7f080128;
	public static final int common_google_signin_btn_text_light_normal_background = 0x7f080129;
	/**
	 * Up to here the values rise by one per line, but these two start at a higher id. A new entry
	 * can't be given its id by counting on from the line before.
	 */
	public static final int googleg_disabled_color_18 = 0x7f080159;
	public static final int googleg_standard_color_18 = 0x7f08015a;
}
