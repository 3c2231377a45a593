/*
 * Plain holder of operation info fields as parsed. isQQJoin returns true only when is_join is
 * exactly 1, so 0 or any other value means no one-tap join.
 */
package com.pelvavex.live.bean;

/**
 * 运营信息：QQ群、微博、公众号
 * qqgrouptitle / qqgroupnum : QQ群名称、群号
 * is_join : 1 可一键加群（confand为加群key） 0 只复制群号
 * weibotitle / weibouid / weibolink : 微博
 * weixintitle : 公众号名称
 */
public class ZGLOperationBean {
    public String qqgrouptitle;
    public String qqgroupnum;
    public int is_join;
    public String confand;
    public String weibotitle;
    public String weibouid;
    public String weibolink;
    public String weixintitle;

    public boolean isQQJoin() {
        return is_join == 1;
    }
}
