/*
 * Page counter for paged loading. nextPage advances, rollBackPage undoes one step without going
 * below the first page, and setFirstPage resets to 0. Only getCurrentPage, setCurrentPage,
 * nextPage and rollBackPage hold the lock; the Integer getter and setter, setFirstPage and
 * isFirstPage touch pageNo without it.
 */
package com.tj.tjbase.bean;

public class Page {
    public static final int DEFAULT_FIRST_PAGE = 0;
    public static final int DEFAULT_PAGE_SIZE = 20;

    private Integer pageNo = 0;
    private int pageSize = DEFAULT_PAGE_SIZE;
    private final Object lock = new Object();

    public Page() {}

    /**
     * Passing 0 keeps the default size of 20; negative sizes are stored as given.
     */
    public Page(int pageSize) {
        if (pageSize != 0) {
            this.pageSize = pageSize;
        }
    }

    public Integer getPageNo() {
        return pageNo;
    }

    /**
     * pageNo must stay non-null: getCurrentPage, nextPage, rollBackPage and isFirstPage unbox it
     * and would throw NullPointerException.
     */
    public void setPageNo(Integer pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setFirstPage() {
        pageNo = DEFAULT_FIRST_PAGE;
    }

    public int getCurrentPage() {
        synchronized (lock) {
            return pageNo;
        }
    }

    public void setCurrentPage(int pageNumber) {
        synchronized (lock) {
            pageNo = pageNumber;
        }
    }

    public void nextPage() {
        synchronized (lock) {
            pageNo += 1;
        }
    }

    public void rollBackPage() {
        synchronized (lock) {
            // Example: from page 3 a rollback gives 2, and from 0 it stays 0.
            if (pageNo > DEFAULT_FIRST_PAGE) {// 不至于变为 < DEFAULT_FIRST_PAGE
                pageNo -= 1;
            }
        }
    }

    public boolean isFirstPage() {
        return pageNo ==  DEFAULT_FIRST_PAGE;
    }
}
