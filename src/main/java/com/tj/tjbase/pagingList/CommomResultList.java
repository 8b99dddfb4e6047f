package com.tj.tjbase.pagingList;

import java.util.List;

/**
 * One page of a list answer: {"list":[...]}.
 */
public class CommomResultList<T> {

    private List<T> list;

    public List<T> getList() {
        return list;
    }
}
