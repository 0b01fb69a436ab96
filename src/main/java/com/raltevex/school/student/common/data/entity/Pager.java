package com.raltevex.school.student.common.data.entity;

/**
 * Paging sent with list requests: page from 1, page size, and optional sort fields and order.
 */
public class Pager implements java.io.Serializable {

    public int page;
    public int pageSize;
    public String sortField;
    public String sortOrder;

    public Pager(int page, int pageSize) {
        this.page = page;
        this.pageSize = pageSize;
    }

    /**
     * The last argument is the order ("asc" or "desc"); the ones before it are the sort fields,
     * sent joined by commas (e.g. "title,createTime").
     */
    public Pager(int page, int pageSize, String... sort) {
        this(page, pageSize);
        this.sortField = String.join(",", java.util.Arrays.copyOf(sort, sort.length - 1));
        this.sortOrder = sort[sort.length - 1];
    }
}
