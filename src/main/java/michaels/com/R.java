package michaels.com;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int back=0x7f020000;
        public static final int ic_launcher=0x7f020001;
        public static final int icon=0x7f020002;
        public static final int left=0x7f020003;
        public static final int left2=0x7f020004;
        public static final int no=0x7f020005;
        public static final int right=0x7f020006;
        public static final int up=0x7f020007;
    }
    public static final class id {
        public static final int btClick=0x7f050000;
        public static final int editText1=0x7f050007;
        public static final int imageButton1=0x7f05000a;
        public static final int imageButton2=0x7f050006;
        public static final int imageButton3=0x7f050009;
        public static final int imageButton4=0x7f050008;
        public static final int linearLayout1=0x7f050002;
        public static final int linearlayout=0x7f05000c;
        public static final int linearlayout2=0x7f05000b;
        public static final int parentLinear=0x7f050001;
        public static final int tableLayout1=0x7f050003;
        public static final int tableRow1=0x7f050004;
        public static final int tableRow2=0x7f050005;
    }
    public static final class layout {
        public static final int imagebutton=0x7f030000;
        public static final int main=0x7f030001;
        public static final int menu=0x7f030002;
    }
    public static final class string {
        public static final int app_name=0x7f040001;
        public static final int hello=0x7f040000;
        public static final int test=0x7f040002;
    }
}
