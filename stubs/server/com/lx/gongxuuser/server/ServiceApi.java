// Part of the backend stand-in (see StubServer): the endpoints of the service screens.
package com.lx.gongxuuser.server;

import java.util.Map;

class ServiceApi {

    static void register(Map<String, StubServer.Endpoint> routes) {
    }
}
