package de.blinkt.openvpn;

public final class R {
    public static final class drawable {
        public static final int notification_icon = 2131165504;
        public static final int ic_stat_vpn_outline = 2131165411;
        public static final int ic_stat_vpn_offline = 2131165410;
        public static final int ic_stat_vpn = 2131165408;
        public static final int ic_stat_vpn_empty_halo = 2131165409;
    }

    public static final class id {
        public static final int icon = 2131230881;
        public static final int warning = 2131231277;
        public static final int username = 2131231258;
        public static final int password = 2131231103;
        public static final int show_password = 2131231169;
        public static final int save_password = 2131231147;
        public static final int check = 2131230818;
        public static final int prompt = 2131231112;
    }

    public static final class layout {
        public static final int userpass = 2131361923;
        public static final int api_confirm = 2131361835;
    }

    public static final class raw {
        public static final int config = 2131558400;
        public static final int tw__cacerts = 2131558401;
    }

    public static final class string {
        public static final int auth_pwquery = 2131623984;
        public static final int auth_username = 2131623985;
        public static final int private_key_password = 2131624159;
        public static final int obscure = 2131624148;
        public static final int show_password = 2131624215;
        public static final int save_password = 2131624201;
        public static final int password = 2131624154;
        public static final int app_name = 2131623982;
        public static final int cannotparsecert = 2131623993;
        public static final int prompt = 2131624161;
        public static final int statusline_bytecount = 2131624244;
        public static final int notifcation_title = 2131624135;
        public static final int notifcation_title_notconnect = 2131624136;
        public static final int screen_nopersistenttun = 2131624202;
        public static final int state_auth_failed = 2131624224;
        public static final int state_assign_ip = 2131624222;
        public static final int state_add_routes = 2131624221;
        public static final int state_auth = 2131624223;
        public static final int state_connecting = 2131624226;
        public static final int state_connected = 2131624225;
        public static final int state_get_config = 2131624229;
        public static final int state_wait = 2131624241;
        public static final int vpn_launch_title = 2131624272;
        public static final int debug_build = 2131624032;
        public static final int official_build = 2131624149;
        public static final int warn_no_dns = 2131624279;
        public static final int state_resolve = 2131624233;
        public static final int import_could_not_open = 2131624073;
        public static final int state_nonetwork = 2131624230;
        public static final int error = 2131624051;
        public static final int import_warning_custom_options = 2131624075;
        public static final int unhandled_exception = 2131624258;
        public static final int importing_config = 2131624077;
        public static final int import_configuration_file = 2131624072;
        public static final int unknown_state = 2131624260;
        public static final int state_noprocess = 2131624231;
        public static final int importpkcs12fromconfig = 2131624078;
        public static final int state_reconnecting = 2131624232;
        public static final int crashdump = 2131624022;
        public static final int state_disconnected = 2131624227;
        public static final int state_user_vpn_permission = 2131624238;
        public static final int state_user_vpn_permission_cancelled = 2131624239;
        public static final int vpn_shortcut = 2131624275;
        public static final int local_ip_info = 2131624098;
        public static final int state_userpause = 2131624240;
        public static final int static_keys_info = 2131624242;
        public static final int state_exiting = 2131624228;
        public static final int permission_icon_app = 2131624155;
        public static final int shortcut_profile_notfound = 2131624214;
        public static final int state_tcp_connect = 2131624235;
        public static final int state_user_vpn_password = 2131624236;
        public static final int state_user_vpn_password_cancelled = 2131624237;
        public static final int start_vpn_ticker = 2131624219;
        public static final int start_vpn_title = 2131624220;

		public static final int netstatus = 2131624122;
		public static final int configuration_changed = 2131624015;
		public static final int state_screenoff = 2131624234;

		public static final int minidump_generated = 2131624115;
		public static final int mobile_info = 2131624116;
		public static final int unhandled_exception_context = 2131624259;
		public static final int use_default_title = 2131624264;
		public static final int dns_override_summary = 2131624049;
		public static final int dns_server_info = 2131624050;
		public static final int dns_add_error = 2131624048;
		public static final int ip_not_cidr = 2131624080;
		public static final int ip_add_error = 2131624079;
		public static final int route_not_cidr = 2131624184;
		public static final int allowed_apps = 2131623979;
		public static final int using_proxy = 2131624266;
		public static final int use_system_proxy = 2131624265;
		public static final int last_openvpn_tun_config = 2131624093;
		public static final int error_rsa_sign = 2131624052;
		public static final int hwkeychain = 2131624069;
		public static final int keyChainAccessError = 2131624090;
		public static final int getproxy_error = 2131624063;
		public static final int screenoff_title = 2131624205;
		public static final int add_new_vpn_hint = 2131623974;
		public static final int add = 2131623973;
		public static final int remove_vpn_query = 2131624173;
		public static final int blocklocal_summary = 2131623986;
		public static final int blocklocal_title = 2131623987;
		public static final int ipv6_address = 2131624087;
		public static final int ipv6 = 2131624086;
		public static final int ipv4 = 2131624082;
		public static final int nobind_summary = 2131624134;
		public static final int no_bind = 2131624126;
		public static final int custom_option_warning = 2131624025;
		public static final int custom_options_title = 2131624026;
		public static final int no_external_app_allowed = 2131624130;
		public static final int ignore_routes_summary = 2131624070;
		public static final int ipdns = 2131624081;
		public static final int ignored_pushed_routes = 2131624071;
		public static final int remote_warning = 2131624171;
		public static final int remote_trust = 2131624170;
		public static final int remotetlsnote = 2131624172;
		public static final int remote_tlscn_check_summary = 2131624168;
		public static final int remote_tlscn_check_title = 2131624169;
		public static final int import_log = 2131624074;
		public static final int imported_from_file = 2131624076;
		public static final int useLZO = 2131624262;
		public static final int useTLSAuth = 2131624263;
		public static final int configure_the_vpn = 2131624016;
		public static final int vpn_type = 2131624276;
		public static final int no_certificate = 2131624127;
		public static final int screenoff_summary = 2131624204;
		public static final int default_route_summary = 2131624033;
		public static final int custom_config_title = 2131624024;
		public static final int custom_config_summary = 2131624023;
		public static final int screenoff_pause = 2131624203;
		public static final int export_config_title = 2131624053;
		public static final int custom_route_message = 2131624028;
		public static final int custom_route_message_excluded = 2131624029;
		public static final int custom_routes_title = 2131624030;
		public static final int custom_routes_title_excluded = 2131624031;
		public static final int custom_route_format_error = 2131624027;
		public static final int keychain_nocacert = 2131624092;
		public static final int keychain_access = 2131624091;
		public static final int app = 2131623981;

		public static final int jelly_keystore_alphanumeric_bug = 2131624089;
		public static final int pkcs12_file_encryption_key = 2131624157;
		public static final int no_keystore_cert_selected = 2131624132;
		public static final int no_vpn_support_image = 2131624133;
		public static final int routes_debug = 2131624187;
		public static final int routes_info_incl = 2131624189;
		public static final int routes_info_excl = 2131624188;
		public static final int route_not_netip = 2131624185;
		public static final int route_rejected = 2131624186;
		public static final int allow_vpn_changes = 2131623978;
		public static final int config_error_found = 2131624014;
		public static final int no_error_found = 2131624129;
		public static final int built_by = 2131623991;
		public static final int building_configration = 2131623990;
		public static final int tun_error_helpful = 2131624256;
		public static final int tun_open_error = 2131624257;
		public static final int mobile_info_extended = 2131624117;
		public static final int ipv4_address = 2131624083;
		public static final int ipv4_dialog_title = 2131624084;
		public static final int ipv4_format_error = 2131624085;
		public static final int ipv6_dialog_tile = 2131624088;
		public static final int session_ipv4string = 2131624209;
		public static final int session_ipv6string = 2131624210;
		public static final int opentun_no_ipaddr = 2131624151;
	}
}
