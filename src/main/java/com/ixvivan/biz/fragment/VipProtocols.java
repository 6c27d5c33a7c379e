package com.ixvivan.biz.fragment;

import java.util.List;

import kotlin.Pair;
import kotlin.collections.o;

// VIP 协议列表：协议标题与对应的点击回调。
public abstract class VipProtocols {
    /**
     * Each pair holds a title and its click callback, and the list order is the order the
     * protocols appear in.
     */
    public static final List vipProtocols = o.I(new Pair[] { new Pair("《会员服务协议》", XHVipHostKt$VIP_PROTOCOLS$1.f), new Pair("《用户协议》", XHVipHostKt$VIP_PROTOCOLS$2.f) });
}
