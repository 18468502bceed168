// Stand-in for the one Aliyun API gateway SDK class no served version has: only what this app uses.
package com.alibaba.cloudapi.sdk.client;

public class HttpApiClient extends OkHttp3Client {
}
