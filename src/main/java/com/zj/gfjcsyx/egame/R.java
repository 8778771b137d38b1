package com.zj.gfjcsyx.egame;

public final class R {
	public static final class string {
		public final static int ddExit_tip = 2130968576;
		public final static int ddExit_yes = 2130968577;
		public final static int ddExit_no = 2130968578;
		public final static int app_name = 2130968579;
	}

	public static final class style {
		public final static int ddTheme_Exit_Win = 2131034112;
		public final static int ddTheme_WebWin = 2131034113;
	}

	public static final class layout {
		public final static int dd_exit_layout = 2130903040;
	}

	public static final class id {
		public final static int dd_exit = 2131099648;
		public final static int dd_exit_btn_yes = 2131099649;
		public final static int dd_exit_btn_no = 2131099650;
	}

	public static final class drawable {
		public final static int dd_bg_white = 2130837504;
		public final static int dd_btn_close = 2130837505;
		public final static int dd_btn_close_pressed = 2130837506;
		public final static int dd_btn_green_normal = 2130837507;
		public final static int dd_btn_green_pressed = 2130837508;
		public final static int dd_btn_green_selector = 2130837509;
		public final static int dd_web_bg = 2130837510;
		public final static int dd_web_loading = 2130837511;
		public final static int icon = 2130837512;
		public final static int icon1 = 2130837513;
		public final static int icon2 = 2130837514;
		public final static int picon1 = 2130837515;
		public final static int picon2 = 2130837516;
		public final static int picon3 = 2130837517;
		public final static int picon4 = 2130837518;
		public final static int picon5 = 2130837519;
		public final static int picon6 = 2130837520;
	}

	public static final class attr {
	}
}
