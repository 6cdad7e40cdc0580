package com.solverio.freedraw;

public final class R {
    public static final class array {
        public static final int dialog_effect=0x7f050000;
        public static final int dialog_newPaper=0x7f050001;
    }
    public static final class attr {
        public static final int backgroundColor=0x7f010000;
        public static final int primaryTextColor=0x7f010001;
        public static final int secondaryTextColor=0x7f010002;
        public static final int keywords=0x7f010003;
        public static final int refreshInterval=0x7f010004;
    }
    public static final class dimen {
        public static final int ambilwarna_satudp=0x7f060000;
    }
    public static final class drawable {
        public static final int ambilwarna_hue=0x7f020000;
        public static final int ambilwarna_keker=0x7f020001;
        public static final int ambilwarna_menjadi=0x7f020002;
        public static final int ambilwarna_panah=0x7f020003;
        public static final int color=0x7f020004;
        public static final int effect=0x7f020005;
        public static final int eraze=0x7f020006;
        public static final int icon=0x7f020007;
        public static final int new_paper=0x7f020008;
        public static final int noimage=0x7f020009;
        public static final int save=0x7f02000a;
        public static final int share=0x7f02000b;
        public static final int size=0x7f02000c;
        public static final int title=0x7f02000d;
    }
    public static final class id {
        public static final int adView=0x7f080009;
        public static final int albumIv=0x7f080000;
        public static final int ambilwarna_includePemilih=0x7f080001;
        public static final int ambilwarna_keker=0x7f080007;
        public static final int ambilwarna_panah=0x7f080006;
        public static final int ambilwarna_viewHue=0x7f080005;
        public static final int ambilwarna_viewKotak=0x7f080004;
        public static final int ambilwarna_warnaBaru=0x7f080003;
        public static final int ambilwarna_warnaLama=0x7f080002;
        public static final int colorBtn=0x7f08000d;
        public static final int completeButton=0x7f08001a;
        public static final int drawBtn=0x7f080015;
        public static final int drawLayout=0x7f080008;
        public static final int drawView=0x7f080011;
        public static final int effectBtn=0x7f08000f;
        public static final int erazeBtn=0x7f08000e;
        public static final int folderName=0x7f080019;
        public static final int gallaryBtn=0x7f080016;
        public static final int gallaryLv=0x7f080013;
        public static final int galleryDataTv=0x7f080014;
        public static final int galleryLayout=0x7f080012;
        public static final int itemHSV=0x7f08000a;
        public static final int newBtn=0x7f08000b;
        public static final int pictureImg=0x7f080018;
        public static final int pictureTv=0x7f080017;
        public static final int saveBtn=0x7f08000c;
        public static final int sizeBtn=0x7f080010;
        public static final int sizeTv=0x7f08001b;
        public static final int sizebar=0x7f08001c;
    }
    public static final class layout {
        public static final int album=0x7f030000;
        public static final int ambilwarna_dialog=0x7f030001;
        public static final int ambilwarna_pemilih=0x7f030002;
        public static final int draw=0x7f030003;
        public static final int gallary=0x7f030004;
        public static final int main=0x7f030005;
        public static final int row_gallary=0x7f030006;
        public static final int save_dialog=0x7f030007;
        public static final int thumb=0x7f030008;
    }
    public static final class string {
        public static final int alram_noData=0x7f07000e;
        public static final int alram_save=0x7f070012;
        public static final int ambilwarna_cancel=0x7f070001;
        public static final int ambilwarna_ok=0x7f070002;
        public static final int app_name=0x7f070000;
        public static final int context_menu=0x7f07000d;
        public static final int delete=0x7f07000a;
        public static final int dialog_effet=0x7f070006;
        public static final int dialog_new=0x7f070007;
        public static final int dialog_save=0x7f070004;
        public static final int dialog_share=0x7f070008;
        public static final int dialog_size=0x7f070005;
        public static final int done_btn=0x7f070003;
        public static final int draw_btn=0x7f07000c;
        public static final int gallery_btn=0x7f07000b;
        public static final int hello=0x7f070011;
        public static final int share=0x7f070009;
        public static final int thumb=0x7f07000f;
        public static final int thumb_size=0x7f070010;
    }
    public static final class styleable {
        public static final int[] com_admob_android_ads_AdView={
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004
        };
        public static final int com_admob_android_ads_AdView_backgroundColor=0;
        public static final int com_admob_android_ads_AdView_primaryTextColor=1;
        public static final int com_admob_android_ads_AdView_secondaryTextColor=2;
        public static final int com_admob_android_ads_AdView_keywords=3;
        public static final int com_admob_android_ads_AdView_refreshInterval=4;
    };
    public static final class xml {
        public static final int conpig=0x7f040000;
    }
}
