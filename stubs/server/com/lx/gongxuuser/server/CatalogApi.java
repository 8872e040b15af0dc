// Part of the backend stand-in (see StubServer): categories, services, search and information.
package com.lx.gongxuuser.server;

import java.util.Map;

class CatalogApi {

    static void register(Map<String, StubServer.Endpoint> routes) {
    }
}
