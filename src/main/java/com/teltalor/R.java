package com.teltalor;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    public static final class anim {
        public static final int drop_down_animation=0x7f040000;
        public static final int fade_out=0x7f040001;
        public static final int grow=0x7f040002;
        public static final int popup_show=0x7f040003;
        public static final int push_up_in=0x7f040004;
        public static final int push_up_out=0x7f040005;
        public static final int rotation=0x7f040006;
        public static final int shrink=0x7f040007;
        public static final int slide_in_left=0x7f040008;
        public static final int slide_in_right=0x7f040009;
        public static final int slide_left=0x7f04000a;
        public static final int slide_left_in_new=0x7f04000b;
        public static final int slide_left_out_new=0x7f04000c;
        public static final int slide_out_left=0x7f04000d;
        public static final int slide_out_right=0x7f04000e;
        public static final int slide_right=0x7f04000f;
        public static final int slide_top_to_bottom=0x7f040010;
        public static final int zoom_enter=0x7f040011;
        public static final int zoom_exit=0x7f040012;
    }
    public static final class attr {
        public static final int speed=0x7f010000;
        public static final int targetHeight=0x7f010001;
    }
   
    public static final class color {
        public static final int black=0x7f060000;
        public static final int white=0x7f060001;
        public static final int Light_Gray=0x7f060002;
        public static final int Dark_Gray=0x7f060003;
        public static final int blue_normal=0x7f060004;
        public static final int gold=0x7f060005;
        public static final int yellow=0x7f060006;
        public static final int red=0x7f060007;
        public static final int GREEN=0x7f060008;

    }
    public static final class drawable {
        public static final int alert_bg=0x7f020000;
        public static final int bg_quiz=0x7f020001;
        public static final int cancel_button=0x7f020002;
        public static final int correct_answer=0x7f020003;
        public static final int delete=0x7f020004;
        public static final int eight=0x7f020005;
        public static final int enter=0x7f020006;
        public static final int five=0x7f020007;
        public static final int four=0x7f020008;
        public static final int great_job=0x7f020009;
        public static final int home_button=0x7f02000a;
        public static final int icon=0x7f02000b;
        public static final int incorrect_answer=0x7f02000c;
        public static final int info=0x7f02000d;
        public static final int info1=0x7f02000e;
        public static final int info11=0x7f02000f;
        public static final int info2=0x7f020010;
        public static final int info22=0x7f020011;
        public static final int info3=0x7f020012;
        public static final int info33=0x7f020013;
        public static final int info4=0x7f020014;
        public static final int info44=0x7f020015;
        public static final int info5=0x7f020016;
        public static final int info55=0x7f020017;
        public static final int info6=0x7f020018;
        public static final int info66=0x7f020019;
        public static final int info7=0x7f02001a;
        public static final int info77=0x7f02001b;
        public static final int info_home_button=0x7f02001c;
        public static final int info_on=0x7f02001d;
        public static final int info_screen=0x7f02001e;
        public static final int keep_working=0x7f02001f;
        public static final int main_bg=0x7f020020;
        public static final int main_right=0x7f020021;
        public static final int nice_try=0x7f020022;
        public static final int ninth=0x7f020023;
        public static final int no0=0x7f020024;
        public static final int no1=0x7f020025;
        public static final int no2=0x7f020026;
        public static final int no3=0x7f020027;
        public static final int no4=0x7f020028;
        public static final int no5=0x7f020029;
        public static final int no6=0x7f02002a;
        public static final int no7=0x7f02002b;
        public static final int no8=0x7f02002c;
        public static final int no9=0x7f02002d;
        public static final int one=0x7f02002e;
        public static final int pad_bg=0x7f02002f;
        public static final int play_count_video=0x7f020030;
        public static final int play_video=0x7f020031;
        public static final int quit_button=0x7f020032;
        public static final int quiz=0x7f020033;
        public static final int rotate=0x7f020034;
        public static final int seventh=0x7f020035;
        public static final int six=0x7f020036;
        public static final int splash_screen=0x7f020037;
        public static final int start_quiz_bg=0x7f020038;
        public static final int start_quiz_button=0x7f020039;
        public static final int three=0x7f02003a;
        public static final int two=0x7f02003b;
        public static final int x0_fact=0x7f02003c;
        public static final int x10_fact=0x7f02003d;
        public static final int x11_fact=0x7f02003e;
        public static final int x12_fact=0x7f02003f;
        public static final int x13_fact=0x7f020040;
        public static final int x1_fact=0x7f020041;
        public static final int x2_fact=0x7f020042;
        public static final int x3_fact=0x7f020043;
        public static final int x4_fact=0x7f020044;
        public static final int x5_fact=0x7f020045;
        public static final int x6_fact=0x7f020046;
        public static final int x7_fact=0x7f020047;
        public static final int x8_fact=0x7f020048;
        public static final int x9_fact=0x7f020049;
        public static final int zero=0x7f02004a;
        public static final int zoom_exit=0x7f02004b;
    }
    public static final class id {
        public static final int ans_img=0x7f080018;
        public static final int ans_layout=0x7f080017;
        public static final int calculater_layout=0x7f080036;
        public static final int correct_txt=0x7f08002e;
        public static final int count_btn=0x7f080027;
        public static final int currect_ans_layout=0x7f080014;
        public static final int currect_fact_layout=0x7f080013;
        public static final int delete_btn=0x7f080007;
        public static final int eights_btn=0x7f080005;
        public static final int enter_btn=0x7f080012;
        public static final int fact_ans_layout=0x7f080016;
        public static final int fact_layout=0x7f080015;
        public static final int fifth_btn=0x7f08000b;
        public static final int first_btn=0x7f08000e;
        public static final int fourth_btn=0x7f08000a;
        public static final int home_btn=0x7f080037;
        public static final int info_btn=0x7f080029;
        public static final int info_hbtn=0x7f08001f;
        public static final int info_hbtn1=0x7f080023;
        public static final int iv_right=0x7f08001a;
        public static final int linearLayout1=0x7f080000;
        public static final int linearLayout2=0x7f080001;
        public static final int linearLayout3=0x7f080008;
        public static final int linearLayout4=0x7f080009;
        public static final int linearLayout5=0x7f08000d;
        public static final int main_layout=0x7f080024;
        public static final int main_menu_txt=0x7f080031;
        public static final int mrap_control_layout=0x7f080025;
        public static final int multi_rap_dvd_btn=0x7f08001d;
        public static final int multi_rap_dvd_btn1=0x7f080021;
        public static final int nice_home_btn=0x7f08002c;
        public static final int nice_score_time=0x7f08002b;
        public static final int ninth_btn=0x7f080006;
        public static final int panel=0x7f08001e;
        public static final int panel1=0x7f080022;
        public static final int per_txt=0x7f08002d;
        public static final int quiz_cancel_btn=0x7f080002;
        public static final int quiz_fact_layout=0x7f080032;
        public static final int quiz_quit_btn=0x7f080003;
        public static final int re_start_quiz=0x7f080030;
        public static final int result_bg=0x7f08002a;
        public static final int right_ans_image=0x7f080019;
        public static final int rock_n_learn_apps_btn=0x7f08001c;
        public static final int rock_n_learn_apps_btn1=0x7f080020;
        public static final int scrollView1=0x7f08001b;
        public static final int sec_btn=0x7f08000f;
        public static final int seventh_btn=0x7f080004;
        public static final int show_correct_layout=0x7f080033;
        public static final int sixth_btn=0x7f08000c;
        public static final int start_home_btn=0x7f080035;
        public static final int start_quiz_btn=0x7f080038;
        public static final int start_quiz_time=0x7f080034;
        public static final int take_quiz_btn=0x7f080028;
        public static final int third_btn=0x7f080010;
        public static final int video_btn=0x7f080026;
        public static final int video_view=0x7f080039;
        public static final int wrong_txt=0x7f08002f;
        public static final int zero_btn=0x7f080011;
    }
    public static final class layout {
        public static final int alert_dialog=0x7f030000;
        public static final int inflate_calculater=0x7f030001;
        public static final int inflate_currect_fact_ans=0x7f030002;
        public static final int inflate_fact_layout=0x7f030003;
        public static final int inflate_right_ans=0x7f030004;
        public static final int info=0x7f030005;
        public static final int info_new=0x7f030006;
        public static final int main=0x7f030007;
        public static final int result_nice=0x7f030008;
        public static final int splash=0x7f030009;
        public static final int start_quiz=0x7f03000a;
        public static final int take_quiz=0x7f03000b;
        public static final int video=0x7f03000c;
    }
    public static final class raw {
        public static final int btn_click_ms=0x7f050000;
        public static final int click=0x7f050001;
        public static final int down_69=0x7f050002;
        public static final int forwards=0x7f050003;
        public static final int percent_100=0x7f050004;
        public static final int startquiz=0x7f050005;
        public static final int tablet_2x=0x7f050006;
        public static final int tablet_count=0x7f050007;
        public static final int up_70=0x7f050008;
        public static final int wrong=0x7f050009;

    }
    public static final class string {
        public static final int app_name=0x7f070000;
    }
	public static final class styleable {
		 public static final int[] SlidingPanel={0x7f010000,0x7f010001};
		 public static final int SlidingPanel_speed=0;
		 public static final int SlidingPanel_targetHeight=1;
	}
}
