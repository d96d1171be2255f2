/*
 * Opens the app's SQLite database file and, when the file is first created, builds its one table
 * of scan history. The table has an autoincrementing integer key plus four text columns: the
 * scanned content, a date-time stamp, the barcode format name and an image reference. HistoryDAO
 * builds its inserts, queries and deletes from the public column names.
 */
package com.rendatra.barcode.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CreateDB extends SQLiteOpenHelper {

    public static String TB_HISTORY = "History_B";
    public static String TB_HISTORY_ID = "History_Id";
    public static String TB_HISTORY_CONTENT = "History_Content";
    public static String TB_HISTORY_DATETIME = "History_Datetime";
    public static String TB_HISTORY_TYPECODE = "History_Barcode";
    public static String TB_HISTORY_IMAGE = "History_Image";

    public CreateDB(Context context) {
        // Version 1 with no cursor factory: onCreate runs only while no database file of this name
        // exists yet.
        super(context, "Barcode_1", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {


        String strCreateTB_History = " CREATE TABLE " + TB_HISTORY + "( " +
                TB_HISTORY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                TB_HISTORY_CONTENT + " TEXT, " +
                TB_HISTORY_DATETIME + " TEXT, " +
                TB_HISTORY_TYPECODE + " TEXT, " +
                TB_HISTORY_IMAGE + " TEXT )";



        db.execSQL(strCreateTB_History);

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }

    public SQLiteDatabase open(){

        // The first call creates or opens the file, running onCreate when the table has to be
        // built.
        return  getWritableDatabase();

    }
}
