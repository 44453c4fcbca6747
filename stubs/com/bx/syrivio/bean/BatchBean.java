package com.bx.syrivio.bean;

/** Stand-in for the campaign SDK's batch material bean (one shown place material); Gson copies its fields. */
public class BatchBean {
}
