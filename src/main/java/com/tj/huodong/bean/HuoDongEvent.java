/*
 * Pairs a search keyword with an int sort selector and defines one string key.
 */
package com.tj.huodong.bean;

public class HuoDongEvent {

    private static String BASE = "tjhuodong";
    /**
     * Evaluates to "tjhuodongjoin_search". It is static but not final, so it can be reassigned.
     */
    public static String REFRESH_HD_SEARCH_STATE = BASE + "join_search";

    /**
     * Starts empty, not null.
     */
    private String searchKerWord = "";
    private int sortByWhat;

    public String getSearchKerWord() {
        return searchKerWord;
    }

    public void setSearchKerWord(String searchKerWord) {
        this.searchKerWord = searchKerWord;
    }

    public int getSortByWhat() {
        return sortByWhat;
    }

    public void setSortByWhat(int sortByWhat) {
        this.sortByWhat = sortByWhat;
    }
}
