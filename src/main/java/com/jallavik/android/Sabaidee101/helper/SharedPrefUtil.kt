/*
 * Stores the app's user, session, onboarding, seasonal-content and telemedicine settings in one
 * private SharedPreferences file, which the constructor opens once and keeps in sharedPrefs. Each
 * accessor pairs a key constant from the companion object with one of two things: a typed read
 * that supplies a default when the key is absent, or a write that opens an editor, puts one value
 * and saves it. Setters save with commit, which writes synchronously before returning;
 * updateContentIndexVersion alone uses apply. Every instance opens the same named file, so a value
 * written through one instance is seen by reads through any other. Each key must always be written
 * and read with the same type.
 */
package com.jallavik.android.Sabaidee101.helper

import android.content.Context
import android.content.SharedPreferences
import android.util.Log

/**
 * Getters cache nothing, so each one reads whatever value the file holds at the moment of the
 * call.
 */
class SharedPrefUtil {

    private var customTitle: String? = null

    /**
     * Used only in the constructor, to open the preferences file.
     */
    private val context: Context

    /**
     * The single handle behind every accessor; MODE_PRIVATE keeps the file readable only by this
     * app.
     */
    private val sharedPrefs: SharedPreferences

    /**
     * Any context of the app yields the same store, because the file is identified by the name in
     * APP_SHARED_PREFS rather than by the context.
     */
    constructor(context: Context) : super() {
        this.context = context
        this.sharedPrefs = this.context.getSharedPreferences(APP_SHARED_PREFS, Context.MODE_PRIVATE)
    }

    /**
     * Returns true only when the stored registration id is non-empty. When no id has been saved,
     * the default is the empty string, so the result is false.
     */
    fun isUserHaveAvatar(): Boolean {
        val registrationId = sharedPrefs.getString(GCM_REGISTRATION_ID, "")
        return !registrationId.equals("", ignoreCase = true)
    }

    /**
     * Yields an empty string rather than null when nothing is stored, so callers should test for
     * emptiness, as isUserHaveAvatar does.
     */
    fun getGCMRegId(): String? {
        return sharedPrefs.getString(GCM_REGISTRATION_ID, "")
    }

    /**
     * 0 means no version has been saved.
     */
    fun getGCMVersion(): Int {
        return sharedPrefs.getInt(GCM_APP_VERSION, 0)
    }

    /**
     * Both values go through one editor and one commit, so they are saved together. Passing null
     * for regId removes that key, after which getGCMRegId reads it as empty.
     */
    fun setGCMData(regId: String?, appVersion: Int) {
        Log.i(TAG, "Saving regId on app version $appVersion")
        val editor = sharedPrefs.edit()
        editor.putString(GCM_REGISTRATION_ID, regId)
        editor.putInt(GCM_APP_VERSION, appVersion)
        editor.commit()
    }

    fun setUserName(name: String?) {
        val editor = sharedPrefs.edit()
        editor.putString(USERNAME, name)
        editor.commit()
    }

    fun setUserInfo(fullName: String?, administrationAreas: String?) {
        val editor = sharedPrefs.edit()
        editor.putString(FULLNAME, fullName)
        editor.commit()
    }

    fun clearAllData() {
        val editor = sharedPrefs.edit()
        // the avatar icon is kept across a full clear
        val customIconPath = getMyAvatarIcon()
        editor.clear()
        // When no avatar was stored, nothing is put back and the file ends up empty.
        if (customIconPath != null) {
            editor.putString(MY_AVATAR_ICON, customIconPath)
        }
        editor.commit()
    }

    /**
     * null when no avatar has been set, or after clearMyAvatarIcon.
     */
    fun getMyAvatarIcon(): String? {
        return sharedPrefs.getString(MY_AVATAR_ICON, null)
    }

    fun setMyAvatarIcon(key: String?) {
        val editor = sharedPrefs.edit()
        editor.putString(MY_AVATAR_ICON, key)
        editor.commit()
    }

    /**
     * The only accessor here that drops the avatar, since clearAllData keeps it.
     */
    fun clearMyAvatarIcon() {
        val editor = sharedPrefs.edit()
        editor.remove(MY_AVATAR_ICON)
        editor.commit()
    }

    /**
     * Falls back to "th" when nothing is stored, so a fresh install never reads null.
     * setLanguage(null) removes the key and brings that default back.
     */
    fun getLanguage(): String? {
        return sharedPrefs.getString(LANGUAGE, "th")
    }

    fun setLanguage(lang: String?) {
        val editor = sharedPrefs.edit()
        editor.putString(LANGUAGE, lang)
        editor.commit()
    }

    /**
     * A one-way flag: the setter only ever writes true, and the getter reads false until then.
     * Only clearAllData resets it.
     */
    fun setSkipOnBoarding() {
        val editor = sharedPrefs.edit()
        editor.putBoolean(SKIP_ON_BOARDING, true)
        editor.commit()
    }

    fun getSkipOnBoarding(): Boolean {
        return sharedPrefs.getBoolean(SKIP_ON_BOARDING, false)
    }

    /**
     * Reads -1 when no id is stored and is never null despite the nullable type. Assigning null
     * throws at userId!! before the editor writes anything.
     */
    var myUserId: Long?
    get() {
        return sharedPrefs.getLong(MY_USER_ID, -1)
    }

    set(userId) {
        val editor = sharedPrefs.edit()
        editor.putLong(MY_USER_ID, userId!!)
        editor.commit()
    }

    var currentUserId: Long?
    get() {
        // Falls back to the stored my_user_id, then to -1. Example: with only my_user_id = 42
        // saved, this reads 42; after currentUserId = 7 it reads 7, whatever my_user_id holds.
        return sharedPrefs.getLong(CURRENT_USER_ID, sharedPrefs.getLong(MY_USER_ID, -1))
    }

    set(userId) {
        val editor = sharedPrefs.edit()
        editor.putLong(CURRENT_USER_ID, userId!!)
        editor.commit()
    }

    /**
     * Compares against MY_USER_ID, not CURRENT_USER_ID. A null argument gives false. With no
     * stored id the stored side reads -1, so only an argument of -1 would match.
     */
    fun checkedIsMe(userId: Long?): Boolean {
        userId ?: return false
        return sharedPrefs.getLong(MY_USER_ID, -1) == userId
    }

    /**
     * -1 when unset; the Long? result is never null.
     */
    fun getDateJoined(): Long? {
        return sharedPrefs.getLong(DATE_JOINED, -1)
    }

    /**
     * A null argument throws before anything is written.
     */
    fun setDateJoined(dateJoined: Long?) {
        val editor = sharedPrefs.edit()
        editor.putLong(DATE_JOINED, dateJoined!!)
        editor.commit()
    }

    /**
     * One-way flag, set to true and never cleared by this class except through clearAllData.
     */
    fun setAlreadyEditMyProfile() {
        val editor = sharedPrefs.edit()
        editor.putBoolean(ALREADY_EDIT_MY_PROFILE, true)
        editor.commit()
    }

    fun checkAlreadyEditMyProfile(): Boolean {
        return sharedPrefs.getBoolean(ALREADY_EDIT_MY_PROFILE, false)
    }

    /**
     * Writes false, not true. checkFirstTimeTimeline therefore reads true until this has been
     * called once, and false from then on.
     */
    fun setFirstTimeTimeline() {
        val editor = sharedPrefs.edit()
        editor.putBoolean(FIRST_TIME_TIMELINE, false)
        editor.commit()
    }

    fun checkFirstTimeTimeline(): Boolean {
        return sharedPrefs.getBoolean(FIRST_TIME_TIMELINE, true)
    }

    /**
     * null until a token is saved; setting null removes it again.
     */
    fun getAccessToken(): String? {
        return sharedPrefs.getString(SICKSENSE_ACCESSTOKEN, null)
    }

    fun setAccessToken(accessToken: String?) {
        val editor = sharedPrefs.edit()
        editor.putString(SICKSENSE_ACCESSTOKEN, accessToken)
        editor.commit()
    }

    fun getUuid(): String? {
        return sharedPrefs.getString(SICKSENSE_UUID, null)
    }

    fun setUuid(uuid: String?) {
        val editor = sharedPrefs.edit()
        editor.putString(SICKSENSE_UUID, uuid)
        editor.commit()
    }

    /**
     * Reads true when never set, so the setting counts as on by default. Assigning null throws.
     */
    var settingUseNotification: Boolean?
    get() {
        return sharedPrefs.getBoolean(SETTING_USE_NOTIFICATION, true)
    }

    set(settingUseNotification) {
        val editor = sharedPrefs.edit()
        editor.putBoolean(SETTING_USE_NOTIFICATION, settingUseNotification!!)
        editor.commit()
    }

    /**
     * Assigning null removes the key, and the getter returns null again.
     */
    var keyLogbookTimeSetup: String?
    get() {
        return sharedPrefs.getString(KEY_LOGBOOK_TIME_SETUP, null)
    }

    set(keyLogbookTimeSetup) {
        val editor = sharedPrefs.edit()
        editor.putString(KEY_LOGBOOK_TIME_SETUP, keyLogbookTimeSetup)
        editor.commit()
    }

    /**
     * Defaults to true when nothing is stored. Assigning null throws before writing.
     */
    var acceptAccessSicksense: Boolean?
    get() {
        return sharedPrefs.getBoolean(ACCEPT_ACCESS_SICKSENSE, true)
    }

    set(acceptAccessSicksense) {
        val editor = sharedPrefs.edit()
        editor.putBoolean(ACCEPT_ACCESS_SICKSENSE, acceptAccessSicksense!!)
        editor.commit()
    }

    /**
     * The getters in this group read their own keys, separate from SICKSENSE_ACCESSTOKEN and the
     * other keys written above. A missing string reads null.
     */
    fun getKeyAccessToken(): String? {
        return sharedPrefs.getString(KEY_ACCESS_TOKEN, null)
    }

    fun getKeyAvatarName(): String? {
        return sharedPrefs.getString(KEY_AVATAR_NAME, null)
    }

    fun getKeyProfileSex(): String? {
        return sharedPrefs.getString(KEY_PROFILE_SEX, null)
    }

    /**
     * The three area ids and the year read -1 when absent. The ids are read as Long and the year
     * as Int; reading a key stored under the other type fails with ClassCastException.
     */
    fun getKeyProfileTambonId(): Long {
        return sharedPrefs.getLong(KEY_PROFILE_TAMBON_ID, -1)
    }

    fun getKeyProfileProvinceId(): Long {
        return sharedPrefs.getLong(KEY_PROFILE_PROVINCE_ID, -1)
    }

    fun getKeyProfileAmphoeId(): Long {
        return sharedPrefs.getLong(KEY_PROFILE_AMPHOE_ID, -1)
    }

    fun getKeyProfileYear(): Int {
        return sharedPrefs.getInt(KEY_PROFILE_YEAR, -1)
    }

    fun getKeyUid(): String? {
        return sharedPrefs.getString(KEY_UID, null)
    }

    /**
     * The migration flags follow the same one-way pattern: false until set, then true until
     * clearAllData.
     */
    fun setCheckedMigrationUser() {
        val editor = sharedPrefs.edit()
        editor.putBoolean(CHECKED_MIGRATION_USER, true)
        editor.commit()
    }

    fun getCheckedMigrationUser(): Boolean {
        return sharedPrefs.getBoolean(CHECKED_MIGRATION_USER, false)
    }

    fun setCheckedMigrationReport() {
        val editor = sharedPrefs.edit()
        editor.putBoolean(CHECKED_MIGRATION_REPORT, true)
        editor.commit()
    }

    fun getCheckedMigrationReport(): Boolean {
        return sharedPrefs.getBoolean(CHECKED_MIGRATION_REPORT, false)
    }

    /**
     * 0 when no version has been recorded.
     */
    fun getContentIndexVersion(): Int {
        return sharedPrefs.getInt(CONTENT_INDEX_VERSION, 0)
    }

    fun updateContentIndexVersion(version: Int) {
        val editor = sharedPrefs.edit()
        editor.putInt(CONTENT_INDEX_VERSION, version)
        // Unlike every other setter here, apply returns before the value reaches disk. Reads
        // through sharedPrefs see the new version at once, but a process kill right after the call
        // can lose it.
        editor.apply()
    }

    /**
     * The five intro flags are independent one-way flags: each reads false until its own setter
     * runs once.
     */
    fun setSkipOnIntroReport() {
        val editor = sharedPrefs.edit()
        editor.putBoolean(SKIP_ON_INTRO_REPORT, true)
        editor.commit()
    }

    fun getSkipOnIntroReport(): Boolean {
        return sharedPrefs.getBoolean(SKIP_ON_INTRO_REPORT, false)
    }

    fun setSkipOnIntroNewMember() {
        val editor = sharedPrefs.edit()
        editor.putBoolean(SKIP_ON_INTRO_NEW_MEMBER, true)
        editor.commit()
    }

    fun getSkipOnIntroNewMember(): Boolean {
        return sharedPrefs.getBoolean(SKIP_ON_INTRO_NEW_MEMBER, false)
    }

    fun setSkipOnIntroMember() {
        val editor = sharedPrefs.edit()
        editor.putBoolean(SKIP_ON_INTRO_MEMBER, true)
        editor.commit()
    }

    fun getSkipOnIntroMember(): Boolean {
        return sharedPrefs.getBoolean(SKIP_ON_INTRO_MEMBER, false)
    }

    fun setSkipOnIntroCoachmark() {
        val editor = sharedPrefs.edit()
        editor.putBoolean(SKIP_ON_INTRO_COACHMARK, true)
        editor.commit()
    }

    fun getSkipOnIntroCoachmark(): Boolean {
        return sharedPrefs.getBoolean(SKIP_ON_INTRO_COACHMARK, false)
    }

    fun setSkipOnIntroSicksense() {
        val editor = sharedPrefs.edit()
        editor.putBoolean(SKIP_ON_INTRO_SICKSENSE, true)
        editor.commit()
    }

    fun getSkipOnIntroSicksense(): Boolean {
        return sharedPrefs.getBoolean(SKIP_ON_INTRO_SICKSENSE, false)
    }

    /**
     * Same one-way pattern as the intro flags, under FIX_NOTIFICATION.
     */
    fun setFixNotification() {
        val editor = sharedPrefs.edit()
        editor.putBoolean(FIX_NOTIFICATION, true)
        editor.commit()
    }

    fun getFixNotification(): Boolean {
        return sharedPrefs.getBoolean(FIX_NOTIFICATION, false)
    }

    /**
     * Same one-way pattern, under FIRSTTIME_NOTIFICATION_ISSUE.
     */
    fun setFixFirstTimeNotification() {
        val editor = sharedPrefs.edit()
        editor.putBoolean(FIRSTTIME_NOTIFICATION_ISSUE, true)
        editor.commit()
    }

    fun getFixFirstTimeNotification(): Boolean {
        return sharedPrefs.getBoolean(FIRSTTIME_NOTIFICATION_ISSUE, false)
    }

    /**
     * null when nothing is stored. The returned set may be the instance held by the preferences,
     * so copy it before changing it.
     */
    fun getLatestSymptomSubscribe(): MutableSet<String>? {
        return sharedPrefs.getStringSet(LATEST_SYMPTOM_SUBSCRIBE, null)
    }

    /**
     * A null set removes the key. The stored set is replaced as a whole, not merged with the
     * previous one.
     */
    fun setLatestSymptomSubscribe(symptoms: MutableSet<String>?) {
        val editor = sharedPrefs.edit()
        editor.putStringSet(LATEST_SYMPTOM_SUBSCRIBE, symptoms)
        editor.commit()
    }

    /**
     * Stored as plain text; this class neither parses nor checks the format.
     */
    fun getCallUpdateDate(): String? {
        return sharedPrefs.getString(CALL_UPDATE_DATE, null)
    }

    fun setCallUpdateDate(date: String?) {
        val editor = sharedPrefs.edit()
        editor.putString(CALL_UPDATE_DATE, date)
        editor.commit()
    }

    /**
     * -1 when no round has been saved.
     */
    fun getCallUpdateRound(): Int {
        return sharedPrefs.getInt(CALL_UPDATE_ROUND, -1)
    }

    fun setCallUpdateRound(round: Int) {
        val editor = sharedPrefs.edit()
        editor.putInt(CALL_UPDATE_ROUND, round)
        editor.commit()
    }

    /**
     * Each season field is a separate key saved by its own commit. A reader running between two
     * setter calls can therefore see a mix of old and new season values.
     */
    fun getSeasonName(): String? {
        return sharedPrefs.getString(SEASON_NAME, null)
    }

    fun setSeasonName(seasonName: String?) {
        val editor = sharedPrefs.edit()
        editor.putString(SEASON_NAME, seasonName)
        editor.commit()
    }

    fun getSeasonStartDate(): String? {
        return sharedPrefs.getString(SEASON_START_DATE, null)
    }

    fun setSeasonStartDate(seasonStartDate: String?) {
        val editor = sharedPrefs.edit()
        editor.putString(SEASON_START_DATE, seasonStartDate)
        editor.commit()
    }

    fun getSeasonEndDate(): String? {
        return sharedPrefs.getString(SEASON_END_DATE, null)
    }

    fun setSeasonEndDate(seasonEndDate: String?) {
        val editor = sharedPrefs.edit()
        editor.putString(SEASON_END_DATE, seasonEndDate)
        editor.commit()
    }

    fun getSeasonImage(): String? {
        return sharedPrefs.getString(SEASON_IMAGE, null)
    }

    fun setSeasonImage(seasonImage: String?) {
        val editor = sharedPrefs.edit()
        editor.putString(SEASON_IMAGE, seasonImage)
        editor.commit()
    }

    fun getSeasonNotification(): String? {
        return sharedPrefs.getString(SEASON_NOTIFICATION, null)
    }

    fun setSeasonNotification(seasonNotification: String?) {
        val editor = sharedPrefs.edit()
        editor.putString(SEASON_NOTIFICATION, seasonNotification)
        editor.commit()
    }

    fun getSeasonSabaideeText(): String? {
        return sharedPrefs.getString(SEASON_SABAIDEE_TEXT, null)
    }

    fun setSeasonSabaideeText(seasonSabaideeText: String?) {
        val editor = sharedPrefs.edit()
        editor.putString(SEASON_SABAIDEE_TEXT, seasonSabaideeText)
        editor.commit()
    }

    fun getSeasonPromoteTitle(): String? {
        return sharedPrefs.getString(SEASON_PROMOTE_TITLE, null)
    }

    fun setSeasonPromoteTitle(seasonPromoteTitle: String?) {
        val editor = sharedPrefs.edit()
        editor.putString(SEASON_PROMOTE_TITLE, seasonPromoteTitle)
        editor.commit()
    }

    fun getSeasonPromoteTeaser(): String? {
        return sharedPrefs.getString(SEASON_PROMOTE_TEASER, null)
    }

    fun setSeasonPromoteTeaser(seasonPromoteTeaser: String?) {
        val editor = sharedPrefs.edit()
        editor.putString(SEASON_PROMOTE_TEASER, seasonPromoteTeaser)
        editor.commit()
    }

    fun getSeasonPromoteThumbnail(): String? {
        return sharedPrefs.getString(SEASON_PROMOTE_THUMBNAIL, null)
    }

    fun setSeasonPromoteThumbnail(seasonPromoteThumbnail: String?) {
        val editor = sharedPrefs.edit()
        editor.putString(SEASON_PROMOTE_THUMBNAIL, seasonPromoteThumbnail)
        editor.commit()
    }

    fun getSeasonPromoteColor(): String? {
        return sharedPrefs.getString(SEASON_PROMOTE_COLOR, null)
    }

    fun setSeasonPromoteColor(seasonPromoteColor: String?) {
        val editor = sharedPrefs.edit()
        editor.putString(SEASON_PROMOTE_COLOR, seasonPromoteColor)
        editor.commit()
    }

    /**
     * These keys are independent of SEASON_NAME and SEASON_IMAGE. Nothing here copies the current
     * season into them; the caller must set them.
     */
    fun getLastSeasonName(): String? {
        return sharedPrefs.getString(LAST_SEASON_NAME, null)
    }

    fun setLastSeasonName(lastSeasonName: String?) {
        val editor = sharedPrefs.edit()
        editor.putString(LAST_SEASON_NAME, lastSeasonName)
        editor.commit()
    }

    fun getLastSeasonImage(): String? {
        return sharedPrefs.getString(LAST_SEASON_IMAGE, null)
    }

    fun setLastSeasonImage(lastSeasonImage: String?) {
        val editor = sharedPrefs.edit()
        editor.putString(LAST_SEASON_IMAGE, lastSeasonImage)
        editor.commit()
    }

    /**
     * null until a theme name is stored.
     */
    fun getCurrentTheme(): String? {
        return sharedPrefs.getString(CURRENT_THEME, null)
    }

    fun setCurrentTheme(name: String?) {
        val editor = sharedPrefs.edit()
        editor.putString(CURRENT_THEME, name)
        editor.commit()
    }

    /**
     * Never null despite the Boolean? type; false when unset.
     */
    fun getCurrentThemeIsUpdate(): Boolean? {
        return sharedPrefs.getBoolean(CURRENT_THEME_IS_UPDATE, false)
    }

    /**
     * A null argument throws before anything is written.
     */
    fun setCurrentThemeIsUpdate(isUpdate: Boolean?) {
        val editor = sharedPrefs.edit()
        editor.putBoolean(CURRENT_THEME_IS_UPDATE, isUpdate!!)
        editor.commit()
    }

    /**
     * The event fields follow the season pattern: one key and one commit per field, and null when
     * absent.
     */
    fun getEventName(): String? {
        return sharedPrefs.getString(EVENT_NAME, null)
    }

    fun setEventName(eventName: String?) {
        val editor = sharedPrefs.edit()
        editor.putString(EVENT_NAME, eventName)
        editor.commit()
    }

    fun getEventStartDate(): String? {
        return sharedPrefs.getString(EVENT_START_DATE, null)
    }

    fun setEventStartDate(eventStartDate: String?) {
        val editor = sharedPrefs.edit()
        editor.putString(EVENT_START_DATE, eventStartDate)
        editor.commit()
    }

    fun getEventEndDate(): String? {
        return sharedPrefs.getString(EVENT_END_DATE, null)
    }

    fun setEventEndDate(eventEndDate: String?) {
        val editor = sharedPrefs.edit()
        editor.putString(EVENT_END_DATE, eventEndDate)
        editor.commit()
    }

    fun getEventImage(): String? {
        return sharedPrefs.getString(EVENT_IMAGE, null)
    }

    fun setEventImage(eventImage: String?) {
        val editor = sharedPrefs.edit()
        editor.putString(EVENT_IMAGE, eventImage)
        editor.commit()
    }

    fun getEventSabaideeText(): String? {
        return sharedPrefs.getString(EVENT_SABAIDEE_TEXT, null)
    }

    fun setEventSabaideeText(eventSabaideeText: String?) {
        val editor = sharedPrefs.edit()
        editor.putString(EVENT_SABAIDEE_TEXT, eventSabaideeText)
        editor.commit()
    }

    /**
     * Kept as a string; this class attaches no numeric meaning to it.
     */
    fun getEventRandom(): String? {
        return sharedPrefs.getString(EVENT_RANDOM, null)
    }

    fun setEventRandom(eventRandom: String?) {
        val editor = sharedPrefs.edit()
        editor.putString(EVENT_RANDOM, eventRandom)
        editor.commit()
    }

    /**
     * Season and event versions are strings, unlike the Int held under CONTENT_INDEX_VERSION.
     */
    fun getSeasonVersion(): String? {
        return sharedPrefs.getString(SEASON_VERSION, null)
    }

    fun setSeasonVersion(seasonVersion: String?) {
        val editor = sharedPrefs.edit()
        editor.putString(SEASON_VERSION, seasonVersion)
        editor.commit()
    }

    fun getEventVersion(): String? {
        return sharedPrefs.getString(EVENT_VERSION, null)
    }

    fun setEventVersion(eventVersion: String?) {
        val editor = sharedPrefs.edit()
        editor.putString(EVENT_VERSION, eventVersion)
        editor.commit()
    }

    /**
     * null until a telemedicine user id is stored.
     */
    fun getTelemedUserId(): String? {
        return sharedPrefs.getString(TELEMED_USER_ID, null)
    }

    fun setTelemedUserId(telemedUserId: String?) {
        val editor = sharedPrefs.edit()
        editor.putString(TELEMED_USER_ID, telemedUserId)
        editor.commit()
    }

    /**
     * Setting null removes the stored token.
     */
    var telemedUserToken: String?
    get() {
        return sharedPrefs.getString(TELEMED_USER_TOKEN, null)
    }

    set(telemedUserToken) {
        val editor = sharedPrefs.edit()
        editor.putString(TELEMED_USER_TOKEN, telemedUserToken)
        editor.commit()
    }

    /**
     * Stored apart from GCM_REGISTRATION_ID; the two never affect each other.
     */
    var telemedFCMToken: String?
    get() {
        return sharedPrefs.getString(TELEMED_FCM_TOKEN, null)
    }

    set(telemedFCMToken) {
        val editor = sharedPrefs.edit()
        editor.putString(TELEMED_FCM_TOKEN, telemedFCMToken)
        editor.commit()
    }

    /**
     * false when unset. Assigning null throws at the non-null assertion, and nothing is written.
     */
    var telemedIsRegistration: Boolean?
    get() {
        return sharedPrefs.getBoolean(TELEMED_IS_REGISTRATION, false)
    }

    set(telemedIsRegistration) {
        val editor = sharedPrefs.edit()
        editor.putBoolean(TELEMED_IS_REGISTRATION, telemedIsRegistration!!)
        editor.commit()
    }

    /**
     * Writes TELEMED_IS_ACCEPT_PRIVACY and reads false until set. Assigning null throws.
     */
    var telemedIsAcceptPrivacy: Boolean?
    get() {
        return sharedPrefs.getBoolean(TELEMED_IS_ACCEPT_PRIVACY, false)
    }

    set(telemedIsRegistration) {
        val editor = sharedPrefs.edit()
        editor.putBoolean(TELEMED_IS_ACCEPT_PRIVACY, telemedIsRegistration!!)
        editor.commit()
    }

    /**
     * false when unset. Assigning null throws before the commit.
     */
    var telemedIsActive: Boolean?
    get() {
        return sharedPrefs.getBoolean(TELEMED_IS_ACTIVE, false)
    }

    set(telemedIsActive) {
        val editor = sharedPrefs.edit()
        editor.putBoolean(TELEMED_IS_ACTIVE, telemedIsActive!!)
        editor.commit()
    }

    /**
     * Each key string is the name a value is stored under in the file. Changing a string leaves
     * the old value unreachable, so existing installs would read the default instead.
     */
    companion object {

        /**
         * Name of the preferences file itself. Changing it opens a different, empty file.
         */
        private val APP_SHARED_PREFS = "com.jallavik.android.Sabaidee101.PREFERENCE_FILE_KEY"


        val USERNAME = "username"
        val FULLNAME = "full_name"
        val GCM_REGISTRATION_ID = "gcm_registration_id"
        val GCM_APP_VERSION = "gcm_app_version"
        /**
         * Log tag used by setGCMData.
         */
        val TAG = "SharedPrefUtil"

        val AVATAR_ICON_PATH = "custom_icon_path"

        val MY_AVATAR_ICON = "my_avatar"

        val LANGUAGE = "language"

        val SKIP_ON_BOARDING = "skip_on_boarding"

        val MY_USER_ID = "my_user_id"

        val DATE_JOINED = "date_joined"

        val ALREADY_EDIT_MY_PROFILE = "already_edit_my_profile"

        val FIRST_TIME_TIMELINE = "first_time_timeline"

        val SICKSENSE_ACCESSTOKEN = "sicksense_accesstoken"

        val SICKSENSE_UUID = "sicksense_uuid"

        val BOOKMARK_LIST = "bookmark_list"

        val RECENT_CONTENT_LIST = "recent_content_list"

        val SETTING_USE_NOTIFICATION = "setting_use_notification"

        val KEY_LOGBOOK_TIME_SETUP = "key_logbook_time_setup"

        val ACCEPT_ACCESS_SICKSENSE = "accept_access_sicksense"

        /**
         * The profile keys read by the getKey* accessors; the ids and the year must keep their
         * stored numeric types.
         */
        val KEY_UID = "uid"
        val KEY_ACCESS_TOKEN = "access_token"
        val KEY_PROFILE_PROVINCE_ID = "profile_province_id"
        val KEY_PROFILE_AMPHOE_ID = "profile_amphoe_id"
        val KEY_PROFILE_TAMBON_ID = "profile_tambon_id"
        val KEY_PROFILE_SEX = "profile_sex"
        val KEY_PROFILE_YEAR = "profile_year"
        val KEY_AVATAR_NAME = "avatar_name"

        val CHECKED_MIGRATION_USER = "checked_migrate_user"

        val CHECKED_MIGRATION_REPORT = "checked_migrate_report"

        val CONTENT_INDEX_VERSION = "content_index_version"

        val CURRENT_USER_ID = "current_user_id"


        val SKIP_ON_INTRO_REPORT = "skip_on_intro_report"
        val SKIP_ON_INTRO_NEW_MEMBER = "skip_on_intro_new_member"
        val SKIP_ON_INTRO_MEMBER = "skip_on_intro_member"
        val SKIP_ON_INTRO_COACHMARK = "skip_on_intro_coachmark"
        val SKIP_ON_INTRO_SICKSENSE = "skip_on_intro_sicksense"

        val FIX_NOTIFICATION = "fix_notification"

        val FIRSTTIME_NOTIFICATION_ISSUE = "firsttime_notification_issue"

        val CALL_UPDATE_DATE = "call_update_date"
        val CALL_UPDATE_ROUND = "call_update_round"

        val LATEST_SYMPTOM_SUBSCRIBE = "latest_symptom_subscribe"
        val CHANGE_THEME = "change_theme"

        val SEASON_NAME = "season_name"
        val SEASON_VERSION = "season_version"
        val SEASON_START_DATE = "season_start_date"
        val SEASON_END_DATE = "season_end_date"
        val SEASON_NOTIFICATION = "season_notification"
        val SEASON_SABAIDEE_TEXT = "season_sabaidee_text"
        val SEASON_IMAGE = "season_image"
        val SEASON_PROMOTE_TITLE = "season_promote_title"
        val SEASON_PROMOTE_TEASER = "season_promote_teaser"
        val SEASON_PROMOTE_COLOR = "season_promote_color"
        val SEASON_PROMOTE_THUMBNAIL = "season_promote_thumbnail"
        val LAST_SEASON_NAME = "last_season_name"
        val LAST_SEASON_IMAGE = "last_season_image"

        val EVENT_NAME = "event_name"
        val EVENT_VERSION = "event_version"
        val EVENT_START_DATE = "event_start_date"
        val EVENT_END_DATE = "event_end_date"
        val EVENT_SABAIDEE_TEXT = "event_sabaidee_text"
        val EVENT_IMAGE = "event_image"
        val EVENT_RANDOM = "event_random"

        val CURRENT_THEME = "current_theme"
        val CURRENT_THEME_IS_UPDATE = "current_theme_is_update"

        val TELEMED_USER_ID = "telemed_user_id"
        val TELEMED_USER_TOKEN = "telemed_user_token"
        val TELEMED_FCM_TOKEN = "telemed_fcm_token"
        val TELEMED_IS_REGISTRATION = "telemed_is_registration"
        val TELEMED_IS_ACCEPT_PRIVACY = "telemed_is_accept_privacy"
        val TELEMED_IS_ACTIVE = "telemed_is_active"

    }

}
