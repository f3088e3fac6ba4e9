package com.weldeto.wellness.net;

import com.weldeto.wellness.net.selectserver.SelectServerActivity;
import com.weldeto.wellness.utils.SPUtils;

/**
 * Server paths. They are fixed when the class loads, which is why changing the server address
 * ends the process.
 */
public class API {
    public static final String RELEASE = "https://app-server.example/app/";

    /**
     * The address saved by SelectServerActivity, or the release address.
     */
    public static String getSERVER() {
        return SPUtils.getInstance("API").getString(SelectServerActivity.INPUTAPIADDRESS, RELEASE);
    }

    public static final String LOGIN = getSERVER() + "member/login";
    public static final String GET_CODE = getSERVER() + "member/getCode";
    public static final String HOME = getSERVER() + "home/index";
    public static final String OLD_MAN = getSERVER() + "member/oldMan";
    public static final String GET_MEMBERNUMBER = getSERVER() + "member/info";
    public static final String BINDING = getSERVER() + "member/binding";
    public static final String RELIEVE_BINDING = getSERVER() + "member/relieveBinding";
    public static final String QUERY_BILL_LIST = getSERVER() + "bill/list";
    public static final String QUERY_BILL_DETAIL = getSERVER() + "bill/detail";
    public static final String XIEYI = getSERVER() + "page/xieyi.html";
    public static final String YINGSI = getSERVER() + "page/yinsi.html";
    public static final String GUANYU = getSERVER() + "page/guanyu.html";
}
