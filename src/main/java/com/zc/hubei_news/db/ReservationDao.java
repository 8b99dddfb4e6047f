package com.zc.hubei_news.db;

/**
 * Reservations of live rooms. The live room keeps its reservation flags in SharedPreferences
 * ("liveId" + id) and only holds an instance of this class.
 */
public class ReservationDao {

    public ReservationDao() {
    }
}
