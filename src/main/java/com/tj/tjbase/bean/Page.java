package com.tj.tjbase.bean;

public class Page {
    public static final int DEFAULT_FIRST_PAGE = 0;
    public static final int DEFAULT_PAGE_SIZE = 20;

    private Integer pageNo = 0;
    private int pageSize = DEFAULT_PAGE_SIZE;

    public Page() {}

    public Page(int pageSize) {
        if (pageSize != 0) {
            this.pageSize = pageSize;
        }
    }

    public Integer getPageNo() {
        return pageNo;
    }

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
        synchronized (pageNo) {
            return pageNo;
        }
    }

    public void setCurrentPage(int pageNumber) {
        synchronized (pageNo) {
            pageNo = pageNumber;
        }
    }

    public void nextPage() {
        synchronized (pageNo) {
            pageNo += 1;
        }
    }

    public void rollBackPage() {
        synchronized (pageNo) {
            if (pageNo > 1) {// 不至于变为 <=0
                pageNo -= 1;
            }
        }
    }

    public boolean isFirstPage() {
        return pageNo ==  DEFAULT_FIRST_PAGE;
    }
}
