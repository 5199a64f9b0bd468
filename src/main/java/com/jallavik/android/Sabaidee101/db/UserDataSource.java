/*
 * Stores the rows of the SQLite "user" table through SBDDatabaseHelper and tells the rest of the
 * app about changes. Writers open the writable database, apply ContentValues keyed by column name
 * and close it. Then they send a local broadcast whose intent carries the affected User and an
 * ACTION_CREATE, ACTION_UPDATE or ACTION_DELETE tag; updateUserApiInfo and updateAvatar write
 * without broadcasting. Readers run "SELECT *" queries and copy a different subset of columns into
 * User objects. Because writers close the connection, the next call reopens it through the helper.
 */
package com.jallavik.android.Sabaidee101.db;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jallavik.android.Sabaidee101.model.Avatar;
import com.jallavik.android.Sabaidee101.model.User;

import java.util.ArrayList;

public class UserDataSource {
    /**
     * Sent under the "action" extra by broadcastUser, so receivers of the "user" intent can tell
     * which kind of change happened.
     */
    public static final String ACTION_CREATE = "create";
    public static final String ACTION_UPDATE = "update";
    public static final String ACTION_DELETE = "delete";

    private static final String TAG = "UserDataSource";
    private SBDDatabaseHelper sbdDatabaseHelper;
    /**
     * Needed by LocalBroadcastManager in broadcastUser; the helper is built from the same context.
     */
    private Context context;

    public UserDataSource(Context context) {
        this.context = context;
        sbdDatabaseHelper = new SBDDatabaseHelper(context);

    }

    /**
     * Releases the helper's database; getAll, countAll and the single-row readers leave their
     * connection open.
     */
    public void close() {
        sbdDatabaseHelper.close();
    }

    /**
     * Writes only the seven profile columns; uid, uuid, accessToken and the other API columns are
     * left for updateUserApiInfo.
     */
    public long createUser(User user) {
        SQLiteDatabase db = sbdDatabaseHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("name", user.getName());
        values.put("birthyear", user.getBirthyear());
        values.put("gender", user.getGender());
        values.put("address", user.getAddress());
        values.put("more_info", user.getMoreInfo());
        values.put("avatar_code", user.getAvatarCode());
        values.put("surveillance_group", user.getSurveillanceGroup());
        // SQLiteDatabase.insert returns the new row id, or -1 on failure; that value is both the
        // lookup key below and the return value.
        long lastInsertId = db.insert("user", null, values);
        db.close();

        // Reading the row back after the close makes the broadcast carry the stored values and the
        // generated _id; getUserById reopens the database. After a failed insert the lookup for -1
        // returns null unless a row has that id.
        User createdUser = getUserById(lastInsertId);
        broadcastUser(createdUser, ACTION_CREATE);
        return lastInsertId;
    }

    /**
     * Returns the _id of the "me" row. For example, with rows 3 and 7 it returns 3 and inserts
     * nothing; with an empty table it inserts a placeholder and returns the new id.
     */
    public long createMe() {

        SQLiteDatabase db = sbdDatabaseHelper.getWritableDatabase();
        String selectQuery = "SELECT * FROM user order by _id asc";

        Cursor cursor = db.rawQuery(selectQuery, null);

        long lastInsertId = -1;
        boolean hasMe = false;
        // Only the first row in ascending _id order matters, so the loop stops after one pass.
        while (cursor.moveToNext()) {

            long userId = cursor.getLong(cursor.getColumnIndex("_id"));
            hasMe = true;
            lastInsertId = userId;
            break;
        }

        // The first user row is "me"; create it when the table is empty
        if (!hasMe) {
            // The other profile columns get empty strings rather than nulls.
            ContentValues values = new ContentValues();
            values.put("name", "Me");
            values.put("birthyear", "");
            values.put("gender", "");
            values.put("address", "");
            values.put("more_info", "");
            values.put("avatar_code", "");
            values.put("surveillance_group", "");
            lastInsertId = db.insert("user", null, values);
        }

        cursor.close();
        db.close();

        // ACTION_CREATE is broadcast on every call, even when the row already existed and nothing
        // was inserted.
        User createdUser = getUserById(lastInsertId);
        broadcastUser(createdUser, ACTION_CREATE);

        return lastInsertId;
    }

    /**
     * Returns users in ascending _id order, or an empty list for an empty table. This is the only
     * reader that fills gender, email and tel, and it sets no uid or uuid.
     */
    public ArrayList<User> getAll() {
        ArrayList<User> list = new ArrayList<User>();

        SQLiteDatabase db = sbdDatabaseHelper.getReadableDatabase();
        String selectQuery = "SELECT * FROM user order by _id asc";

        Cursor cursor = db.rawQuery(selectQuery, null);

        while (cursor.moveToNext()) {

            User user = new User(
                    cursor.getString(cursor.getColumnIndex("name")),
                    cursor.getString(cursor.getColumnIndex("birthyear")),
                    cursor.getString(cursor.getColumnIndex("gender")),
                    cursor.getString(cursor.getColumnIndex("email")),
                    cursor.getString(cursor.getColumnIndex("tel")),
                    cursor.getString(cursor.getColumnIndex("address")),
                    cursor.getString(cursor.getColumnIndex("more_info"))
            );

            user.setId(cursor.getLong(cursor.getColumnIndex("_id")));
            user.setAvatarCode(cursor.getString(cursor.getColumnIndex("avatar_code")));
            user.setAccessToken(cursor.getString(cursor.getColumnIndex("accessToken")));
            user.setSurveillanceGroup(cursor.getString(cursor.getColumnIndex("surveillance_group")));

            list.add(user);

        }

        cursor.close();
        return list;
    }

    /**
     * Counts the rows with DatabaseUtils.queryNumEntries and leaves the connection open.
     */
    public long countAll() {
        SQLiteDatabase db = sbdDatabaseHelper.getWritableDatabase();
        long count = DatabaseUtils.queryNumEntries(db, "user");
        return count;
    }

    /**
     * Returns null when no row matches; otherwise the User has the profile fields, accessToken and
     * uuid, but no gender or uid. createUser, createMe, updateUserByKey and deleteUser build their
     * broadcast payloads with it.
     */
    public User getUserById(long id) {

        SQLiteDatabase db = sbdDatabaseHelper.getWritableDatabase();
        String query = "SELECT * FROM user u  where u._id = ?";

        Cursor cursor = db.rawQuery(query, new String[]{Long.toString(id)});

        User user = null;

        // If several rows matched, the last one read would be returned.
        while (cursor.moveToNext()) {

            user = new User(cursor.getString(cursor.getColumnIndex("name")));
            user.setId(cursor.getLong(cursor.getColumnIndex("_id")));
            user.setBirthyear(cursor.getString(cursor.getColumnIndex("birthyear")));
            user.setAddress(cursor.getString(cursor.getColumnIndex("address")));
            user.setAvatarCode(cursor.getString(cursor.getColumnIndex("avatar_code")));
            user.setAccessToken(cursor.getString(cursor.getColumnIndex("accessToken")));
            user.setAddress(cursor.getString(cursor.getColumnIndex("address")));
            user.setSurveillanceGroup(cursor.getString(cursor.getColumnIndex("surveillance_group")));
            user.setMoreInfo(cursor.getString(cursor.getColumnIndex("more_info")));
            user.setUuid(cursor.getLong(cursor.getColumnIndex("uuid")));

        }

        cursor.close();
        return user;
    }


    /**
     * Returns null for an unknown id; unlike getUserById it builds the User with the four-argument
     * constructor and also loads uid.
     */
    public User getUserInfoById(long id) {

        SQLiteDatabase db = sbdDatabaseHelper.getWritableDatabase();
        String query = "SELECT * FROM user u  where u._id = ?";

        Cursor cursor = db.rawQuery(query, new String[]{Long.toString(id)});

        User user = null;

        while (cursor.moveToNext()) {

            user = new User(
                    cursor.getString(cursor.getColumnIndex("name")),
                    cursor.getString(cursor.getColumnIndex("birthyear")),
                    cursor.getString(cursor.getColumnIndex("address")),
                    cursor.getString(cursor.getColumnIndex("more_info"))

            );
            user.setId(cursor.getLong(cursor.getColumnIndex("_id")));
            user.setAvatarCode(cursor.getString(cursor.getColumnIndex("avatar_code")));
            user.setUid(cursor.getLong(cursor.getColumnIndex("uid")));
            user.setUuid(cursor.getLong(cursor.getColumnIndex("uuid")));
            user.setAccessToken(cursor.getString(cursor.getColumnIndex("accessToken")));
            user.setSurveillanceGroup(cursor.getString(cursor.getColumnIndex("surveillance_group")));

        }

        cursor.close();
        return user;
    }


    /**
     * Writes the same seven profile columns as createUser to the row with user.getId() and leaves
     * the API columns untouched. The broadcast carries the caller's object rather than a re-read
     * row, even if no row matched.
     */
    public void updateUser(User user) {
        SQLiteDatabase db = sbdDatabaseHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("name", user.getName());
        values.put("birthyear", user.getBirthyear());
        values.put("gender", user.getGender());
        values.put("address", user.getAddress());
        values.put("more_info", user.getMoreInfo());
        values.put("avatar_code", user.getAvatarCode());
        values.put("surveillance_group", user.getSurveillanceGroup());

        db.update("user", values, "_id = ?", new String[]{Long.toString(user.getId())});
        db.close();
        broadcastUser(user, ACTION_UPDATE);
    }

    /**
     * Returns null for an unknown id; it reads the same fields as getUserInfoById except uid.
     */
    public User getUserTokenById(long id){

        SQLiteDatabase db = sbdDatabaseHelper.getWritableDatabase();
        String query = "SELECT * FROM user u  where u._id = ?";

        Cursor cursor = db.rawQuery(query, new String[]{Long.toString(id)});

        User user = null;

        while (cursor.moveToNext()) {
            user = new User(
                    cursor.getString(cursor.getColumnIndex("name")),
                    cursor.getString(cursor.getColumnIndex("birthyear")),
                    cursor.getString(cursor.getColumnIndex("address")),
                    cursor.getString(cursor.getColumnIndex("more_info"))
            );
            user.setId(cursor.getLong(cursor.getColumnIndex("_id")));
            user.setUuid(cursor.getLong(cursor.getColumnIndex("uuid")));
            user.setAvatarCode(cursor.getString(cursor.getColumnIndex("avatar_code")));
            user.setAccessToken(cursor.getString(cursor.getColumnIndex("accessToken")));
            user.setSurveillanceGroup(cursor.getString(cursor.getColumnIndex("surveillance_group")));
        }

        cursor.close();
        return user;
    }

    /**
     * Profile columns written by updateUser are kept, and surveillance_group is written by both
     * methods; no broadcast is sent.
     */
    public void updateUserApiInfo(User user) {
        SQLiteDatabase db = sbdDatabaseHelper.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("uid", user.getUid());
        values.put("uuid", user.getUuid());
        values.put("sicksense_id", user.getSicksenseId());
        values.put("accessToken", user.getAccessToken());
        values.put("email", user.getEmail());
        values.put("verified", user.getVerified());
        values.put("surveillance_group", user.getSurveillanceGroup());

        db.update("user", values, "_id = ?", new String[]{Long.toString(user.getId())});
        db.close();

    }

    /**
     * key is used directly as a column name, and value is stored as a string. user_id must not be
     * null, because it is unboxed for the where argument. The re-read row is broadcast, so it is
     * null if no row has that id.
     */
    public void updateUserByKey(String key, String value, Long user_id) {
        SQLiteDatabase db = sbdDatabaseHelper.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(key, value);
        db.update("user", values, "_id = ?", new String[]{Long.toString(user_id)});
        db.close();
        broadcastUser(getUserById(user_id), ACTION_UPDATE);
    }

    /**
     * Only avatar_code changes, and no broadcast is sent.
     */
    public void updateAvatar(Long user_id, Avatar avatar) {
        SQLiteDatabase db = sbdDatabaseHelper.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("avatar_code", avatar.getCode());

        db.update("user", values, "_id = ?", new String[]{Long.toString(user_id)});
        db.close();
    }

    public void deleteUser(long id) {
        // The broadcast goes out before the delete because the row cannot be read afterwards;
        // receivers get the last stored User, or null for an unknown id.
        broadcastUser(getUserById(id), ACTION_DELETE);

        SQLiteDatabase db = sbdDatabaseHelper.getWritableDatabase();
        db.delete("user", "_id=?", new String[]{Long.toString(id)});
        db.close();
    }

    /**
     * Uses LocalBroadcastManager, so only receivers registered in this app's process get the
     * "user" intent with its "user" and "action" extras.
     */
    private void broadcastUser(User user, String action) {
        Intent intent = new Intent("user");
        intent.putExtra("user", user);
        intent.putExtra("action", action);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
