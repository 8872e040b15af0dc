// Part of the backend stand-in (see StubServer): the endpoints of the money screens.
package com.lx.gongxuuser.server;

import java.util.Map;

class MoneyApi {

    static void register(Map<String, StubServer.Endpoint> routes) {
    }
}
