// Stand-in for OkGo's GetRequest (com.lzy.okgo): a GET to a url, turned into an OkHttp request.
package com.lzy.okgo.request;

import okhttp3.Request;

public class GetRequest<T> {

    protected final String url;

    public GetRequest(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public Request generateRequest() {
        return new Request.Builder().url(url).get().build();
    }
}
