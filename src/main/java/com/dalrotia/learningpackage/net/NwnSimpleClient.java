package com.dalrotia.learningpackage.net;

import com.dalrotia.http.SimpleClient;

/**
 * 学习包模块的Retrofit客户端基类, 与主应用的SimpleClient相同 (OkHttp超时, 拦截器, String/Gson转换).
 */
public abstract class NwnSimpleClient extends SimpleClient {
}
