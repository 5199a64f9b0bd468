/*
 * Answers read-only queries on the ZADDRESS table of the bundled address database, feeding a
 * province, then amphoe, then tambon selection, plus lookups by id, by name and by coordinates.
 * Each method gets a readable database from the helper and runs a rawQuery with bound arguments.
 * It turns the rows into Address objects or Thai name strings and closes the cursor before
 * returning. The helper is built in the constructor, which copies the database when needed, so
 * construction can throw IOException; close releases the helper's handles.
 */
package com.jallavik.android.Sabaidee101.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jallavik.android.Sabaidee101.model.Address;

import java.io.IOException;
import java.util.ArrayList;

public class AddressDataSource {
    private AddressDataBaseHelper addressDataBaseHelper;
            private Context context;

    private static final String TAG = "AddressDataSource";

    public AddressDataSource(Context context) throws IOException {
        this.context = context;
        this.addressDataBaseHelper=new AddressDataBaseHelper(context);
    }



    public void close(){
        this.addressDataBaseHelper.close();
    }



    /**
     * Loads every row into memory; each Address gets the nine columns in constructor order, with
     * Z_PK set as its id.
     */
    public ArrayList<Address> getAll(){
        ArrayList<Address> list = new ArrayList<>();
        SQLiteDatabase db = this.addressDataBaseHelper.getReadableDatabase();
        Cursor cur = db.rawQuery("SELECT * FROM ZADDRESS",null);

        while(cur.moveToNext()){
            Address address = new Address(cur.getString(cur.getColumnIndex("ZCODE")),
                    cur.getString(cur.getColumnIndex("ZTAMBON_TH")),
                    cur.getString(cur.getColumnIndex("ZTAMBON_EN")),
                    cur.getString(cur.getColumnIndex("ZAMPHOE_TH")),
                    cur.getString(cur.getColumnIndex("ZAMPHOE_EN")),
                    cur.getString(cur.getColumnIndex("ZPROVINCE_TH")),
                    cur.getString(cur.getColumnIndex("ZPROVINCE_EN")),
                    cur.getDouble(cur.getColumnIndex("ZLATITUDE")),
                    cur.getDouble(cur.getColumnIndex("ZLONGITUDE"))
                    );
            address.setId(cur.getLong(cur.getColumnIndex("Z_PK")));
            list.add(address);
        }
        cur.close();
        return list;
    }

    public ArrayList<String> getProvince()
    {
        ArrayList<String> province = new ArrayList<>();
        SQLiteDatabase db = this.addressDataBaseHelper.getReadableDatabase();

        // GROUP BY gives one row per distinct Thai province name, sorted by that name; an empty
        // table gives an empty list.
        Cursor cur = db.rawQuery("SELECT ZPROVINCE_TH FROM ZADDRESS GROUP BY ZPROVINCE_TH ORDER BY ZPROVINCE_TH ",null);

        while(cur.moveToNext()){
            province.add(cur.getString(cur.getColumnIndex("ZPROVINCE_TH")));
        }
        cur.close();
        return province;
    }

    public ArrayList<String> getAmphoe(String sProvince)
    {
        ArrayList<String> list       = new ArrayList<>();
        SQLiteDatabase db   = this.addressDataBaseHelper.getReadableDatabase();

        // sProvince is passed as a bound argument rather than spliced into the SQL; a province
        // with no rows yields an empty list.
        Cursor cur = db.rawQuery("SELECT ZAMPHOE_TH FROM ZADDRESS WHERE ZPROVINCE_TH = ? GROUP BY ZAMPHOE_TH ORDER BY ZAMPHOE_TH ",
                new String[] {sProvince});

        while(cur.moveToNext()){
            list.add(cur.getString(cur.getColumnIndex("ZAMPHOE_TH")));
        }
        cur.close();
        return list;
    }


    /**
     * Returns full Address rows with ids, unlike the three-argument overload, which returns names
     * only.
     */
    public ArrayList<Address> getTambon(String sProvince, String sAmphoe)
    {
        ArrayList<Address> list       = new ArrayList<>();
        SQLiteDatabase db   = this.addressDataBaseHelper.getReadableDatabase();

        Cursor cur = db.rawQuery("SELECT * FROM ZADDRESS WHERE ZPROVINCE_TH = ? and ZAMPHOE_TH = ? ORDER BY ZAMPHOE_TH",
                new String[] {sProvince, sAmphoe});

        while(cur.moveToNext()){

            Address address = new Address(cur.getString(cur.getColumnIndex("ZCODE")),
                                cur.getString(cur.getColumnIndex("ZTAMBON_TH")),
                                cur.getString(cur.getColumnIndex("ZTAMBON_EN")),
                                cur.getString(cur.getColumnIndex("ZAMPHOE_TH")),
                                cur.getString(cur.getColumnIndex("ZAMPHOE_EN")),
                                cur.getString(cur.getColumnIndex("ZPROVINCE_TH")),
                                cur.getString(cur.getColumnIndex("ZPROVINCE_EN")),
                                cur.getDouble(cur.getColumnIndex("ZLATITUDE")),
                                cur.getDouble(cur.getColumnIndex("ZLONGITUDE"))
                                );

            address.setId(cur.getLong(cur.getColumnIndex("Z_PK")));
            list.add(address);
        }
        cur.close();
        return list;
    }

    // Returns only the Thai tambon names of the given province and amphoe
    public ArrayList<String> getTambon(String sProvince, String sAmphoe, boolean onlyTambon)
    {
        ArrayList<String> list       = new ArrayList<>();
        SQLiteDatabase db   = this.addressDataBaseHelper.getReadableDatabase();

        // The flag is not read, so any value takes this path; rows are not grouped, so a tambon
        // name that repeats under the same amphoe appears more than once.
        Cursor cur  = db.rawQuery("SELECT * FROM ZADDRESS WHERE ZPROVINCE_TH = ? and ZAMPHOE_TH = ?",
                new String[] {sProvince, sAmphoe});

        while(cur.moveToNext()){
            list.add(cur.getString(cur.getColumnIndex("ZTAMBON_TH")));
        }
        cur.close();
        return list;
    }

    /**
     * Looks up one row by primary key and returns its location name, or an empty string when no
     * row matches; the id is not set on the Address built here.
     */
    public String getAddress(Long id)
    {
        Address address = null;
        String sAddress = "";
        SQLiteDatabase db   = this.addressDataBaseHelper.getReadableDatabase();
        Cursor cur = db.rawQuery("SELECT * FROM ZADDRESS WHERE Z_PK = ?", new String[] {String.valueOf(id)});

        // If several rows matched, the last one read would win.
        while(cur.moveToNext()){

            address = new Address(cur.getString(cur.getColumnIndex("ZCODE")),
                    cur.getString(cur.getColumnIndex("ZTAMBON_TH")),
                    cur.getString(cur.getColumnIndex("ZTAMBON_EN")),
                    cur.getString(cur.getColumnIndex("ZAMPHOE_TH")),
                    cur.getString(cur.getColumnIndex("ZAMPHOE_EN")),
                    cur.getString(cur.getColumnIndex("ZPROVINCE_TH")),
                    cur.getString(cur.getColumnIndex("ZPROVINCE_EN")),
                    cur.getDouble(cur.getColumnIndex("ZLATITUDE")),
                    cur.getDouble(cur.getColumnIndex("ZLONGITUDE"))
            );


        }
        if (address!=null) {
            sAddress = address.getLocationName();
        }
        cur.close();
        return sAddress;
    }

    public Address getAddressByLocation(double latitude, double longitude) {
        Address address = null;
        SQLiteDatabase db = this.addressDataBaseHelper.getReadableDatabase();
        // Picks the row with the smallest sum of absolute latitude and longitude differences in
        // degrees, not a great-circle distance. For the point (13.75, 100.50), a row at (13.70,
        // 100.60) scores 0.05 + 0.10 = 0.15, and a row at (13.80, 100.52) scores 0.05 + 0.02 =
        // 0.07, so the second row is returned. The coordinates are bound as text, and SQLite's
        // arithmetic turns them into numbers; an empty table returns null.
        Cursor cur = db.rawQuery("SELECT * FROM ZADDRESS ORDER BY ABS(ZLATITUDE - ?) + ABS(ZLONGITUDE - ?) ASC LIMIT 1", new String[]{""+latitude, ""+longitude});
        while (cur.moveToNext()) {
            address = new Address(cur.getString(cur.getColumnIndex("ZCODE")),
                    cur.getString(cur.getColumnIndex("ZTAMBON_TH")),
                    cur.getString(cur.getColumnIndex("ZTAMBON_EN")),
                    cur.getString(cur.getColumnIndex("ZAMPHOE_TH")),
                    cur.getString(cur.getColumnIndex("ZAMPHOE_EN")),
                    cur.getString(cur.getColumnIndex("ZPROVINCE_TH")),
                    cur.getString(cur.getColumnIndex("ZPROVINCE_EN")),
                    cur.getDouble(cur.getColumnIndex("ZLATITUDE")),
                    cur.getDouble(cur.getColumnIndex("ZLONGITUDE")));
            address.setId(cur.getLong(cur.getColumnIndex("Z_PK")));
        }
        cur.close();
        return address;
    }

    public Address getAddressByName(String province, String amphoe, String tambon) {
        Address address = null;
        SQLiteDatabase db = this.addressDataBaseHelper.getReadableDatabase();
        // Needs an exact match on all three Thai names; LIMIT 1 keeps the first hit, and null
        // comes back when none match, so callers must check for it.
        Cursor cur = db.rawQuery("SELECT * FROM ZADDRESS WHERE ZPROVINCE_TH = ? AND ZAMPHOE_TH = ? AND ZTAMBON_TH = ? LIMIT 1", new String[]{province, amphoe, tambon});
        while (cur.moveToNext()) {
            address = new Address(cur.getString(cur.getColumnIndex("ZCODE")),
                    cur.getString(cur.getColumnIndex("ZTAMBON_TH")),
                    cur.getString(cur.getColumnIndex("ZTAMBON_EN")),
                    cur.getString(cur.getColumnIndex("ZAMPHOE_TH")),
                    cur.getString(cur.getColumnIndex("ZAMPHOE_EN")),
                    cur.getString(cur.getColumnIndex("ZPROVINCE_TH")),
                    cur.getString(cur.getColumnIndex("ZPROVINCE_EN")),
                    cur.getDouble(cur.getColumnIndex("ZLATITUDE")),
                    cur.getDouble(cur.getColumnIndex("ZLONGITUDE")));
            address.setId(cur.getLong(cur.getColumnIndex("Z_PK")));
        }
        cur.close();
        return address;
    }
}
