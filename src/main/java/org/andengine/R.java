package org.andengine;

/**
 * This class provides integer constants for all resources specified in XML. The
 * integers are used by the application to reference application resources.
 */
public final class R {
	public static final class attr {
	}

	/** Bool resources identifiers. */
	public static final class bool {
		public static final int ga_autoActivityTracking = 0x7f050000;
		public static final int ga_reportUncaughtExceptions = 0x7f050001;
	}

	/** Drawable resources identifiers. */
	public static final class drawable {
		public static final int blank = 0x7f020000;
		public static final int icon = 0x7f020001;
		public static final int top_bar = 0x7f020002;
	}

	/** View ids. */
	public static final class id {
		public static final int ad_screen = 0x7f060005;
		public static final int difficulty_title = 0x7f060002;
		public static final int game_screen = 0x7f060000;
		public static final int level_title = 0x7f060003;
		public static final int level_txt = 0x7f060004;
		public static final int page_progress = 0x7f060007;
		public static final int top_bar = 0x7f060001;
		public static final int webview = 0x7f060006;
	}

	/** Layout resources identifiers. */
	public static final class layout {
		public static final int main = 0x7f030000;
		public static final int moregame = 0x7f030001;
	}

	/** String resources identifiers. */
	public static final class string {
		public static final int app_name = 0x7f040002;
		public static final int exit_dialog_content = 0x7f040004;
		public static final int exit_dialog_title = 0x7f040003;
		public static final int ga_trackingId = 0x7f040000;
		public static final int hello = 0x7f040001;
		public static final int no = 0x7f040006;
		public static final int reset_level_msg = 0x7f040007;
		public static final int yes = 0x7f040005;
	}
}
