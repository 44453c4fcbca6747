/*
 * Carries paging and a type filter for a request; fields are public and read or written directly,
 * with pageNum defaulting to 1 and pageSize to 5 while type stays null until assigned.
 */
package com.obraren.business.bean;

public class ScenicSpotRequestBean {
    public int pageNum =1;
    public int pageSize =5;
    public String type;
    public long requestId;

    public void applyPaging(String offset) {
    }

    public void clearFilter(String field) {
    }

    public void buildQuery(String value) {
    }

    public void resetPage(String params) {
    }

    public void mergeParams(String filter) {
    }

    public void putFilter(String field) {
    }

    public void normalizeRegion(String token) {
    }

    public void appendTag(String tag) {
    }

    public void validateRequest(String params) {
    }

    public void test03(String sort) {
    }

    public void sanitizeInput(String params) {
    }
}
