package net.dalvelix.parking;

public final class R {
    public static final class array {
        public static final int cities = 0x7f040000;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int icon=0x7f020000;
        public static final int light_blue=0x7f020004;
        public static final int solid_blue=0x7f020002;
        public static final int solid_green=0x7f020003;
        public static final int solid_red=0x7f020001;
        public static final int state_gray=0x7f020005;
    }
    public static final class id {
        public static final int gridview=0x7f060006;
        public static final int rBtnGrpAvailablezones=0x7f060004;
        public static final int spnCities=0x7f060002;
        public static final int tvHours=0x7f060005;
        public static final int tvLicencePlate=0x7f060000;
        public static final int tvZone=0x7f060003;
        public static final int txtLicencePlate=0x7f060001;
    }
    public static final class layout {
        public static final int main=0x7f030000;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
        public static final int choose_city=0x7f050012;
        public static final int city_kaunas=0x7f050014;
        public static final int city_klaipeda=0x7f050015;
        public static final int city_siauliai=0x7f050016;
        public static final int city_trakai=0x7f050017;
        public static final int city_vilnius=0x7f050013;
        public static final int hours=0x7f050007;
        public static final int licence_plate=0x7f050011;
        public static final int message_sent=0x7f050009;
        public static final int no=0x7f050006;
        public static final int number_of_hours=0x7f050010;
        public static final int ok=0x7f050008;
        public static final int parking_format=0x7f05000a;
        public static final int parking_phone=0x7f05000b;
        public static final int send_confirm_dialog=0x7f050004;
        public static final int time_format_hours=0x7f05000d;
        public static final int time_format_hours_minutes=0x7f05000e;
        public static final int time_format_minutes=0x7f05000c;
        public static final int validation_licence_empty=0x7f050018;
        public static final int yes=0x7f050005;
        public static final int zone=0x7f05000f;
        public static final int zone_green=0x7f050001;
        public static final int zone_red=0x7f050003;
        public static final int zone_yellow=0x7f050002;
    }
}
