package org.altbeacon.beaconreference;

public final class R {
    public static final class style {
        public static final int AppBaseTheme = 2131427340;
        public static final int AppTheme = 2131427503;
    }
    public static final class layout {
        public static final int actionbar_indeterminate_progress = 2130968604;
        public static final int activity_monitoring = 2130968836;
        public static final int activity_ranging = 2130968858;
        public static final int listitem_device = 2130969694;
        public static final int gatt_services_characteristics = 2130969274;

    }
    public static final class string {
        public static final int app_name = 2131296486;
        public static final int no_data = 2131298536;
        public static final int connected = 2131297204;
        public static final int error_bluetooth_not_supported = 2131297757;
        public static final int disconnected = 2131297648;
        public static final int label_data = 2131298248;
        public static final int label_device_address = 2131298249;
        public static final int label_state = 2131298250;
        public static final int ble_not_supported = 2131296578;

        public static final int menu_connect = 2131298376;
        public static final int menu_disconnect = 2131298377;
        public static final int menu_scan = 2131298378;
        public static final int menu_stop = 2131298379;
        public static final int unknown_characteristic = 2131300739;
        public static final int unknown_device = 2131300740;
        public static final int unknown_service = 2131300741;
        public static final int title_devices = 2131300508;
    }
    public static final class id {
        public static final int monitoringText = 2131756572;
        public static final int rangingText = 2131756626;
        public static final int Button01 = 2131756573;
        public static final int textView1 = 2131756571;
        public static final int device_name = 2131759320;
        public static final int device_address = 2131758064;
        public static final int device_beacon_uuid = 2131759321;
        public static final int device_major_minor = 2131759322;
        public static final int device_txPower_rssi = 2131759323;
        public static final int device_all = 2131759324;
        public static final int connection_state = 2131758065;
        public static final int data_value = 2131758066;
        public static final int gatt_services_list = 2131758067;

    }
}
