/*
 * Ships a prebuilt SQLite address database from the app's assets into the app's database folder
 * and opens it. The constructor checks whether the file already exists. If it does, openDB opens
 * it read-write into sqLiteDatabase. Otherwise createDB has SQLiteOpenHelper make an empty file,
 * closes it, then overwrites it with the asset bytes. onCreate and onUpgrade are empty, so the
 * tables and data come from the copied file, and close releases both the directly opened handle
 * and the helper's own.
 */
package com.jallavik.android.Sabaidee101.db;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AddressDataBaseHelper extends SQLiteOpenHelper {

    private String DB_PATH = "/data/data/com.jallavik.android.Sabaidee101/databases/";
    /**
     * The same name is used for the asset under databases/ and for the file on the device, so a
     * new name makes installs copy a fresh database.
     */
    private static String DB_NAME = "sbd-address-20210101.sqlite";
    public SQLiteDatabase sqLiteDatabase;
    private Context context;

    public AddressDataBaseHelper(Context context) throws IOException {
        super(context, DB_NAME, null, 1);
        this.context=context;
        // The folder the context reports for its databases, where SQLiteOpenHelper opens DB_NAME.
        DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
        if(this.checkDB() ){
            this.openDB();
        }else{
            this.createDB();
        }

    }

    /**
     * Does nothing when the file is already present, so repeated calls never overwrite it; after a
     * copy, sqLiteDatabase stays null and callers get a handle through getReadableDatabase.
     */
    public void createDB() throws IOException{
        if(!checkDB()){
            // Opening through the helper first creates the database folder and an empty file,
            // which gives copyDB's FileOutputStream a place to write; close releases it before the
            // overwrite.
            this.getReadableDatabase();
            close();
            try
            {
                this.copyDB();
            }
            catch(IOException e){
                // The empty database made above is removed, so the next open copies again.
                context.deleteDatabase(DB_NAME);
                throw e;
            }
        }
    }

    private boolean checkDB(){
        boolean exists = false;
        try{
            String path = DB_PATH + DB_NAME;
            File file = new File(path);
            exists =file.exists();  // return true if database exists
        }
        catch(SQLiteException e){
        }
        return exists;
    }

    // Copies the bundled database from the assets into the app's database directory
    private void copyDB() throws IOException{

        InputStream is      = context.getAssets().open("databases/" + DB_NAME);
        String outputFile   = DB_PATH + DB_NAME;
        OutputStream os     = new FileOutputStream(outputFile);

        byte[] buffer = new byte[1024];
        int length;

        // read returns -1 at end of stream, which ends the loop; the copy moves at most 1024 bytes
        // per pass.
        while((length = is.read(buffer))>0){
            os.write(buffer, 0, length);
        }

        os.flush();
        os.close();
        is.close();
    }

    public void openDB() throws SQLException{

        // Opens the file directly, outside the helper's version handling, and keeps the handle in
        // the public field.
        sqLiteDatabase = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME,
                null, SQLiteDatabase.OPEN_READWRITE);
    }

    @Override
    public synchronized void close() {
        // The field is null when the database was just copied rather than opened, hence the check.
        if(sqLiteDatabase != null){
            sqLiteDatabase.close();
        }
        super.close();
    }

    /**
     * Left empty because the tables come from the copied asset file.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase){

    }



    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion){

    }
}
