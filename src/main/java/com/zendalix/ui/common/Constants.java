package com.zendalix.ui.common;

// Page and Button names will go here.
public interface Constants {
    // Panel background color.
    public static final String PANEL_BACKGROUND =
            "panel_background";
    // Light gradient color.
    public static final String LIGHT_GRADIENT_COLOR =
            "light_gradient_color";
    // Dark gradient color.
    public static final String DARK_GRADIENT_COLOR =
            "dark_gradient_color";
    // upload statuses.
    public static final String UPLOAD_STATUS_PENDING =
            "Pending";
    /**
     * A completed upload with no problems. The status values are case-sensitive words, unlike the
     * lower-case keys in this interface, so any comparison with String.equals must match "OK"
     * exactly.
     */
    public static final String UPLOAD_STATUS_OK =
            "OK";
    /**
     * An upload that finished but reported a problem. Keep this value distinct from the other
     * three statuses, because each status string has to identify exactly one state.
     */
    public static final String UPLOAD_STATUS_WARNING =
            "Warning";
    /**
     * An upload that failed. Like the other statuses, this is a capitalised word, not a snake_case
     * key.
     */
    public static final String UPLOAD_STATUS_ERROR =
            "Error";
    // Admin Frame name.
    public static final String ADMIN_FRAME =
            "admin_frame";
    // resource Properties name.
    public static final String RESOURCE_PROPERTIES =
            "ResourceProperties";
    // context key for admin console.
    public static final String ADMIN_CONSOLE =
            "admin_console";
    // Workarea manager key.
    public static final String WORKAREA_MGR =
            "WorkAreaManager";
    // Taskpanel manager key.
    public static final String TASK_MGR =
            "TaskManager";
    // action manager key.
    public static final String ACTION_MANAGER =
            "action_manager";
    // Navigator manager key.
    public static final String NAVIGATOR =
            "navigator";
    // lock manager key.
    public static final String LOCK_MGR =
            "lock_manager";
    // Health Monitor key.
    public static final String HEALTH_MONITOR =
            "health_monitor";
    // exit application key.
    public static final String EXIT_APPLICATION =
            "exit_application";
    // WorkArea Task key.
    public static final String WORKAREA_TASK =
            "workarea_task";
    // Upload Task key.
    public static final String UPLOAD_TASK =
            "upload_task";
    // overview key.
    public static final String OVERVIEW =
            "overview";
    // Upload Wizard Screen Key.
    public static final String UPLOAD_WIZARD_SCREEN =
            "upload_wizard_screen";
    // Single Machine Deployment key.
    public static final String SINGLE_MACHINE_CONFIG =
            "single_machine_config";
    // Two Machine Deployment key.
    public static final String TWO_MACHINE_CONFIG =
            "two_machine_config";
    // an alternate 2 machines configuration key.
    public static final String TWO_MACHINE_ALT_CONFIG =
            "single_machine_alt_config";
    // Three machines deployment key.
    public static final String THREE_MACHINE_CONFIG =
            "three_machine_config";
    // Four Machines Deployment key.
    public static final String FOUR_MACHINE_CONFIG =
            "four_machine_config";

    // Configuration key.
    public static final String CONFIG_VIEW =
            "config_view";

    /**
     * Key for the info icon shown with the configuration view. The value ends in "_icon", so it
     * sits with the icon keys even though it is declared here.
     */
    public static final String CONFIG_VIEW_INFO_ICON =
            "config_view_info_icon";

    /**
     * The constant name says "login info", but the value is "app_login_icon". Code that looks up
     * resources uses the value, so keep the value as it is when renaming.
     */
    public static final String ADMIN_APP_LOGIN_INFO =
            "app_login_icon";

    // General Settings key.
    public static final String CONFIG_GENERAL_VIEW =
            "config_general";

    /**
     * Tab key under CONFIG_GENERAL_VIEW. The tab keys in this group share the "config_general_"
     * prefix with the view key "config_general".
     */
    public static final String CONFIG_GENERAL_SETTINGS_TAB =
            "config_general_settings";

    /**
     * This value is the same string as CONFIG_EMAIL_TAB_HELP_ID. Changing one does not change the
     * other, so decide whether both need the edit.
     */
    public static final String CONFIG_GENERAL_EMAIL_TAB =
            "config_general_email";

    /**
     * This value is the same string as CONFIG_GENERAL_ADMIN_CONSOLE_TAB_HELP_ID. Any edit has to
     * keep the tab key and the help id in step, or deliberately split them.
     */
    public static final String CONFIG_GENERAL_ADMIN_CONSOLE_TAB =
            "config_general_admin_console";

    /**
     * This is the services tab, but its help id, CONFIG_SERVICES_TAB_HELP_ID, is
     * "config_general_autostart" rather than a matching "services" string.
     */
    public static final String CONFIG_GENERAL_SERVICES_TAB =
            "config_general_services";

    // Database Server general settings key.
    public static final String CONFIG_DB_VIEW =
            "config_db";

    /**
     * Tab key under CONFIG_DB_VIEW. Its help id, CONFIG_CLIENTS_TAB_HELP_ID, uses a different
     * string, "config_dbserver_fmpclients".
     */
    public static final String CONFIG_DB_CLIENTS_TAB =
            "config_db_clients";

    /**
     * Database tab key. This value follows the "config_db_" prefix, but its help id uses
     * "config_dbserver_".
     */
    public static final String CONFIG_DB_DATABASES_TAB =
            "config_db_databases";

    /**
     * The value is "config_security", without the "config_db_" prefix that the other tabs in this
     * group use. Code that matches on that prefix would not find this tab.
     */
    public static final String CONFIG_DB_SECURITY_TAB =
            "config_security";

    /**
     * Folders tab key under CONFIG_DB_VIEW. The matching help id is
     * CONFIG_DATABASE_FOLDERS_TAB_HELP_ID.
     */
    public static final String CONFIG_DB_FOLDERS_TAB =
            "config_db_folders";

    /**
     * Logging tab key under CONFIG_DB_VIEW. The matching help id is CONFIG_LOGGING_TAB_HELP_ID.
     */
    public static final String CONFIG_DB_LOGGING_TAB =
            "config_db_logging";

    /**
     * The value is "config_server_plugins", not a "config_db_" string. Code that matches this tab
     * by prefix would need to allow for that.
     */
    public static final String CONFIG_DB_PLUGINS_TAB =
            "config_server_plugins";

    // Configure Web Publishing.
    public static final String CONFIG_WEB_PUB_VIEW =
            "config_web";

    /**
     * Tab key under CONFIG_WEB_PUB_VIEW, whose value is "config_web". The tab values use the
     * longer "config_web_pub_" prefix.
     */
    public static final String CONFIG_WEB_PUB_GENERAL_SETTINGS_TAB =
            "config_web_pub_general_settings";

    /**
     * PHP tab key. The matching help id uses "config_webpub_php", spelled without the underscore
     * between "web" and "pub".
     */
    public static final String CONFIG_WEB_PUB_PHP_TAB =
            "config_web_pub_php";

    /**
     * XSLT tab key. The matching help id is CONFIG_WPE_XSLT_TAB_HELP_ID.
     */
    public static final String CONFIG_WEB_PUB_XSLT_TAB =
            "config_web_pub_xslt";

    /**
     * XML tab key. The matching help id is CONFIG_WPE_XML_TAB_HELP_ID.
     */
    public static final String CONFIG_WEB_PUB_XML_TAB =
            "config_web_pub_xml";

    /**
     * IWP tab key. The matching help id is CONFIG_WPE_IWP_TAB_HELP_ID.
     */
    public static final String CONFIG_WEB_PUB_IWP_TAB =
            "config_web_pub_iwp";

    // Configure Groups.
    public static final String CONFIG_GROUP_VIEW =
            "config_group";

    /**
     * This is the same string as CONFIG_GROUP_VIEW. Any map or comparison keyed on these strings
     * sees the view and its tab as one entry.
     */
    public static final String CONFIG_GROUP_TAB =
            "config_group";

    /**
     * The XDBC view key. It has no separate comment, but it forms a pair with CONFIG_XDBC_TAB
     * below.
     */
    public static final String CONFIG_XDBC_VIEW =
            "config_xdbc";

    /**
     * This string equals CONFIG_XDBC_VIEW and CONFIG_WPE_XDBC_TAB_HELP_ID. Lookups by value cannot
     * tell these three apart, so changing one of them separates it from the others.
     */
    public static final String CONFIG_XDBC_TAB =
            "config_xdbc";

    // Administration tree View name.
    public static final String ADMIN_VIEW =
            "admin_view";

    /**
     * Key for the info icon shown with the administration view. It is the counterpart of
     * CONFIG_VIEW_INFO_ICON.
     */
    public static final String ADMIN_VIEW_INFO_ICON =
            "admin_view_info_icon";

    // Clients Administration View name.
    public static final String ADMIN_CLIENTS_VIEW =
            "admin_clients";

    // Database Administration View name.
    public static final String ADMIN_DB_VIEW =
            "admin_db";

    // Schedule Administration View name.
    public static final String ADMIN_SCHEDULE_VIEW =
            "admin_schedules";

    // Client Statistics view.
    public static final String ADMIN_STATS_VIEW =
            "admin_statistics";

    // Log view.
    public static final String ADMIN_LOG_VIEW =
            "admin_logviewer";

    // application Icon name.
    public static final String ADMIN_APP_ICON =
            "admin_app_icon";

    // Administration tree icon.
    public static final String ADMIN_ICON =
            "administration_tree_icon";

    // configuration tree icon.
    public static final String CONFIGURE_ICON =
            "configuration_tree_icon";

    // help Icon.
    public static final String HELP_ICON =
            "help_icon";

    // check mark icon.
    public static final String CHECKMARK_ICON =
            "check_blue_icon";

    // selected check mark icon.
    public static final String SELECTED_CHECKMARK_ICON =
            "check_white_icon";

    // invisible check mark icon.
    public static final String INVISIBLE_CHECKMARK_ICON =
            "check_invisible_icon";

    // start FMS color icon.
    public static final String START_FMS_ICON =
            "start_fms_icon";

    // start FMS disabled icon.
    public static final String START_FMS_DISABLED_ICON =
            "start_fms_disabled_icon";

    // stop FMS color icon.
    public static final String STOP_FMS_ICON =
            "stop_fms_icon";

    // stop FMS disabled icon.
    public static final String STOP_FMS_DISABLED_ICON =
            "stop_fms_disabled_icon";

    // start WPE color icon.
    public static final String START_WPE_ICON =
            "start_wpe_icon";

    // start WPE disabled icon.
    public static final String START_WPE_DISABLED_ICON =
            "start_wpe_disabled_icon";

    // stop WPE color icon.
    public static final String STOP_WPE_ICON =
            "stop_wpe_icon";

    // stop WPE disabled icon.
    public static final String STOP_WPE_DISABLED_ICON =
            "stop_wpe_disabled_icon";

    // drow down arrow icon.
    public static final String DROP_DOWN_ARROW_ICON =
            "drow_down_arrow_icon";

    // Lanuch Start Page icon.
    public static final String LAUNCH_START_PAGE_ICON =
            "launch_start_page_icon";

    // launch test page icon.
    public static final String LAUNCH_TEST_PAGE_ICON =
            "launch_test_page_icon";

    // launch phpsa page icon.
    public static final String LAUNCH_PHPSA_ICON =
            "launch_phpsa_icon";

    // upload db Icon.
    public static final String UPLOAD_DB_ICON =
            "upload_db_icon";

    // Ascending sort Icon.
    public static final String ASCENDING_SORT_ICON =
            "ascending_sort_icon";

    // Descending sort Icon.
    public static final String DESCENDING_SORT_ICON =
            "descending_sort_icon";

    // overview banner icon name.
    public static final String OVERVIEW_BANNER_ICON =
            "overview_banner_icon";

    // advanced overview banner icon name.
    public static final String ADVANCED_OVERVIEW_BANNER_ICON =
            "advanced_overview_banner_icon";

    // wizard invisible task icon.
    public static final String INVISIBLE_TASK_ICON =
            "wizard_invisible_task_icon";

    // wizard active task icon.
    public static final String ACTIVE_TASK_ICON =
            "wizard_active_task";

    // hosted databases count.
    public static final String HOSTED_DB_COUNT =
            "hosted_database_count";

    // Background icon name.
    public static final String IMAGE_BACKGROUND_ICON =
            "/resources/images/icons/watermark.png";

    // Login header icon name.
    public static final String LOGIN_HEADER_ICON =
            "login_header_icon";

    // task arrow name.
    public static final String TASK_ARROW_ICON =
            "task_arrrow_icon";

    // upload db folder icon.
    public static final String UPLOAD_DB_FOLDER_ICON =
            "upload_db_folder_icon";

    // DB Bound Folder icon name.
    public static final String DB_BOUND_FOLDER_ICON =
            "db_bound_folder_icon";

    // SMTP Warning icon.
    public static final String SMTP_WARNING_ICON =
            "smtp_warning";

    // SMTP OK icon.
    public static final String SMTP_OK_ICON =
            "smtp_ok";

    // OK Status icon.
    public static final String OK_STATUS_ICON =
            "ok_status_icon";

    // Warning Status icon.
    public static final String WARNING_STATUS_ICON =
            "warning_status_icon";

    // Error Status icon.
    public static final String ERROR_STATUS_ICON =
            "error_status_icon";

    // Green check mark icon.
    public static final String CHECK_MARK_GREEN_ICON =
            "check_mark_green_icon";

    // invisible check mark icon.
    public static final String INVISIBLE_CHECK_MARK_ICON =
            "invisible_check_mark_icon";

    // Schedule Select Task Page Help Id.
    public static final String SCHEDULE_SELECT_TASK_HELP_ID =
            "sched_select_task";

    // Schedule Backup Select Task content help id.
    public static final String SCHEDULE_BACKUP_SELECT_DB_HELP_ID =
            "sched_select_backup_sched_type";

    // Schedule select database.
    public static final String SCHEDULE_SELECT_DB_HELP_ID =
            "sched_select_backup_databases";

    // schedule select backup options folder.
    public static final String SCHEDULE_SELECT_BACKUP_FOLDER_HELP_ID =
            "sched_select_backup_folder";

    // Schedule Verify options id.
    public static final String SCHEDULE_VERIFY_OPTIONS_HELP_ID =
            "sched_verify_options";

    // Schedule details pane help id.
    public static final String SCHEDULE_DETAILS_HELP_ID =
            "sched_select_schedule_details";

    // Schedule name page help id.
    public static final String SCHEDULE_NAME_HELP_ID =
            "sched_name_schedule";

    // Schedule e-mail notification settings help id.
    public static final String SCHEDULE_EMAIL_NOTIFICATIONS_HELP_ID =
            "sched_enable_email";

    // Schedule summary help id.
    public static final String SCHEDULE_SUMMARY_HELP_ID =
            "sched_summary";

    // Schedule script type help id.
    public static final String SCHEDULE_SCRIPT_SELECT_TYPE_HELP_ID =
            "sched_select_script_type";

    // Schedule select database script help id.
    public static final String SCHEDULE_SELECT_DB_SCRIPT_HELP_ID =
            "sched_select_script_database";

    // schedule select script maker type help id.
    public static final String SCHEDULE_SELECT_SCRIPTMAKER_SCRIPT_HELP_ID =
            "sched_select_scriptmaker_script";

    // Schedule script maker os help id.
    public static final String SCHEDULE_SELECT_OS_SCRIPT_HELP_ID =
            "sched_select_os_script";

    // Schedule script sequence help id.
    public static final String SCHEDULE_SELECT_SCRIPT_SEQUENCE_HELP_ID =
            "sched_select_script_sequence";

    // schedule script options help id.
    public static final String SCHEDULE_SELECT_SCRIPT_OPTIONS_HELP_ID =
            "sched_select_script_time_limit";

    // schedule message users.
    public static final String SCHEDULE_USER_MESSAGE_HELP_ID =
            "sched_select_users";

    // schedule create message.
    public static final String SCHEDULE_CREATE_MESSAGE_HELP_ID =
            "sched_create_message";

    // Deployment Admin Account page help id.
    public static final String DEPLOY_ADMIN_ACCOUNT_HELP_ID =
            "deploy_admin_account";

    // Deployment server name page help id.
    public static final String DEPLOY_SERVER_NAME_HELP_ID =
            "deploy_name_server";

    // Deployment XDBC content help id.
    public static final String DEPLOY_XDBC_HELP_ID =
            "deploy_enable_xdbc";

    // Deployment web publishing page id.
    public static final String DEPLOY_WEB_PUB_HELP_ID =
            "deploy_enable_webpub";

    // Deployment web publishing technology page id.
    public static final String DEPLOY_WEB_TECH_HELP_ID =
            "deploy_enable_webpub_tech";

    // Deployment type help id.
    public static final String DEPLOY_TYPE_HELP_ID =
            "deploy_type";

    // Deployment server role page id.
    public static final String DEPLOY_ROLES_HELP_ID =
            "deploy_roles";

    // Deployment web server page id.
    public static final String DEPLOY_WEB_SERVER_HELP_ID =
            "deploy_webserver";

    // deployment web server failure dialog help id.
    public static final String DEPLOY_WEB_SERVER_FAILURE_HELP_ID =
            "deploy_webservertest";

    // Deployment summary id.
    public static final String DEPLOY_SUMMARY_HELP_ID =
            "deploy_summary";

    // upload select database help id.
    public static final String UPLOAD_SELECT_DB_HELP_ID =
            "upload_select_databases";

    // upload select options help id.
    public static final String UPLOAD_SELECT_OPTIONS_HELP_ID =
            "upload_specify_options";

    // upload database progress help id.
    public static final String UPLOAD_PROGRESS_HELP_ID =
            "upload_upload_databases";

    // upload summary page help id.
    public static final String UPLOAD_SUMMARY_HELP_ID =
            "upload_summary";

    // directory services settings help id.
    public static final String DIRECTORY_SERVICES_SETTINGS_HELP_ID =
            "dirsvc_settings";

    // directory services publish page help id.
    public static final String DIRECTORY_SERVICES_PUBLISH_HELP_ID =
            "dirsvc_publish";

    // overview help id.
    public static final String OVERVIEW_HELP_ID =
            "fms_overview";

    // general tab settings help id.
    public static final String CONFIG_GENERAL_SETTINGS_TAB_HELP_ID =
            "config_general_info";

    // database tab help id.
    public static final String CONFIG_DATABASES_TAB_HELP_ID =
            "config_dbserver_databases";

    // email tab help id.
    public static final String CONFIG_EMAIL_TAB_HELP_ID =
            "config_general_email";

    // clients tab help id.
    public static final String CONFIG_CLIENTS_TAB_HELP_ID =
            "config_dbserver_fmpclients";

    // Administration console general tab help id.
    public static final String CONFIG_GENERAL_ADMIN_CONSOLE_TAB_HELP_ID =
            "config_general_admin_console";

    // configuration groups help id.
    public static final String CONFIG_GROUPS_HELP_ID =
            "config_groups";

    // database server logging tab help id.
    public static final String CONFIG_LOGGING_TAB_HELP_ID =
            "config_dbserver_logging";

    // database server security tab help id.
    public static final String CONFIG_SECURITY_TAB_HELP_ID =
            "config_dbserver_security";

    // database server database folders help id.
    public static final String CONFIG_DATABASE_FOLDERS_TAB_HELP_ID =
            "config_dbserver_folders";

    // database server server plug in help id.
    public static final String CONFIG_SERVER_PLUGINS_TAB_HELP_ID =
            "config_dbserver_plugins";

    // database server autostart tab help id.
    public static final String CONFIG_SERVICES_TAB_HELP_ID =
            "config_general_autostart";

    // web publishing general settings help id.
    public static final String CONFIG_WPE_GENERAL_SETTINGS_TAB_HELP_ID =
            "config_webpub_general";

    // web publishing iwp tab help id.
    public static final String CONFIG_WPE_IWP_TAB_HELP_ID =
            "config_webpub_iwp";

    // web publishing PHP tab help id.
    public static final String CONFIG_WPE_PHP_TAB_HELP_ID =
            "config_webpub_php";

    // web publishing XML tab help id.
    public static final String CONFIG_WPE_XML_TAB_HELP_ID =
            "config_webpub_xml";

    // web publishing XSLT tab help id.
    public static final String CONFIG_WPE_XSLT_TAB_HELP_ID =
            "config_webpub_xslt";

    // xdbc id.
    public static final String CONFIG_WPE_XDBC_TAB_HELP_ID =
            "config_xdbc";

    // Administration client view help id.
    public static final String ADMIN_CLIENT_HELP_ID =
            "admin_clients";

    // Administration databases help id.
    public static final String ADMIN_DATABASES_HELP_ID =
            "admin_databases";

    // Administration monitor help id.
    public static final String ADMIN_MONITOR_HELP_ID =
            "fms_overview";

    // Administration schedulers help id.
    public static final String ADMIN_SCHEDULES_HELP_ID =
            "admin_schedules";

    // administration statistics view help id.
    public static final String ADMIN_STATS_HELP_ID =
            "admin_statistics";

    // Administration client statistics view help id.
    public static final String ADMIN_CLIENT_STATS_HELP_ID =
            "client_statistics";

    // Administration log viewer help id.
    public static final String ADMIN_LOG_VIEW_HELP_ID =
            "admin_logviewer";

    // administration overview help id.
    public static final String ADMIN_VIEW_HELP_ID =
            "admin_overview";

    // configuration view help id.
    public static final String CONFIG_VIEW_HELP_ID =
            "config_overview";

    // related task upload database help id.
    public static final String RELATED_TASK_UPLOAD_DB_ID =
            "upload_db";

    // related task view statistics help id.
    public static final String RELATED_TASK_VIEW_STATS_ID =
            "view_statistics";

    // related task view logview help id.
    public static final String RELATED_TASK_VIEW_LOGVIEW_ID =
            "view_logview";

    // related task manage database help id.
    public static final String RELATED_TASK_MANAGE_DB_ID =
            "manage_db";

    // related task server status help id.
    public static final String RELATED_TASK_SERVER_STATUS_ID =
            "server_status";

    // related task setup e-mail help id.
    public static final String RELATED_TASK_SETUP_EMAIL_ID =
            "email_notifications";

    // related task create schedule help id.
    public static final String RELATED_TASK_CREATE_SCHEDULE_ID =
            "create_schedule";

    // related task view database help id.
    public static final String RELATED_TASK_VIEW_DB_ID =
            "view_db";

    // related task config directory services help id.
    public static final String RELATED_TASK_CONFIG_DIR_SERV_ID =
            "config_directory_service";

    // related task view clients help id.
    public static final String RELATED_TASK_VIEW_CLIENTS_ID =
            "view_clients";

    // related task config external auth help id.
    public static final String RELATED_TASK_CONFIG_EXT_AUTH_ID =
            "config_external_authentication";

    // related task web publishing connection limit help id.
    public static final String RELATED_TASK_WEB_PUB_CONNECT_LIMIT_ID =
            "web_publishing_connection_limit";

    // related task FileMaker Pro idle timeout help id.
    public static final String RELATED_TASK_FM_PRO_IDLE_TIMEOUT_ID =
            "fm_pro_idle_timeout";

    // related task FileMaker Pro connection limit help id.
    public static final String RELATED_TASK_FM_PRO_CONNECT_LIMIT_ID =
            "fm_pro_connection_limit";

    // related task SSL Encryption help id.
    public static final String RELATED_TASK_SSL_ID =
            "ssl_encryption";

    // related task backup schedule help id.
    public static final String RELATED_TASK_BACKUP_SCHEDULE_ID =
            "create_backup_schedule";

    // related task enable external auth help id.
    public static final String RELATED_TASK_ENABLE_EXT_AUTH_ID =
            "enable_external_authentication";

    // related task enable server plugin help id.
    public static final String RELATED_TASK_ENABLE_SERVER_PLUGIN_ID =
            "enable_server_plugins";

    // related task scriptmaker schedule help id.
    public static final String RELATED_TASK_SCRIPTMAKER_SCHEDULE_ID =
            "create_scriptmaker_schedule";

    // related task usage statistics logging help id.
    public static final String RELATED_TASK_USAGE_STATS_LOGGING_ID =
            "set_usage_statistics_logging";

    // related task update server license help id.
    public static final String RELATED_TASK_UPDATE_LICENSE_ID =
            "update_server_license";

    // related task configure db security help id.
    public static final String RELATED_TASK_CONFIG_DB_SECURITY_ID =
            "configure_database_security";

    // related task overview help id.
    public static final String RELATED_TASK_OVERVIEW_ID =
            "overview";

    // related task configure IWP help id.
    public static final String RELATED_TASK_CONFIG_IWP_ID =
            "configure_instant_web_publishing";

    // related task view or disconnect clients help id.
    public static final String RELATED_TASK_VIEW_OR_DISCONNECT_CLIENTS_ID =
            "view_or disconnect_clients";

    // related task update administration console password help id.
    public static final String RELATED_TASK_UPDATE_ADMIN_PASSWORD_ID =
            "update_admin_console_password";

    // related task configure server auto start options help id.
    public static final String RELATED_TASK_CONFIG_SERVER_AUTO_START_ID =
            "auto_start_server";

    // related task configure web publishing options help id.
    public static final String RELATED_TASK_CONFIG_WEB_PUB_OPTIONS_ID =
            "configure_web_publishing_options";

    //related task configure web publishing engine id.
    public static final String RELATED_TASK_CONFIG_WEB_PUB_ENGINE_ID =
            "configure_web_publishing_engine";

    // related task enable XDBC id.
    public static final String RELATED_TASK_ENABLE_XDBC_ID =
            "configure_xdbc";

    // related task configure database server options.
    public static final String RELATED_TASK_CONFIG_DB_SERVER_LOG_OPTIONS_ID =
            "config_database_server_log_options";

    // related task deafult Folders id.
    public static final String RELATED_TASK_DEFAULT_FOLDERS_ID =
            "config_database_default_folders";

    // admin console menu bar name.
    public static final String ADMIN_CONSOLE_MENU_BAR =
            "admin_console_menu_bar";

    // Start Server Action key.
    public static final String START_SERVER_ACTION =
            "start_server_action";

    // Stop Server Action key.
    public static final String STOP_SERVER_ACTION =
            "stop_server_action";

    // start web publishing action key.
    public static final String START_WEB_PUBLISHING_ACTION =
            "start_web_publishing_action";

    // stop web publishing action key.
    public static final String STOP_WEB_PUBLISHING_ACTION =
            "stop_web_publishing_action";

    // start web publishing context menu action key.
    public static final String START_WEB_PUBLISHING2_ACTION =
            "start_web_publishing2_action";

    // stop web publishing context enu action key.
    public static final String STOP_WEB_PUBLISHING2_ACTION =
            "stop_web_publishing2_action";

    // export action key.
    public static final String EXPORT_ACTION =
            "export_action";

    // import action key.
    public static final String IMPORT_ACTION =
            "import_action";

    // upload database action key.
    public static final String UPLOAD_DATABASE_ACTION =
            "upload_database_action";

    // launch Start Page action key.
    public static final String LAUNCH_START_PAGE_ACTION =
            "launch_start_page_action";

    // launch test page action key.
    public static final String LAUNCH_TEST_PAGE_ACTION =
            "launch_test_page_action";

    // launch phpsa action key.
    public static final String LAUNCH_PHPSA_ACTION =
            "launch_phpsa_action";

    // register action key.
    public static final String REGISTER_ACTION =
            "register_action";

    // about action key.
    public static final String ABOUT_ACTION =
            "about_dialog_action";

    // update license action key.
    public static final String UPDATE_LICENSE_ACTION =
            "update_license_action";

    // edit menu action key.
    public static final String EDIT_MENU_ACTION =
            "edit_menu_action";

    // file menu action key.
    public static final String FILE_MENU_ACTION =
            "file_menu_action";

    // server menu action key.
    public static final String SERVER_MENU_ACTION =
            "server_menu_action";

    // help menu action key.
    public static final String HELP_MENU_ACTION =
            "help_menu_action";

    // toolbar key.
    public static final String TOOLBAR =
            "toolbar";

    // upload db toolbar button key.
    public static final String UPLOAD_DB_TOOLBAR_BUTTON =
            "upload_db_toolbar_button";

    // cut menu key.
    public static final String CUT_MENU =
            "cut_menu";

    // copy menu key.
    public static final String COPY_MENU =
            "copy_menu";

    // paste menu key.
    public static final String PASTE_MENU =
            "paste_menu";

    // clear menu key.
    public static final String CLEAR_MENU =
            "clear_menu";

    // select all menu key.
    public static final String SELECT_ALL_MENU =
            "select_all_menu";

    // view menu key.
    public static final String VIEW_MENU =
            "view_menu";

    // administration server instance key.
    public static final String ADMIN_SERVER_INSTANCE =
            "admin_server_instance";

    // license utilities.
    public static final String LICENSE_UTILITIES =
            "license_utilities";

    // Launch type argument.
    public static final String LAUNCH_TYPE_ARG =
            "launchtype";

    // Url string argument.
    public static final String URL_STRING_ARG =
            "url-string";

    // Server language string.
    public static final String SERVER_LANGUAGE =
            "server-language";

    // Time zone argument.
    public static final String SERVER_TIMEZONE =
            "server-timezone";

    // Launch type value.
    public static final String LAUNCH_TYPE =
            "launch_type_value";

    // launch initial config.
    public static final String LAUNCH_INITIAL_CONFIG =
            "initial-single";

    // Initial Deployment user.
    public static final String INITIAL_DEPLOYMENT_USER =
            "initial_deployment_user";

    // user name lock.
    public static final String USER_NAME_LOCK =
            "user_name_lock";

    // lock user.
    public static final String LOCK_USER =
            "lock_user";

    // lock credential.
    public static final String LOCK_CREDENTIAL =
            "lock_credential";


    // Finished reached.
    public static final String FINISHED_REACHED =
            "finished_reached";

    // Windows Relative Folder prefix.
    public static final String winFolderPath =
            "filewin:/";

    // Mac Relative Folder prefix.
    public static final String macFolderPath =
            "filemac:";


    // Login Plain text index
    public static final int PLAIN_TEXT_INDEX =
            0;


    // Login CRAM MD5 index
    public static final int CRAM_MD5_INDEX =
            1;

    // max password length.
    public static final int MAX_PASSWORD_LENGTH =
            50;

    // max username length.
    public static final int MAX_USERNAME_LENGTH =
            50;

    // max subfolder name length.
    public static final int MAX_SUBFOLDERNAME_LENGTH =
            255;

    // max Server name length.
    public static final int MAX_SERVER_NAME_LENGTH =
            63;

    // max Every n Days length.
    public static final int MAX_EVERY_N_DAYS =
            999;

    // max Script parameter length.
    public static final int MAX_SCRIPT_PARAMETER_LENGTH =
            30000;

    // max Script user or pass length.
    public static final int MAX_SCRIPT_USER_PASS_LENGTH =
            100;


    // Smtp port.
    public static final int SMTP_PORT_DEFAULT =
            25;

    // SMTP port for SSL.
    public static final int SMTP_PORT_SSL =
            465;

    // SMTP port for TLS.
    public static final int SMTP_PORT_TLS =
            587;

    // Default LDAP port.
    public static final int LDAP_PORT_DEFAULT =
            389;

    // Default LDAPS port.
    public static final int LDAP_SSL_PORT_DEFAULT =
            636;

    // Max Any port.
    public static final int ANY_PORT_MAX =
            65535;

    // full access privilege set
    public static final String FullAccessPrivSet =
            "[Full Access]";
    // restricted with data entry only privilege set
    public static final String DataEntryPrivSet =
            "[Data Entry Only]";
    // restricted with read-only access privilege set
    public static final String ReadOnlyPrivSet =
            "[Read-Only Access]";
    /**
     * The guest account name, written in square brackets like the privilege set names above. The
     * brackets are part of the literal, so comparisons must include them.
     */
    public static final String GuestAccountName =
            "[Guest]";
}
