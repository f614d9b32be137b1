/*
 * Abstract Room database that exposes only the history DAO.
 */
package com.zalroria.qr;

import dao.HistoryDao;

import androidx.room.RoomDatabase;

public abstract class Database extends RoomDatabase {
    public abstract HistoryDao getHistoryDao();
}
