/*
 * Bundles a sheet name, a paged grid of rows and the names of columns to leave out into one
 * mutable value with plain getters and setters.
 */
package com.evnolio.core.model;

import com.evnolio.core.views.PageGrid;

public class ExcelGrid {
    private String sheetName;
    private PageGrid<?> pageGrid;
    private String[] ignoreColumn;

    /**
     * With no trailing arguments, ignoreColumn is an empty array, not null, though setIgnoreColumn
     * can still store null.
     */
    public ExcelGrid(String sheetName, PageGrid<?> pageGrid, String... ignoreColumn) {
        super();
        this.sheetName = sheetName;
        this.pageGrid = pageGrid;
        this.ignoreColumn = ignoreColumn;
    }

    public String[] getIgnoreColumn() {
        return ignoreColumn;
    }

    public PageGrid<?> getPageGrid() {
        return pageGrid;
    }

    public String getSheetName() {
        return sheetName;
    }

    public void setIgnoreColumn(String[] ignoreColumn) {
        this.ignoreColumn = ignoreColumn;
    }

    public void setPageGrid(PageGrid<?> pageGrid) {
        this.pageGrid = pageGrid;
    }

    public void setSheetName(String sheetName) {
        this.sheetName = sheetName;
    }

}
