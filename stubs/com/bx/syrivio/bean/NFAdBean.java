package com.bx.syrivio.bean;

/** Stand-in for the campaign SDK's ad bean (com.bx.syrivio): the fields the project reads, filled by Gson. */
public class NFAdBean {
    public String callBack;
    public String eventReportJson;
    public String requestId;
    public int hasAdvert;
}
