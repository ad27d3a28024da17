/*
 * Inherits all WeChat callback handling from WeChatHandleActivity unchanged.
 */
package com.sc.qianlian.xixun.wxapi;

import cn.jiguang.share.wechat.WeChatHandleActivity;

public class WXEntryActivity extends WeChatHandleActivity{
}
