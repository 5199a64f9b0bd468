/*
 * Holds the custom Firebase Analytics parameter keys and event names as string constants in a
 * Param and an Event object nested in AnalyticUtil. Each object subclasses the matching
 * FirebaseAnalytics holder, and callers reference values as AnalyticUtil.Param.X or
 * AnalyticUtil.Event.Y.
 */
package com.jallavik.android.Sabaidee101.helper

import com.google.firebase.analytics.FirebaseAnalytics

class AnalyticUtil {
    /**
     * Firebase limits parameter names to 40 characters of letters, digits and underscores starting
     * with a letter; every key here fits, the longest being start_from_notification at 23.
     */
    object Param : FirebaseAnalytics.Param() {
        const val ADDRESS = "address"
        const val AGE = "age"
        const val GENDER = "gender"
        const val MEMBERS_COUNT = "members_count"

        /**
         * ITEM_ID, ITEM_NAME and CONTENT_TYPE carry the same strings as Firebase's standard
         * item_id, item_name and content_type parameters, so values logged under them land in the
         * built-in parameters.
         */
        const val ITEM_ID = "item_id"
        const val ITEM_NAME = "item_name"

        const val CLOSE_SENTENCE = "close_sentence"
        const val CONTENT_TYPE = "content_type"

        const val START_FROM_NOTIFICATION = "start_from_notification"
    }

    /**
     * Event names share the 40-character limit; the longest here,
     * open_health_form_from_member_profile, has 36.
     */
    object Event : FirebaseAnalytics.Event() {
        const val CREATE_SICK_REPORT = "create_sick_report"
        const val OPEN_SICK_REPORT = "open_sick_report"
        /**
         * Only the string value reaches Firebase, and several differ from their constant names:
         * share_one_day_records, open_list_record, open_calendar_record and read_complete_content.
         * Editing a value starts a new event in reports instead of renaming the old one.
         */
        const val SHARE_ONEDAY_RECORDS = "share_one_day_records"
        const val OPEN_SHARE_ONEDAY_RECORDS = "open_share_one_day_records"
        const val OPEN_LIST_RECORDS = "open_list_record"
        const val OPEN_CALENDAR_RECORDS = "open_calendar_record"
        const val OPEN_HOME_SCREEN = "open_home_screen"
        const val OPEN_REPORT_SCREEN = "open_report_screen"

        const val OPEN_CREATE_MEMBER_PROFILE = "open_create_member_profile"
        const val OPEN_EDIT_MEMBER_PROFILE = "open_edit_member_profile"
        const val OPEN_HEALTH_FORM_FROM_MEMBER_PROFILE = "open_health_form_from_member_profile"
        const val CREATE_MEMBER_PROFILE = "create_member_profile"
        const val EDIT_MEMBER_PROFILE = "edit_member_profile"
        const val DELETE_MEMBER_PROFILE = "delete_member_profile"

        const val CONNECT_SICKSENSE = "connect_sicksense"
        const val DISCONNECT_SICKSENSE = "disconnect_sicksense"

        const val OPEN_EMAIL = "open_email"
        const val OPEN_SETTING = "open_setting"
        const val OPEN_ABOUT_US = "open_about_us"
        const val OPEN_WARNING_INFO = "open_warning_info"

        const val SET_SCHEDULER_NOTIFICATION_TIMER = "set_scheduler_notification_timer"
        const val OPEN_CONTENT_FROM_NOTIFICATION = "open_content_from_notification"
        const val ACTIVATE_NOTIFICATION = "activate_notification"
        const val INACTIVATE_NOTIFICATION = "inactivate_notification"

        const val OPEN_MEMBER_SCREEN = "open_member_screen"
        const val OPEN_MEMBER_PROFILE = "open_member_profile"
        const val SWITCH_MEMBER = "switch_member"
        const val OPEN_CONTENTS_SCREEN = "open_contents_screen"
        const val OPEN_SITUATION_SCREEN = "open_situation_screen"

        const val OPEN_SHARE_WEEKLY_RECORDS = "open_share_weekly_records"
        const val SHARE_WEEKLY_RECORDS = "share_weekly_records"

        const val READ_SUGGESTION = "read_suggestion"
        const val OPEN_CONTENT = "open_content"
        const val DISMISS_CONTENT = "dismiss_content"
        const val READ_CONTENT = "read_content"
        const val READ_COMPLETED_CONTENT = "read_complete_content"
        const val CLOSE_CONTENT = "close_content"

        const val REPORT_NEXT_DAY = "report_next_day"
        const val REPORT_PREVIOUS_DAY = "report_previous_day"

        const val OPEN_FINE_REPORT = "open_fine_report"
        const val CREATE_FINE_REPORT = "create_fine_report"

        const val OPEN_REPORT_MORE_INFO = "open_report_more_info"
        const val CREATE_REPORT_MORE_INFO = "create_report_more_info"

        const val OPEN_EDIT_REPORT = "open_edit_report"
        const val EDIT_REPORT = "edit_report"

        const val OPEN_SWITCH_MEMBER = "open_switch_member"
    }

}
