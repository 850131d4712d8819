package com.galneza.user;

import com.galneza.gift.news.GiftNewsFragment;

/**
 * 个人中心的消息页：GameApi没有取用户自己消息的请求，这里就是礼包中心的新闻页（fetchNewsList），点一条弹出它的详情
 */
public class UserMessage extends GiftNewsFragment {
}
