package garnora.drugsclassification;

public final class R {
    private R() {
    }

    public static final class array {
        public static final int ans = 2130903040;
        public static final int antibacterial = 2130903041;
        public static final int anticancer = 2130903042;
        public static final int antifungel = 2130903043;
        public static final int antitrapazol = 2130903044;
        public static final int antiviral = 2130903045;
        public static final int autocoids = 2130903046;
        public static final int categories = 2130903047;
        public static final int categoriesBySubCategory = 2130903048;
        public static final int ch1 = 2130903049;
        public static final int ch10 = 2130903050;
        public static final int ch11 = 2130903051;
        public static final int ch12 = 2130903052;
        public static final int ch13 = 2130903053;
        public static final int ch14 = 2130903054;
        public static final int ch2 = 2130903055;
        public static final int ch3 = 2130903056;
        public static final int ch4 = 2130903057;
        public static final int ch5 = 2130903058;
        public static final int ch6 = 2130903059;
        public static final int ch7 = 2130903060;
        public static final int ch8 = 2130903061;
        public static final int ch9 = 2130903062;
        public static final int chapter_list = 2130903063;
        public static final int cns = 2130903064;
        public static final int correctOption = 2130903065;
        public static final int cvs = 2130903066;
        public static final int essentials_main_list = 2130903067;
        public static final int git = 2130903068;
        public static final int main_list = 2130903069;
        public static final int optionA = 2130903070;
        public static final int optionB = 2130903071;
        public static final int optionC = 2130903072;
        public static final int optionD = 2130903073;
        public static final int pns = 2130903074;
        public static final int questionCategory = 2130903075;
        public static final int questionSubcategory = 2130903076;
        public static final int questions = 2130903077;
        public static final int renal = 2130903078;
        public static final int respiratory = 2130903079;
        public static final int subcategories = 2130903080;

        private array() {
        }
    }

    public static final class color {
        public static final int app_color = 2131099677;
        public static final int black = 2131099682;
        public static final int color1 = 2131099699;
        public static final int color2 = 2131099700;
        public static final int color3 = 2131099701;
        public static final int color4 = 2131099702;
        public static final int color5 = 2131099703;
        public static final int color6 = 2131099704;
        public static final int green = 2131099772;
        public static final int grey_20 = 2131099773;
        public static final int grey_text = 2131099774;
        public static final int light_grey = 2131099777;
        public static final int purple_200 = 2131100308;
        public static final int purple_500 = 2131100309;
        public static final int purple_700 = 2131100310;
        public static final int red = 2131100311;
        public static final int stroke_color = 2131100318;
        public static final int teal_200 = 2131100325;
        public static final int teal_700 = 2131100326;
        public static final int white = 2131100329;

        private color() {
        }
    }

    public static final class drawable {
        public static final int a = 2131230761;
        public static final int answer = 2131230843;
        public static final int b = 2131230846;
        public static final int bg_app = 2131230847;
        public static final int bg_app2 = 2131230848;
        public static final int bg_green = 2131230849;
        public static final int bg_red = 2131230850;
        public static final int bg_red_popup = 2131230851;
        public static final int bg_stroke_app = 2131230852;
        public static final int bg_stroke_green = 2131230853;
        public static final int bg_stroke_red = 2131230854;
        public static final int bg_white = 2131230855;
        public static final int bg_white_popup = 2131230856;
        public static final int c = 2131230865;
        public static final int circle_app = 2131230866;
        public static final int circle_white = 2131230867;
        public static final int classifications = 2131230868;
        public static final int d = 2131230888;
        public static final int dosage = 2131230894;
        public static final int drugs = 2131230895;
        public static final int essential_drugs = 2131230896;
        public static final int fail = 2131230897;
        public static final int ic_arrow_back = 2131230902;
        public static final int ic_card_close = 2131230904;
        public static final int ic_choose = 2131230905;
        public static final int ic_complete = 2131230908;
        public static final int ic_dictionary_ = 2131230909;
        public static final int ic_exist = 2131230910;
        public static final int ic_exist_red = 2131230911;
        public static final int ic_home = 2131230912;
        public static final int ic_launcher_background = 2131230914;
        public static final int ic_launcher_foreground = 2131230915;
        public static final int ic_mission = 2131230919;
        public static final int ic_search = 2131230924;
        public static final int ic_timer2 = 2131230926;
        public static final int ic_timer_red = 2131230927;
        public static final int ic_working = 2131230928;
        public static final int imageclass = 2131230929;
        public static final int imagedosage = 2131230930;
        public static final int imageess = 2131230931;
        public static final int img_bg = 2131230932;
        public static final int ques_bg = 2131231004;
        public static final int quiz = 2131231005;
        public static final int send = 2131231006;
        public static final int text_bg = 2131231008;
        public static final int text_bg2 = 2131231009;
        public static final int tv_app_background = 2131231012;
        public static final int tv_grey_background = 2131231013;
        public static final int tv_red_background = 2131231014;

        private drawable() {
        }
    }

    public static final class id {
        public static final int ad_progressBar = 2131296327;
        public static final int back_press = 2131296347;
        public static final int banner_adView = 2131296349;
        public static final int btn_continue_quiz_status_allert = 2131296367;
        public static final int btn_leave_quiz_status_allert = 2131296368;
        public static final int btns_layout = 2131296369;
        public static final int card1 = 2131296374;
        public static final int cardView_optionA = 2131296375;
        public static final int cardView_optionB = 2131296376;
        public static final int cardView_optionC = 2131296377;
        public static final int cardView_optionD = 2131296378;
        public static final int card_view_result = 2131296379;
        public static final int category_banner_adView = 2131296381;
        public static final int category_img = 2131296382;
        public static final int classification_btn = 2131296395;
        public static final int classification_webview = 2131296396;
        public static final int dosage_btn = 2131296441;
        public static final int drugs_dictionary_btn = 2131296451;
        public static final int ed_search_category = 2131296456;
        public static final int ed_search_classification = 2131296457;
        public static final int ed_search_dosage = 2131296458;
        public static final int ed_search_drug = 2131296459;
        public static final int ed_search_essential = 2131296460;
        public static final int ed_search_subcategory = 2131296461;
        public static final int essentials_btn = 2131296469;
        public static final int get_started = 2131296490;
        public static final int image_class = 2131296514;
        public static final int image_dosage = 2131296515;
        public static final int image_drugs = 2131296516;
        public static final int image_ess = 2131296517;
        public static final int img_close_popup = 2131296518;
        public static final int img_grade_certificate = 2131296519;
        public static final int img_interview_rcy = 2131296520;
        public static final int interview_banner_adView = 2131296525;
        public static final int layout1 = 2131296534;
        public static final int layout_certificate = 2131296535;
        public static final int layout_question = 2131296536;
        public static final int layout_quiz = 2131296537;
        public static final int layout_quiz_end = 2131296538;
        public static final int layout_quiz_question = 2131296539;
        public static final int layout_subcategory = 2131296540;
        public static final int line1 = 2131296545;
        public static final int main_layout = 2131296551;
        public static final int nativeAd_exit_popup = 2131296612;
        public static final int native_ads = 2131296614;
        public static final int practice_quiz_btn = 2131296653;
        public static final int quiz_banner_adView = 2131296658;
        public static final int rcy_category = 2131296662;
        public static final int rcy_sub_category = 2131296663;
        public static final int rv_notes = 2131296673;
        public static final int spinner_select_questions = 2131296729;
        public static final int spinner_select_time = 2131296730;
        public static final int subCategory_banner_adView = 2131296749;
        public static final int subcategory_img = 2131296750;
        public static final int test_btn = 2131296768;
        public static final int title = 2131296786;
        public static final int tv_ad_progressBar = 2131296801;
        public static final int tv_category_name = 2131296802;
        public static final int tv_chapter_no = 2131296803;
        public static final int tv_current_question = 2131296804;
        public static final int tv_date_certidicate = 2131296805;
        public static final int tv_description_certificate = 2131296806;
        public static final int tv_description_popup = 2131296807;
        public static final int tv_grade = 2131296808;
        public static final int tv_later_popup = 2131296809;
        public static final int tv_leave_quiz_app_no = 2131296810;
        public static final int tv_leave_quiz_app_yes = 2131296811;
        public static final int tv_main_quiz_no = 2131296812;
        public static final int tv_main_quiz_ok = 2131296813;
        public static final int tv_next_question = 2131296814;
        public static final int tv_no_exit_app_popup = 2131296815;
        public static final int tv_no_leave_design = 2131296816;
        public static final int tv_no_skip_question_end_quiz = 2131296817;
        public static final int tv_ok_popup = 2131296818;
        public static final int tv_optionA_quiz = 2131296819;
        public static final int tv_optionA_status = 2131296820;
        public static final int tv_optionB_quiz = 2131296821;
        public static final int tv_optionB_status = 2131296822;
        public static final int tv_optionC_quiz = 2131296823;
        public static final int tv_optionC_status = 2131296824;
        public static final int tv_optionD_quiz = 2131296825;
        public static final int tv_optionD_status = 2131296826;
        public static final int tv_perc_certificate = 2131296827;
        public static final int tv_practice_ok_popup = 2131296828;
        public static final int tv_practice_restart_popup = 2131296829;
        public static final int tv_pre_question = 2131296830;
        public static final int tv_questions_test_popup = 2131296831;
        public static final int tv_quiz_question = 2131296832;
        public static final int tv_quiz_status_popup = 2131296833;
        public static final int tv_skip_question_end_quiz = 2131296834;
        public static final int tv_start_by_default = 2131296835;
        public static final int tv_start_create_test = 2131296836;
        public static final int tv_start_with_custom = 2131296837;
        public static final int tv_subcategory_name = 2131296838;
        public static final int tv_take_test_category = 2131296839;
        public static final int tv_take_test_popup = 2131296840;
        public static final int tv_take_test_pratice = 2131296841;
        public static final int tv_take_test_subcategory = 2131296842;
        public static final int tv_test_status_certificate = 2131296843;
        public static final int tv_time_over = 2131296844;
        public static final int tv_time_test_popup = 2131296845;
        public static final int tv_timer_quiz = 2131296846;
        public static final int tv_title = 2131296847;
        public static final int tv_toolbar_subcate = 2131296848;
        public static final int tv_total_question = 2131296849;
        public static final int tv_total_question_create_test = 2131296850;
        public static final int tv_yes_exit_app_popup = 2131296851;
        public static final int tv_yes_leave_design = 2131296852;
        public static final int tv_yes_skip_question_end_quiz = 2131296853;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_certificate = 2131492892;
        public static final int activity_classification_webview = 2131492893;
        public static final int activity_drugs_list = 2131492894;
        public static final int activity_essential_drugs = 2131492895;
        public static final int activity_main = 2131492896;
        public static final int activity_main_classifications = 2131492897;
        public static final int activity_main_dosage = 2131492898;
        public static final int activity_mcq_category = 2131492899;
        public static final int activity_practice = 2131492900;
        public static final int activity_quiz = 2131492901;
        public static final int activity_splash = 2131492902;
        public static final int activity_sub_category = 2131492903;
        public static final int custom_classification = 2131492907;
        public static final int custom_layout_category = 2131492909;
        public static final int custom_layout_subcategory = 2131492910;
        public static final int fragment_interstitial_ads = 2131492926;
        public static final int fragment_popup_exit_app = 2131492927;
        public static final int layout_allert_leave_quiz = 2131492930;
        public static final int layout_allert_quiz_status = 2131492931;
        public static final int layout_allert_skip_back_press = 2131492932;
        public static final int layout_allert_time_over = 2131492933;
        public static final int popup_create_test = 2131492991;
        public static final int popup_leave_page = 2131492992;
        public static final int popup_no_questions = 2131492993;
        public static final int popup_practice_ok = 2131492994;
        public static final int popup_practice_quiz_end = 2131492995;
        public static final int popup_quiz_end = 2131492996;
        public static final int popup_quiz_status = 2131492997;
        public static final int popup_take_test = 2131492998;
        public static final int popup_take_test_practice = 2131492999;
        public static final int spinner = 2131493003;
        public static final int spinner_drop_down = 2131493004;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131623936;
        public static final int ic_launcher_round = 2131623937;
        public static final int logo = 2131623938;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int app_name = 2131755036;
        public static final int banner_ad_id = 2131755038;
        public static final int drugs_dosage_n = 2131755068;
        public static final int drugs_n_classification = 2131755069;
        public static final int essential_ndrugs_list = 2131755072;
        public static final int exit_app = 2131755073;
        public static final int interstitial_ad_id = 2131755082;
        public static final int later = 2131755084;
        public static final int native_ad_id = 2131755180;
        public static final int openApp_ad_id = 2131755191;
        public static final int practice_quiz = 2131755197;

        private string() {
        }
    }

    public static final class style {
        public static final int LoadingScreenTheme = 2131820828;
        public static final int Theme_Drugs = 2131821081;

        private style() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2131951616;
        public static final int data_extraction_rules = 2131951617;

        private xml() {
        }
    }
}
