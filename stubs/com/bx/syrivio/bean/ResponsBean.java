package com.bx.syrivio.bean;

/** Stand-in for the campaign SDK's server reply bean: code "0" is success, data the payload, responsStr a raw body. */
public class ResponsBean {
    public String code;
    public String desc;
    public String data;
    public String responsStr;
}
