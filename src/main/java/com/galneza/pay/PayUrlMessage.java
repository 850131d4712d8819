package com.galneza.pay;

/**
 * 下单应答：与PayOrderMessage相同（订单号和支付地址）
 */
public class PayUrlMessage extends PayOrderMessage {
}
