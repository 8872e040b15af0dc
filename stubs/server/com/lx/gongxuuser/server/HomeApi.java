// Part of the backend stand-in (see StubServer): the endpoints of the home screens.
package com.lx.gongxuuser.server;

import java.util.Map;

class HomeApi {

    static void register(Map<String, StubServer.Endpoint> routes) {
    }
}
