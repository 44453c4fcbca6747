/*
 * Bid response model bound by fastjson, where JSONField maps the short keys bidid, seatbid and nbr
 * onto readable fields. It holds seat bids, each carrying bids with a price and loss and notice
 * URLs, all kept as strings.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 竞价响应
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class BidResponse {
    @JSONField(name = "bidid")
    public String bidId;
    @JSONField(name = "seatbid")
    public List<SeatBid> seatBids;
    @JSONField(name = "nbr")
    public String noBidReason;

    public static class SeatBid {
        @JSONField(name = "bid")
        public List<Bid> bids;

        public static class Bid {
            @JSONField(name = "price")
            public String price;
            @JSONField(name = "lurl")
            public String lossUrl;
            @JSONField(name = "nurl")
            public String noticeUrl;
        }
    }
}
