/*
 * Room entity for one row of the HistoryItems table, with columns renamed through ColumnInfo; the
 * insert and read code fills each field through the constructor and setters.
 */
package com.zalroria.qr.DAO;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One scanned code: its text and the time of the scan in seconds.
 */
@Entity(tableName = "HistoryItems")
public class HistoryItems {
    @NonNull
    @ColumnInfo(name = "itemName")
    private String name;

    @NonNull
    @ColumnInfo(name = "itemText")
    private String code;

    /**
     * Scan time in seconds, compared by the history delete query.
     */
    @ColumnInfo(name = "itemDate")
    private long timestamp;

    /**
     * Null until the row is stored, so the database assigns the key.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    private Integer id;

    /**
     * Not set by the constructor; stays 0 unless setType is called.
     */
    @ColumnInfo(name = "itemType")
    private int type;

    public HistoryItems(@NonNull String name, @NonNull String code, long timestamp) {
        this.name = name;
        this.code = code;
        this.timestamp = timestamp;
    }

    @NonNull
    public String getName() {
        return name;
    }

    @NonNull
    public String getCode() {
        return code;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
