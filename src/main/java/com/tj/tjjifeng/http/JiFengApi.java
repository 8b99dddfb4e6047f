package com.tj.tjjifeng.http;

import com.tj.tjbase.http.BaseApi;

/**
 * Empty subclass; everything it offers comes from BaseApi.
 */
public class JiFengApi extends BaseApi {
}
