package com.veltatro.kidsmemorymatch;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static int icon = 2131231259;

        private drawable() {
        }
    }

    public static final class string {
        public static int admob_app_id = 2131820574;
        public static int admob_banner_id = 2131820575;
        public static int admob_interstitial_id = 2131820576;
        public static int app_name = 2131820641;
        public static int appodeal_id = 2131820656;
        public static int dialog_no = 2131820732;
        public static int dialog_ok = 2131820733;
        public static int dialog_yes = 2131820734;
        public static int high_score_record = 2131820823;
        public static int link_more_games = 2131820839;
        public static int menu_arcade = 2131820891;
        public static int menu_continue = 2131820892;
        public static int menu_game_complete = 2131820893;
        public static int menu_high_scores = 2131820894;
        public static int menu_main_menu = 2131820895;
        public static int menu_more_games = 2131820896;
        public static int menu_next_level = 2131820897;
        public static int menu_play_again = 2131820898;
        public static int menu_quit = 2131820899;
        public static int menu_replay = 2131820900;
        public static int play_menu_quit = 2131820948;

        private string() {
        }
    }

    public static final class xml {
        public static int network_security_config = 2132017160;

        private xml() {
        }
    }
}
