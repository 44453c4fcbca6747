package com.obraren.business.bean;

/**
 * One A/B value of the server's answer (getAbValues), parsed by the network layer; no field is read.
 */
public class AbValueBean {
}
