/*
 * Holds paging state for a query (page size, current page, record count, derived page count and
 * the rows) and builds option lists for a page selector and a page-size selector. A pageSize of -1
 * marks a pager not yet set up; isInitialed checks for it and pageInital sets size and page. After
 * recordCount is set, setPageCountByRS must run before getPages, since getPages builds its options
 * from pageCount. getPageVO copies rows and total into a PaginationVO that is created once and
 * reused.
 */
package com.briverex.model;

import com.briverex.AppConstant;
import com.briverex.model.vo.PaginationVO;
import com.briverex.util.ConfigureUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 分页信息
 */
public class Pagination {

    protected static final Log log = LogFactory.getLog(Pagination.class);

    /**
     * -1 means not yet set; 0 means no paging, which setPageCountByRS counts as one page.
     */
    private int pageSize = -1;// 每页记录数

    private int currentPage = 0;// 当前页

    private long recordCount = 0L;// 总记录数

    private int pageCount = 0;// 总页数

    private List<Object> result = new ArrayList<Object>();// 结果集

    private List<OptionModel> pages;// 页码选项集合

    private String order;// 排序

    private String sort;// 排列顺序

    private List<OptionModel> pageSizeArray;// 页面大小选项

    private PaginationVO pageVO;


    public Pagination() {
        this.currentPage = 1;
    }

    public Pagination(int pageSize) {
        this();

        if (pageSize >= 0) {
            this.pageSize = pageSize;
        }
    }

    public Pagination(int pageSize, int currentPage) {
        this();
        if (pageSize >= 0) {
            this.pageSize = pageSize;
        }
        // Values of 1 or less keep the default page 1, so zero and negative pages are ignored.
        if (currentPage > 1) {
            this.currentPage = currentPage;
        }
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public long getRecordCount() {
        return recordCount;
    }

    public List<Object> getResult() {
        return result;
    }

    public void setCurrentPage(int page) {
        this.currentPage = page;
    }

    public void setPageSize(int size) {
        this.pageSize = size;
    }

    public void setRecordCount(long count) {
        this.recordCount = count;
    }

    public void setResult(List<Object> list) {
        this.result = list;
    }

    // 根据记录数设置分页
    public void setPageCountByRS() {
        if (pageSize > 0) {
            // Example: 25 records with pageSize 10 leave remainder 5, so (25-5)/10+1 gives 3
            // pages; 20 records give exactly 2; 0 records give 0 pages.
            int the_yu = (int) (recordCount % pageSize);
            if (the_yu == 0) {
                setPageCount((int) (recordCount / pageSize));
            } else {

                setPageCount((int) ((recordCount - the_yu) / pageSize + 1));
            }

        } else {// 不分页时,页数是1
            setPageCount(1);
        }
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int count) {
        this.pageCount = count;
    }

    public List<OptionModel> getPages() {
        // Rebuilt on every call as pages 1 to pageCount, passing the page number as both
        // constructor arguments; anything set by setPages is replaced.
        pages = new ArrayList<OptionModel>();// 页面分页选项
        for (int i = 0; i < pageCount; i++) {
            pages.add(i, new OptionModel(String.valueOf(i + 1), String.valueOf(i + 1)));
        }
        return pages;
    }

    public void setPages(List<OptionModel> pages) {
        this.pages = pages;
    }

    public List<OptionModel> getPageSizeArray() {
        List<OptionModel> option = new ArrayList<OptionModel>();
        // Configured sizes that are not positive numbers are skipped, and unparsable ones are
        // logged; the default is used only when the setting yields no list or an empty one, so a
        // list holding only bad entries returns empty options.
        List<String> list = ConfigureUtil.getPropertyValueList(AppConstant.PAGESIZE_OPTION);
        if (list != null && !list.isEmpty()) {
            for (String pageSize : list) {
                try {
                    if (pageSize != null && Integer.parseInt(pageSize) > 0) {
                        option.add(new OptionModel(pageSize, pageSize));
                    }
                } catch (NumberFormatException nfe) {
                    log.error("页面大小选项的配置项格式不正确", nfe);
                }

            }
        } else {
            option.add(new OptionModel(AppConstant.PAGESIZE_DEFAULTVALUE, AppConstant.PAGESIZE_DEFAULTVALUE));
        }

        pageSizeArray = option;
        return pageSizeArray;
    }

    public void setPageSizeArray(List<OptionModel> pageSizeArray) {
        this.pageSizeArray = pageSizeArray;
    }

    public PaginationVO getPageVO() {
        if (pageVO == null) {
            pageVO = new PaginationVO();
        }
        pageVO.setRows(result);
        // The long record count is narrowed to int for the total.
        pageVO.setTotal(new Long(recordCount).intValue());
        return pageVO;
    }

    public void setPageVO(PaginationVO pageVO) {
        this.pageVO = pageVO;
    }

    public boolean isInitialed() {
        if (pageSize > -1) {
            return true;
        }
        return false;
    }

    /**
     * Takes rows as the page size and page as is, with none of the constructor range checks.
     */
    public void pageInital(int rows, int page) {
        this.currentPage = page;
        this.pageSize = rows;
    }

    public void iteratePage() {

    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }
}
