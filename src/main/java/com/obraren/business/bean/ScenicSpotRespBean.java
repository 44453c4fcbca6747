/*
 * Holds one page of a paged response: page position, size, totals, a server time and a list of
 * entries. Each entry is a nested AtlasConfigDto with image, name, link and display fields. All
 * fields are public and set directly; no method here fills or checks them.
 */
package com.obraren.business.bean;

import java.util.List;

public class ScenicSpotRespBean {
    public int pageNum;
    public int pageSize;
    public long serverTime;
    public int total;
    public int pages;
    /**
     * Null until assigned, and nothing here keeps its size in line with pageSize or total.
     */
    public List<AtlasConfigDto> atlasConfigDtos;

    public void parseAtlas(String payload) {
    }

    public void mapRegion(String filter) {
    }

    public void fetchNext(String payload) {
    }

    public void cacheResult(String result) {
    }

    public void loadDetails(String data) {
    }

    public void readHeader(String status) {
    }

    public void writeFooter(String status) {
    }

    public void flattenList(String input) {
    }

    public void extractIds(String input) {
    }

    public void test03(String header) {
    }

    public void computeRank(String item) {
    }

    /**
     * Static, so each entry can be created without an outer response object and holds no reference
     * to one.
     */
    public static class AtlasConfigDto {

        public String backgroundImg;
        public String name;
        public int showAd;
        public int hotType;
        public String mapType;
        public long updatedAt;
        public String initReadNum;
        public String jumpUrl;

        public void fillBackground(String query) {
        }

        public void scaleImage(String queryParams) {
        }

        public void toggleAd(String payload) {
        }

        public void openMap(String path) {
        }

        public void formatName(String url) {
        }

        public void buildLink(String value) {
        }

        public void test03(String input) {
        }

        public void showBadge(String query) {
        }

        public void checkStatus(String payload) {
        }

        public void loadBackground(String params) {
        }

        public void renderTile(String input) {
        }
    }
}
