/*
 * Stores and reads scan-history rows through one writable handle, which the constructor opens from
 * CreateDB and every method then shares. Each insert stamps its row with the current date and time
 * as a single text value. The list is ordered by sorting that text, and a single delete matches on
 * it, so the stamp serves as the entry's key.
 */
package com.rendatra.barcode.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.rendatra.barcode.utils.Const;

import java.util.ArrayList;
import java.util.List;

public class HistoryDAO {
    SQLiteDatabase database;

    public HistoryDAO(Context context){
        CreateDB createDB = new CreateDB(context);
        try{
            database = createDB.open();

        }catch (Exception e){

        }
    }

    public void addHistory(String contain ,String typeCode, String img){
        ContentValues cv = new ContentValues();
        cv.put(CreateDB.TB_HISTORY_CONTENT, contain);
        cv.put(CreateDB.TB_HISTORY_DATETIME, Const.getDateNow() + " " + Const.getTimeNow());
        cv.put(CreateDB.TB_HISTORY_TYPECODE, typeCode);
        cv.put(CreateDB.TB_HISTORY_IMAGE, img);
        database.insert(CreateDB.TB_HISTORY, null, cv);
    }

    public List<HistoryDTO> getListHistory(Context context){
        List<HistoryDTO> list = new ArrayList<>();
        String strSelect = "SELECT * FROM " + CreateDB.TB_HISTORY
                + " ORDER BY " + CreateDB.TB_HISTORY_DATETIME + " DESC";
        Cursor cursor = database.rawQuery(strSelect, null);

        // On an empty table moveToFirst leaves the cursor after the last row, so the loop body
        // never runs and an empty list is returned.
        cursor.moveToFirst();
        while (cursor.isAfterLast() == false){
            HistoryDTO obj = new HistoryDTO();
            obj.setContent(cursor.getString(cursor.getColumnIndex(CreateDB.TB_HISTORY_CONTENT)));
            obj.setDateTime(cursor.getString(cursor.getColumnIndex(CreateDB.TB_HISTORY_DATETIME)));
            obj.setBarcodeFM(cursor.getString(cursor.getColumnIndex(CreateDB.TB_HISTORY_TYPECODE)));
            obj.setLinkImage(cursor.getString(cursor.getColumnIndex(CreateDB.TB_HISTORY_IMAGE)));

            list.add(obj);
            cursor.moveToNext();
        }

        cursor.close();

        return list;
    }

    public void deleteItemHistory(String data){
        String strDelete = CreateDB.TB_HISTORY_DATETIME + " = ?";
        // Removes every row whose stamp equals data, so two entries saved with the same stamp are
        // deleted together.
        database.delete(CreateDB.TB_HISTORY, strDelete, new String[]{data});
    }

    public void deleteAllHistory(){
        database.execSQL("delete from " + CreateDB.TB_HISTORY);
    }
}
