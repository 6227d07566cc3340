package com.tormeria.framework.common;

import java.io.Serializable;
import java.util.List;

/**
 * Stand-in for the maker's framework: one page of rows with the total count of all matching rows.
 */
public class PageResult<T> implements Serializable {

    private List<T> list;

    private long total;

    public PageResult() {
    }

    public PageResult(List<T> list, long total) {
        this.list = list;
        this.total = total;
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }
}
