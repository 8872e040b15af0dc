// Part of the backend stand-in (see StubServer): the endpoints of the demand screens.
package com.lx.gongxuuser.server;

import java.util.Map;

class DemandApi {

    static void register(Map<String, StubServer.Endpoint> routes) {
    }
}
