/*
 * Groups two read-only interfaces. One describes a response's data bytes, code, size, flag and
 * description; the other describes a request's code, description and statistics data.
 */
package unnamed;

import anetwork.channel.statist.StatisticData;

public class NetworkResponse {

    /**
     * 响应的信息
     */
    public interface ResponseInfo {
        byte[] getData();

        int getCode();

        int getSize();

        int getFlag();

        String getDesc();
    }


    public interface RequestResult {
        int getCode();

        String getDesc();

        StatisticData getStatisticData();
    }

}
