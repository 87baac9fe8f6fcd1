/*
 * Defines the layout of poi_table: the table name, the column-name constants that PoiDao uses both
 * as ContentValues keys and for cursor lookups, and the DDL to create, drop and rebuild the table.
 * id is the text primary key, and every other column is declared TEXT, including grade, lat and
 * lng.
 */
package com.renvirio.android.database;

import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

public class PoiSchema implements BaseColumns {

    public final static String TABLE_NAME = "poi_table";   
    /**
     * This is the primary key column, which PoiDao matches on for delete and getPois.
     */
    public final static String POI_ID = "id";  
    public final static String POI_STYLE = "style";
    public final static String POI_NAME_CN = "name_cn";   
    public final static String POI_NAME_EN = "name_en";   
    public final static String POI_NAME_LOCAL = "name_local";   
    public final static String POI_DESCRIBES = "describes";  
    
    public final static String POI_ADD_PIC = "add_pic";   
    public final static String POI_ADDRESS = "address";   
    public final static String POI_WAYS = "ways";  
    public final static String POI_TIME = "time";   
    public final static String POI_TICKET = "ticket";  
    
    public final static String POI_URL = "url";   
    public final static String POI_TIMES = "times";   
    public final static String POI_STYLES = "styles"; 
    public final static String POI_TELEPHONE = "telephone";  
    public final static String POI_TIPS = "tips"; 
    
    public final static String POI_SOURCE = "source";    
    public final static String POI_CONSUME = "consume";      
    public final static String POI_GRADE = "grade";   
    public final static String POI_COUNTRY = "country";  
    public final static String POI_CITY = "city";     
    
    public final static String POI_LAT = "lat";
    public final static String POI_LNG = "lng";  
    
    
    /**
     * Assembles a single CREATE TABLE IF NOT EXISTS statement, so calling it when poi_table
     * already exists changes nothing, even if the existing columns differ. Each column except the
     * last is followed by ", ". A new column must keep that pattern and match a constant above, or
     * PoiDao's getColumnIndex lookups return -1.
     */
    public static void createTable(SQLiteDatabase db) {

        StringBuilder builder = new StringBuilder();

        builder.append("CREATE TABLE IF NOT EXISTS ").append(TABLE_NAME)
                .append(" (");
        builder.append(POI_ID).append(" TEXT PRIMARY KEY").append(", ");
        builder.append(POI_STYLE).append(" TEXT").append(", ");
        builder.append(POI_NAME_CN).append(" TEXT").append(", ");
        builder.append(POI_NAME_EN).append(" TEXT").append(", ");
        builder.append(POI_NAME_LOCAL).append(" TEXT").append(", ");
        builder.append(POI_DESCRIBES).append(" TEXT").append(", ");
        
        builder.append(POI_ADD_PIC).append(" TEXT").append(", ");
        builder.append(POI_ADDRESS).append(" TEXT").append(", ");
        builder.append(POI_WAYS).append(" TEXT").append(", ");
        builder.append(POI_TIME).append(" TEXT").append(", ");
        builder.append(POI_TICKET).append(" TEXT").append(", ");
        
        builder.append(POI_URL).append(" TEXT").append(", ");
        builder.append(POI_TIMES).append(" TEXT").append(", ");
        builder.append(POI_STYLES).append(" TEXT").append(", ");
        builder.append(POI_TELEPHONE).append(" TEXT").append(", ");
        builder.append(POI_TIPS).append(" TEXT").append(", ");
        
        builder.append(POI_SOURCE).append(" TEXT").append(", ");
        builder.append(POI_CONSUME).append(" TEXT").append(", ");
        // grade, lat and lng are TEXT even though PoiDao reads them with getFloat and getDouble;
        // SQLite converts the stored text when it is read.
        builder.append(POI_GRADE).append(" TEXT").append(", ");
        builder.append(POI_COUNTRY).append(" TEXT").append(", ");
        builder.append(POI_CITY).append(" TEXT").append(", ");
        
        builder.append(POI_LAT).append(" TEXT").append(", ");
        builder.append(POI_LNG).append(" TEXT");

        builder.append(")");

        db.execSQL(builder.toString());
    }

    /**
     * IF EXISTS makes this do nothing when the table is missing.
     */
    public static void dropTable(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
    }

    /**
     * Drops and recreates the table without consulting oldVersion or newVersion, so any version
     * change discards every cached POI.
     */
    public static void onUpgrade(SQLiteDatabase db, int oldVersion,
            int newVersion) {
        dropTable(db);
        createTable(db);
    }
}
