/*
 * Room access to scan history rows.
 */
package dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.zalroria.qr.DAO.HistoryItems;

import java.util.List;

/**
 * Scan history; times are in seconds.
 */
@Dao
public interface HistoryDao {
    @Insert
    void insert(HistoryItems item);

    /**
     * Strictly older: with seconds 1000, a row dated 1000 stays.
     */
    @Query("DELETE FROM HistoryItems WHERE itemDate < :seconds")
    void deleteOlderThan(long seconds);

    /**
     * Newest first; scans in the same second come with the higher _id first.
     */
    @Query("SELECT * FROM HistoryItems ORDER BY itemDate DESC, _id DESC")
    List<HistoryItems> getAll();

    @Query("DELETE FROM HistoryItems")
    void clear();
}
