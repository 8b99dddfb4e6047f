/*
 * Holds an id and a name, both fixed at construction. HuodongPaser builds one for each tabPages
 * entry.
 */
package com.tj.huodong.bean;

/**
 * 参赛列表的排序栏目，id 即排序方式
 */
public class Column {
    private int id;
    private String name;

    public Column(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
