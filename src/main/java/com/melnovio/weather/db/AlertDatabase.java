package com.melnovio.weather.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.melnovio.weather.model.weather.Alert;

import java.util.ArrayList;
import java.util.List;

import app.analytics.AppContext;

/**
 * The weather alerts kept on the device, by the id of the place they were issued for.
 */
public class AlertDatabase extends SQLiteOpenHelper {
    private static volatile AlertDatabase instance;

    private AlertDatabase(Context context) {
        super(context, "weather_alert.db", null, 1);
    }

    public static AlertDatabase getInstance() {
        if (instance == null) {
            synchronized (AlertDatabase.class) {
                if (instance == null) {
                    instance = new AlertDatabase(AppContext.context);
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE alert (location_id TEXT, title TEXT, content TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // a place without an id has no alerts
    public List<Alert> queryAlerts(String locationId) {
        List<Alert> alerts = new ArrayList<>();
        if (locationId == null) {
            return alerts;
        }
        try (Cursor cursor = getReadableDatabase().query("alert", new String[]{"title", "content"},
                "location_id = ?", new String[]{locationId}, null, null, null)) {
            while (cursor.moveToNext()) {
                alerts.add(new Alert(cursor.getString(0), cursor.getString(1)));
            }
        }
        return alerts;
    }
}
