package com.telvovex.sdk.export.entity;

/**
 * Stand-in for the channel SDK (NoxSDKPlatform): the goods to consume.
 */
public class KSConsumeEntity {

    private String goodsTitle;
    private String goodsOrderId;
    private String privateInfo;
    private long orderCoin;
    private String notifyUrl;
    private String goodsDesc;

    public void setGoodsTitle(String goodsTitle) {
        this.goodsTitle = goodsTitle;
    }

    public String getGoodsOrderId() {
        return goodsOrderId;
    }

    public void setGoodsOrderId(String goodsOrderId) {
        this.goodsOrderId = goodsOrderId;
    }

    public void setPrivateInfo(String privateInfo) {
        this.privateInfo = privateInfo;
    }

    public long getOrderCoin() {
        return orderCoin;
    }

    public void setOrderCoin(long orderCoin) {
        this.orderCoin = orderCoin;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }
}
