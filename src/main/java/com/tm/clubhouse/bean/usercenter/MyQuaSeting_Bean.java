package com.tm.clubhouse.bean.usercenter;

/*接单设置（邀请、大厅、过滤）保存后的返回，只用到外层的code和msg*/
public class MyQuaSeting_Bean {
}
