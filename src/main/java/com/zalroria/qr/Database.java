package com.zalroria.qr;

import dao.HistoryDao;

import p0.p_2;

/**
 * The database class declares its DAO here, and Database_Impl supplies it.
 */
public abstract class Database extends p_2 {
    public abstract HistoryDao getHistoryDao();
}
