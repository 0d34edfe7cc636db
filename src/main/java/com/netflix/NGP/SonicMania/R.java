package com.netflix.NGP.SonicMania;

public final class R {
    private R() {
    }

    public static final class color {
        public static int black = 2131034165;
        public static int ic_launcher_background = 2131034295;
        public static int purple_200 = 2131034942;
        public static int purple_500 = 2131034943;
        public static int purple_700 = 2131034944;
        public static int teal_200 = 2131034976;
        public static int teal_700 = 2131034977;
        public static int white = 2131035034;

        private color() {
        }
    }

    public static final class drawable {
        public static int boost = 2131165322;
        public static int cyclelist1 = 2131165351;
        public static int cyclelist2 = 2131165352;
        public static int debugmode = 2131165353;
        public static int pause = 2131165480;
        public static int resettimeattack = 2131165481;
        public static int supertransformations = 2131165490;
        public static int switchcharacter = 2131165492;
        public static int touchscreenbuttonbig_frame = 2131165497;
        public static int touchscreenbuttonbigbg = 2131165498;
        public static int touchscreenbuttonsmall_bg = 2131165499;
        public static int touchscreenbuttonsmall_frame = 2131165500;

        private drawable() {
        }
    }

    public static final class id {
        public static int debugMode_default = 2131296417;
        public static int debugMode_left = 2131296418;
        public static int defaultLayout = 2131296422;
        public static int joystickButton_default = 2131296553;
        public static int joystickButton_left = 2131296554;
        public static int joystickInnerFrame_default = 2131296555;
        public static int joystickInnerFrame_left = 2131296556;
        public static int joystickOuterFrame_default = 2131296557;
        public static int joystickOuterFrame_left = 2131296558;
        public static int leader1 = 2131296559;
        public static int leader2 = 2131296560;
        public static int leader3 = 2131296561;
        public static int leader4 = 2131296562;
        public static int leader5 = 2131296563;
        public static int leaderboard_container = 2131296564;
        public static int leftHandedLayout_left = 2131296566;
        public static int mainButton_default = 2131296591;
        public static int mainButton_left = 2131296592;
        public static int onScreenController = 2131296683;
        public static int openGLView = 2131296684;
        public static int pauseButton_default = 2131296701;
        public static int superTransformation_default = 2131296830;
        public static int superTransformation_left = 2131296831;
        public static int switchCharacter_default = 2131296833;
        public static int switchCharacter_left = 2131296834;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_main = 2131492902;
        public static int fragment_on_screen_controller = 2131492924;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131689472;
        public static int ic_launcher_foreground = 2131689473;
        public static int ic_launcher_round = 2131689474;

        private mipmap() {
        }
    }

    public static final class string {
        public static int app_name = 2131886141;

        private string() {
        }
    }

    public static final class style {
        public static int Theme_SonicMania = 2131952279;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2132082688;
        public static int data_extraction_rules = 2132082689;

        private xml() {
        }
    }
}
