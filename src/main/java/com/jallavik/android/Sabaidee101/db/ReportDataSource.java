package com.jallavik.android.Sabaidee101.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jallavik.android.Sabaidee101.model.Report;

import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;

/**
 * Data access for the "report" table through SBDDatabaseHelper. A report belongs to the member in
 * created_by and to the day of started_at; its symptoms are stored as comma-separated titles.
 */
public class ReportDataSource {
    private SBDDatabaseHelper sbdDatabaseHelper;

    public ReportDataSource(Context context) {
        sbdDatabaseHelper = new SBDDatabaseHelper(context);
    }

    public void close() {
        sbdDatabaseHelper.close();
    }

    /**
     * Stores a new report and returns its row id. startedAt and createdAt are the report's day.
     */
    public long createReport(Report report) {
        SQLiteDatabase db = sbdDatabaseHelper.getWritableDatabase();
        ContentValues values = toValues(report);
        values.put("created_by", report.getCreatedBy());
        values.put("started_at", report.getStartedAt().getTime());
        values.put("created_at", report.getCreatedAt().getTime());
        long id = db.insert("report", null, values);
        db.close();
        return id;
    }

    /**
     * Changes what a report says; its member and day stay.
     */
    public void updateReport(Report report) {
        SQLiteDatabase db = sbdDatabaseHelper.getWritableDatabase();
        db.update("report", toValues(report), "_id = ?", new String[]{Long.toString(report.getId())});
        db.close();
    }

    public void updateReportDescription(long id, String moreInfo) {
        SQLiteDatabase db = sbdDatabaseHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("more_info", moreInfo);
        values.put("last_modified", new Date().getTime());
        db.update("report", values, "_id = ?", new String[]{Long.toString(id)});
        db.close();
    }

    /**
     * Returns null when no report has this id.
     */
    public Report getReportById(long id) {
        ArrayList<Report> reports = query("_id = ?", new String[]{Long.toString(id)});
        return reports.isEmpty() ? null : reports.get(0);
    }

    /**
     * The member's latest report on the day that starts at dayStart, or null.
     */
    public Report getLiteFilterCurrentDayCreatedBy(Long userId, Date dayStart) {
        Date dayEnd = LocalDate.fromDateFields(dayStart).plusDays(1).toDate();
        ArrayList<Report> reports = query("created_by = ? AND started_at >= ? AND started_at < ?",
                new String[]{String.valueOf(userId), Long.toString(dayStart.getTime()), Long.toString(dayEnd.getTime())});
        return reports.isEmpty() ? null : reports.get(reports.size() - 1);
    }

    /**
     * The member's reports since the given date, keyed by the local midnight of their day; a later
     * report of the same day replaces an earlier one.
     */
    public HashMap<Date, Report> getMapFilterSinceCreatedBy(long userId, Date since) {
        HashMap<Date, Report> map = new HashMap<>();
        for (Report report : query("created_by = ? AND started_at >= ?",
                new String[]{Long.toString(userId), Long.toString(since.getTime())})) {
            map.put(LocalDate.fromDateFields(report.getStartedAt()).toDate(), report);
        }
        return map;
    }

    /**
     * All of the member's reports, newest day first.
     */
    public ArrayList<Report> getAllFilterCreatedBy(long userId) {
        ArrayList<Report> reports = query("created_by = ?", new String[]{Long.toString(userId)});
        Collections.reverse(reports);
        return reports;
    }

    /**
     * The member's reports of the last seven days, today included.
     */
    public ArrayList<Report> getFilter7DaysCreatedBy(long userId) {
        Date since = LocalDate.now().minusDays(6).toDate();
        return query("created_by = ? AND started_at >= ?", new String[]{Long.toString(userId), Long.toString(since.getTime())});
    }

    private ContentValues toValues(Report report) {
        ContentValues values = new ContentValues();
        values.put("fine", report.getFine());
        values.put("symptoms", report.getSymptomName());
        values.put("more_info", report.getMoreInfo());
        values.put("animal_contact", report.getAnimalContact());
        values.put("latitude", report.getLatitude());
        values.put("longitude", report.getLongitude());
        values.put("location_name", report.getLocationName());
        values.put("last_modified", new Date().getTime());
        return values;
    }

    /**
     * Reports matching the selection, oldest day first.
     */
    private ArrayList<Report> query(String selection, String[] args) {
        ArrayList<Report> list = new ArrayList<>();
        SQLiteDatabase db = sbdDatabaseHelper.getReadableDatabase();
        Cursor cursor = db.query("report", null, selection, args, null, null, "started_at asc, _id asc");
        while (cursor.moveToNext()) {
            Report report = new Report(cursor.getInt(cursor.getColumnIndex("fine")) == 1,
                    cursor.getString(cursor.getColumnIndex("symptoms")),
                    cursor.getInt(cursor.getColumnIndex("animal_contact")) == 1,
                    cursor.getString(cursor.getColumnIndex("more_info")),
                    cursor.getLong(cursor.getColumnIndex("created_by")));
            report.setId(cursor.getLong(cursor.getColumnIndex("_id")));
            report.setStartedAt(new Date(cursor.getLong(cursor.getColumnIndex("started_at"))));
            report.setCreatedAt(new Date(cursor.getLong(cursor.getColumnIndex("created_at"))));
            report.setLastModified(new Date(cursor.getLong(cursor.getColumnIndex("last_modified"))));
            report.setLocationName(cursor.getString(cursor.getColumnIndex("location_name")));
            if (!cursor.isNull(cursor.getColumnIndex("latitude"))) {
                report.setLatitude(cursor.getDouble(cursor.getColumnIndex("latitude")));
                report.setLongitude(cursor.getDouble(cursor.getColumnIndex("longitude")));
            }
            list.add(report);
        }
        cursor.close();
        return list;
    }
}
