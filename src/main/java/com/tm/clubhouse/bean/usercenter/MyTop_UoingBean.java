package com.tm.clubhouse.bean.usercenter;

import java.util.List;

public class MyTop_UoingBean {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {

        private String money;

        public String getMoney() {
            return money;
        }
    }
}
