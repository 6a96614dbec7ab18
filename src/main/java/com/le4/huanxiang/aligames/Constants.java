/*
 * Static identifiers for outside services; ucSdkInit in MainActivity passes UC_APP_ID to the UC
 * game SDK as the game id.
 */
package com.le4.huanxiang.aligames;

public class Constants {
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";

    public static final int UC_APP_ID = 0;

    public static final String YM_APP_ID = "YOUR_YM_APP_ID";
    public static final String GZH_APP_ID = "";

}
